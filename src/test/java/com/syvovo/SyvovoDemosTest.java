/*
 * Opens the com.syvovo demo screens one by one, each built from its Intent, and checks what each
 * shows or does. This covers titles, local lists and tabs, the guide pager, dialogs and toasts,
 * form checks, the code countdown, the time picker, picture pickers and the update check. The
 * open, click and tapSheet helpers build a screen with an optional "title" extra, tap a shown view
 * by its text, and pick an item from the latest list dialog. Started activities are read from
 * Robolectric shadows, and results are handed back with receiveResult, so no real gallery, camera
 * or settings screen runs.
 */
package com.syvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.allevex.SettingSPUtils;
import com.syvovo.mm_bridgewebview.mm_test1;
import com.syvovo.mm_bridgewebview.mm_test2;
import com.yuyh.library.imgsel.ISCameraActivity;
import com.yuyh.library.imgsel.ISListActivity;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The demo screens of com.syvovo, each opened by its Intent. */
public class SyvovoDemosTest extends AppTestBase {

    /**
     * Adds a "title" extra only when one is given; setup takes the screen through create, start
     * and resume.
     */
    private static <T extends Activity> T open(Class<T> screen, String title) {
        Intent intent = new Intent();
        if (title != null) intent.putExtra("title", title);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Finds the view showing the text anywhere in the screen's window and taps it.
     */
    private static void click(Activity screen, String button) {
        Rows.shown(screen.getWindow().getDecorView(), button).performClick();
    }

    private static void tapSheet(String item) {
        // The latest dialog must be an AlertDialog with a list; another dialog type fails the
        // cast.
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = sheet.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are compared with equals, so the label must match exactly.
            if (item.equals(items.getItemAtPosition(i))) {
                // Uses getChildAt(i), so the item is expected among the laid-out children.
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        // Fails the test with the missing item's label when no row matches.
        throw new AssertionError("no " + item);
    }

    @Test
    public void plainScreensShowTheirTitles() {
        assertEquals("测试", text(open(zzzz.class, null), R.id.show_title));
        assertEquals("APP", text(open(test_GreenDao.class, null), R.id.show_title));
        assertEquals("APP", text(open(test_chenjin_setColor.class, null), R.id.show_title));
        assertEquals("APP", text(open(test_chenjin_setColor_chenjin.class, null), R.id.show_title));
        assertEquals("APP", text(open(test_glide4.class, null), R.id.show_title));
        assertEquals("APP", text(open(zz_index_function.class, null), R.id.show_title));
        assertEquals("列表", text(open(test_listview.class, null), R.id.show_title));
        assertNotNull(Rows.shown(open(bridge_webview.class, null).getWindow().getDecorView(), "JsBridge 网页"));
        assertNotNull(Rows.shown(open(mm_test1.class, null).getWindow().getDecorView(), "JsBridge 测试页 1"));
        assertNotNull(Rows.shown(open(mm_test2.class, null).getWindow().getDecorView(), "JsBridge 测试页 2"));
        assertNotNull(Rows.shown(open(yuanhu_yuanhu.class, null).getWindow().getDecorView(), "圆弧示例"));
        // The splash screen is expected to finish itself without any input.
        qidongye splash = open(qidongye.class, null);
        waitFor(splash::isFinishing);
        test_activity_go go = open(test_activity_go.class, null);
        click(go, "去卡5");
        assertTrue(go.isFinishing());
    }

    @Test
    public void listsShowTheirLocalRowsAndTheBannerItsPictures() {
        // The "title" extra becomes the screen's title.
        bcbc_test_simple_listview list = open(bcbc_test_simple_listview.class, "简单列表");
        assertEquals("简单列表", text(list, R.id.show_title));
        View rows = list.findViewById(R.id.mm_recyclerview_mmcc);
        // Rows load after setup, so the test waits for the first row before reading others.
        waitFor(() -> Rows.row(rows, "标题0") != null);
        // The row titled "标题2" must also show "2".
        assertNotNull(Rows.shown(Rows.row(rows, "标题2"), "2"));

        banner pictures = open(banner.class, null);
        assertNotNull(Rows.shown(pictures.findViewById(R.id.mm_cc_banner), "第一张  1/3"));

        mmz_tablayout_viewpage tabs = Robolectric.buildActivity(mmz_tablayout_viewpage.class,
                new Intent().putExtra("default_postion", "4")).setup().get();
        TabLayout bar = tabs.findViewById(R.id.tablayout_tl);
        assertEquals(6, bar.getTabCount());
        assertEquals("进行中", bar.getTabAt(3).getText().toString());
        // The selected tab is expected to be the one labelled "待处理".
        assertEquals("待处理", bar.getTabAt(bar.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void guideShowsItsPagesAndClearsTheFirstOpenFlag() {
        xui_yindaoye2 guide = open(xui_yindaoye2.class, null);
        // Opening the guide alone must clear the first-open flag.
        assertFalse(SettingSPUtils.getInstance().isFirstOpen());
        ViewGroup banner = guide.findViewById(R.id.mm_guide);
        // The ViewPager is the first child of the mm_guide view.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount());
        // The "立即体验" button is expected only on the last page, index 3 of 4.
        assertNull(Rows.shown(banner, "立即体验"));
        pages.setCurrentItem(3);
        assertNotNull(Rows.shown(banner, "立即体验"));
    }

    @Test
    public void dialogsShowWhatTheirButtonsSayAndTheListDialogHandsOverThePickedRow() {
        mmz_alertCeng screen = open(mmz_alertCeng.class, null);
        screen.findViewById(R.id.main_success).performClick();
        waitForDialog("登陆成功");

        screen.findViewById(R.id.main_warn222).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定要操作吗?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "确定".equals(ShadowToast.getTextOfLatestToast())); // a delayed click acts once the dialog has closed
        assertFalse(ask.isShowing());

        screen.findViewById(R.id.main_system).performClick();
        // Picking "选项3" in the system sheet must toast that same label.
        tapSheet("选项3");
        assertEquals("选项3", ShadowToast.getTextOfLatestToast());

        // Clears the log so that only the list dialog's lines are searched below.
        ShadowLog.clear();
        click(screen, "列表选择");
        Dialog list = ShadowDialog.getLatestDialog();
        ListView rows = list.findViewById(R.id.mm_recyclerview_mmc);
        // More than three children means the fourth row, "标题3", is laid out and can be tapped.
        waitFor(() -> rows.getChildCount() > 3);
        Rows.shown(rows, "标题3").performClick();
        assertFalse(list.isShowing());
        // The picked row must be logged as position and title joined by "__", here 3 and "标题3",
        // and the dialog must have closed.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("接收普通：3__标题3")));
    }

    @Test
    public void formChecksItsFieldsAndTheCodeButtonCountsDown() {
        nmEditText form = open(nmEditText.class, "表单验证");
        type(form, R.id.et_firstname, "Lina");
        // A second field that is not an email fails the check with "未通过..."; after a valid address
        // the same button reports "全部通过验证".
        type(form, R.id.et_firstname222, "not-an-email");
        click(form, "验证并提示结果");
        waitForDialog("未通过...");
        type(form, R.id.et_firstname222, "lina@example.com");
        click(form, "验证并提示结果");
        waitForDialog("全部通过验证");

        tel_daojishi_code code = open(tel_daojishi_code.class, "验证码");
        TextView button = code.findViewById(R.id.btn_getcode222);
        button.performClick();
        waitForDialog("验证发送成功");
        // After the send dialog, the button counts down as "(n) 秒" and must not be clickable
        // meanwhile.
        waitFor(() -> button.getText().toString().matches("\\(\\d+\\) 秒"));
        assertFalse(button.isClickable());
    }

    @Test
    public void timePickerShowsTheChosenTime() {
        time_date_select screen = open(time_date_select.class, null);
        click(screen, "选择日期时间");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are the children of the first child of the dialog's custom view.
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) wheels.add((NumberPicker) row.getChildAt(i));
        // The values go to the wheels in order: year, month, day, hour, minute and second.
        int[] chosen = {2025, 3, 14, 8, 30, 5};
        for (int i = 0; i < 6; i++) wheels.get(i).setValue(chosen[i]);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result is zero-padded to two digits, so month 3 shows as "03" and hour 8 as "08".
        waitForDialog("2025-03-14 08:30:05");
    }

    @Test
    public void pickersOpenTheGalleryAndThePickedPictureIsShown() throws Exception {
        pic_selecteddd_simple pics = open(pic_selecteddd_simple.class, null);
        click(pics, "选择图片");
        tapSheet("相册（单选）");
        Intent gallery = shadowOf(pics).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), gallery.getComponent().getClassName());
        // The picked picture is a real temporary file with one byte, so a file path is handed
        // back.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1});
        ArrayList<String> result = new ArrayList<>();
        result.add(photo.getPath());
        // The gallery result is the "result" string list; its first path must be shown in
        // show_mm_picc.
        shadowOf(pics).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        assertEquals(photo.getPath(), text(pics, R.id.show_mm_picc));

        // 拍照: the camera app writes the photo where the selector asked it to, and the photo comes back
        click(pics, "选择图片");
        tapSheet("拍照");
        Intent camera = shadowOf(pics).getNextStartedActivity();
        // The selector's camera Intent is run through ISCameraActivity, which starts the capture
        // Intent carrying EXTRA_OUTPUT.
        ISCameraActivity taking = Robolectric.buildActivity(ISCameraActivity.class, camera).setup().get();
        Intent capture = shadowOf(taking).getNextStartedActivity();
        Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // content://…fileprovider/external_files/Pictures/IMG_….jpg
        // Strips the "/external_files/" prefix from the Uri path and writes two bytes at the
        // matching place under the external files directory.
        Files.write(new File(taking.getExternalFilesDir(null), target.getPath().replaceFirst("^/external_files/", "")).toPath(), new byte[]{1, 2});
        shadowOf(taking).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // The camera screen's result Intent is passed back to the picker as the selector's result.
        shadowOf(pics).receiveResult(camera, Activity.RESULT_OK, shadowOf(taking).getResultIntent());
        String taken = text(pics, R.id.show_mm_picc);
        // A length of 2 shows that the path shown is the file written above.
        assertTrue(taken, taken.endsWith(".jpg") && new File(taken).length() == 2);

        jiugongge_up grid = open(jiugongge_up.class, "九宫格");
        assertEquals("九宫格", text(grid, R.id.show_title));
        click(grid, "选择图片");
        tapSheet("相册");
        // In the grid screen, "相册" must open ISListActivity.
        assertEquals(ISListActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckAsksForTheInstallPermissionFirst() {
        app_shengji screen = open(app_shengji.class, "版本升级");
        assertEquals("版本升级", text(screen, R.id.show_title));
        // With installs not yet allowed, the update check must first open the unknown-sources
        // settings for this package.
        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(false);
        click(screen, "检查更新");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        assertEquals("package:" + screen.getPackageName(), next.getDataString());
    }
}
