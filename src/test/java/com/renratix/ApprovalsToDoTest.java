/*
 * Exercises the to-do lists daiban_listt and daiban_listt_home, the detail chakan_detailsc and the
 * decision path through shenpi_liuchengm to mShenpi, logged in as admin with id "1". Some tests
 * read server-seeded records (transaction 101 and to-dos 101 to 104). The decision tests build a
 * fresh application with application(), whose node records they later read. decide opens the
 * detail, taps approve, and builds the decision screen from the Intent the node chain starts,
 * checking that the chain finishes itself. After the "提交完成" dialog the tests assert on the changed
 * node, application and to-do records.
 */
package com.renratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.activity.app.EvectionBaoxiaoMatterListActivity;
import com.ixratix.zhidu_details;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The to-do lists, the approval detail and the approve / send back decision. */
public class ApprovalsToDoTest extends AppTestBase {

    /**
     * Logs in as admin with user id "1", the userId of the to-dos and the handleId of node 2 that
     * application() creates.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    /** A travel-expense application of 王强 waiting at node 2 for admin, then at node 3 for 李娜; its nodes 1-3. */
    private static List<Map<String, Object>> application(String caseName) {
        // status 0 with currentNodeId "2" puts the application at node 2, and customData holds the
        // form's values.
        Map<String, Object> t = server.insert("userTransactionInstance", rec("caseName", caseName, "formName", "差旅费报销单",
                "workflowId", "101", "status", 0, "userId", 3, "userName", "王强", "urgentLevel", "2", "currentNodeId", "2",
                "customData", rec("出差事由", "投标", "报销金额", "900")));
        // fromDataId can only be set once insert has assigned the id, so it is written into the
        // returned record afterwards.
        t.put("fromDataId", t.get("id"));
        Object id = t.get("id");
        // A to-do for user 1 at node 2 places the application in admin's to-do list.
        server.insert("taskNeedToDo", rec("userId", 1, "title", caseName, "kinds", "1", "degreeOfEmergency", "2",
                "transactionId", id, "nodeId", "2", "userTransaction", rec("formName", "差旅费报销单")));
        // Node 1 is already done by the applicant (handleResult 3), node 2 waits for admin
        // (handleResult 1), and node 3 for user 2 is not yet reached (handleResult 0).
        return Arrays.asList(t,
                server.insert("userTransactionNode", rec("transactionId", id, "nodeId", 1, "nodeName", "发起", "superStepId", "0", "handleId", 3, "handleResult", 3)),
                server.insert("userTransactionNode", rec("transactionId", id, "nodeId", 2, "nodeName", "部门经理审批", "superStepId", "1", "handleId", 1, "handleResult", 1)),
                server.insert("userTransactionNode", rec("transactionId", id, "nodeId", 3, "nodeName", "财务审核", "superStepId", "2", "handleId", 2, "handleResult", 0)));
    }

