/*
 * Drives the approvals screen gongzuo_shenpi against the test server while logged in as admin.
 * Each test inserts a userTransactionInstance and one userTransactionNode whose handleId 1 is the
 * stored user id. It then builds the screen, waits for the row, and checks the row's texts and the
 * Intent a tap starts. A node with handleResult 1 is expected in the default list, and one with
 * handleResult 3 only after the yiwanc tab is tapped. The static approve helper opens the detail,
 * the node chain and the decision screen in that order, each built from the Intent the previous
 * one started.
 */
package com.quaberel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.renratix.chakan_detailsc;
import com.renratix.mShenpi;
import com.renratix.shenpi_liuchengm;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The approvals list: the user's pending nodes, the decided ones by tab, and the detail they open. */
public class ApprovalsListTest extends AppTestBase {

    /**
     * Stores admin's token from server.login under "token" and the user id "1" under "userid"; the
     * inserted nodes name that same id as handleId.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    @Test
    public void pendingTabShowsTheUsersOpenNodesAndOpensTheDetailToDecide() {
        // Map.of gives an immutable map, so it is copied into a HashMap before it becomes a server
        // record; the returned record carries the "id" the node and the assertions use.
        Map<String, Object> app = server.insert("userTransactionInstance", new HashMap<>(Map.of("caseName", "赵敏的加班申请",
                "formName", "差旅费报销单", "workflowId", "101", "status", 0, "userName", "赵敏", "urgentLevel", "1")));
        // Node 2 of that application, assigned to this user with handleResult 1, the state the
        // default tab lists as pending.
        Map<String, Object> node = server.insert("userTransactionNode", new HashMap<>(Map.of("transactionId", app.get("id"), "nodeId", 2,
                "nodeName", "部门经理审批", "superStepId", "1", "handleId", 1, "handleResult", 1)));
        // The finally block removes the pending node even when an assertion fails, so later tests
        // do not find it among admin's open nodes.
        try {
            gongzuo_shenpi screen = Robolectric.buildActivity(gongzuo_shenpi.class).setup().get();
            View rv = screen.findViewById(R.id.mm_recyclerview);
            // The list loads after setup returns, so the row is read only once it exists; reading
            // it earlier would give null.
            waitFor(() -> Rows.row(rv, "赵敏的加班申请") != null);
            View row = Rows.row(rv, "赵敏的加班申请");
            // The seeded urgentLevel "1" is expected to show as "特急".
            assertEquals(Arrays.asList("赵敏", "特急"), Arrays.asList(Rows.texts(row, R.id.userName).get(0), Rows.texts(row, R.id.urgentLevel).get(0)));
            assertFalse(Rows.texts(rv, R.id.caseName).contains("李娜的差旅费报销"));

            row.performClick();
            // shadowNext also asserts that the started screen is chakan_detailsc.
            Intent detail = shadowNext(screen);
            // Both ids travel as strings (the int nodeId 2 arrives as "2") and both approval flags
            // as 1; the getIntExtra defaults of 0 make a missing flag fail the check.
            assertEquals(Arrays.asList("" + app.get("id"), "2", 1, 1), Arrays.asList(detail.getStringExtra("TransactionId"), detail.getStringExtra("nodeid"),
                    detail.getIntExtra("isApprovalprocess2", 0), detail.getIntExtra("isShowApproval", 0)));
        } finally {
            // Removes this exact record from the server's node list.
            server.records("userTransactionNode").remove(node);
        }
    }

    @Test
    public void approvedTabShowsDecidedNodesWhoseDetailHasNoApproveButton() {
        // decided last, so on the tab's first page whatever other tests decided before
        Map<String, Object> app = server.insert("userTransactionInstance", new HashMap<>(Map.of("caseName", "李娜的培训差旅费",
                "formName", "差旅费报销单", "workflowId", "101", "status", 0, "userName", "李娜", "fromDataId", "103")));
        // handleResult 3 marks the node as decided. Unlike the pending test, this node is left on
        // the server.
        server.insert("userTransactionNode", new HashMap<>(Map.of("transactionId", app.get("id"), "nodeId", 2,
                "nodeName", "部门经理审批", "superStepId", "1", "handleId", 1, "handleResult", 3)));
        gongzuo_shenpi screen = Robolectric.buildActivity(gongzuo_shenpi.class).setup().get();
        View rv = screen.findViewById(R.id.mm_recyclerview);
        // The tab is tapped only after the first list has loaded.
        waitFor(() -> !Rows.texts(rv, R.id.caseName).isEmpty());
        screen.findViewById(R.id.yiwanc).performClick();
        waitFor(() -> Rows.texts(rv, R.id.caseName).contains("李娜的培训差旅费"));
        assertFalse(Rows.texts(rv, R.id.caseName).contains("王强的差旅费报销"));

        Rows.row(rv, "李娜的培训差旅费").performClick();
        Intent detail = shadowNext(screen);
        // A decided row passes isShowApproval 0; the default of 1 makes a missing extra fail.
        assertEquals(0, detail.getIntExtra("isShowApproval", 1));
        chakan_detailsc opened = Robolectric.buildActivity(chakan_detailsc.class, detail).setup().get();
        // The reimbursement block becoming visible shows the detail has loaded before the approve
        // button is checked.
        waitFor(() -> opened.findViewById(R.id.ll_businessTripReimbursement).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, opened.findViewById(R.id.tv_approval).getVisibility());
    }

    /** Opens the approval detail (once it shows the value), goes on to the decision and agrees. */
    public static void approve(Intent detail, String value) {
        chakan_detailsc opened = Robolectric.buildActivity(chakan_detailsc.class, detail).setup().get();
        // Waits until the form shows the given value, so the approve button is tapped on a loaded
        // detail.
        waitFor(() -> Rows.shown(opened.findViewById(R.id.mm_recyclerview_mmccXs), value) != null);
        opened.findViewById(R.id.tv_approval).performClick();
        // Each screen is built from the Intent its predecessor started, so the detail, the node
        // chain and mShenpi must come in this order.
        shenpi_liuchengm chain = Robolectric.buildActivity(shenpi_liuchengm.class, nextStarted(opened)).setup().get();
        mShenpi decision = Robolectric.buildActivity(mShenpi.class, nextStarted(chain)).setup().get();
        // Submits the decision by the button labelled "提交" and waits for the "提交完成" dialog.
        Rows.shown(decision.getWindow().getDecorView(), "提交").performClick();
        waitForDialog("提交完成");
    }

    private static Intent shadowNext(gongzuo_shenpi screen) {
        Intent next = nextStarted(screen);
        assertEquals(chakan_detailsc.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
