/*
 * Drives the vehicle and meeting-room screens under Robolectric against the server object
 * inherited from AppTestBase, checking what each list shows and which screen each tap starts.
 * logIn stores a token, a user id and a real name in shared preferences before each test, so every
 * screen built afterwards finds them there. The two flow tests go through the server's
 * userTransactionInstance records. One submits a vehicle application and approves it from the
 * to-do list. The other applies for a free room through the meeting workflow, then checks that the
 * meeting hub's own-applications list leaves out a vehicle record.
 */
package com.garrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.calritor.faqi_shenqing;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.calritor.wode_shenqing_list;
import com.dorlelia.huiyi_guanli;
import com.dorlelia.zhanyong_qingkuang;
import com.quaberel.ApprovalsListTest;
import com.renratix.daiban_listt;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The vehicle hub and occupancy, the meeting hub and room occupancy. */
public class ApprovalsVehiclesRoomsTest extends AppTestBase {

    /**
     * Runs before each test; the token is whatever server.login returns for admin.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        // Stored as the string 1, the same id the record inserted in the last test carries as its
        // userId.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        // The case names the tests assert begin with this same name, followed by " - " and the
        // workflow name.
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    /** The user's own applications that the hub's 我的申请 lists, once its first page has come. */
    private static List<String> myApplications(Activity hub) {
        // Robolectric does not launch the started activity itself, so the intent taken by
        // nextStarted is built into the own-applications screen by hand.
        hub.findViewById(R.id.guanliii).performClick();
        wode_shenqing_list mine = Robolectric.buildActivity(wode_shenqing_list.class, nextStarted(hub)).setup().get();
        View rv = mine.findViewById(R.id.mm_recyclerview);
        // The wait ends when a caseName row exists or when the no_datacc empty view is visible, so
        // an empty list returns an empty result instead of waiting on.
        waitFor(() -> !Rows.texts(rv, R.id.caseName).isEmpty() || mine.findViewById(R.id.no_datacc).getVisibility() == View.VISIBLE);
        return Rows.texts(rv, R.id.caseName);
    }

    @Test
    public void vehicleOccupancyShowsTheServersCarsAndWhetherTheyAreFree() {
        che_zhnayong screen = Robolectric.buildActivity(che_zhnayong.class).setup().get();
        View rv = screen.findViewById(R.id.mm_recyclerview);
        // Both rows are awaited before comparing, because the list fills only after the server
        // replies.
        waitFor(() -> Rows.texts(rv, R.id.carNumber).size() == 2);
        assertEquals(Arrays.asList("京A·12345", "京B·67890"), Rows.texts(rv, R.id.carNumber));
        // A car without a driver shows "--" in the driver column.
        assertEquals(Arrays.asList("刘师傅", "--"), Rows.texts(rv, R.id.jiashiyuan));
        // Each car's row is checked for its own state label; the empty list below asserts that no
        // kongxian text is found in the occupied car's row.
        assertEquals(Arrays.asList("空闲"), Rows.texts(Rows.row(rv, "京A·12345"), R.id.kongxian));
        assertEquals(Arrays.asList("已占用"), Rows.texts(Rows.row(rv, "京B·67890"), R.id.yizhan));
        assertEquals(Arrays.asList(), Rows.texts(Rows.row(rv, "京B·67890"), R.id.kongxian));
    }

    @Test
    public void vehicleHubStartsTheCarApplicationFormAndTheOccupancy() {
        // The form intent taken from the first tile is kept and later built into the form that is
        // submitted.
        chelian_guanli hub = Robolectric.buildActivity(chelian_guanli.class).setup().get();
        Rows.shown(hub.getWindow().getDecorView(), "用车申请").performClick();
        Intent form = nextStarted(hub);
        assertEquals(faqi_shenqing.class.getName(), form.getComponent().getClassName());
        // The four extras are compared as one list, so a failure shows all of them at once.
        assertEquals(Arrays.asList("102", "用车申请", "102", "用车申请单"), Arrays.asList(form.getStringExtra("workflowId"),
                form.getStringExtra("caseName"), form.getStringExtra("formID"), form.getStringExtra("formName")));
        Rows.shown(hub.getWindow().getDecorView(), "车辆占用情况").performClick();
        assertEquals(che_zhnayong.class.getName(), nextStarted(hub).getComponent().getClassName());

        // the application reaches the step's approver, who approves it from his to-dos
        String reason = "工地巡查" + System.nanoTime();
        // The nanoTime suffix on reason lets the later filter pick this run's record from all the
        // records the server holds.
        faqi_shenqing filled = Robolectric.buildActivity(faqi_shenqing.class, form).setup().get();
        View fields = filled.findViewById(R.id.mm_recyclerview_mmccX02);
        // Fields arrive asynchronously; the row must exist before its user_input can be filled.
        waitFor(() -> Rows.row(fields, "用车事由") != null);
        ((TextView) Rows.row(fields, "用车事由").findViewById(R.id.user_input)).setText(reason);
        // Submitting opens a confirmation dialog; its positive button sends the form, and the form
        // finishing is what the wait watches for.
        filled.findViewById(R.id.faqi_shenqing).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(filled::isFinishing);
        // The final assertion reads status from this same map object after approval, without
        // fetching the records again.
        Map<String, Object> sent = server.records("userTransactionInstance").stream()
                .filter(t -> String.valueOf(t.get("customData")).contains(reason)).findFirst().get();
        assertTrue(myApplications(hub).contains("张伟 - 用车申请"));

        daiban_listt toDos = Robolectric.buildActivity(daiban_listt.class).setup().get();
        View toDo = toDos.findViewById(R.id.mm_recyclerview);
        // The title alone does not single out this run's application, so the loop below opens
        // matching rows until the right one is found.
        waitFor(() -> Rows.texts(toDo, R.id.title).contains("张伟 - 用车申请"));
        Intent detail = null;
        // Each laid-out child with that title is clicked in turn; the loop stops when the started
        // intent's TransactionId equals sent's id, and children without click_item or with another
        // title are skipped.
        for (int i = 0; detail == null || !String.valueOf(sent.get("id")).equals(detail.getStringExtra("TransactionId")); i++) {
            View item = ((RecyclerView) toDo).getChildAt(i).findViewById(R.id.click_item);
            if (item == null || !Rows.texts(item, R.id.title).contains("张伟 - 用车申请")) continue;
            item.performClick();
            detail = nextStarted(toDos);
        }
        // The detail intent and the reason are handed to ApprovalsListTest.approve.
        ApprovalsListTest.approve(detail, reason);
        assertEquals(2, ((Number) sent.get("status")).intValue());
    }

