/*
 * Logs in as the seeded first user before each test, then checks news by column (tabs, per-column
 * lists, the banner), the notice screen with its two pages, and a screen given an unreadable
 * column answer. record inserts a server record from alternating key and value arguments; the page
 * and column helpers from NewsDetailsTest pick the pager's fragments. The notice test removes the
 * records it inserts at its end.
 */
package com.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** News by column (tabs, banner) and the notices with the user's system messages. */
public class NewsListsTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    private static Map<String, Object> record(String resource, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Keys sit at even indexes with their values after them: an odd count of arguments throws
        // ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a
        // repeated key keeps the later value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return server.insert(resource, m);
    }

    @Test
    public void columnTabsListTheirReleasedNewsNewestFirstAndARowOpensDetails() {
        news_fenlei_news activity = Robolectric.buildActivity(news_fenlei_news.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout_tl);
        // Tabs come from the server's columns, so the test waits for both before reading their
        // titles.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("公司新闻", tabs.getTabAt(0).getText().toString());
        assertEquals("行业动态", tabs.getTabAt(1).getText().toString());

        View rv = NewsDetailsTest.page(activity, NewsDetailsTest.column("公司新闻")).findViewById(R.id.mm_recyclerview);
        // Counts rows on screen; the wait ends once both released items of the column are bound.
        waitFor(() -> Rows.texts(rv, R.id.title).size() == 2);
        // newest first; the one awaiting review is not released yet
        assertEquals(Arrays.asList("新办公楼正式启用", "公司召开年度工作会议"), Rows.texts(rv, R.id.title));
        // The unread marker is checked only on the newer row.
        assertEquals(View.VISIBLE, Rows.row(rv, "新办公楼正式启用").findViewById(R.id.mmnewss).getVisibility());
        Rows.row(rv, "公司召开年度工作会议").performClick();
        Intent details = nextStarted(activity);
        assertEquals(news_details_list.class.getName(), details.getComponent().getClassName());
        // The details screen gets the news id as a String extra.
        assertEquals("1", details.getStringExtra("id"));
    }

    @Test
    public void newsSentToOthersStaysHiddenAndTheBannerOpensItsNews() {
        news_fenlei_news activity = Robolectric.buildActivity(news_fenlei_news.class).setup().get();
        waitFor(() -> ((TabLayout) activity.findViewById(R.id.tablayout_tl)).getTabCount() == 2);
        View second = NewsDetailsTest.page(activity, NewsDetailsTest.column("行业动态"));
        waitFor(() -> !Rows.texts(second, R.id.title).isEmpty());
        // Only one row: the column's news aimed at other users is not listed.
        assertEquals(Arrays.asList("行业新规解读"), Rows.texts(second, R.id.title));

        waitFor(() -> activity.findViewById(R.id.mm_cc_banner).getVisibility() == View.VISIBLE);
        // the carousel holds the news marked for it; a tap on a picture opens its news
        ViewGroup pictures = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mm_cc_banner)).getChildAt(0);
        waitFor(() -> pictures.getChildCount() == 2);
        Set<String> opened = new HashSet<>();
        // Each click starts one activity; gathering the ids in a set makes the check independent
        // of picture order.
        for (int i = 0; i < 2; i++) {
            pictures.getChildAt(i).performClick();
            opened.add(nextStarted(activity).getStringExtra("id"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), opened);
    }

    @Test
    public void noticesAndTheUsersSystemMessagesOpenWhatTheyPointTo() {
        // The to-do points at news 6 through kinds 2 and kindsId; the message jumps to that to-do
        // with jumpType 2, so opening it should reach news 6.
        Map<String, Object> todo = record("taskNeedToDo", "kinds", "2", "kindsId", "6");
        Map<String, Object> message = record("pushRecord", "userId", 1, "title", "新公告@2", "body", "请阅读", "addTime", "2026-12-12 08:00:00",
                "jumpType", "2", "jumpId", String.valueOf(todo.get("id")));
        notice_gonggao activity = Robolectric.buildActivity(notice_gonggao.class).setup().get();
        View notices = NewsDetailsTest.page(activity, f -> f instanceof notice_gonggao_fragment0);
        waitFor(() -> Rows.texts(notices, R.id.title).size() == 2);
        assertEquals(Arrays.asList("关于元旦放假的通知", "办公系统升级公告"), Rows.texts(notices, R.id.title));
        Rows.row(notices.findViewById(R.id.mm_recyclerview), "办公系统升级公告").performClick();
        Intent opened = nextStarted(activity);
        // The notice row opens its page with id 7 and the notice page title.
        assertEquals("7", opened.getStringExtra("id"));
        assertEquals("公告详情", opened.getStringExtra("pageTitle"));

        View messages = NewsDetailsTest.page(activity, f -> f instanceof notice_gonggao_fragment1);
        RecyclerView list = messages.findViewById(R.id.mm_recyclerview);
        // the user's 3 messages (not another user's), newest first, "@2" dropped
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 25); // the empty page 2 ends the list and scrolls it down
        list.scrollToPosition(0);
        // After scrolling back to the top, the newest message must be first.
        waitFor(() -> Rows.texts(list, R.id.title).indexOf("新公告") == 0);
        assertEquals(Arrays.asList("新公告", "系统维护提醒"), Rows.texts(list, R.id.title).subList(0, 2));
        // Both rows are clicked; the intent read next must be the new notice's, which leads
        // through the to-do to news 6.
        Rows.row(list, "系统维护提醒").performClick();
        Rows.row(list, "新公告").performClick();
        opened = nextStarted(activity);
        assertEquals(news_details_list.class.getName(), opened.getComponent().getClassName());
        assertEquals("6", opened.getStringExtra("id"));
        // Removes both inserted records so later list counts stay as seeded.
        server.records("taskNeedToDo").remove(todo);
        server.records("pushRecord").remove(message);
    }

    @Test
    public void anUnreadableColumnAnswerLeavesTheScreenWithoutTabs() throws Exception {
        // trouble makes the column request answer with an HTML page; after answerOpenRequests the
        // screen must still be alive and have no tabs.
        trouble("newsColumnSetting/selectByCondition", "<html>busy</html>");
        news_fenlei_news activity = Robolectric.buildActivity(news_fenlei_news.class).setup().get();
        answerOpenRequests();
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tablayout_tl)).getTabCount());
    }
}
