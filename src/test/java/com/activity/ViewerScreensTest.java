/*
 * Opens WebviewH5Activity, HomeImgBigImgsActivity and VideoDetailsActivity with the extras their
 * callers pass, and checks what Robolectric's shadows record. The H5 screen is tried in two modes.
 * With "pageType" -1 and a URL in "content", it loads the URL with the top bar hidden. With HTML
 * in "content", it loads the HTML as data with a style added to each img. The gallery and video
 * tests use files from the test server and poll the main looper for them.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.AppTestBase;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;

/** The H5 page, the picture gallery and the video screen, opened as their callers open them. */
public class ViewerScreensTest extends AppTestBase {

    /**
     * Returns an explicit component Intent, which each test then fills with extras.
     */
    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void h5ScreenLoadsAUrlWithoutTopBarOrHtmlWithFittedImages() {
        String url = server.url() + "files/notice.html?token=t";
        Intent scanned = open(WebviewH5Activity.class).putExtra("pageType", -1).putExtra("content", url);
        WebviewH5Activity page = Robolectric.buildActivity(WebviewH5Activity.class, scanned).setup().get();
        // The shadow keeps the last URL passed to loadUrl, and the URL is expected to arrive
        // unchanged, query and token included.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.topview).getVisibility());

        String img = server.url() + "files/guide1.png";
        Intent richText = open(WebviewH5Activity.class).putExtra("content", "<p>说明</p><img src=\"" + img + "\">");
        WebviewH5Activity html = Robolectric.buildActivity(WebviewH5Activity.class, richText).setup().get();
        // The expected data has the style attribute inserted right after "<img", with the src kept
        // exactly as given.
        assertEquals("<p>说明</p><img style='max-width:100%;height:auto;margin-right:0%' src=\"" + img + "\">",
                shadowOf((WebView) html.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, html.findViewById(R.id.topview).getVisibility());
        // Without pageType -1 the top bar is expected to show, titled 详情.
        assertEquals("详情", ((TextView) html.findViewById(R.id.show_title)).getText().toString());
    }

    @Test
    public void galleryShowsThePicturesFromTheGivenPositionAndClosesOnTap() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.url() + "files/guide1.png",
                server.url() + "files/guide2.png", server.url() + "files/guide3.png"));
        // "position" is a string. "1" opens the second picture, so the counter reads "2/3", which
        // is position plus one over the count.
        Intent intent = open(HomeImgBigImgsActivity.class).putExtra("imgUrls", urls).putExtra("position", "1");
        HomeImgBigImgsActivity gallery = Robolectric.buildActivity(HomeImgBigImgsActivity.class, intent).setup().get();
        ViewPager vp = gallery.findViewById(R.id.vp);
        TextView counter = gallery.findViewById(R.id.tv_alert);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());
        // With item 1 current and ViewPager's default of one page kept on each side, all three
        // pages exist. The wait ends once there are three children and each image has a drawable.
        waitFor(() -> {
            for (int i = 0; i < vp.getChildCount(); i++) {
                if (((ImageView) vp.getChildAt(i).findViewById(R.id.iv)).getDrawable() == null) return false;
            }
            return vp.getChildCount() == 3;
        });
        vp.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        // Child 0 is a page view, and a tap on its picture is expected to close the gallery.
        vp.getChildAt(0).findViewById(R.id.iv).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void videoScreenPlaysTheGivenUrl() {
        String url = server.url() + "files/clip.mp4";
        Intent intent = open(VideoDetailsActivity.class).putExtra("videoUrl", url);
        VideoDetailsActivity screen = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.vv));
        assertEquals(url, video.getVideoURIString());
        // The start is polled, since it is expected to happen only after the looper has run.
        waitFor(() -> video.getCurrentVideoState() == ShadowVideoView.START);
    }
}
