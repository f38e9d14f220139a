/*
 * Robolectric tests of the user's own account screens, each run as a newly inserted user who is
 * logged in through SPUtils. The profile test takes update_user_info through its locked state, a
 * save refused for lack of a department, the department, position and education pickers built one
 * after another, a save checked on the server record, and a reopened profile. The workbench test
 * changes one tile's switch and moves another up in gongzuotai_set, checks the saved rows for that
 * user, and then opens symenix to see the resulting tiles.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.symenix.symenix;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The user's own account: the profile with its pickers, and the workbench settings. */
public class AccountTest extends AppTestBase {

    /** A new user, logged in (no department or position yet). */
    private static Map<String, Object> logInAsNewUser(String realName) {
        // nanoTime gives each call a different username. departmentId, departmentName and jobId
        // start as empty strings, which is why the profile's first save is refused.
        String username = "u" + System.nanoTime();
        Map<String, Object> user = server.insert("users", rec("username", username, "password", "123456", "realName", realName,
                "sex", 1, "idNumber", "110101199003071234", "dateOfEntry", "2020-01-01", "ifSignContract", "1", "siteId", 1,
                "departmentId", "", "departmentName", "", "jobId", ""));
        // Both token and userid are stored. userid is the id the server assigned to the inserted
        // record, turned into a String.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login(username));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", String.valueOf(user.get("id")));
        return user;
    }

    /** Waits for the picker's rows and taps the one that shows the text. */
    private static void pick(Activity picker, String text) {
        View list = picker.findViewById(R.id.mm_recyclerview_mmcc);
        waitFor(() -> Rows.row(list, text) != null);
        // The tap goes to the row's R.id.click_item view, not the row root.
        Rows.row(list, text).findViewById(R.id.click_item).performClick();
    }

    private static List<String> rows(Activity picker) {
        View list = picker.findViewById(R.id.mm_recyclerview_mmcc);
        // Returns only once at least one title is shown. An empty picker would never meet this
        // condition.
        waitFor(() -> !Rows.texts(list, R.id.title).isEmpty());
        return Rows.texts(list, R.id.title);
    }

    /**
     * The profile is shown locked (the first commit keeps editing off: no save in the title bar,
     * taps on the pickers' fields do nothing). The pickers, opened by the Intents the profile
     * sends, hand their choice to the open profile; its save (the hidden title-bar action) needs a
     * department, stores the choices, and the profile shows them again.
     */
    @Test
    public void profilePickersChooseDepartmentPositionAndEducationAndTheSavedProfileShowsThem() {
        Map<String, Object> user = logInAsNewUser("周晓");
        update_user_info profile = Robolectric.buildActivity(update_user_info.class).setup().get();
        // The name is awaited first because the profile fills in from the server. The other fields
        // are read only after it has arrived.
        waitFor(() -> text(profile, R.id.realName).equals("周晓"));
        assertEquals("女", text(profile, R.id.xingbie));
        assertEquals("1990-03-07", text(profile, R.id.birthday));
        assertEquals(View.GONE, profile.findViewById(R.id.guanliii).getVisibility());
        // While the profile is locked, a tap on the department field starts nothing, and
        // getNextStartedActivity returns null.
        profile.findViewById(R.id.bumen_name).performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());

        // performClick works on the hidden save view, so the save can be triggered without
        // unlocking the profile.
        View save = profile.findViewById(R.id.guanliii);
        save.performClick();
        waitForDialog("请选择部门");

        // Each picker is built directly or from the Intent its predecessor started. Its choice
        // reaches the profile instance that is still open, and the test reads that instance.
        select_bumen_1 top = Robolectric.buildActivity(select_bumen_1.class).setup().get();
        assertEquals(Arrays.asList("总公司"), rows(top));
        pick(top, "总公司");
        // Picking the top node starts select_bumen_2 and finishes select_bumen_1.
        Intent second = nextStarted(top);
        assertTrue(top.isFinishing());
        assertEquals(select_bumen_2.class.getName(), second.getComponent().getClassName());
        select_bumen_2 level2 = Robolectric.buildActivity(select_bumen_2.class, second).setup().get();
        assertEquals(Arrays.asList("综合办公室", "财务部", "工程部"), rows(level2));
        pick(level2, "财务部");
        // "财务部" has no sub-departments. The select_bumen_2 opened for it passes the choice to the
        // profile and finishes itself, so the profile's field is what the test waits for.
        select_bumen_2 leaf = Robolectric.buildActivity(select_bumen_2.class, nextStarted(level2)).setup().get();
        waitFor(() -> text(profile, R.id.bumen_name).equals("财务部"));
        assertTrue(leaf.isFinishing());

