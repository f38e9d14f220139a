/*
 * Exercises the application workflow screens against the AppTestBase server as logged-in user 1.
 * The tests pick a workflow from a category and fill and submit the server-defined form. They also
 * cover urgent filing with a chosen approver, an uploaded attachment, validation, the user's own
 * list, the approval timeline and a submitted draft. Screens are chained by taking the Intent each
 * one starts via nextStarted and building the next activity from it. Results are read back from
 * the server's userTransactionInstance and userTransactionNode records. The static helpers row,
 * application and expenseForm are shared with OlderApplicationScreensTest.
 */
package com.calritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import com.AppTestBase;
import com.Rows;
import com.activity.MoneyInputActivity;
import com.SelectDepartmentActivity;
import com.SelectUserActivity;
import com.json.PickersTest;
import com.renratix.daiban_listt_home;
import com.thl.filechooser.FileChooserActivity;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Applications: the workflow hub, the server-defined form, my applications, drafts, the detail and the approval timeline. */
@Config(qualifiers = "h2000dp") // a tall screen: every row of the forms and lists is laid out
public class ApplicationsTest extends AppTestBase {

    /**
     * The screens read the token, user id and real name from SPUtils; a test that acts as another
     * user overwrites "userid" later.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    /** Waits for the list to show a row with this text and returns the row. */
    static View row(Activity activity, int list, String text) {
        // A one-element array lets the lambda keep the row it found, because a lambda cannot
        // assign a local variable.
        View[] hit = new View[1];
        // The assignment runs on every check, so the row returned is the one from the check that
        // passed.
        waitFor(() -> (hit[0] = Rows.row(activity.findViewById(list), text)) != null);
        return hit[0];
    }

    /** 张伟's expense application (filed as the app files it: fromDataId = its id) with its nodes: started, waiting for 张伟, then 李娜. */
    static Map<String, Object> application(String caseName, String status) {
        // customData holds the form values keyed by field label, the same shape the form screen
        // submits.
        Map<String, Object> t = server.insert("userTransactionInstance", rec("caseName", caseName, "formName", "报销单", "workflowId", "502",
                "status", status, "userId", 1, "userName", "张伟", "customData", rec("报销事由", "差旅", "金额小写", "300", "经办人", "李娜")));
        // Set after the insert because the id exists only once the server has assigned it.
        t.put("fromDataId", String.valueOf(t.get("id")));
        // Only running applications (status "0") get nodes: the start node done (3), the manager
        // step waiting (1) and the finance step not reached (0). Drafts and other states start
        // without nodes.
        if (status.equals("0")) {
            server.insert("userTransactionNode", rec("transactionId", t.get("id"), "nodeId", 1, "nodeName", "发起", "superStepId", "0", "handleId", 1, "handleResult", 3));
            server.insert("userTransactionNode", rec("transactionId", t.get("id"), "nodeId", 2, "nodeName", "部门经理审批", "superStepId", "1", "handleId", 1, "handleResult", 1));
            server.insert("userTransactionNode", rec("transactionId", t.get("id"), "nodeId", 3, "nodeName", "财务审核", "superStepId", "2", "handleId", 2, "handleResult", 0));
        }
        return t;
    }

    /**
     * Carries the same workflowId, formID and formName that the workflow list puts on the form
     * Intent, plus an empty mmm_requst_data map, so the form starts with no prefilled values.
     */
    static Intent expenseForm() {
        return new Intent(RuntimeEnvironment.getApplication(), faqi_shenqing.class).putExtra("workflowId", "502")
                .putExtra("caseName", "费用报销").putExtra("formID", "502").putExtra("formName", "报销单")
                .putExtra("mmm_requst_data", new HashMap<String, String>());
    }

