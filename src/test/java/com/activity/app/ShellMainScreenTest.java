/*
 * Robolectric tests of the app's main screen against the fake backend held in server: the home tab
 * in both menu styles, the QR scan path and the news tab. Before each test, logIn logs in as admin
 * and stores the returned token in preferences, so every activity built afterwards starts as a
 * logged-in user. A test builds the screen, waits for the lists that the server fills, taps a row
 * found through Rows, and checks the intent the screen started through nextStarted. The token is
 * also kept in a field so the scan test can check the exact token added to scanned addresses.
 */
package com.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.AppTestBase;
import com.evrolor.huaxin_erp.v2.activity.EmptyActivity;
import com.Rows;
import com.activity.WebviewH5Activity;
import com.activity.submodule.produce_management.ProducemanagementActivity;
import com.activity.submodule.task.TaskManageActivity;
import com.news.mmlogin;
import com.symenix.symenix;
import com.utils.SpUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;
import com.zwelcome;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The main screen from the start: home tab (menu style 1 or 2, QR scan) and news tab. */
public class ShellMainScreenTest extends AppTestBase {

    /**
     * Token from the login in logIn, reused by the scan test to build the page address it expects.
     */
    private String token;

    /**
     * Runs before every test, so each screen is built with both preference values already in
     * place.
     */
    @Before
    public void logIn() {
        token = server.login("admin");
        // Written before any activity is built, because the main screen reads preferences during
        // setup; the expired-token test depends on the same order.
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_first", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
    }

    /**
     * Returns one field of every record of a server resource as strings, in record order, so it
     * can be compared directly with row texts.
     */
    private static List<String> field(String resource, String key) {
        List<String> out = new ArrayList<>();
        // String.valueOf lets numeric fields compare with displayed text; a missing key becomes
        // "null".
        for (Map<String, Object> r : server.records(resource)) out.add(String.valueOf(r.get(key)));
        return out;
    }

