/*
 * Opens WorkPlanActivity as admin after inserting one pending plan approval of workflowType 6
 * assigned to handleId 1, and checks its title and row texts. It then checks that the guanliii
 * button starts shiwu_caogaoxiang_list and that a row tap starts PlanDetailsActivity. That details
 * screen is built from the started Intent and must list, in order, the field names of the server's
 * first formCreateRecord. The h2000dp qualifier makes the screen 2000dp tall, leaving room for the
 * rows to be laid out.
 */
package com.quaberel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.calritor.shiwu_caogaoxiang_list;
import com.renratix.PlanDetailsActivity;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Work plans v1: the plan approvals waiting for the user, and the plan details a row opens. */
@Config(qualifiers = "h2000dp")
public class WorkPlanActivityTest extends AppTestBase {

    /**
     * Logs in as admin with user id "1", the handleId of the node inserted below.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    @Test
    public void plansWaitingForMeOpenThePlanDetails() {
        // caseName and formName end in "@505", but the row is expected to show the form name
        // without that ending.
        Map<String, Object> plan = server.insert("userTransactionInstance", new HashMap<>(Map.of("caseName", "赵敏的三月工作计划@505",
                "formName", "工作月计划@505", "workflowId", "505", "workflowType", 6, "status", 0, "userName", "赵敏", "urgentLevel", "2")));
        // A pending node (handleResult 1) for user 1 puts the plan in this user's waiting list.
        Map<String, Object> node = server.insert("userTransactionNode", new HashMap<>(Map.of("transactionId", plan.get("id"), "nodeId", 2,
                "nodeName", "部门经理审批", "superStepId", "1", "handleId", 1, "handleResult", 1)));
        // The finally block removes the node even if an assertion fails, so it does not stay
        // pending for admin in other tests.
        try {
            WorkPlanActivity screen = Robolectric.buildActivity(WorkPlanActivity.class).setup().get();
            assertEquals("工作计划", text(screen, R.id.show_title));
            View rv = screen.findViewById(R.id.mm_recyclerview);
            waitFor(() -> Rows.row(rv, "赵敏的三月工作计划") != null);
            View row = Rows.row(rv, "赵敏的三月工作计划");
            // urgentLevel "2" is expected to show as "紧急".
            assertEquals(Arrays.asList("工作月计划", "赵敏", "紧急"), Arrays.asList(text(row, R.id.mmtypeee), text(row, R.id.userName), text(row, R.id.urgentLevel)));
            // only plan approvals (workflow type 6): the user's other pending approvals are not listed
            assertFalse(Rows.texts(rv, R.id.caseName).contains("赵敏的用车申请"));

            // The guanliii button is checked before the row tap, and each tap's Intent is taken
            // straight after it.
            screen.findViewById(R.id.guanliii).performClick();
            assertEquals(shiwu_caogaoxiang_list.class.getName(), nextStarted(screen).getComponent().getClassName());

            row.performClick();
            Intent next = nextStarted(screen);
            assertEquals(PlanDetailsActivity.class.getName(), next.getComponent().getClassName());
            PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class, next).setup().get();
            // The videooooo view turning GONE is the sign that the details screen has finished
            // loading.
            waitFor(() -> details.findViewById(R.id.videooooo).getVisibility() == View.GONE);
            assertEquals("工作计划", text(details, R.id.show_title));
            // the row passes no plan, so the screen lays out the server's first form, with no values
            List<String> fields = new ArrayList<>();
            // Collects the "name" of each customList entry of the first formCreateRecord, keeping
            // their order.
            for (Object f : (List<?>) server.records("formCreateRecord").get(0).get("customList")) fields.add((String) ((Map<?, ?>) f).get("name"));
            View form = details.findViewById(R.id.mm_recyclerview_mmccXs);
            // equals compares order too, so the form must list the fields in the server's order.
            waitFor(() -> Rows.texts(form, R.id.title).equals(fields));
        } finally {
            server.records("userTransactionNode").remove(node);
        }
    }
}
