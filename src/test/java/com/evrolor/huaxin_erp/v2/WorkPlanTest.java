/*
 * Robolectric tests of the work plan flow in EmptyActivity with fragmentName "1", reusing listOf
 * and back from SafetyTest. open stores the token, site id, user id and real name before the
 * activity is built, and the postil check depends on that user id and name. The tests go from the
 * waiting list to week plans and a week detail, from the applications tab to month plans and the
 * plan lists, and open the process view directly.
 */
package com.evrolor.huaxin_erp.v2;

import static com.evrolor.huaxin_erp.v2.SafetyTest.back;
import static com.evrolor.huaxin_erp.v2.SafetyTest.listOf;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.AppTestBase;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.activity.EmptyActivity;
import com.evrolor.huaxin_erp.v2.view.workplan.ViewProcessFragment;
import com.xindanci.zhubao.utils.SPUtils;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WorkPlanTest extends AppTestBase {

    private static EmptyActivity open() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "siteid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class).putExtra("fragmentName", "1");
        return Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();
    }

    /** Code "1": a plan waiting for me -> the week plans of its transaction -> detail; the postil I add is saved. */
    @Test
    public void waitingPlanOpensWeekPlanAndSavesPostil() {
        EmptyActivity screen = open();
        View root = screen.getWindow().getDecorView();
        RecyclerView waiting = listOf(root, "工作计划", 1);
        assertEquals("王强的周计划审批", text(waiting.getChildAt(0), R.id.caseName));
        assertEquals("进行中", text(waiting.getChildAt(0), R.id.urgentLevel));
        waiting.getChildAt(0).performClick();

        RecyclerView plans = listOf(root, "工作计划列表", 1);
        assertEquals("巡检二号线路", text(plans.getChildAt(0), R.id.vPlanContent));
        plans.getChildAt(0).performClick();
        waitFor(() -> "周计划详情".equals(text(root, R.id.vTitle)));
        assertEquals("50%", text(root, R.id.vCompeteProgress));
        // The postil text is typed here, and vRight then saves it and returns to the plan list.
        type(screen, R.id.vInput, "同意");
        // The count before saving shows that the save edits the existing plan instead of adding
        // one.
        int plansBefore = server.records("weekWorkPlan").size();
        screen.findViewById(R.id.vRight).performClick();
        waitFor(() -> "工作计划列表".equals(text(root, R.id.vTitle)));
        // the comment is kept on the plan shown, not filed as a new plan
        waitFor(() -> server.records("weekWorkPlan").stream().anyMatch(w -> "巡检二号线路".equals(w.get("jobContent")) && "张伟 : 同意".equals(w.get("postil"))));
        assertEquals(plansBefore, server.records("weekWorkPlan").size());
    }

    /** My applications (in progress) -> the month plans of mine -> detail; the plan list and "help me" list the month plans. */
    @Test
    public void myApplicationOpensMonthPlanAndPlanLists() {
        EmptyActivity screen = open();
        View root = screen.getWindow().getDecorView();
        listOf(root, "工作计划", 1);
        ((RadioGroup) screen.findViewById(R.id.vTabControlView)).check(2);
        waitFor(() -> "张伟的月计划审批".equals(text(root, R.id.caseName)));
        listOf(root, "工作计划", 1).getChildAt(0).performClick();

        listOf(root, "工作计划列表", 1).getChildAt(0).performClick();
        waitFor(() -> "月计划详情".equals(text(root, R.id.vTitle)));
        assertEquals("完成变电站年检", text(root, R.id.vMonthContent));
        assertEquals("张伟", text(root, R.id.vPerson));
        // The admin tag text ends with a newline even though it holds one note.
        assertEquals("李娜 : 按期完成\n", text(root, R.id.vAdminTag));
        back(screen);

        // Waits for the right button to exist again after the back stack is popped.
        waitFor(() -> root.findViewById(R.id.vRight) != null);
        screen.findViewById(R.id.vRight).performClick();
        RecyclerView month = listOf(root, "计划列表", 1);
        assertEquals("张伟", text(month.getChildAt(0), R.id.vName));
        ((ViewPager) screen.findViewById(R.id.vViewPager)).setCurrentItem(1);
        screen.findViewById(R.id.vRight).performClick();
        assertEquals("完成变电站年检", text(listOf(root, "要我协助", 1).getChildAt(0), R.id.vPlanContent));
    }

    /** The approval process of a plan's transaction opens on top of the plans. */
    @Test
    public void processViewOpens() {
        EmptyActivity screen = open();
        View root = screen.getWindow().getDecorView();
        listOf(root, "工作计划", 1);
        ((SupportFragment) screen.getSupportFragmentManager().getFragments().get(0)).start(ViewProcessFragment.newInstance(1));
        waitFor(() -> "审批流程".equals(text(root, R.id.vTitle)));
    }
}
