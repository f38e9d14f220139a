/*
 * Covers what follows an approved application: the leave cancellation and the trip return, which
 * share one screen chosen by pageType. It also checks the trip list with its place search and the
 * older, unpaged workflow list. filedAndApproved files through faqi_shenqing with
 * HomeGztTileTest.send, approves with ApprovalsListTest.approve and checks that the status is "2".
 * cancellation then opens the follow-up screen, and recordsDaysAndDate walks its validation order
 * and checks the stored values.
 */
package com.calritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.calritor.adapter.HomeGztTileTest;
import com.quaberel.ApprovalsListTest;
import com.renratix.chakan_detailsc;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The leave cancellation and the trip return, the trip list of the trip workflow and the older, unpaged workflow list. */
@Config(qualifiers = "h2000dp") // a tall screen: every row of the forms and lists is laid out
public class OlderApplicationScreensTest extends AppTestBase {

    /**
     * Logs in as user 1, because filing and approving below both act as that user.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    private static View input(shenqing_xiangqing_details_cancelleave screen, String field) {
        // The follow-up screen lists its fields in mm_recyclerview_mmccXs, not in the filing
        // form's list.
        return ApplicationsTest.row(screen, R.id.mm_recyclerview_mmccXs, field).findViewById(R.id.user_input);
    }

    /** 张伟's application filed from its form, which offers no field hidden at the form's node, and approved by him (its step's approver). */
    private static Map<String, Object> filedAndApproved(String workflowId, String name, String formId, String formName, String hidden, String field, String value, Map<String, Object> typed, String... times) {
        // callerCode 1 is the same extra the older workflow list puts on the form Intent, as the
        // last test checks.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), faqi_shenqing.class).putExtra("workflowId", workflowId)
                .putExtra("formID", formId).putExtra("formName", formName).putExtra("caseName", name).putExtra("callerCode", 1);
        faqi_shenqing form = Robolectric.buildActivity(faqi_shenqing.class, open).setup().get();
        View fields = form.findViewById(R.id.mm_recyclerview_mmccX02);
        // Waits until the field to fill is shown and the hidden field is absent, so the form has
        // loaded and the node's hidden fields are left out.
        waitFor(() -> Rows.row(fields, field) != null && Rows.row(fields, hidden) == null);
        // The chosen field joins the caller's typed map, so send enters it along with the other
        // values.
        typed.put(field, value);
        HomeGztTileTest.send(form, typed, times);
        // The record is found by the unique value inside its stored customData, which skips
        // records of the same workflow from other tests or runs.
        Map<String, Object> t = server.records("userTransactionInstance").stream().filter(x -> String.valueOf(x.get("customData")).contains(value)).findFirst().get();
        // Approves the record at node 2, whose approver is the logged-in user 1.
        ApprovalsListTest.approve(new Intent(RuntimeEnvironment.getApplication(), chakan_detailsc.class).putExtra("TransactionId", str(t.get("id")))
                .putExtra("nodeid", "2").putExtra("isApprovalprocess2", 1).putExtra("isShowApproval", 1), value);
        // str compares the status whether it is stored as a number or a string.
        assertEquals("2", str(t.get("status")));
        return t;
    }

