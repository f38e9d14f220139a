/*
 * Logs in as the seeded first user before each test, then checks the news details screen (fields,
 * attachments, read records), the deleted-item dialog, and publishing a release that then shows in
 * the user's own list. withText walks a view tree for a button that has no id, page waits until
 * the view pager has made the wanted fragment and its view, and column picks a fragment by the
 * title in its data_bean argument; the lists tests reuse page and column.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.rendador.mmTablayout_bean;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** News details (article, attachments, read records) and the user's own releases with publishing. */
public class NewsDetailsTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    /** The shown view with this text (a button without an id). */
    static View withText(View root, String text) {
        // Depth-first: the root is checked before its children and the first match in child order
        // wins; only a full-text match counts, and null means no view matched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = withText(((ViewGroup) root).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The view of the pager's page (fragment) that the test picks. */
    static View page(FragmentActivity activity, Predicate<Fragment> which) {
        Fragment[] page = new Fragment[1];
        // The fragment is looked up again on every poll because the pager adds pages over time; it
        // also needs a view, since getView() is null until the fragment's view is made.
        waitFor(() -> (page[0] = activity.getSupportFragmentManager().getFragments().stream().filter(which)
                .findFirst().orElse(null)) != null && page[0].getView() != null);
        return page[0].getView();
    }

    static Predicate<Fragment> column(String name) {
        // Every fragment this sees must carry a data_bean argument, or getArguments() is null and
        // this throws.
        return f -> name.equals(((mmTablayout_bean) f.getArguments().getSerializable("data_bean")).getTitle());
    }

    @Test
    public void detailsShowTheArticleItsAttachmentsAndWhoReadIt() {
        Map<String, Object> news = server.records("announcements").get(0);
        // The stored view count before the test; each opening of the details adds one, so two
        // openings give views + 2.
        long views = ((Number) news.get("checkNum")).longValue();
        // the first view is counted and recorded as the user's reading; the second is counted only
        View first = Robolectric.buildActivity(news_details_list.class, new Intent().putExtra("id", "1")).setup().get()
                .getWindow().getDecorView();
        // Waiting for the count label shows the first opening's request has finished before the
        // second opening starts.
        waitFor(() -> text(first, R.id.fabu_er).contains("浏览次数"));
        news_details_list activity = Robolectric.buildActivity(news_details_list.class,
                new Intent().putExtra("id", "1")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.fabu_er).contains("浏览次数"));
        assertEquals("公司召开年度工作会议", text(root, R.id.title));
        assertEquals("发布人：张伟  发布时间：2026-12-01  浏览次数：" + (views + 2), text(root, R.id.fabu_er));
        assertEquals("来源：综合办公室", text(root, R.id.laiyuan));
        assertEquals("总结全年工作，部署来年任务", text(root, R.id.subtitle));
        View attachments = root.findViewById(R.id.rv_fujian);
        // Attachments are listed in the server's order.
        assertEquals(Arrays.asList("会议通知.txt", "会议纪要.pdf"), Rows.texts(attachments, R.id.tv_fujianName));

        // The read record and the unread list load after the article, so each is awaited on its
        // own.
        waitFor(() -> text(root, R.id.cckkk).startsWith("阅读记录: "));
        assertEquals("阅读记录: 1次", text(root, R.id.cckkk));
        waitFor(() -> text(root, R.id.tv_unread).startsWith("未阅读人员:"));
        // The current user has opened the item, so they are no longer among the unread.
        assertTrue(!text(root, R.id.tv_unread).contains("张伟"));
        View rv = root.findViewById(R.id.mm_recyclerview);
        // Before the read-record section is opened no visible row is the current user's reading;
        // after the click and a scroll to the last adapter position, one appears.
        assertTrue(Rows.texts(rv, R.id.title).stream().noneMatch(t -> t.startsWith("张伟 于 ")));
        root.findViewById(R.id.ll_seeRecord).performClick();
        ((RecyclerView) rv).scrollToPosition(((RecyclerView) rv).getAdapter().getItemCount() - 1);
        waitFor(() -> Rows.texts(rv, R.id.title).stream().anyMatch(t -> t.startsWith("张伟 于 ")));
    }

    @Test
    public void aRemovedNewsItemSaysSoAndCloses() {
        news_details_list activity = Robolectric.buildActivity(news_details_list.class,
                new Intent().putExtra("id", "999")).setup().get();
        // Id 999 has no record, so the screen shows the deleted dialog and finishes itself.
        waitForDialog("该新闻已被删除");
        waitFor(activity::isFinishing);
    }

    @Test
    public void myReleasesShowTheirStateAndPublishingAddsOne() {
        wode_add add = Robolectric.buildActivity(wode_add.class).setup().get();
        // Waits until the first column is loaded and selected so the release is saved under it;
        // the saved columnId 1 confirms it.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.cat_title).equals("公司新闻"));
        type(add, R.id.title, "食堂试营业");
        type(add, R.id.body, "本周五开始试营业");
        withText(add.getWindow().getDecorView(), "发布").performClick();
        waitFor(add::isFinishing);
        List<Map<String, Object>> all = server.records("announcements");
        // The test takes the last announcement record as the one just saved.
        Map<String, Object> saved = all.get(all.size() - 1);
        assertEquals("食堂试营业", saved.get("title"));
        assertEquals("1", String.valueOf(saved.get("columnId")));

        wode_fabu_news mine = Robolectric.buildActivity(wode_fabu_news.class).setup().get();
        RecyclerView first = page(mine, column("公司新闻")).findViewById(R.id.mm_recyclerview);
        // the empty-list header, 3 releases, the footer; the first two rows are on screen
        waitFor(() -> first.getAdapter().getItemCount() == 5 && Rows.texts(first, R.id.title).size() >= 2);
        // The newest release comes first, and each row shows its own state text.
        assertEquals(Arrays.asList("食堂试营业", "年终总结征稿"), Rows.texts(first, R.id.title).subList(0, 2));
        assertEquals(Arrays.asList("已发布", "待审批"), Rows.texts(first, R.id.statec).subList(0, 2));
        // Position 4 is the footer; scrolling there brings the oldest of the three releases on
        // screen.
        first.scrollToPosition(4);
        waitFor(() -> Rows.texts(first, R.id.title).contains("公司召开年度工作会议"));
        // Removing the saved release leaves the announcements as seeded for later tests.
        all.remove(saved);
    }
}