    @Test
    public void startWithTokenShowsTheServersMenuAndTilesOpenTheirScreens() {
        // Starting from the welcome screen checks that, with a saved token, it goes on to the main
        // screen; the main screen is then built from the intent it started, extras included.
        zwelcome start = Robolectric.buildActivity(zwelcome.class).setup().get();
        FastNaviMainActivity main = Robolectric.buildActivity(FastNaviMainActivity.class, nextStarted(start)).setup().get();
        View rv = main.findViewById(R.id.rv_style1_function);
        // The home tiles must be the server's menu records in server order, followed by one fixed
        // tile appended last; equals checks both the order and that nothing else is shown.
        List<String> tiles = field("appMenuNavigationNew", "menuType");
        tiles.add("生产经营");
        waitFor(() -> Rows.texts(rv, R.id.titlee).equals(tiles));
        // In menu style 1 the style-2 container stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_style2_module).getVisibility());
        View notices = main.findViewById(R.id.mm_recyclerview_mmcc0001_gonggao);
        // The notice list is a filtered subset of the server's notices: one title must appear and
        // another must not.
        waitFor(() -> Rows.texts(notices, R.id.titlee).contains("办公系统升级公告"));
        assertFalse(Rows.texts(notices, R.id.titlee).contains("公司召开年度工作会议"));
        waitFor(() -> main.findViewById(R.id.mm_cc_banner).getVisibility() == View.VISIBLE);

        // The first server menu record backs this tile: its menuCode arrives as the code extra,
        // together with select 3.
        Rows.row(rv, "OA办公").performClick();
        Intent oa = nextStarted(main);
        assertEquals(symenix.class.getName(), oa.getComponent().getClassName());
        assertEquals(3, oa.getIntExtra("select", 0));
        assertEquals(server.records("appMenuNavigationNew").get(0).get("menuCode"), oa.getStringExtra("code"));

        // The appended tile starts the production management screen itself, not the generic module
        // screen.
        Rows.row(rv, "生产经营").performClick();
        assertEquals(ProducemanagementActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void menuStyleTwoShowsTheServersGroupsAndOpensByTileTitle() {
        // Saving type 2 in the hx_erp preferences before the build switches the home tab to menu
        // style 2.
        SpUtil.spSave(RuntimeEnvironment.getApplication(), "hx_erp", "fastnaviInterfacetype", "2");
        FastNaviMainActivity main = Robolectric.buildActivity(FastNaviMainActivity.class).setup().get();
        View groups = main.findViewById(R.id.rv_style2_function);
        // The test waits for exactly three group titles before comparing the whole list, so it
        // never checks a half-filled adapter.
        waitFor(() -> Rows.texts(groups, R.id.titlee).size() == 3);
        assertEquals(List.of("办公", "OA办公", "任务管理"), Rows.texts(groups, R.id.titlee));
        assertEquals(View.GONE, main.findViewById(R.id.sll_style1_module).getVisibility());

        // Tiles open by title: the task-management tile starts TaskManageActivity, and the office
        // tile starts the generic module screen.
        View tiles = main.findViewById(R.id.rv);
        Rows.row(tiles, "任务管理").performClick();
        assertEquals(TaskManageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        Rows.row(tiles, "OA办公").performClick();
        assertEquals(symenix.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp") // every tile is laid out
    public void safetyGroupShowsItsTilesAndTheNoticesTileOpensTheSafetyNotices() {
        // Selects site 1 before the build, because the site is read when the screen starts.
        SPUtils.put(RuntimeEnvironment.getApplication(), "siteid", "1");
        FastNaviMainActivity main = Robolectric.buildActivity(FastNaviMainActivity.class).setup().get();
        View rv = main.findViewById(R.id.rv_style1_function);
        waitFor(() -> Rows.row(rv, "安全生产") != null);
        Rows.row(rv, "安全生产").performClick();
        // The module screen is built from the intent the safety tile started, so it gets that
        // group's extras.
        symenix oa = Robolectric.buildActivity(symenix.class, nextStarted(main)).setup().get();
        View tiles = oa.findViewById(R.id.mm_recyclerview_mmccXas);
        // The safety group has eight tiles in this fixed order; waiting for the count first keeps
        // the comparison away from a partial list.
        waitFor(() -> Rows.texts(tiles, R.id.title).size() == 8);
        assertEquals(List.of("工作计划", "安全管理", "安全通知", "安全标准", "人员日志", "违章记录", "入场培训", "应急演练"), Rows.texts(tiles, R.id.title));
        Rows.row(tiles, "安全通知").performClick();
        // Notices open in EmptyActivity; the notice title is searched for anywhere in that
        // window's decor view.
        EmptyActivity notices = Robolectric.buildActivity(EmptyActivity.class, nextStarted(oa)).setup().get();
        waitFor(() -> Rows.shown(notices.getWindow().getDecorView(), "冬季消防检查通知") != null);
    }

    @Test
    public void anExpiredTokenIsClearedAndLeadsToLogin() {
        // Replaces the login token with a value the server rejects; the screen has to react during
        // setup, before any tap.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "expired");
        FastNaviMainActivity main = Robolectric.buildActivity(FastNaviMainActivity.class).setup().get();
        // A rejected token sends the user to the login screen, empties the stored token and
        // finishes the main screen.
        assertEquals(mmlogin.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", SPUtils.get(main, "token", "").toString());
        assertTrue(main.isFinishing());
    }

    /** Taps the scan button and hands the scanner's answer back to the home tab. */
    private static void scan(FastNaviMainActivity main, Intent answer) {
        main.findViewById(R.id.vScan).performClick();
        // The scan button starts CaptureActivity for a result; the helper takes that pending
        // request and answers it with RESULT_OK and the given intent, as the scanner would.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void scannedCodeOpensItsPageWithTheTokenAndAnUnreadableOneOpensNothing() {
        FastNaviMainActivity main = Robolectric.buildActivity(FastNaviMainActivity.class).setup().get();
        // A scanned server address that already ends in "?" gets token= plus the login token
        // appended, and opens in WebviewH5Activity with pageType -1.
        scan(main, new Intent().putExtra("result_type", 1).putExtra("result_string", server.url() + "sign?"));
        Intent page = nextStarted(main);
        assertEquals(WebviewH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(-1, page.getIntExtra("pageType", 0));
        assertEquals(server.url() + "sign?token=" + token, page.getStringExtra("content"));

        // Without the trailing "?" the same address still ends up as "sign?token=…", so both forms
        // give the same content.
        scan(main, new Intent().putExtra("result_type", 1).putExtra("result_string", server.url() + "sign"));
        assertEquals(server.url() + "sign?token=" + token, nextStarted(main).getStringExtra("content"));
        // another site's page opens without the token
        scan(main, new Intent().putExtra("result_type", 1).putExtra("result_string", "http://oa.example/sign"));
        assertEquals("http://oa.example/sign", nextStarted(main).getStringExtra("content"));

        // A result_type of 2 carries no address, and the only thing it may produce is the
        // parse-failure toast.
        scan(main, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // Drains every remaining started intent and checks that none is a web page, proving the
        // failed scan opened nothing.
        for (Intent left; (left = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(main, WebviewH5Activity.class), left.getComponent());
        }
    }

    @Test
    public void newsTabShowsTheServersColumnsAndTheirNews() {
        // The select extra of 3 opens the main screen on its news tab.
        FastNaviMainActivity main = Robolectric.buildActivity(FastNaviMainActivity.class,
                new Intent().putExtra("select", 3)).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout_tl);
        List<String> columns = field("newsColumnSetting", "columnName");
        // The non-empty check keeps the wait from passing at once when both counts are zero.
        waitFor(() -> tabs.getTabCount() == columns.size() && !columns.isEmpty());
        List<String> shown = new ArrayList<>();
        // Tab titles are compared with containsAll, so tab order and any extra tabs do not matter.
        for (int i = 0; i < tabs.getTabCount(); i++) shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertTrue(shown.containsAll(columns));
        // Finds the id of the column shown in the first tab, then collects the titles of that
        // column's announcements; ids are compared as strings because record values may be numbers
        // or text.
        Object first = server.records("newsColumnSetting").stream().filter(c -> shown.get(0).equals(c.get("columnName"))).findFirst().get().get("id");
        List<String> ofFirst = new ArrayList<>();
        for (Map<String, Object> a : server.records("announcements")) {
            if (String.valueOf(a.get("columnId")).equals(String.valueOf(first))) ofFirst.add(String.valueOf(a.get("title")));
        }
        View pages = main.findViewById(R.id.viewpage_vp);
        // The pager counts as showing the first tab's news once at least one of that column's
        // titles is listed.
        waitFor(() -> Rows.texts(pages, android.support.v4.R.id.title).stream().anyMatch(ofFirst::contains));
    }
}