    /** The cancellation (page type 0) or return (1) screen of the application, once it shows the application's value. */
    private static shenqing_xiangqing_details_cancelleave cancellation(Map<String, Object> t, int pageType, String field, String value) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), shenqing_xiangqing_details_cancelleave.class)
                .putExtra("id", String.valueOf(t.get("id"))).putExtra("pageType", pageType);
        shenqing_xiangqing_details_cancelleave screen = Robolectric.buildActivity(shenqing_xiangqing_details_cancelleave.class, open).setup().get();
        // Waiting for the application's own value makes sure the screen has loaded before the
        // caller acts.
        waitFor(() -> value.equals(((TextView) input(screen, field)).getText().toString()));
        return screen;
    }

    /** Saving refuses the empty day count, then the empty date, then stores both with the application's own values. */
    private static void recordsDaysAndDate(shenqing_xiangqing_details_cancelleave screen, Map<String, Object> t, String days, String date, String dateMessage) {
        screen.findViewById(R.id.guanliii).performClick();
        // The first save, with nothing filled, must be refused for the day count, whose message is
        // the field label followed by 不能为空.
        waitFor(() -> (days + "不能为空").equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) input(screen, days)).setText("2");
        // With the days set, the next save must be refused for the missing date; that message is
        // passed in because it need not match the date label.
        screen.findViewById(R.id.guanliii).performClick();
        waitFor(() -> dateMessage.equals(ShadowToast.getTextOfLatestToast()));
        // The refused save must not have stored the day count.
        assertNotEquals("2", ((Map<?, ?>) t.get("customData")).get(days));

        ApplicationsTest.row(screen, R.id.mm_recyclerview_mmccXs, date).findViewById(R.id.click_select).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the date picker unchanged picks today.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A four-digit year, then month and day, joined by hyphens: the form the screen must show
        // and store.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> Rows.shown(screen.findViewById(R.id.mm_recyclerview_mmccXs), today) != null);
        screen.findViewById(R.id.guanliii).performClick();
        waitForDialog("提交成功");
        Map<?, ?> form = (Map<?, ?>) t.get("customData");
        // Both values must land in the application's own customData, read again from t.
        assertEquals("2", form.get(days));
        assertEquals(today, form.get(date));
    }

    @Test
    public void leaveCancellationNeedsTheActualDaysAndDateAndIsStored() {
        // The nanoTime suffix makes the reason unique, so filedAndApproved finds exactly this
        // record.
        String reason = "探亲" + System.nanoTime();
        // Leave workflow and form 501; 实际天数 must be absent from the filing form, because it is
        // filled only at cancellation.
        Map<String, Object> leave = filedAndApproved("501", "请假申请", "501", "请假单", "实际天数", "请假原因", reason, rec(), "开始时间", "结束时间");
        shenqing_xiangqing_details_cancelleave screen = cancellation(leave, 0, "请假原因", reason);
        // Page type 0 titles the screen 销假.
        assertEquals("销假", text(screen, R.id.show_title));
        recordsDaysAndDate(screen, leave, "实际天数", "销假时间", "销假时间不能为空");
        // Cancelling must keep the original reason.
        assertEquals(reason, ((Map<?, ?>) leave.get("customData")).get("请假原因"));
    }

    @Test
    public void returnFromATripNeedsTheActualDaysAndReturnDate() {
        String purpose = "验收" + System.nanoTime();
        // Trip workflow 93 with form 503; 出差地点 is filled besides the purpose, and 返司时间 must be
        // absent from the filing form.
        Map<String, Object> trip = filedAndApproved("93", "出差申请", "503", "出差单", "返司时间", "出差事由", purpose, rec("出差地点", "杭州"), "开始时间", "结束时间");
        // The empty-date message says 返岗时间 while the field is 返司时间, which is why the message is
        // passed separately.
        recordsDaysAndDate(cancellation(trip, 1, "出差事由", purpose), trip, "实际出差天数", "返司时间", "返岗时间不能为空");
    }

    @Test
    public void tripListShowsMyTripsFindsThePlaceAndOpensOne() {
        // The suffix keeps the place texts unique per run.
        String place = "杭州" + System.nanoTime();
        // Two trips of user 1, one running (0) and one finished (2), plus one of user 3 that the
        // list must not show.
        Map<String, Object> mine = server.insert("userTransactionInstance", rec("caseName", "张伟的出差申请", "workflowId", "93", "status", "0",
                "userId", 1, "userName", "张伟", "customData", rec("出差事由", "验收", "出差地点", place)));
        Map<String, Object> done = server.insert("userTransactionInstance", rec("caseName", "张伟的出差申请", "workflowId", "93", "status", "2",
                "userId", 1, "userName", "张伟", "customData", rec("出差事由", "培训", "出差地点", "成都" + place)));
        server.insert("userTransactionInstance", rec("caseName", "王强的出差申请", "workflowId", "93", "status", "0",
                "userId", 3, "userName", "王强", "customData", rec("出差事由", "验收", "出差地点", "西安" + place)));

        chuchaishenqing_list trips = Robolectric.buildActivity(chuchaishenqing_list.class).setup().get();
        assertEquals("我的出差申请", text(trips, R.id.show_title));
        View row = ApplicationsTest.row(trips, R.id.mm_recyclerview, place);
        // Status "0" is shown as 进行中, and the bianhao column shows the record id.
        assertEquals("进行中", text(row, R.id.stateeee));
        assertEquals(String.valueOf(mine.get("id")), text(row, R.id.bianhao));
        ApplicationsTest.row(trips, R.id.mm_recyclerview, "成都" + place);
        assertNull(Rows.row(trips.findViewById(R.id.mm_recyclerview), "西安" + place));

        // searching by the place keeps the trips to it
        type(trips, R.id.sousuo_mmm, "成都" + place);
        ((TextView) trips.findViewById(R.id.sousuo_mmm)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the search the running trip's row must disappear while the finished trip remains.
        waitFor(() -> Rows.row(trips.findViewById(R.id.mm_recyclerview), place) == null);
        View other = ApplicationsTest.row(trips, R.id.mm_recyclerview, "成都" + place);
        // Status "2" is shown as 已完成.
        assertEquals("已完成", text(other, R.id.stateeee));

        other.performClick();
        Intent details = nextStarted(trips);
        assertEquals(shenqing_xiangqing_details.class.getName(), details.getComponent().getClassName());
        // The detail opens with the finished trip's id.
        assertEquals(String.valueOf(done.get("id")), details.getStringExtra("id"));
    }

    @Test
    public void olderWorkflowListShowsTheCategorysWorkflowsAndOpensTheForm() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), shiwu_shenqing_liucheng.class).putExtra("sp_name", "人事类");
        shiwu_shenqing_liucheng list = Robolectric.buildActivity(shiwu_shenqing_liucheng.class, open).setup().get();
        // The title shows the category name passed as sp_name.
        assertEquals("人事类", text(list, R.id.show_title));
        // The manage button is not visible on this list.
        assertTrue(list.findViewById(R.id.guanliii).getVisibility() != View.VISIBLE);
        View trip = ApplicationsTest.row(list, R.id.mm_recyclerview_mmcc, "出差申请");
        assertNull(Rows.row(list.findViewById(R.id.mm_recyclerview_mmcc), "费用报销"));

        trip.performClick();
        Intent form = nextStarted(list);
        assertEquals(faqi_shenqing.class.getName(), form.getComponent().getClassName());
        assertEquals("93", form.getStringExtra("workflowId"));
        assertEquals("出差单", form.getStringExtra("formName"));
        // The form is started with callerCode 1.
        assertEquals(1, form.getIntExtra("callerCode", 0));
    }
}
