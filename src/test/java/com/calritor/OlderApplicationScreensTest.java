package com.calritor;

import static org.junit.Assert.assertEquals;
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

/** The leave cancellation, the trip list of the trip workflow and the older, unpaged workflow list. */
@Config(qualifiers = "h2000dp") // a tall screen: every row of the forms and lists is laid out
public class OlderApplicationScreensTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    private static View input(shenqing_xiangqing_details_cancelleave screen, String field) {
        return ApplicationsTest.row(screen, R.id.mm_recyclerview_mmccXs, field).findViewById(R.id.user_input);
    }

    /** 张伟's approved application whose current node requires the day count and the date (fields added to its form). */
    private static Map<String, Object> approved(String workflowId, String formName, int formId, Map<String, Object> values, String days, String date) {
        String node = "节点-" + System.nanoTime();
        Map<String, Object> t = server.insert("userTransactionInstance", rec("caseName", "张伟的" + formName, "formName", formName, "workflowId", workflowId,
                "status", "2", "userId", 1, "userName", "张伟", "currentNodeId", node, "annex", "", "picture", "", "video", "", "customData", values));
        t.put("fromDataId", String.valueOf(t.get("id")));
        server.insert("customBean", rec("formCreateId", formId, "name", days, "inputMode", "1", "defaultValue", "", "category", ""));
        server.insert("customBean", rec("formCreateId", formId, "name", date, "inputMode", "12", "defaultValue", "", "category", ""));
        server.insert("nodeFieldControl", rec("nodeId", node, "fieldName", days, "isReady", "4"));
        server.insert("nodeFieldControl", rec("nodeId", node, "fieldName", date, "isReady", "4"));
        return t;
    }

    /** The cancellation (page type 0) or return (1) screen of the application. */
    private static shenqing_xiangqing_details_cancelleave cancellation(Map<String, Object> t, int pageType) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), shenqing_xiangqing_details_cancelleave.class)
                .putExtra("id", String.valueOf(t.get("id"))).putExtra("pageType", pageType);
        return Robolectric.buildActivity(shenqing_xiangqing_details_cancelleave.class, open).setup().get();
    }

    @Test
    public void leaveCancellationNeedsTheActualDaysAndDateAndIsStored() {
        // 张伟's approved leave; at its current node the cancellation's days and date are required
        Map<String, Object> leave = approved("501", "请假单", 501, rec("请假原因", "探亲", "总天数", "3"), "实际天数", "销假时间");
        shenqing_xiangqing_details_cancelleave screen = cancellation(leave, 0);
        assertEquals("销假", text(screen, R.id.show_title));
        waitFor(() -> "探亲".equals(((TextView) input(screen, "请假原因")).getText().toString()));
        View days = input(screen, "实际天数");

        // saving without the actual days says so and stores nothing
        screen.findViewById(R.id.guanliii).performClick();
        waitForDialog("实际天数必须输入");
        ((TextView) days).setText("2");
        screen.findViewById(R.id.guanliii).performClick();
        waitFor(() -> "销假时间不能为空".equals(ShadowToast.getTextOfLatestToast()));

        ApplicationsTest.row(screen, R.id.mm_recyclerview_mmccXs, "销假时间").findViewById(R.id.click_select).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> Rows.shown(screen.findViewById(R.id.mm_recyclerview_mmccXs), today) != null);
        screen.findViewById(R.id.guanliii).performClick();
        waitForDialog("提交成功");
        Map<?, ?> form = (Map<?, ?>) leave.get("customData");
        assertEquals("2", form.get("实际天数"));
        assertEquals(today, form.get("销假时间"));
        assertEquals("探亲", form.get("请假原因"));
    }

    @Test
    public void returnFromATripNeedsTheReturnDate() {
        Map<String, Object> trip = approved("93", "出差单", 503, rec("出差事由", "验收", "出差天数", "2"), "实际出差天数", "返司时间");
        shenqing_xiangqing_details_cancelleave screen = cancellation(trip, 1);
        waitFor(() -> "验收".equals(((TextView) input(screen, "出差事由")).getText().toString()));
        ((TextView) input(screen, "实际出差天数")).setText("2");
        screen.findViewById(R.id.guanliii).performClick();
        waitFor(() -> "返岗时间不能为空".equals(ShadowToast.getTextOfLatestToast()));
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 10);
        assertNull(((Map<?, ?>) trip.get("customData")).get("实际出差天数"));
    }

    @Test
    public void tripListShowsMyTripsFindsThePlaceAndOpensOne() {
        String place = "杭州" + System.nanoTime();
        Map<String, Object> mine = server.insert("userTransactionInstance", rec("caseName", "张伟的出差申请", "workflowId", "93", "status", "0",
                "userId", 1, "userName", "张伟", "customData", rec("出差事由", "验收", "出差地点", place)));
        Map<String, Object> done = server.insert("userTransactionInstance", rec("caseName", "张伟的出差申请", "workflowId", "93", "status", "2",
                "userId", 1, "userName", "张伟", "customData", rec("出差事由", "培训", "出差地点", "成都" + place)));
        server.insert("userTransactionInstance", rec("caseName", "王强的出差申请", "workflowId", "93", "status", "0",
                "userId", 3, "userName", "王强", "customData", rec("出差事由", "验收", "出差地点", "西安" + place)));

        chuchaishenqing_list trips = Robolectric.buildActivity(chuchaishenqing_list.class).setup().get();
        assertEquals("我的出差申请", text(trips, R.id.show_title));
        View row = ApplicationsTest.row(trips, R.id.mm_recyclerview, place);
        assertEquals("进行中", text(row, R.id.stateeee));
        assertEquals(String.valueOf(mine.get("id")), text(row, R.id.bianhao));
        ApplicationsTest.row(trips, R.id.mm_recyclerview, "成都" + place);
        assertNull(Rows.row(trips.findViewById(R.id.mm_recyclerview), "西安" + place));

        // searching by the place keeps the trips to it
        type(trips, R.id.sousuo_mmm, "成都" + place);
        ((TextView) trips.findViewById(R.id.sousuo_mmm)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Rows.row(trips.findViewById(R.id.mm_recyclerview), place) == null);
        View other = ApplicationsTest.row(trips, R.id.mm_recyclerview, "成都" + place);
        assertEquals("已完成", text(other, R.id.stateeee));

        other.performClick();
        Intent details = nextStarted(trips);
        assertEquals(shenqing_xiangqing_details.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(done.get("id")), details.getStringExtra("id"));
    }

    @Test
    public void olderWorkflowListShowsTheCategorysWorkflowsAndOpensTheForm() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), shiwu_shenqing_liucheng.class).putExtra("sp_name", "人事类");
        shiwu_shenqing_liucheng list = Robolectric.buildActivity(shiwu_shenqing_liucheng.class, open).setup().get();
        assertEquals("人事类", text(list, R.id.show_title));
        assertTrue(list.findViewById(R.id.guanliii).getVisibility() != View.VISIBLE);
        View trip = ApplicationsTest.row(list, R.id.mm_recyclerview_mmcc, "出差申请");
        assertNull(Rows.row(list.findViewById(R.id.mm_recyclerview_mmcc), "费用报销"));

        trip.performClick();
        Intent form = nextStarted(list);
        assertEquals(faqi_shenqing.class.getName(), form.getComponent().getClassName());
        assertEquals("93", form.getStringExtra("workflowId"));
        assertEquals("出差单", form.getStringExtra("formName"));
        assertEquals(1, form.getIntExtra("callerCode", 0));
    }
}
