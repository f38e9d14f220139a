/*
 * Robolectric tests of the EmptyActivity host opened with a fragmentName code: the safety hub
 * (code "2") and the safety notices (code "3") are walked through their lists and detail screens
 * against the test server's data, and the module's TestActivity is checked too. listOf waits until
 * a screen shows the expected title and row count, then lays out the RecyclerView so its children
 * can be clicked. back pops the fragment back stack so that each hub branch starts from the hub.
 * Both helpers are package-visible and WorkPlanTest reuses them.
 */
package com.evrolor.huaxin_erp.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.activity.EmptyActivity;
import com.evrolor.huaxin_erp.v2.test.TestActivity;
import com.xindanci.zhubao.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SafetyTest extends AppTestBase {

    /**
     * Token and site id are stored before the activity is built, so they are already in
     * preferences when its first fragment starts.
     */
    private static EmptyActivity open(String code) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "siteid", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class).putExtra("fragmentName", code);
        return Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();
    }

    /** Waits for the screen titled so to list that many rows in its (first) list and returns the list, laid out. */
    static RecyclerView listOf(View root, String title, int rows) {
        // Rechecked on every poll: the title must match, or is skipped when null for a tab page
        // without a title of its own, and the item count must equal rows exactly, so one row too
        // many also keeps it waiting.
        waitFor(() -> {
            RecyclerView list = root.findViewById(R.id.vRecyclerView);
            return (title == null || title.equals(text(root, R.id.vTitle))) && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        RecyclerView list = root.findViewById(R.id.vRecyclerView);
        // An explicit measure and a layout to 480 by 800 create the child views that callers reach
        // with getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    static void back(Activity screen) {
        // Pops one entry at a time until nothing is left, so the hub at the bottom of the stack is
        // shown again.
        while (((EmptyActivity) screen).getSupportFragmentManager().popBackStackImmediate()) {
            int[] idles = {0};
            // The counter lets the wait pass on its eleventh check, which gives ten polls after
            // each pop.
            waitFor(() -> ++idles[0] > 10); // the screen shown again loads before it is left
        }
    }

    /** Code "2": the hub opens notices, standards, officer logs by department, violation records, training and drills, each with its detail. */
    @Test
    public void safetyHubOpensItsScreensAndDetails() {
        EmptyActivity screen = open("2");
        View root = screen.getWindow().getDecorView();
        waitFor(() -> "安全管理".equals(text(root, R.id.vTitle)));

        screen.findViewById(R.id.vSafeNotice).performClick();
        // Only the row count is checked here, and back returns to the hub for the next branch.
        listOf(root, "安全通报", 1);
        back(screen);

        screen.findViewById(R.id.vSafeStandard).performClick();
        listOf(root, "安全规范", 1).getChildAt(0).performClick();
        waitFor(() -> "安全规范详情".equals(text(root, R.id.vTitle)));
        assertEquals("高处作业安全规范", text(root, R.id.vSafeNoticeTitle));
        assertEquals("发布人：李娜", text(root, R.id.vName));
        back(screen);

        // officer logs: a tab per project department after 全部; a department's tab lists only its logs
        screen.findViewById(R.id.vSafePersonLog).performClick();
        RecyclerView all = listOf(root, "安全员日志", 2);
        // Three tabs: the first for all logs, then one tab per department, so index 2 is the
        // second department.
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.vTabLayout)).getTabCount());
        assertEquals("二号项目部", ((TabLayout) screen.findViewById(R.id.vTabLayout)).getTabAt(2).getText().toString());
        ViewPager pager = screen.findViewById(R.id.vViewPager);
        pager.setCurrentItem(2);
        // Waits until the page at index 2 has a view before its list is read.
        waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
        // A null title skips the title check because this list is a tab page; it must hold exactly
        // one row, that department's log.
        RecyclerView only = listOf(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView(), null, 1);
        assertEquals("二号线路检修", text(only.getChildAt(0), R.id.vTitle));
        // all still holds the first tab's list, and its first row opens the detail.
        all.getChildAt(0).performClick();
        waitFor(() -> "安全员日志详情".equals(text(root, R.id.vTitle)));
        assertEquals("一号变电站巡检", text(root, R.id.vSafeNoticeTitle));
        back(screen);

        // violation records: ops projects, with the attachment named by the server
        screen.findViewById(R.id.vViolationRecord).performClick();
        RecyclerView ops = listOf(root, "违章记录", 1);
        assertEquals("一号变电站运维", text(ops.getChildAt(0), R.id.vName));
        ops.getChildAt(0).performClick();
        RecyclerView files = listOf(root, "违章详情", 1);
        assertEquals("未戴安全帽", text(root, R.id.vReason));
        assertEquals("notice.txt", text(files.getChildAt(0), R.id.vName));
        back(screen);
        // The records screen is opened from the hub again to check its second tab.
        screen.findViewById(R.id.vViolationRecord).performClick();
        listOf(root, "违章记录", 1);
        ViewPager tabs = screen.findViewById(R.id.vViewPager);
        waitFor(() -> ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView() != null);
        assertEquals("二号线路等检", text(listOf(((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView(), null, 1).getChildAt(0), R.id.vName));
        back(screen);

        screen.findViewById(R.id.vTrain).performClick();
        listOf(root, "入场培训", 1).getChildAt(0).performClick();
        waitFor(() -> "运维项目培训详情".equals(text(root, R.id.vTitle)));
        assertEquals("陈晨", text(root, R.id.vName));
        back(screen);

        screen.findViewById(R.id.vEmergency).performClick();
        RecyclerView drills = listOf(root, "应急演练", 1);
        assertEquals("消防疏散演练", text(drills.getChildAt(0), R.id.vNoticeName));
        drills.getChildAt(0).performClick();
        // The drill detail lays out its fields as eight list rows, and the content of the first
        // two is checked.
        RecyclerView rows = listOf(root, "演练详情", 8);
        assertEquals("张伟", text(rows.getChildAt(0), R.id.vContent));
        assertEquals("消防疏散演练", text(rows.getChildAt(1), R.id.vContent));
    }

    /** Workbench code "3": the safety notices, one tab per notice type of the server, open a notice's details. */
    @Test
    public void safetyNoticesByTypeOpenDetails() {
        // Code "3" is opened inline with the same token and site id that open stores.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "siteid", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class).putExtra("fragmentName", "3");
        EmptyActivity screen = Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();

        waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.vRecyclerView);
            // Unlike listOf, this wait checks no title, only that the list holds one row.
            return list != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = screen.findViewById(R.id.vRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("冬季消防检查通知", ((TextView) list.getChildAt(0).findViewById(R.id.vTitle)).getText().toString());

        list.getChildAt(0).performClick();
        // The detail is recognised by its notice title view appearing in the activity.
        waitFor(() -> screen.findViewById(R.id.vSafeNoticeTitle) != null);
        assertEquals("冬季消防检查通知", ((TextView) screen.findViewById(R.id.vSafeNoticeTitle)).getText().toString());
        assertEquals("发布人：张伟", ((TextView) screen.findViewById(R.id.vName)).getText().toString());
    }

    /** The module's test screen is declared, so it opens by Intent; its button answers. */
    @Test
    public void testScreenOpensByIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
        // resolveActivity returns non-null only when the manifest declares the activity, which is
        // what lets it open by Intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.vButton) != null);
        screen.findViewById(R.id.vButton).performClick();
        // The click is checked through the text of the latest toast.
        assertEquals("on click", ShadowToast.getTextOfLatestToast());
    }
}