    @Test
    public void roomOccupancyShowsTheServersRoomsAndTheirState() {
        huiyi_guanli hub = Robolectric.buildActivity(huiyi_guanli.class).setup().get();
        // The occupancy screen is reached through the hub's tile, so this also checks the tile's
        // target.
        Rows.shown(hub.getWindow().getDecorView(), "会议室占用情况").performClick();
        zhanyong_qingkuang screen = Robolectric.buildActivity(zhanyong_qingkuang.class, nextStarted(hub)).setup().get();
        View rv = screen.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rv, R.id.title1).size() == 2);
        assertEquals(Arrays.asList("一号会议室", "二号会议室"), Rows.texts(rv, R.id.title1));
        // States are compared in row order, the same order as the titles above.
        assertEquals(Arrays.asList("空闲中", "使用中"), Rows.texts(rv, R.id.stateec));
        // Only the free room's row offers the apply text; the empty list asserts that the busy
        // room's row has none.
        assertEquals(Arrays.asList("申请"), Rows.texts(Rows.row(rv, "一号会议室"), R.id.shenqing_cccc));
        assertEquals(Arrays.asList(), Rows.texts(Rows.row(rv, "二号会议室"), R.id.shenqing_cccc));
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of the form is laid out
    public void aFreeRoomIsAppliedForThroughTheMeetingWorkflow() {
        // The room list is opened directly here; the apply link on the free room starts the
        // workflow picker.
        zhanyong_qingkuang rooms = Robolectric.buildActivity(zhanyong_qingkuang.class).setup().get();
        View rv = rooms.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.row(rv, "一号会议室") != null);
        Rows.row(rv, "一号会议室").findViewById(R.id.shenqing_cccc).performClick();
        shiwu_shenqing_liucheng_paging workflows = Robolectric.buildActivity(shiwu_shenqing_liucheng_paging.class, nextStarted(rooms)).setup().get();
        waitFor(() -> Rows.row(workflows.findViewById(R.id.mm_recyclerview), "会议申请") != null);
        // Picking the meeting workflow starts the form, which is expected to carry the chosen
        // room.
        Rows.row(workflows.findViewById(R.id.mm_recyclerview), "会议申请").performClick();

        faqi_shenqing form = Robolectric.buildActivity(faqi_shenqing.class, nextStarted(workflows)).setup().get();
        View fields = form.findViewById(R.id.mm_recyclerview_mmccX02);
        waitFor(() -> Rows.row(fields, "会议主题") != null);
        // The room name shown among the fields checks that it passed from the room row through the
        // picker into the form.
        assertNotNull(Rows.shown(fields, "一号会议室"));
        ((TextView) Rows.row(fields, "会议主题").findViewById(R.id.user_input)).setText("季度安全例会");
        form.findViewById(R.id.faqi_shenqing).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
        // customData is read as a map here, while the vehicle test matches it as text; the record
        // must hold workflowId 103, the room and the subject.
        assertTrue(server.records("userTransactionInstance").stream().anyMatch(t -> "103".equals(String.valueOf(t.get("workflowId")))
                && "一号会议室".equals(((Map<?, ?>) t.get("customData")).get("会议室名称"))
                && "季度安全例会".equals(((Map<?, ?>) t.get("customData")).get("会议主题"))));

        // the meeting hub's 我的申请 lists the user's meetings, not his other applications
        server.insert("userTransactionInstance", rec("caseName", "张伟 - 用车申请 (会议)", "workflowId", "102", "workflowType", 3,
                "status", "0", "userId", 1, "userName", "张伟", "customData", rec("用车事由", "接待")));
        // A vehicle-workflow record whose case name mentions meeting is inserted first, so a list
        // that matched on the name text alone would include it and fail.
        List<String> meetings = myApplications(Robolectric.buildActivity(huiyi_guanli.class).setup().get());
        // The message argument prints the whole list if the check fails.
        assertTrue(meetings.toString(), meetings.contains("张伟 - 会议申请") && !meetings.contains("张伟 - 用车申请 (会议)"));
    }
}
