/*
 * Checks the regulation file screens under Robolectric against the inherited server: the category
 * tabs and rows of the list, the keyword search and the detail screen. details builds
 * zhidu_details for an id and waits until the attachment button is visible, which the tests take
 * as the point where the file has loaded. Opening the details also leaves a reading record among
 * the server's systemManagementCheck records. The attachment button starts the web viewer for an
 * html file and share_fujian for a text file.
 */
package com.ixratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.calritor.TencentWebX5Activity;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Files and regulations: the list by category, the details with reading records, the attachment. */
public class ApprovalsFilesTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
    }

    /**
     * The id goes in as a String extra, the same form the list screen is asserted to pass.
     */
    private static zhidu_details details(String id) {
        zhidu_details screen = Robolectric.buildActivity(zhidu_details.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> screen.findViewById(R.id.fujianchakkkk).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void listShowsTheCategoriesAndTheirFilesAndOpensOne() {
        zhidu_list_home home = Robolectric.buildActivity(zhidu_list_home.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayout_tl);
        // Tabs come from the server, so their count is awaited first; exactly two categories are
        // expected.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(Arrays.asList("管理制度", "财务制度"), Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        View root = home.getWindow().getDecorView();
        // Rows are searched over the whole decor view, since the list pages sit inside the tab
        // layout.
        waitFor(() -> Rows.texts(root, R.id.titleee).contains("考勤管理制度"));
        assertTrue(Rows.texts(root, R.id.typeeee).contains("类型：管理制度"));
        assertTrue(Rows.texts(root, R.id.filenummm).contains("文件编号：ZD-2026-001"));

        ((View) Rows.shown(root, "考勤管理制度").getParent()).performClick();
        Intent next = nextStarted(home);
        assertEquals(zhidu_details.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void searchFindsTheFilesWhoseNameOrNominatorHoldsTheKeyword() {
        zhidu_list_home home = Robolectric.buildActivity(zhidu_list_home.class).setup().get();
        // The search is triggered by the editor's search action rather than a button, and the
        // result screen is built from the started intent.
        type(home, R.id.sousuo_mmm, "李娜");
        ((TextView) home.findViewById(R.id.sousuo_mmm)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        zhidu_sousuo found = Robolectric.buildActivity(zhidu_sousuo.class, nextStarted(home)).setup().get();
        View root = found.getWindow().getDecorView();
        waitFor(() -> !Rows.texts(root, R.id.titleee).isEmpty());
        // Exactly one file matches, found through its nominator rather than its title.
        assertEquals(Arrays.asList("差旅费报销规定"), Rows.texts(root, R.id.titleee));
    }

    @Test
    public void detailsShowTheFileRecordTheReadingAndOpenTheAttachment() {
        zhidu_details screen = details("101");
        assertEquals("考勤管理制度", text(screen.getWindow().getDecorView(), R.id.title));
        assertEquals("文件编号：ZD-2026-001", text(screen.getWindow().getDecorView(), R.id.finellcname));
        // A file without a reviser shows "--" after the label.
        assertEquals("修订者:--", text(screen.getWindow().getDecorView(), R.id.xiudingren));
        // The reading record is matched by the file id, compared as text, and the reader's name.
        assertTrue(server.records("systemManagementCheck").stream().anyMatch(c -> "101".equals("" + c.get("systemId")) && "张伟".equals(c.get("userName"))));
        // The reading-record line fills later than the other fields, so it is awaited.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.cckkk).startsWith("阅读记录: "));

        screen.findViewById(R.id.fujianchakkkk).performClick();
        Intent viewer = nextStarted(screen);
        assertEquals(TencentWebX5Activity.class.getName(), viewer.getComponent().getClassName());
        // The html attachment goes to the web viewer with an absolute url built on server.url().
        assertEquals(server.url() + "files/notice.html", viewer.getExtras().getString("url"));
    }

    @Test
    public void aTextAttachmentOpensInTheTextViewer() {
        zhidu_details screen = details("102");
        assertEquals("修订者:李娜", text(screen.getWindow().getDecorView(), R.id.xiudingren));
        screen.findViewById(R.id.fujianchakkkk).performClick();
        Intent viewer = nextStarted(screen);
        // The .txt attachment goes to share_fujian, and the url travels in show_url instead of
        // url.
        assertEquals(share_fujian.class.getName(), viewer.getComponent().getClassName());
        assertEquals(server.url() + "files/notice.txt", viewer.getStringExtra("show_url"));
    }
}
