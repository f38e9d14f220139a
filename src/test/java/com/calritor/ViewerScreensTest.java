/*
 * Robolectric tests for three viewer screens: TencentWebX5Activity, the picture viewer
 * play_show_piccc and the video player play_video_c. openX5 starts the X5 screen with a url and
 * caller bundle, and page reaches the system WebView behind it. The tests then call its
 * WebViewClient and WebChromeClient by hand to send app-scheme URLs and to open the file chooser.
 * The file-chooser test registers the Media provider under the "media" authority before the screen
 * opens, so a picked content URI resolves to a file written to external storage. The URLs come
 * from the shared AppTestBase server.
 */
package com.calritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.AppTestBase;
import com.news.mmlogin;
import com.ycbjie.webviewlib.X5WebView;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The X5 web page of the H5 modules, the tabbed picture viewer and the video player. */
public class ViewerScreensTest extends AppTestBase {

    /** Opens the X5 screen as the production daily report opens it (bundle "url", "caller" 1). */
    private static TencentWebX5Activity openX5(String url, int caller) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("caller", caller);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TencentWebX5Activity.class).putExtras(bundle);
        // setup() drives the activity through create, start and resume, so the page load has
        // already been requested when the activity is returned.
        return Robolectric.buildActivity(TencentWebX5Activity.class, intent).setup().get();
    }

    /** The system WebView that tbssdk shows the page in when it has no X5 core. */
    private static ShadowWebView page(Activity activity) {
        X5WebView x5 = activity.findViewById(R.id.web_view);
        // Requires that no X5 core is loaded, which is the case in which getView() is cast to the
        // platform WebView next.
        assertNull(x5.getX5WebViewExtension());
        return shadowOf((WebView) x5.getView());
    }

    @Test
    public void x5ScreenShowsItsPageOnTheSystemWebView() {
        String url = server.url() + "files/notice.html?token=t";
        // The query string must come through unchanged: the last loaded URL equals the one passed
        // in, token included.
        assertEquals(url, page(openX5(url, 1)).getLastLoadedUrl());
    }

    @Test
    public void x5ScreenClosesOnTheBackUrlOfItsCallerAndExitOpensLogin() {
        TencentWebX5Activity screen = openX5(server.url() + "files/notice.html", 1);
        WebView web = (WebView) ((X5WebView) screen.findViewById(R.id.web_view)).getView();
        // The client is taken from the shadow and called directly, so no real navigation happens;
        // each call stands for the page asking for that URL.
        android.webkit.WebViewClient client = page(screen).getWebViewClient();
        // The exit URL starts the login screen but leaves the X5 screen running, as the
        // isFinishing check after it shows.
        client.shouldOverrideUrlLoading(web, "hxerp://exitapp");
        assertEquals(mmlogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.isFinishing());
        // With caller 1 the back URL is consumed (true is returned) and the screen finishes.
        assertTrue(client.shouldOverrideUrlLoading(web, "hxerp://backtoys"));
        assertTrue(screen.isFinishing());

        // A second screen with caller 0 gets the same back URL but stays open, so whether it
        // finishes depends on the caller value.
        TencentWebX5Activity attachment = openX5(server.url() + "files/notice.html", 0);
        WebView web0 = (WebView) ((X5WebView) attachment.findViewById(R.id.web_view)).getView();
        page(attachment).getWebViewClient().shouldOverrideUrlLoading(web0, "hxerp://backtoys");
        assertFalse(attachment.isFinishing());
    }

    /** MediaStore's answer for a picked picture: its file path. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; every query
         * answers with it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Builds one row from path for any URI, selection or sort, and that row holds a single
            // value, matching a single-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void x5FileInputHandsThePickedPictureBackToThePageAndNullOnCancel() throws Exception {
        // Granted before the screen opens, so the storage permission check passes when the picked
        // file is read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/photo.png");
        picture.getParentFile().mkdirs();
        // A one-byte file is enough: only the path has to exist on external storage.
        Files.write(picture.toPath(), new byte[]{1});
        Media.path = picture.getPath();
        Robolectric.setupContentProvider(Media.class, "media");

        TencentWebX5Activity screen = openX5(server.url() + "files/notice.html", 0);
        WebView web = (WebView) ((X5WebView) screen.findViewById(R.id.web_view)).getView();
        // A one-element array lets the lambda store the callback value; "none" marks that nothing
        // has arrived yet, which is distinct from the null expected on cancel.
        Object[] answer = {"none"};
        page(screen).getWebChromeClient().onShowFileChooser(web, value -> answer[0] = value, null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        // The result points at a media URI that Media resolves to the file, and the page is
        // expected to get back a FileProvider URI for that file under its external path.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(Uri.parse("content://com.zenbenia.cc_nn_3m4k.fileprovider/external/Pictures/photo.png"),
                ((Uri[]) answer[0])[0]);

        // A second chooser is opened and cancelled, and the callback must then receive null
        // instead of keeping the earlier Uri array.
        page(screen).getWebChromeClient().onShowFileChooser(web, value -> answer[0] = value, null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    @Test
    public void pictureViewerShowsEachPictureAsATabFromTheGivenPosition() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.url() + "files/guide1.png",
                server.url() + "files/guide2.png", server.url() + "files/guide3.png"));
        // default_postion is a String extra here too, while data_bean carries the URL list as a
        // Serializable ArrayList.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), play_show_piccc.class)
                .putExtra("default_postion", "2").putExtra("data_bean", urls);
        play_show_piccc viewer = Robolectric.buildActivity(play_show_piccc.class, intent).setup().get();
        TabLayout tabs = viewer.findViewById(R.id.tablayout_tl);
        assertEquals(3, tabs.getTabCount());
        // Each tab label is the picture's URL itself.
        assertEquals(urls.get(1), tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewpage_vp)).getCurrentItem());
        // Two pictures are expected, not three: the pager opens at index 2 and by default keeps
        // one neighbour alive, so only pages 1 and 2 build their fragments.
        waitFor(() -> {
            int shown = 0;
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                if (f instanceof play_show_piccc_fragment && f.getView() != null
                        && ((ImageView) f.getView().findViewById(R.id.iimmmageeee)).getDrawable() != null) shown++;
            }
            return shown == 2;
        });
    }

    @Test
    public void videoPlayerStartsTheGivenUrlWhenPreparedAndAgainWhenDone() {
        String url = server.url() + "files/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), play_video_c.class).putExtra("video_url_string", url);
        play_video_c player = Robolectric.buildActivity(play_video_c.class, intent).setup().get();
        VideoView view = player.findViewById(R.id.videoView);
        ShadowVideoView video = shadowOf(view);
        assertEquals(url, video.getVideoURIString());
        // The listeners are called by hand with a null player, since the shadow never prepares
        // media; onPrepared must start playback.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pausing first means the START state after completion shows that completion restarts the
        // video, not that it kept playing.
        view.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
