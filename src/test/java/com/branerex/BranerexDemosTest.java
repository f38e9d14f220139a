/*
 * Drives the demo list screens end to end under Robolectric against the AppTestBase server. Each
 * test logs in, builds a screen with open and waits for rows fetched from the server. It then
 * checks titles, pinyin grouping and filtering, single-choice ticking and the dialog a tap raises.
 * Rows finds rows and their texts inside a list view, and the expected names come from the
 * server's seeded records.
 */
package com.branerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.AppTestBase;
import com.Rows;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** The demo screens of com.branerex, opened by their Intents. */
public class BranerexDemosTest extends AppTestBase {

    /**
     * Runs before each test, so every screen finds a token under "token" in SPUtils when it first
     * asks for data.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its views exist and any
        // request made in onCreate has been sent before the test gets it.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static boolean checked(View list, String title) {
        // A missing row makes this throw a NullPointerException, so callers wait for the row
        // first.
        return ((CheckBox) Rows.row(list, title).findViewById(R.id.shop_checkbox_item)).isChecked();
    }

    @Test
    public void goodsListShowsTheServersRowsAndATapNamesTheRow() {
        listview_demo screen = open(listview_demo.class);
        View list = screen.findViewById(R.id.mm_recyclerview);
        // Waiting for the third title first makes the ordered comparison below run only after the
        // data has arrived.
        waitFor(() -> Rows.texts(list, R.id.title).contains("橙子"));
        assertEquals(Arrays.asList("苹果", "香蕉", "橙子"), Rows.texts(list, R.id.title).subList(0, 3));
        Rows.row(list, "橙子").performClick();
        waitForDialog("整个item的点击：橙子");

        // Both screens are expected to show their empty-state view instead of rows.
        for (Class<? extends Activity> empty : Arrays.asList(test2019_2.class, test2019_3.class)) {
            Activity shown = open(empty);
            waitFor(() -> shown.findViewById(R.id.no_datacc).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void contactListsSortByPinyinAndFilterByTheTypedText() {
        pinyin_fenzu_new1 grouped = open(pinyin_fenzu_new1.class);
        View list = grouped.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(list, R.id.title).contains("草莓"));
        assertEquals(Arrays.asList("菠萝", "橙子", "草莓"), Rows.texts(list, R.id.title).subList(0, 3));
        // The first two header texts must be B and C, the pinyin initials of the first titles in
        // sort order.
        assertEquals(Arrays.asList("B", "C"), Rows.texts(list, R.id.catalog).subList(0, 2));
        type(grouped, R.id.filter_edit, "mang");
        // Typing pinyin ("mang") rather than characters must still narrow the list to a single
        // row.
        waitFor(() -> Rows.texts(list, R.id.title).equals(Collections.singletonList("芒果")));

        pinyin_fenzu_new2 plain = open(pinyin_fenzu_new2.class);
        View rows = plain.findViewById(R.id.mm_recyclerview);
        RecyclerView pages = (RecyclerView) rows;
        // Each round scrolls to the current last row, which asks for the next page, until the
        // footer text shows that no page is left.
        waitFor(() -> { // every page loaded, so no later page joins the filtered list
            pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
            return Rows.shown(rows, "没有更多了") != null;
        });
        // This screen titles each row as id, underscore and name, so the server's id for 香蕉 is
        // looked up; for id 7 the row reads 7_香蕉.
        Object id = server.records("goodsList").stream().filter(g -> "香蕉".equals(g.get("name"))).map(g -> g.get("id")).findFirst().get();
        type(plain, R.id.filter_edit, "香");
        waitFor(() -> Rows.texts(rows, R.id.title).equals(Collections.singletonList(id + "_香蕉")));
    }

    @Test
    public void pickerTicksOneRowAndTappedCategoryIsNamed() {
        View list = open(checkbox_danxuan.class).findViewById(R.id.mm_recyclerview_mmcc);
        // The picker fills from the server, so the last category must be listed before any row is
        // tapped.
        waitFor(() -> Rows.row(list, "我是测试分类3") != null);
        Rows.row(list, "我是测试分类2").findViewById(R.id.click_click_boxxx).performClick();
        Rows.row(list, "我是测试分类3").findViewById(R.id.click_click_boxxx).performClick();
        // Ticking 分类3 after 分类2 must leave only 分类3 checked, so the earlier tick is cleared.
        waitFor(() -> checked(list, "我是测试分类3"));
        assertFalse(checked(list, "我是测试分类2"));

        View categories = open(tt1listceng.class).findViewById(R.id.mm_recyclerview_mmcc);
        waitFor(() -> Rows.row(categories, "我是测试分类4") != null);
        Rows.row(categories, "我是测试分类4").performClick();
        waitForDialog("我是测试分类4");
    }

    @Test
    public void infoRowsGetTheirUsersNamesAndPlainScreensShowTheirTitles() {
        test_listvc_list_listc screen = open(test_listvc_list_listc.class);
        View list = screen.findViewById(R.id.mm_recyclerview_mmcc);
        // The row can appear before its user name arrives, so the info text is waited for
        // separately.
        waitFor(() -> Rows.row(list, "描述1   user_id=101") != null);
        waitFor(() -> text(Rows.row(list, "描述1   user_id=101"), R.id.info).equals("用户名1"));
        // The row with user_id=102 gets no name, and its info text stays empty.
        assertEquals("", text(Rows.row(list, "描述2   user_id=102"), R.id.info));

        assertEquals("APP", text(open(cclistviewcc.class), R.id.show_title));
        assertEquals("APP", text(open(test_listvc_add_map.class), R.id.show_title));
    }
}
