/*
 * Checks the news centre list against a news item inserted with a far-future release time so it
 * sorts first, and checks which tab the notification centre opens on from its intent extra. The
 * first test logs in by writing token and userid into shared preferences before building the
 * screen; the second needs only the extra.
 */
package com.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The news centre list and the notification centre's tabs. */
public class NewsCentreTest extends AppTestBase {

    /** The newest news released to the user comes first, unread; a tap opens its page. */
    @Test
    public void newsCentreListsTheUsersNewsNewestFirstAndARowOpensItsPage() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        // The nanoTime suffix makes the title unique, so indexOf finds this row and no other.
        String title = "新闻中心测试" + System.nanoTime();
        // With a 2099 release time this is the newest item, so it must reach index 0; state marks
        // it released.
        Map<String, Object> news = server.insert("announcements", rec("columnId", 99, "title", title, "body", "测试摘要", "issuer", 3,
                "releaseTime", "2099-01-01 08:00:00", "state", "已发布"));
        try {
            news_center centre = Robolectric.buildActivity(news_center.class).setup().get();
            assertEquals("新闻中心", text(centre, R.id.show_title));
            View list = centre.findViewById(R.id.mm_recyclerview);
            waitFor(() -> Rows.texts(list, R.id.title).indexOf(title) == 0);
            View row = Rows.row(list, title);
            assertEquals("2099-01-01 08:00:00", text(row, R.id.time));
            // The unread marker is visible because this user has not opened the item yet.
            assertEquals(View.VISIBLE, row.findViewById(R.id.mmnewss).getVisibility());

            row.performClick();
            Intent page = nextStarted(centre);
            assertEquals(news_details_list.class.getName(), page.getComponent().getClassName());
            // The details screen gets the record's id as a String extra.
            assertEquals(String.valueOf(news.get("id")), page.getStringExtra("id"));
        } finally {
            // Removing the inserted record in finally keeps later tests' lists unchanged even when
            // an assertion fails.
            server.records("announcements").remove(news);
        }
    }

    @Test
    public void notificationCentreOpensOnTheTabItIsAskedFor() {
        // default_postion is passed as the String "1", so the selected tab is index 1, the middle
        // of the three.
        mmnewss centre = Robolectric.buildActivity(mmnewss.class, new Intent().putExtra("default_postion", "1")).setup().get();
        TabLayout tabs = centre.findViewById(R.id.tablayout_tl);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("系统通知", tabs.getTabAt(2).getText().toString());
        assertEquals("新闻中心", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