    @Test
    public void hubListsWorkflowsByCategoryAndOpensTheForm() {
        shiwu_shenqing hub = Robolectric.buildActivity(shiwu_shenqing.class).setup().get();
        // The 人事类 row is only waited for, to show that more than one category is listed.
        row(hub, R.id.mm_recyclerview_mmcc, "人事类");
        row(hub, R.id.mm_recyclerview_mmcc, "财务类").performClick();
        // Tapping the category starts a list screen whose Intent carries the category name as
        // sp_name.
        Intent category = nextStarted(hub);
        assertEquals("财务类", category.getStringExtra("sp_name"));

        shiwu_shenqing_liucheng_paging list = Robolectric.buildActivity(shiwu_shenqing_liucheng_paging.class, category).setup().get();
        View expense = row(list, R.id.mm_recyclerview, "费用报销");
        // A workflow of another category must not be listed under 财务类.
        assertNull(Rows.row(list.findViewById(R.id.mm_recyclerview), "请假申请"));
        expense.performClick();
        Intent form = nextStarted(list);
        assertEquals(faqi_shenqing.class.getName(), form.getComponent().getClassName());
        assertEquals("502", form.getStringExtra("workflowId"));
        assertEquals("502", form.getStringExtra("formID"));
        assertEquals("报销单", form.getStringExtra("formName"));

        // marking it common lists it under "常用"
        expense.findViewById(R.id.tv_common_operation).performClick();
        // The button text turns to 取消常用 only after the change is applied, so it is polled rather
        // than checked once.
        waitFor(() -> "取消常用".equals(((TextView) Rows.row(list.findViewById(R.id.mm_recyclerview), "费用报销")
                .findViewById(R.id.tv_common_operation)).getText().toString()));
        // sp_name "常用" makes the same list screen show the common workflows instead of a category.
        Intent usual = new Intent(RuntimeEnvironment.getApplication(), shiwu_shenqing_liucheng_paging.class).putExtra("sp_name", "常用");
        shiwu_shenqing_liucheng_paging common = Robolectric.buildActivity(shiwu_shenqing_liucheng_paging.class, usual).setup().get();
        row(common, R.id.mm_recyclerview, "费用报销");
        assertNull(Rows.row(common.findViewById(R.id.mm_recyclerview), "出差申请"));
    }

    @Test
    public void filledFormIsStoredWithAmountAndPickedUser() {
        faqi_shenqing form = Robolectric.buildActivity(faqi_shenqing.class, expenseForm()).setup().get();
        ((TextView) row(form, R.id.mm_recyclerview_mmccX02, "报销事由").findViewById(R.id.user_input)).setText("差旅");

        // The amount row opens a separate money input screen instead of taking text in place.
        row(form, R.id.mm_recyclerview_mmccX02, "金额小写").findViewById(R.id.click_select).performClick();
        Intent money = nextStarted(form);
        MoneyInputActivity input = Robolectric.buildActivity(MoneyInputActivity.class, money).setup().get();
        // Typing 1280 there must fill 金额小写 with the digits and 金额大写 with their written form,
        // compared below with the exact expected text.
        type(input, R.id.tv1, "1280");
        input.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "壹仟贰佰捌拾圆整".equals(((TextView) row(form, R.id.mm_recyclerview_mmccX02, "金额大写")
                .findViewById(R.id.user_input)).getText().toString()));

        row(form, R.id.mm_recyclerview_mmccX02, "经办人").findViewById(R.id.click_select).performClick();
        Intent pick = nextStarted(form);
        assertEquals(select_user_online.class.getName(), pick.getComponent().getClassName());
        select_user_online users = Robolectric.buildActivity(select_user_online.class, pick).setup().get();
        row(users, R.id.mm_recyclerview_mmcc, "李娜").performClick();
        // Tapping a user both returns the pick and closes the picker.
        assertTrue(users.isFinishing());
        waitFor(() -> Rows.row(form.findViewById(R.id.mm_recyclerview_mmccX02), "李娜") != null);

