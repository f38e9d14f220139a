/*
 * Robolectric tests that start the com.lordavel demo activities with Intents, drive their tabs,
 * lists and buttons, and check what they show against data from the test server inherited from
 * AppTestBase. The @Before step stores a token from server.login("admin") under "token" in
 * SPUtils, so every screen in every test is built after it. The helpers wrap repeated lookups:
 * open binds an Intent to the screen class and runs setup, tabs reads the tab titles, and checked
 * and tick find a list row by its shown title through Rows. Rows filled by requests are awaited
 * with waitFor conditions before any assertion reads them.
 */
package com.lordavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import rennevia.myConfig.myfunction;

/** The demo screens of com.lordavel, opened by their Intents. */
public class LordavelDemosTest extends AppTestBase {

    /**
     * Runs before each test, ahead of any open call, so the token is already stored when a screen
     * is created.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
    }

    /**
     * Sets the Intent's component to the screen class, so callers pass a bare Intent that carries
     * only extras. setup() takes the activity through create, start and resume with a visible
     * window before get() returns it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Reads the titles of the R.id.tablayout_tl tabs in order. A null tab text becomes the string
     * "null" through String.valueOf(Object) rather than throwing. A screen without that view
     * throws NullPointerException at getTabCount.
     */
    private static List<String> tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tablayout_tl);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = String.valueOf(tabs.getTabAt(i).getText());
        return Arrays.asList(titles);
    }

    /**
     * Reads the R.id.shop_checkbox_item state of the row that shows the title. The row must
     * already be bound, so callers wait for it first.
     */
    private static boolean checked(View list, String title) {
        return ((CheckBox) Rows.row(list, title).findViewById(R.id.shop_checkbox_item)).isChecked();
    }

    /**
     * Clicks the row's R.id.click_click_boxxx view, not the CheckBox itself, so the screen's own
     * click handling sets the new state.
     */
    private static void tick(View list, String title) {
        Rows.row(list, title).findViewById(R.id.click_click_boxxx).performClick();
    }

    @Test
    public void tabScreensListTheServersGoodsOnTheirTabsAndATapNamesTheRow() {
        jiedianceshi_demo nodes = open(jiedianceshi_demo.class, new Intent());
        assertEquals(Arrays.asList("节点_test_1", "节点_test_2", "节点_test_3"), tabs(nodes));
        View list = nodes.findViewById(R.id.mm_recyclerview);
        // Waiting for the third title means all of the first three rows are bound before
        // subList(0, 3) reads them. More rows may follow.
        waitFor(() -> Rows.texts(list, R.id.title).contains("橙子"));
        assertEquals(Arrays.asList("苹果", "香蕉", "橙子"), Rows.texts(list, R.id.title).subList(0, 3));
        // The tap goes to the row root, not an inner view, and the dialog must name that row's
        // title.
        Rows.row(list, "香蕉").performClick();
        waitForDialog("整个item的点击：香蕉");

        // default_postion is passed as the String "4". The selected tab is then index 4, the fifth
        // title "待处理" (0 to 2 are "测试", 3 is "进行中").
        mlstlistc tabs = open(mlstlistc.class, new Intent().putExtra("default_postion", "4"));
        assertEquals(Arrays.asList("测试", "测试", "测试", "进行中", "待处理", "已完成"), tabs(tabs));
        assertEquals(4, ((TabLayout) tabs.findViewById(R.id.tablayout_tl)).getSelectedTabPosition());
        View page = tabs.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(page, R.id.title).contains("苹果"));
    }

    @Test
    public void choiceListsTickOneOrManyRows() {
        // Ticking 2 and then 3 on the single-choice list must leave only 3 checked. The waitFor on
        // 3 comes before the assertFalse on 2, so row 2 is read only after the later tick has
        // taken effect.
        View single = open(ts_danxuan.class, new Intent()).findViewById(R.id.mm_recyclerview_mmcc);
        waitFor(() -> Rows.row(single, "我是测试分类3") != null);
        tick(single, "我是测试分类2");
        tick(single, "我是测试分类3");
        waitFor(() -> checked(single, "我是测试分类3"));
        assertFalse(checked(single, "我是测试分类2"));

        // ts_duo and ttc_duox run the same steps. On these, both ticked rows stay on and the
        // untouched row 1 stays off.
        for (Class<? extends Activity> screen : Arrays.asList(ts_duo.class, ttc_duox.class)) {
            View many = open(screen, new Intent()).findViewById(R.id.mm_recyclerview_mmcc);
            waitFor(() -> Rows.row(many, "我是测试分类3") != null);
            tick(many, "我是测试分类2");
            tick(many, "我是测试分类3");
            waitFor(() -> checked(many, "我是测试分类2") && checked(many, "我是测试分类3"));
            assertFalse(checked(many, "我是测试分类1"));
        }
    }

    @Test
    public void switchRowsTurnOnAndTheTappedButtonIsHighlighted() {
        View list = open(mswitcccchh.class, new Intent()).findViewById(R.id.mm_recyclerview_mmcc);
        waitFor(() -> Rows.row(list, "文件管理2") != null);
        Rows.row(list, "文件管理2").findViewById(R.id.click_click_boxxx).performClick();
        // The switch state is read from the resource id the drawable was created from, through the
        // Robolectric shadow. The row is looked up again inside the condition, so a rebound row
        // view is the one read.
        waitFor(() -> shadowOf(((ImageView) Rows.row(list, "文件管理2").findViewById(R.id.ccswitch)).getDrawable())
                .getCreatedFromResId() == R.mipmap.ccswitch_on);

        mctsc buttons = open(mctsc.class, new Intent());
        buttons.findViewById(R.id.weifuk).performClick();
        // After the tap on weifuk, it must take the text_color_on colour and yifuk the
        // text_color_off colour.
        int on = buttons.getResources().getColor(R.color.text_color_on), off = buttons.getResources().getColor(R.color.text_color_off);
        assertEquals(on, ((TextView) buttons.findViewById(R.id.weifuk)).getCurrentTextColor());
        assertEquals(off, ((TextView) buttons.findViewById(R.id.yifuk)).getCurrentTextColor());
    }

    @Test
    public void approvalFlowShowsTheServersApplicationAndTheLocalChainItsAddedNode() {
        shenpi_liucheng1 flow = open(shenpi_liucheng1.class, new Intent().putExtra("id", "103"));
        // The id extra "103" selects the application. The other fields are read only after the
        // name has arrived.
        waitFor(() -> text(flow, R.id.name).equals("李娜的差旅费报销"));
        assertEquals("李娜", text(flow, R.id.faqiren));
        assertEquals("2026-11-20 15:00:00", text(flow, R.id.faqitime));

        // This chain needs no server data. "添加节点" is tapped first and "显示流程" second, and then a
        // single node row titled "节点____1个" appears.
        shenpi_liucheng2 chain = open(shenpi_liucheng2.class, new Intent());
        View root = chain.findViewById(android.R.id.content);
        Rows.shown(root, "添加节点").performClick();
        Rows.shown(root, "显示流程").performClick();
        View list = chain.findViewById(R.id.mm_recyclerview_mmcc);
        waitFor(() -> Rows.row(list, "节点____1个") != null);
        // For that single node, the R.id.shang view is hidden (GONE).
        assertEquals(View.GONE, Rows.row(list, "节点____1个").findViewById(R.id.shang).getVisibility());
    }

    @Test
    public void simpleScreensShowTheirTitlesTheTimerRunsAndAPictureIsUploaded() throws Exception {
        assertEquals("Android 解析", text(open(test_eiditttexttt.class, new Intent()), R.id.show_title));

        // before is taken ahead of building the timer screen, so a run time stored under
        // run_time_aaxxaa001 during setup must be at least this value. Long.parseLong throws if
        // that config is missing or is not a number.
        long before = System.currentTimeMillis();
        ActivityController<dingshiqicicici> timer = Robolectric.buildActivity(dingshiqicicici.class).setup();
        assertEquals("APP", text(timer.get(), R.id.show_title));
        assertTrue(Long.parseLong(myfunction.get_config("run_time_aaxxaa001")) >= before);
        // Ends the timer screen before the upload part of the test.
        timer.destroy();

        // Putting before into the name makes the file distinct between runs, so the server's
        // "file" records can be matched by file name alone.
        File picture = File.createTempFile("face" + before, ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        upload_picccc upload = open(upload_picccc.class, new Intent());
        upload.click_upload_picccc(null); // its fixed device path: no such file here
        answerOpenRequests(); // that upload has failed; the next request is still answered
        // This upload uses the real temp path, and the test ends once a "file" record with the
        // same fileName exists on the server.
        upload.upload_face(picture.getPath());
        waitFor(() -> server.records("file").stream().anyMatch(f -> picture.getName().equals(f.get("fileName"))));
    }
}
