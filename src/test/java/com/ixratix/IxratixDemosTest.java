/*
 * Opens each demo screen of the package under Robolectric and checks what it loads from the
 * inherited server and shows: paged lists, tab pages, pickers, a picked-file upload and a
 * connection record. open points any intent at the screen class before building it, and waitForRow
 * waits until a title text shows under a root view. The class-level tall qualifier lets lists lay
 * out all their rows, which the row lookups need. The picker test registers the test object on the
 * default EventBus around a single click to collect the bean that click sends.
 */
package com.ixratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;

import com.AppTestBase;
import com.Rows;
import com.ixratix.data_bean.mmlistcselct_bean;
import com.json.PickersTest;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The demo screens of com.ixratix: the siteApi lists, the tab pages, the pickers, the upload and the connection test. */
@Config(qualifiers = "h2000dp") // a tall screen: every row of a page is laid out
public class IxratixDemosTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
    }

    /**
     * setClass replaces any component already on the intent, so callers pass a bare Intent holding
     * only their extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static void waitForRow(View root, String name) {
        // Only texts with the title id are searched, so a name in any other view is not found.
        waitFor(() -> Rows.texts(root, R.id.title).contains(name));
    }

    @Test
    public void listsShowTheStandInsRowsPageByPage() {
        cclistctest goods = open(cclistctest.class, new Intent());
        assertEquals("APP", text(goods, R.id.show_title));
        View list = goods.findViewById(R.id.mm_recyclerview);
        waitForRow(list, "桃子"); // the 12th of the seed's goods: on page 2, loaded when page 1's end shows
        // The row count must equal all goodsList records, so every page has to have loaded.
        assertEquals(server.records("goodsList").size(), Rows.texts(list, R.id.title).size());
        assertTrue(Rows.texts(list, R.id.title).containsAll(Arrays.asList("苹果", "西瓜", "草莓")));

        listc_shench grid = open(listc_shench.class, new Intent());
        View cells = grid.findViewById(R.id.mm_recyclerview);
        waitForRow(cells, "菠萝");
        Rows.row(cells, "菠萝").performClick();
        // waitForDialog is given the text the cell click should show.
        waitForDialog("整个item的点击：菠萝");

        doc_xml_upfile files = open(doc_xml_upfile.class, new Intent());
        assertEquals("测试文件上传（doc，pdf，excel，ppt，text）", text(files, R.id.show_title));
        waitForRow(files.findViewById(R.id.mm_recyclerview), "项目方案.pdf");
        Rows.row(files.findViewById(R.id.mm_recyclerview), "会议纪要.txt").performClick();
        // The expected text joins the screen's title prefix and the clicked file's name.
        waitForDialog("点击：测试文件上传会议纪要.txt");

        shenpilisttext approvals = open(shenpilisttext.class, new Intent());
        assertEquals("erp数据预处理", text(approvals, R.id.show_title));
        waitForRow(approvals.findViewById(R.id.mm_recyclerview), "香蕉");
    }

    @Test
    public void tabScreensShowTheirTabsAndEachPageItsList() {
        List<Activity> screens = Arrays.asList(open(cshenpi_liucheng.class, new Intent()), open(https_post.class, new Intent()),
                open(mmframenttext.class, new Intent()), open(ts_show_shenpica.class, new Intent().putExtra("default_postion", "4")));
        for (Activity screen : screens) {
            TabLayout tabs = screen.findViewById(R.id.tablayout_tl);
            assertEquals(6, tabs.getTabCount());
            // The approval screen's page lists approval types, while the other three list fruit
            // rows.
            waitForRow(screen.findViewById(R.id.viewpage_vp), screen instanceof ts_show_shenpica ? "用车审批" : "橙子");
        }
        TabLayout tabs = screens.get(0).findViewById(R.id.tablayout_tl);
        assertEquals(Arrays.asList("测试", "进行中", "待处理", "已完成"), Arrays.asList(tabs.getTabAt(2).getText().toString(),
                tabs.getTabAt(3).getText().toString(), tabs.getTabAt(4).getText().toString(), tabs.getTabAt(5).getText().toString()));
        // The extra selects tab 4 on opening.
        assertEquals(4, ((TabLayout) screens.get(3).findViewById(R.id.tablayout_tl)).getSelectedTabPosition());

        test_upload_filec upload = open(test_upload_filec.class, new Intent());
        assertEquals("测试上传文件doc，pdf，txt", text(upload, R.id.show_title));
        TabLayout uploadTabs = upload.findViewById(R.id.tablayout_tl);
        assertEquals(Arrays.asList("全部", "新闻中心", "系统通知"), Arrays.asList(uploadTabs.getTabAt(0).getText().toString(),
                uploadTabs.getTabAt(1).getText().toString(), uploadTabs.getTabAt(2).getText().toString()));
        // The upload screen's page is checked by a shown text rather than a title row.
        waitFor(() -> Rows.shown(upload.findViewById(R.id.viewpage_vp), "文件列表页") != null);
    }

    /**
     * JUnit builds a new instance for each test, so this list starts empty in each one.
     */
    private final List<mmlistcselct_bean> chosen = new ArrayList<>();

    @Subscribe
    public void onChosen(mmlistcselct_bean bean) {
        chosen.add(bean);
    }

    @Test
    public void pickersMarkAndSendTheChosenRow() {
        alert_layout single = open(alert_layout.class, new Intent());
        View list = single.findViewById(R.id.mm_recyclerview_mmcc);
        waitForRow(list, "数据0");
        // Marking row 5 after row 3 must leave only row 5 checked, a single choice.
        Rows.row(list, "数据3").findViewById(R.id.click_click_boxxx).performClick();
        Rows.row(list, "数据5").findViewById(R.id.click_click_boxxx).performClick();
        waitFor(() -> ((CheckBox) Rows.row(list, "数据5").findViewById(R.id.shop_checkbox_item)).isChecked());
        assertFalse(((CheckBox) Rows.row(list, "数据3").findViewById(R.id.shop_checkbox_item)).isChecked());
        PickersTest.tap(single, "查看选中项"); // logs the marked row

        mmlistcselct select = open(mmlistcselct.class, new Intent());
        View rows = select.findViewById(R.id.mm_recyclerview_mmcc);
        waitForRow(rows, "申请人7");
        // Registration covers only the click, and unregister sits in finally, so a failing click
        // cannot leave the test object on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            Rows.row(rows, "申请人2").performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // chosen is read straight after the click, with no wait, so the bean must arrive during
        // performClick.
        assertEquals("申请人2", chosen.get(0).getTitle());
        PickersTest.tap(select, "选择性别");
        // Position 1 is the second item of the gender list, and the toast shows the chosen text.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("女", ShadowToast.getTextOfLatestToast());
        PickersTest.tap(select, "确认操作");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "确定".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPickedFileIsShownAndUploaded() throws Exception {
        // The unique name keeps this run's file apart from earlier uploads in the Documents folder
        // the chooser browses.
        String name = "演示" + System.nanoTime() + ".txt";
        File file = PickersTest.file("Documents/" + name);
        select_local_file screen = open(select_local_file.class, new Intent());
        PickersTest.chooseDocument(screen, "选择本地文件并上传", name);
        // tv_msg shows the local path of the picked file.
        assertEquals(file.getPath(), text(screen, R.id.tv_msg));
        // The screen's filec_url field is awaited until it ends in .txt.
        waitFor(() -> screen.filec_url.endsWith(".txt"));
        // The server's file record must keep the picked name as fileName, and its stored name must
        // end the url the screen holds.
        assertTrue(server.records("file").stream().anyMatch(f -> name.equals(f.get("fileName"))
                && screen.filec_url.endsWith("/files/" + f.get("name"))));
    }

    @Test
    public void connectionTestSendsItsRecord() {
        // The count is taken before opening, so the wait looks for a new record rather than any.
        int before = server.records("test_connect").size();
        open(okhttp_test_http_connect.class, new Intent());
        waitFor(() -> server.records("test_connect").size() > before);
        // The record's title and info are the fixed values the screen sends.
        assertTrue(server.records("test_connect").stream().anyMatch(t -> "111111".equals(t.get("title")) && "222222".equals(t.get("info"))));
    }
}