        form.findViewById(R.id.faqi_shenqing).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form closes only after submitting, so the server reads below see the new record.
        waitFor(form::isFinishing);
        Map<String, Object> stored = null;
        // The loop keeps the last record with this case name, which the form builds as real name,
        // " - " and workflow name.
        for (Map<String, Object> t : server.records("userTransactionInstance")) if ("张伟 - 费用报销".equals(t.get("caseName"))) stored = t;
        assertNotNull(stored);
        assertEquals("0", stored.get("status"));
        // The stored customData must hold exactly these four fields, including the written amount
        // the form filled in.
        assertEquals(rec("报销事由", "差旅", "金额小写", "1280", "金额大写", "壹仟贰佰捌拾圆整", "经办人", "李娜"), stored.get("customData"));
        // the first step of the workflow waits for its handler
        for (Map<String, Object> n : server.records("userTransactionNode")) {
            // Ids are compared as strings because the node's transactionId and the instance's id
            // need not share one type.
            if (String.valueOf(n.get("transactionId")).equals(String.valueOf(stored.get("id"))) && "部门经理审批".equals(n.get("nodeName"))) {
                assertEquals(1, n.get("handleResult"));
                assertEquals("张伟", n.get("handleUserName"));
            }
        }
    }

    @Test
    public void urgentApplicationReachesTheChosenApproversUrgentList() {
        // The second caseName extra replaces the one expenseForm set.
        faqi_shenqing form = Robolectric.buildActivity(faqi_shenqing.class, expenseForm().putExtra("caseName", "加急报销")).setup().get();
        ((TextView) row(form, R.id.mm_recyclerview_mmccX02, "报销事由").findViewById(R.id.user_input)).setText("设备抢修");
        form.findViewById(R.id.jinji_chengdu).performClick();
        // The third item of the urgency dialog is the one shown as 特急.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("特急", text(form, R.id.jinji_chengdu));

        form.findViewById(R.id.faqi_shenqing).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the confirm dialog leads to choosing the approver: first a department, then a
        // user in it.
        SelectDepartmentActivity departments = Robolectric.buildActivity(SelectDepartmentActivity.class, nextStarted(form)).setup().get();
        waitFor(() -> Rows.row(departments.findViewById(R.id.vRecyclerView), "财务部") != null);
        Rows.row(departments.findViewById(R.id.vRecyclerView), "财务部").performClick();
        SelectUserActivity users = Robolectric.buildActivity(SelectUserActivity.class, nextStarted(departments)).setup().get();
        waitFor(() -> Rows.row(users.findViewById(R.id.vRecyclerView), "李娜") != null);
        Rows.row(users.findViewById(R.id.vRecyclerView), "李娜").performClick();
        waitFor(form::isFinishing);

        // Storing user id 2 makes the next screen load the chosen approver's to-do items.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "2");
        // degreeOfEmergency "1" asks the to-do screen for urgent items only.
        daiban_listt_home urgent = Robolectric.buildActivity(daiban_listt_home.class, new Intent().putExtra("degreeOfEmergency", "1")).setup().get();
        View todo = row(urgent, R.id.mm_recyclerview, "张伟 - 加急报销");
        assertEquals("特急", text(todo, R.id.urgentLevel));
    }

    @Test
    public void aFilePickedOnTheDeviceIsUploadedAndSavedAsTheAnnex() throws Exception {
        // Prepares Documents/发票.txt so the file chooser can list it.
        PickersTest.file("Documents/发票.txt");
        faqi_shenqing form = Robolectric.buildActivity(faqi_shenqing.class, expenseForm()).setup().get();
        ((TextView) row(form, R.id.mm_recyclerview_mmccX02, "报销事由").findViewById(R.id.user_input)).setText("附件报销");
        form.findViewById(R.id.upload_file).performClick();
        FileChooserActivity chooser = Robolectric.buildActivity(FileChooserActivity.class, nextStarted(form)).setup().get();
        PickersTest.pick(chooser, "Documents/");
        PickersTest.pick(chooser, "发票.txt");
        PickersTest.tap(chooser, "确定");
        assertTrue(chooser.isFinishing());
        // filec_url holds the uploaded file's URL only once the upload has returned, so it is
        // polled.
        waitFor(() -> form.filec_url.endsWith(".txt"));
        // Calls the form's save handler directly, with no view.
        form.save_caogaoxiang(null);
        waitForDialog("提交成功");
        // The stored record's annex must equal the uploaded URL; matching the reason as well
        // singles out this test's record.
        assertTrue(server.records("userTransactionInstance").stream().anyMatch(t -> form.filec_url.equals(t.get("annex"))
                && "附件报销".equals(((Map<?, ?>) t.get("customData")).get("报销事由"))));
    }

    @Test
    public void tripFormRefusesMissingRequiredFields() {
        Intent trip = new Intent(RuntimeEnvironment.getApplication(), faqi_shenqing.class).putExtra("workflowId", "93")
                .putExtra("caseName", "出差申请").putExtra("formID", "503").putExtra("formName", "出差单");
        faqi_shenqing form = Robolectric.buildActivity(faqi_shenqing.class, trip).setup().get();
        // Waiting for a form row makes sure the fields are loaded, so the refusal below comes from
        // validation of an empty required field.
        row(form, R.id.mm_recyclerview_mmccX02, "出差地点");
        int before = server.records("userTransactionInstance").size();
        // Saving with 出差事由 empty must be refused at once with a toast.
        form.save_caogaoxiang(null);
        assertEquals("出差事由不能为空", ShadowToast.getTextOfLatestToast());
        int[] rounds = {0};
        // The counter makes the condition true on its eleventh check, so about ten rounds pass in
        // which a record sent despite the refusal could still arrive.
        waitFor(() -> ++rounds[0] > 10);
        assertEquals(before, server.records("userTransactionInstance").size());
    }

    @Test
    public void myApplicationsListTheUsersOwnAndOpenTheDetail() {
        Map<String, Object> mine = application("张伟 - 费用报销 (列表)", "0");
        wode_shenqing_list list = Robolectric.buildActivity(wode_shenqing_list.class).setup().get();
        View row = row(list, R.id.mm_recyclerview, "张伟 - 费用报销 (列表)");
        // Status "0" is shown as 进行中.
        assertEquals("进行中", ((TextView) row.findViewById(R.id.urgentLevel)).getText().toString());
        // An application that is not the user's own must not be listed.
        assertNull(Rows.row(list.findViewById(R.id.mm_recyclerview), "王强的差旅费报销"));

        row.performClick();
        Intent open = nextStarted(list);
        assertEquals(shenqing_xiangqing_details.class.getName(), open.getComponent().getClassName());
        shenqing_xiangqing_details detail = Robolectric.buildActivity(shenqing_xiangqing_details.class, open).setup().get();
        // Each detail field reads as label, full-width colon and value, so "金额小写：300" comes from
        // the inserted customData.
        waitFor(() -> Rows.texts(detail.findViewById(R.id.form_fields), View.NO_ID).contains("金额小写：300"));
        assertEquals("张伟 - 费用报销 (列表)", ((TextView) detail.findViewById(R.id.caseName)).getText().toString());

        // The manage button on this list opens the drafts list.
        list.findViewById(R.id.guanliii).performClick();
        assertEquals(shiwu_caogaoxiang_list.class.getName(), nextStarted(list).getComponent().getClassName());
        // The detail must have been opened with the id of the inserted record.
        assertEquals(String.valueOf(mine.get("id")), open.getStringExtra("id"));
    }

    @Test
    public void timelineShowsTheNodesAndWhoApprovesNext() {
        Map<String, Object> t = application("张伟 - 费用报销 (流程)", "0");
        // The detail screen is opened with nothing but the record id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), shenqing_xiangqing_details.class).putExtra("id", String.valueOf(t.get("id")));
        shenqing_xiangqing_details detail = Robolectric.buildActivity(shenqing_xiangqing_details.class, open).setup().get();
        waitFor(() -> "张伟 - 费用报销 (流程)".equals(((TextView) detail.findViewById(R.id.caseName)).getText().toString()));
        // On the detail screen the same button id opens the approval timeline.
        detail.findViewById(R.id.guanliii).performClick();
        Intent flow = nextStarted(detail);
        assertEquals(shenpi_liucheng.class.getName(), flow.getComponent().getClassName());

        shenpi_liucheng timeline = Robolectric.buildActivity(shenpi_liucheng.class, flow).setup().get();
        assertEquals("张伟 - 费用报销 (流程)", ((TextView) timeline.findViewById(R.id.name)).getText().toString());
        View pending = row(timeline, R.id.mm_recyclerview_mmcc, "部门经理审批");
        // The waiting node (handleResult 1) is shown as 未审批, and below the start node (3) is shown
        // as 审批通过.
        assertEquals("未审批", ((TextView) pending.findViewById(R.id.jieguooo)).getText().toString());
        // The approver's name arrives after the row, so it is polled.
        waitFor(() -> "张伟".equals(((TextView) pending.findViewById(R.id.shenpirenn)).getText().toString()));
        // urging the waiting approver: the push message is kept for him and the screen closes
        pending.findViewById(R.id.chakan_yijian).performClick();
        shenpi_tixing urge = Robolectric.buildActivity(shenpi_tixing.class, nextStarted(timeline)).setup().get();
        // The urge screen must name the waiting approver at the end of its text before the button
        // is tapped.
        waitFor(() -> text(urge, R.id.tixing_mmre).endsWith("张伟"));
        Rows.shown(urge.getWindow().getDecorView(), "提醒").performClick();
        waitFor(urge::isFinishing);
        // The push message must be stored for user 1, the handler of the waiting manager step;
        // userId is compared as a string whatever its stored type.
        assertTrue(server.records("jPushMessage").stream().anyMatch(m -> "1".equals(String.valueOf(m.get("userId")))
                && "您有一个审批需要加急处理~".equals(m.get("title"))));
        assertEquals("审批通过", ((TextView) row(timeline, R.id.mm_recyclerview_mmcc, "发起").findViewById(R.id.jieguooo)).getText().toString());
        // Nodes are listed in step order.
        assertEquals(List.of("发起", "部门经理审批", "财务审核"), Rows.texts(timeline.findViewById(R.id.mm_recyclerview_mmcc), R.id.shenpi_bumen));

        // sending back: the step before waits again
        timeline.findViewById(R.id.tv_function2).performClick();
        // The send-back dialog takes its reason in its edit field.
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) ask.findViewById(android.R.id.edit)).setText("附件不全");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已退回至上一步".equals(ShadowToast.getTextOfLatestToast()));
        // Collects handleResult by node name, only for this application's nodes.
        Map<Object, Object> results = new HashMap<>();
        for (Map<String, Object> n : server.records("userTransactionNode")) {
            if (n.get("transactionId").equals(t.get("id"))) results.put(n.get("nodeName"), n.get("handleResult"));
        }
        // Before sending back the results were 3, 1, 0; afterwards the start node waits again (1)
        // and both later steps are back to 0.
        assertEquals(rec("发起", 1, "部门经理审批", 0, "财务审核", 0), results);
    }

    @Test
    public void draftOpensInTheUpdateScreenAndIsSubmitted() {
        // Status "3" marks a draft, so application adds no nodes for it.
        Map<String, Object> draft = application("张伟 - 费用报销 (草稿)", "3");
        ((Map<?, ?>) draft.get("customData")).remove("经办人"); // a picked field left empty
        shiwu_caogaoxiang_list drafts = Robolectric.buildActivity(shiwu_caogaoxiang_list.class).setup().get();
        row(drafts, R.id.mm_recyclerview, "张伟 - 费用报销 (草稿)").performClick();
        Intent open = nextStarted(drafts);
        // Drafts open in the editable update screen, not in the read-only detail.
        assertEquals(shenqing_xiangqing_details_update.class.getName(), open.getComponent().getClassName());

        shenqing_xiangqing_details_update update = Robolectric.buildActivity(shenqing_xiangqing_details_update.class, open).setup().get();
        View reason = row(update, R.id.mm_recyclerview_mmccX02, "报销事由");
        // The update screen prefills its fields from the stored customData.
        assertEquals("差旅", ((TextView) reason.findViewById(R.id.user_input)).getText().toString());
        ((TextView) reason.findViewById(R.id.user_input)).setText("培训");
        update.findViewById(R.id.faqi_shenqing).performClick();
        waitFor(update::isFinishing);
        // These checks read the map returned by insert, so they depend on it reflecting the stored
        // record after submission.
        assertEquals("0", draft.get("status"));
        assertEquals("培训", ((Map<?, ?>) draft.get("customData")).get("报销事由"));
        // The picked field that the draft lacked is submitted as an empty string.
        assertEquals("", ((Map<?, ?>) draft.get("customData")).get("经办人"));
        boolean waiting = false;
        for (Map<String, Object> n : server.records("userTransactionNode")) {
            // Submission must create at least one waiting node (handleResult 1) for the draft's
            // id, since the draft started with none.
            waiting |= String.valueOf(n.get("transactionId")).equals(String.valueOf(draft.get("id"))) && Integer.valueOf(1).equals(n.get("handleResult"));
        }
        assertTrue(waiting);
        // The drafts list stays open after the update screen closes.
        assertFalse(drafts.isFinishing());
    }
}
