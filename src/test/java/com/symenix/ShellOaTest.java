/*
 * Builds the symenix shell as admin and checks two tabs against the server's records. The
 * workbench is opened with a "code" extra and must show one tile per code, with the to-do tile
 * counting user 1's taskNeedToDo records. The home tab's urgency counters, notices and to-do
 * preview are compared with counts the test takes from the same records. Its buttons must open the
 * urgency list, switch to the workbench, and finish the shell.
 */
package com.symenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.renratix.daiban_listt_home;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The OA shell: workbench tiles by the menu code, the home tab's server data and its buttons. */
public class ShellOaTest extends AppTestBase {

    /**
     * Logs in as admin with user id "1", the userId the expected counts filter on.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    /**
     * Returns -1 while the recycler or its adapter is missing, so a comparison with a record count
     * stays false until the tiles exist.
     */
    private static int tileCount(symenix oa) {
        RecyclerView tiles = oa.findViewById(R.id.mm_recyclerview_mmccXas);
        return tiles == null || tiles.getAdapter() == null ? -1 : tiles.getAdapter().getItemCount();
    }

    @Test
    public void workbenchOpensOnTheTilesOfTheCode() {
        // "select" 3 opens the workbench tab; the four codes in "code" are expected to give the
        // four tiles asserted below, in that order.
        symenix oa = Robolectric.buildActivity(symenix.class,
                new Intent().putExtra("select", 3).putExtra("code", "1,3,30,31")).setup().get();
        View tiles = oa.findViewById(R.id.mm_recyclerview_mmccXas);
        waitFor(() -> !Rows.texts(tiles, R.id.title).isEmpty());
        assertEquals(List.of("工作审批", "待办事项", "超时事项", "邮箱"), Rows.texts(tiles, R.id.title));
        // Counts user 1's to-dos; String.valueOf matches the id whether it is stored as a number
        // or a string.
        long todos = server.records("taskNeedToDo").stream().filter(t -> "1".equals(String.valueOf(t.get("userId")))).count();
        assertEquals(List.of("0", "" + todos, "0", "0"), Rows.texts(tiles, R.id.num_count));
        assertTrue(((RadioButton) oa.findViewById(R.id.rb_symenix_workbench)).isChecked());
    }

    @Test
    public void homeTabShowsTheServersNoticesAndToDoCountsAndItsButtonsLeadOn() {
        // counts is indexed by degree 1 to 3, and slot 0 stays unused; for example, a user 1 to-do
        // with degree "2" adds one to counts[2].
        int[] counts = new int[4];
        for (Map<String, Object> t : server.records("taskNeedToDo")) {
            String degree = String.valueOf(t.get("degreeOfEmergency"));
            if ("1".equals(String.valueOf(t.get("userId"))) && degree.matches("[123]")) counts[Integer.parseInt(degree)]++;
        }
        symenix oa = Robolectric.buildActivity(symenix.class).setup().get();
        // yiban shows counts[3]; once it matches, teji and jinji must show counts[1] and
        // counts[2].
        waitFor(() -> text(oa, R.id.yiban).equals("" + counts[3]));
        assertEquals(List.of("" + counts[1], "" + counts[2]), List.of(text(oa, R.id.teji), text(oa, R.id.jinji)));
        View notices = oa.findViewById(R.id.mm_recyclerview_mmcc0001_gonggao);
        waitFor(() -> Rows.texts(notices, R.id.titlee).contains("办公系统升级公告"));
        View todos = oa.findViewById(R.id.mm_recyclerview_mmccX9696);
        // The to-do preview is expected to hold at most three rows: with 5 counted to-dos it shows
        // 3, and with 2 it shows 2.
        waitFor(() -> Rows.texts(todos, R.id.title).size() == Math.min(3, counts[1] + counts[2] + counts[3]));

        oa.findViewById(R.id.mc_jj).performClick();
        Intent urgent = nextStarted(oa);
        assertEquals(daiban_listt_home.class.getName(), urgent.getComponent().getClassName());
        // mc_jj opens daiban_listt_home with degree "2".
        assertEquals("2", urgent.getStringExtra("degreeOfEmergency"));

        oa.findViewById(R.id.go_ka_3).performClick();
        assertTrue(((RadioButton) oa.findViewById(R.id.rb_symenix_workbench)).isChecked());
        // The workbench tiles must equal the workbenchSet records whose ifShown is "0".
        long shown = server.records("workbenchSet").stream().filter(t -> String.valueOf(t.get("ifShown")).equals("0")).count();
        waitFor(() -> tileCount(oa) == shown);

        ((RadioButton) oa.findViewById(R.id.rb_symenix_home)).setChecked(true);
        oa.findViewById(R.id.iv_fastnavi).performClick();
        assertTrue(oa.isFinishing());
    }
}