        // departmentId "3" is passed by hand. It matches the department id that the save later
        // stores.
        select_zhiwei jobs = Robolectric.buildActivity(select_zhiwei.class, new Intent().putExtra("departmentId", "3")).setup().get();
        assertEquals(Arrays.asList("会计", "出纳"), rows(jobs));
        pick(jobs, "会计");
        assertEquals("会计", text(profile, R.id.zhiwei_name));
        assertTrue(jobs.isFinishing());

        select_zidiannnn education = Robolectric.buildActivity(select_zidiannnn.class, new Intent().putExtra("rtype", "学历")).setup().get();
        assertEquals(Arrays.asList("大专", "本科", "硕士"), rows(education));
        pick(education, "本科");
        assertEquals("本科", text(profile, R.id.education));

        // The asserts read the map returned by insert, so they see the saved values only if the
        // server updates that same map. The expected values are department 3, job 2 and "本科".
        save.performClick();
        waitForDialog("编辑成功");
        assertEquals("3", String.valueOf(user.get("departmentId")));
        assertEquals("财务部", user.get("departmentName"));
        assertEquals("2", String.valueOf(user.get("jobId")));
        assertEquals("本科", user.get("education"));
        waitFor(profile::isFinishing);

        // A fresh profile instance loads from the server. This shows that the choices were stored
        // and not only displayed.
        update_user_info again = Robolectric.buildActivity(update_user_info.class).setup().get();
        waitFor(() -> text(again, R.id.zhiwei_name).equals("会计"));
        assertEquals("财务部", text(again, R.id.bumen_name));
        assertEquals("本科", text(again, R.id.education));
        assertEquals("周晓", text(again, R.id.realName));
    }

    /** A tile switched off and one moved up are saved; the OA workbench then shows the new set in the new order. */
    @Test
    public void workbenchSettingsSavedAndTheOaWorkbenchShowsTheNewSet() {
        Map<String, Object> user = logInAsNewUser("吴敏");
        gongzuotai_set settings = Robolectric.buildActivity(gongzuotai_set.class).setup().get();
        View list = settings.findViewById(R.id.mm_recyclerview_mmcc);
        // Waiting for more than three titles makes the subList(0, 3) calls below safe.
        waitFor(() -> Rows.texts(list, R.id.title).size() > 3);
        assertEquals(Arrays.asList("工作审批", "待办事项", "协同工作"), Rows.texts(list, R.id.title).subList(0, 3));

        Rows.row(list, "工作审批").findViewById(R.id.click_click_boxxx).performClick();
        Rows.row(list, "协同工作").findViewById(R.id.up).performClick();
        // Moving "协同工作" up one place swaps it with "待办事项" and leaves "工作审批" first.
        waitFor(() -> Rows.texts(list, R.id.title).subList(0, 3).equals(Arrays.asList("工作审批", "协同工作", "待办事项")));
        Rows.shown(settings.getWindow().getDecorView(), "保存").performClick();
        waitForDialog("提交成功");

        List<String> saved = new ArrayList<>();
        // Collects this user's workbenchSetting records as type:sort:ifShown, comparing ids as
        // strings. For example, "4:2:0" is type 4 at sort 2 with ifShown 0.
        for (Map<String, Object> s : server.records("workbenchSetting")) {
            if (String.valueOf(s.get("userId")).equals(String.valueOf(user.get("id")))) {
                saved.add(s.get("type") + ":" + s.get("sort") + ":" + s.get("ifShown"));
            }
        }
        assertEquals(Arrays.asList("1:1:1", "4:2:0", "3:3:0"), saved.subList(0, 3));

        // select 3 and code "1,3,4" are passed as extras. With them, the OA screen must list
        // exactly "协同工作" and then "待办事项".
        symenix oa = Robolectric.buildActivity(symenix.class,
                new Intent().putExtra("select", 3).putExtra("code", "1,3,4")).setup().get();
        View tiles = oa.findViewById(R.id.mm_recyclerview_mmccXas);
        waitFor(() -> !Rows.texts(tiles, R.id.title).isEmpty());
        assertEquals(Arrays.asList("协同工作", "待办事项"), Rows.texts(tiles, R.id.title));
    }
}