    /** Opens the application from the to-do list's intent, then its decision screen (through the node chain). */
    private static mShenpi decide(Object transactionId, chakan_detailsc[] detail) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), chakan_detailsc.class).putExtra("TransactionId", "" + transactionId)
                .putExtra("nodeid", "2").putExtra("transactionType", "差旅费报销单").putExtra("isApprovalprocess2", 1).putExtra("isShowApproval", 1);
        // The one-element array hands the detail back to the caller, which later checks that it
        // finished.
        detail[0] = Robolectric.buildActivity(chakan_detailsc.class, open).setup().get();
        View reimbursement = detail[0].findViewById(R.id.ll_businessTripReimbursement);
        // The reimbursement block becoming visible shows the detail has loaded, so tv_approval is
        // tapped on a filled screen.
        waitFor(() -> reimbursement.getVisibility() == View.VISIBLE);
        detail[0].findViewById(R.id.tv_approval).performClick();
        // The chain screen is built from the Intent the approve tap started.
        shenpi_liuchengm chain = Robolectric.buildActivity(shenpi_liuchengm.class, nextStarted(detail[0])).setup().get();
        Intent next = nextStarted(chain);
        // The chain only forwards: it must already be finishing once it has started the decision
        // screen.
        assertTrue(chain.isFinishing());
        return Robolectric.buildActivity(mShenpi.class, next).setup().get();
    }

    @Test
    public void toDoListShowsTheUsersToDosAndOpensThemByKind() {
        // Only the seeded to-dos (ids 101-104): other tests' applications add newer ones for admin.
        server.records("taskNeedToDo").removeIf(t -> ((Number) t.get("id")).longValue() > 104);
        daiban_listt list = Robolectric.buildActivity(daiban_listt.class).setup().get();
        View rv = list.findViewById(R.id.mm_recyclerview);
        List<String> seeded = Arrays.asList("请阅读：考勤管理制度", "赵敏的用车申请", "王强的差旅费报销");
        waitFor(() -> Rows.texts(rv, R.id.title).containsAll(seeded));
        // Filtering the shown titles by the seeded list keeps the screen's order, so the equality
        // checks that the three appear in this relative order.
        assertEquals(seeded, Rows.texts(rv, R.id.title).stream().filter(seeded::contains).collect(Collectors.toList()));
        // The urgency label is read from each seeded row in turn and expected to be "一般", "特急" and
        // "紧急" respectively.
        assertEquals(Arrays.asList("一般", "特急", "紧急"), seeded.stream().map(t -> Rows.texts(Rows.row(rv, t), R.id.urgentLevel).get(0)).collect(Collectors.toList()));
        assertFalse(Rows.texts(rv, R.id.title).contains("财务部月度对账"));

        Rows.row(rv, "王强的差旅费报销").performClick();
        Intent detail = nextStarted(list);
        assertEquals(chakan_detailsc.class.getName(), detail.getComponent().getClassName());
        // A to-do with a transaction opens chakan_detailsc with its transaction id, node "2", its
        // form name and isShowApproval 1.
        assertEquals(Arrays.asList("101", "2", "差旅费报销单", 1), Arrays.asList(detail.getStringExtra("TransactionId"),
                detail.getStringExtra("nodeid"), detail.getStringExtra("transactionType"), detail.getIntExtra("isShowApproval", 0)));

        Rows.row(rv, "请阅读：考勤管理制度").performClick();
        Intent file = nextStarted(list);
        // The regulation to-do opens zhidu_details instead, with its own "id" extra.
        assertEquals(zhidu_details.class.getName(), file.getComponent().getClassName());
        assertEquals("101", file.getStringExtra("id"));

        // the daily report's page gets the token over https only
        server.insert("taskNeedToDo", rec("userId", 1, "title", "今日生产日报", "degreeOfEmergency", "3", "kinds", "6", "kindsId", "7"));
        daiban_listt again = Robolectric.buildActivity(daiban_listt.class).setup().get();
        View rows = again.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rows, R.id.title).contains("今日生产日报"));
        Rows.row(rows, "今日生产日报").performClick();
        // The started page must receive an https url.
        assertTrue(nextStarted(again).getExtras().getString("url").startsWith("https://"));
    }

    @Test
    public void urgencyListShowsOnlyThatUrgency() {
        // The "degreeOfEmergency" extra "1" restricts the list to that urgency; only one seeded
        // to-do matches it, shown as "特急".
        daiban_listt_home list = Robolectric.buildActivity(daiban_listt_home.class,
                new Intent().putExtra("degreeOfEmergency", "1")).setup().get();
        View rv = list.findViewById(R.id.mm_recyclerview);
        waitFor(() -> !Rows.texts(rv, R.id.title).isEmpty());
        assertEquals(Arrays.asList("赵敏的用车申请"), Rows.texts(rv, R.id.title));
        assertEquals(Arrays.asList("特急"), Rows.texts(rv, R.id.urgentLevel));
        Rows.row(rv, "赵敏的用车申请").performClick();
        // That row opens transaction 102.
        assertEquals("102", nextStarted(list).getStringExtra("TransactionId"));
    }

    @Test
    public void detailShowsTheApplicationAndOpensItsTravelExpenses() {
        chakan_detailsc[] detail = new chakan_detailsc[1];
        // Opens seeded transaction 101 without a transactionType extra.
        Intent open = new Intent().putExtra("TransactionId", "101").putExtra("nodeid", "2").putExtra("isShowApproval", 1);
        detail[0] = Robolectric.buildActivity(chakan_detailsc.class, open).setup().get();
        View form = detail[0].findViewById(R.id.mm_recyclerview_mmccXs);
        // Both the form value and the reimbursement block are waited for, since they may not load
        // together.
        waitFor(() -> Rows.shown(form, "客户回访") != null && detail[0].findViewById(R.id.ll_businessTripReimbursement).getVisibility() == View.VISIBLE);
        // The page title shows the case name and the title view the form name.
        assertEquals("王强的差旅费报销", ((TextView) detail[0].findViewById(R.id.show_title)).getText().toString());
        assertEquals("差旅费报销单", ((TextView) detail[0].findViewById(R.id.title)).getText().toString());
        assertNotNull(Rows.shown(form, "1280"));
        assertEquals(View.VISIBLE, detail[0].findViewById(R.id.tv_approval).getVisibility());

        detail[0].findViewById(R.id.ll_businessTripReimbursement).performClick();
        Intent expenses = nextStarted(detail[0]);
        assertEquals(EvectionBaoxiaoMatterListActivity.class.getName(), expenses.getComponent().getClassName());
        // The transaction id arrives as the string "101" but is passed on as the int 101.
        assertEquals(101, expenses.getIntExtra("transactionId", 0));
    }

    @Test
    public void approvingPassesTheApplicationToTheNextNode() {
        List<Map<String, Object>> app = application("王强的投标差旅费");
        chakan_detailsc[] detail = new chakan_detailsc[1];
        mShenpi decision = decide(app.get(0).get("id"), detail);
        // The next approver's name appears once node 3's handler has been looked up, so the test
        // waits for it before typing.
        waitFor(() -> "李娜".equals(((TextView) decision.findViewById(R.id.xia_shenpiren)).getText().toString()));
        assertEquals("财务审核", ((TextView) decision.findViewById(R.id.vNextNodeName)).getText().toString());
        type(decision, R.id.info, "情况属实");
        Rows.shown(decision.getWindow().getDecorView(), "提交").performClick();
        waitForDialog("提交完成");

        // Node 2 becomes handleResult 3 with the typed remark and the handler's name recorded on
        // it.
        assertEquals(Arrays.asList("3", "情况属实", "张伟"), Arrays.asList("" + app.get(2).get("handleResult"), app.get(2).get("remarks"), app.get(2).get("handleUserName")));
        // Node 3 moves from 0 to 1, waiting to be decided.
        assertEquals(1, ((Number) app.get(3).get("handleResult")).intValue());
        // Gathers the user ids of this application's to-dos; only user 2's should remain, so
        // admin's to-do was removed and node 3's handler got one.
        List<Object> todos = server.records("taskNeedToDo").stream().filter(d -> String.valueOf(d.get("transactionId")).equals("" + app.get(0).get("id")))
                .map(d -> "" + d.get("userId")).collect(Collectors.toList());
        assertEquals(Arrays.asList("2"), todos);
        assertTrue(detail[0].isFinishing());

        // the decided node can't be decided again
        Intent again = new Intent().putExtra("TransactionId", "" + app.get(0).get("id")).putExtra("nodeid", "2").putExtra("isAutomaticJumpApproval", 1);
        shenpi_liuchengm chain = Robolectric.buildActivity(shenpi_liuchengm.class, again).setup().get();
        waitFor(chain::isFinishing);
        assertEquals("本节点已审批", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingBackEndsTheApplication() {
        List<Map<String, Object>> app = application("王强的会议差旅费");
        mShenpi decision = decide(app.get(0).get("id"), new chakan_detailsc[1]);
        // Choosing button_no hides vBottomLayout before the decision is submitted.
        decision.findViewById(R.id.button_no).performClick();
        assertEquals(View.GONE, decision.findViewById(R.id.vBottomLayout).getVisibility());
        Rows.shown(decision.getWindow().getDecorView(), "提交").performClick();
        waitForDialog("提交完成");

        // Sending back sets node 2 to handleResult 2 and the application to status 1, leaves node
        // 3 at 0 and removes every to-do for the application.
        assertEquals(2, ((Number) app.get(2).get("handleResult")).intValue());
        assertEquals(1, ((Number) app.get(0).get("status")).intValue());
        assertEquals(0, ((Number) app.get(3).get("handleResult")).intValue());
        assertTrue(server.records("taskNeedToDo").stream().noneMatch(d -> String.valueOf(d.get("transactionId")).equals("" + app.get(0).get("id"))));
    }
}
