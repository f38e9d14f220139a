/*
 * Covers EvectionBaoxiaoMatterListActivity and OverdueListActivity against the server's data,
 * after a token is stored before each test. The expense list opens for transaction 101 and is
 * expected to show its two items as summary lines. Tapping an item opens the detail screen, whose
 * guanliii button opens a detail screen for the same item again. The overdue list shows its first
 * page, and scrolling to the end is expected to fetch a next page and show a 没有更多了 row when that
 * page is empty.
 */
package com.activity.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The travel-expense items of a transaction and the overdue to-dos. */
public class ListsTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
    }

    @Test
    public void expenseListShowsTheTransactionsItemsAndOneOpensInDetail() {
        // transactionId goes in as an int extra, and exactly two items of transaction 101 are
        // expected.
        EvectionBaoxiaoMatterListActivity list = Robolectric.buildActivity(EvectionBaoxiaoMatterListActivity.class,
                new Intent().putExtra("transactionId", 101)).setup().get();
        View rv = list.findViewById(R.id.rv);
        // Rows arrive through HTTP callbacks, so the test waits for both summary lines before
        // comparing them.
        waitFor(() -> Rows.texts(rv, R.id.tv).size() == 2);
        assertEquals(Arrays.asList("序号:1  出发日:2024-04-08  ...", "序号:2  出发日:2024-04-10  ..."), Rows.texts(rv, R.id.tv));

        // The second item is picked by its shown text, and its details are expected to show 天津,
        // 20, 190 and 返程.
        Rows.row(rv, "序号:2  出发日:2024-04-10  ...").performClick();
        EvectionBaoxiaoMatterDetailsActivity details = Robolectric.buildActivity(EvectionBaoxiaoMatterDetailsActivity.class,
                nextStarted(list)).setup().get();
        assertEquals(Arrays.asList("出差报销事项", "天津", "20", "190", "返程"), Arrays.asList(text(details, R.id.show_title),
                text(details, R.id.tv2), text(details, R.id.tv8), text(details, R.id.tv12), text(details, R.id.tv13)));
        // guanliii starts another detail screen, which is checked only by its tv2 text.
        details.findViewById(R.id.guanliii).performClick();
        EvectionBaoxiaoMatterDetailsActivity again = Robolectric.buildActivity(EvectionBaoxiaoMatterDetailsActivity.class,
                nextStarted(details)).setup().get();
        assertEquals("天津", text(again, R.id.tv2));
    }

    @Test
    public void overdueListShowsTheServersRowsAndAnEmptyNextPageEndsIt() {
        OverdueListActivity activity = Robolectric.buildActivity(OverdueListActivity.class).setup().get();
        View rv = activity.findViewById(R.id.mm_recyclerview);
        waitFor(() -> !Rows.texts(rv, R.id.tv_instanceTransactionName).isEmpty());
        assertEquals("请假申请", Rows.texts(rv, R.id.tv_instanceTransactionName).get(0));
        assertEquals("李娜", Rows.texts(rv, R.id.tv_nameOfSponsor).get(0));
        // The empty-list view no_datacc is expected to stay GONE once rows are present.
        assertEquals(View.GONE, activity.findViewById(R.id.no_datacc).getVisibility());

        ((RecyclerView) rv).scrollToPosition(4);
        // Scrolling to position 4 reaches the end of the list. The 没有更多了 row is expected once the
        // next page comes back empty.
        waitFor(() -> Rows.row(rv, "没有更多了") != null);
        // Once that row shows, the adapter is expected to report 5 items.
        assertEquals(5, ((RecyclerView) rv).getAdapter().getItemCount());
        List<String> shown = Rows.texts(rv, R.id.tv_instanceTransactionName);
        // The last shown name is expected to be 用章申请.
        assertEquals("用章申请", shown.get(shown.size() - 1));
    }
}
