/*
 * Robolectric tests for the okhttp3 demo screens of com.melvatra: the paged goods list and grid,
 * two upload screens that open the gallery, and a request wrapper demo whose results are read from
 * the log. Each screen is built with open, which puts the title into the "title" extra and runs
 * setup. The screens whose title is asserted show that extra in R.id.show_title. Only the list
 * test stores a login token.
 */
package com.melvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.AppTestBase;
import com.Rows;
import com.xindanci.zhubao.utils.SPUtils;
import com.yuyh.library.imgsel.ISListActivity;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The okhttp3 demo screens of com.melvatra, each opened by its Intent. */
public class MelvatraDemosTest extends AppTestBase {

    /**
     * A null title still adds a "title" extra, with a null value. The Intent gets no component
     * here, and buildActivity supplies the screen class.
     */
    private static <T extends Activity> T open(Class<T> screen, String title) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("title", title)).setup().get();
    }

    /**
     * Searches from the window's decor view, the root of the whole window, for a shown view with
     * that text.
     */
    private static void click(Activity screen, String button) {
        Rows.shown(screen.getWindow().getDecorView(), button).performClick();
    }

    @Test
    public void goodsListAndGridShowTheServersGoodsPageByPage() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        okhttp3_XRecyclerView_List list = open(okhttp3_XRecyclerView_List.class, null);
        RecyclerView rows = list.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.row(rows, "苹果") != null);
        // The view inside the "香蕉" row that shows "2" must exist.
        assertNotNull(Rows.shown(Rows.row(rows, "香蕉"), "2"));
        // "桃子" is not bound at first. Scrolling to the last adapter position has to bring it into
        // view for the following waitFor to pass.
        assertNull(Rows.row(rows, "桃子"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> Rows.shown(rows, "桃子") != null);

        okhttp3_XRecyclerView_Grid grid = open(okhttp3_XRecyclerView_Grid.class, null);
        RecyclerView tiles = grid.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.row(tiles, "芒果") != null);
        assertNotNull(Rows.shown(Rows.row(tiles, "芒果"), "6"));
    }

    @Test
    public void uploadScreensOpenTheGallery() {
        Okhttp3_upload upload = open(Okhttp3_upload.class, "上传图片");
        assertEquals("上传图片", text(upload, R.id.show_title));
        click(upload, "单选图片");
        // The tap only records the started Intent. The gallery ISListActivity is matched by class
        // name and is never run.
        assertEquals(ISListActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());

        Okhttp3_upload_simple simple = open(Okhttp3_upload_simple.class, "上传图片(简)");
        assertEquals("上传图片(简)", text(simple, R.id.show_title));
        click(simple, "单选图片");
        assertEquals(ISListActivity.class.getName(), shadowOf(simple).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrapperDemoLogsTheServersAnswerAndItsErrors() {
        okhttp3_fengzhuang screen = open(okhttp3_fengzhuang.class, "okhttp3 封装");
        assertEquals("okhttp3 封装", text(screen, R.id.show_title));
        // Clearing the log first keeps entries from earlier screens from satisfying the conditions
        // below.
        ShadowLog.clear();
        click(screen, "获取个人资料");
        // The profile request must log "http status : 401" under the tag "-------".
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "-------".equals(l.tag) && l.msg.equals("http status : 401")));
        click(screen, "post json 参数");
        // The json post must log, under the tag "---", a body that contains the key "ret".
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "---".equals(l.tag) && l.msg.contains("\"ret\"")));
    }
}
