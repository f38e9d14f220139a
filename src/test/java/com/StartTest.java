/*
 * Covers the launcher zwelcome and the guide qidongye against the test server, with stored
 * preferences choosing the path. With no "is_first" value the launcher is expected to open the
 * guide. With it set, a stored token leads to FastNaviMainActivity and no token leads to mmlogin.
 * Guide tests wait until the server's three pictures fill the ViewPager, move to the last page,
 * tap its button and read the Intent the guide started. One test grants storage and checks that
 * the pictures are saved as files whose paths are kept under "localGuideImgs" and shown on the
 * next start.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.activity.app.FastNaviMainActivity;
import com.news.data_bean.mmmqidongtu_beanc;
import com.news.mmlogin;
import com.news.qidongye;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The launcher and the guide. */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchOpensTheGuide() {
        zwelcome activity = Robolectric.buildActivity(zwelcome.class).setup().get();
        // The Intent is read straight after setup with no waiting, so the guide is expected to be
        // started during setup itself.
        assertEquals(qidongye.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWithTokenOpensMainScreenAndStoresUserId() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_first", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        zwelcome activity = Robolectric.buildActivity(zwelcome.class).setup().get();
        // nextStarted polls instead of reading at once, so a start that happens later through the
        // looper still counts.
        assertEquals(FastNaviMainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The "admin" login is expected to store user id "1". The write may come after the main
        // screen was started, hence the wait.
        waitFor(() -> SPUtils.get(activity, "userid", "").toString().equals("1"));
    }

    @Test
    public void launchWithoutTokenOpensLogin() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_first", "1");
        zwelcome activity = Robolectric.buildActivity(zwelcome.class).setup().get();
        assertEquals(mmlogin.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void guideShowsServerPicturesAndItsLastPageOpensLogin() {
        // No token is stored in this test, so the last page's button is expected to lead to
        // mmlogin.
        assertEquals(mmlogin.class.getName(), tapLastGuidePage().getComponent().getClassName());
    }

    @Test
    public void guideLastPageWithTokenOpensMainScreen() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        Intent next = tapLastGuidePage();
        assertEquals(FastNaviMainActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of 0, so this assertion tells an explicit 1 apart from
        // a missing extra.
        assertEquals(1, next.getIntExtra("select", 0));
    }

    @Test
    public void guideSavesThePicturesAndShowsTheSavedCopiesNextTime() {
        // Mounted external storage and both storage permissions are set so the guide can write its
        // picture copies.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(qidongye.class).setup();
        // Waits until the comma-separated path list has three entries. "".split(",") gives one
        // entry, so an empty value cannot end the wait early.
        waitFor(() -> SpUtil.spGet(RuntimeEnvironment.getApplication(), "hx_erp", "localGuideImgs", "").split(",").length == 3);
        String saved = SpUtil.spGet(RuntimeEnvironment.getApplication(), "hx_erp", "localGuideImgs", "");
        // File.length returns 0 for a missing file, so this checks that the first copy exists and
        // has content.
        assertTrue(new File(saved.split(",")[0]).length() > 0);

        // A second guide screen starts in the same test, with the saved paths already stored.
        qidongye again = Robolectric.buildActivity(qidongye.class).setup().get();
        ViewPager pager = again.findViewById(R.id.viewpage_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // The first page's "data_bean" argument is expected to carry the saved file path as its
        // title.
        assertEquals(saved.split(",")[0], ((mmmqidongtu_beanc) again.getSupportFragmentManager().getFragments().get(0).getArguments().getSerializable("data_bean")).getTitle());
    }

    private Intent tapLastGuidePage() {
        qidongye activity = Robolectric.buildActivity(qidongye.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpage_vp);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Index 2 is the third and last of the three pictures.
        pager.setCurrentItem(2);
        // A page fragment has a view only once the pager has laid it out, so lastPage is polled.
        waitFor(() -> lastPage(activity) != null);
        Fragment last = lastPage(activity);
        last.getView().findViewById(R.id.mmpl).performClick();
        // Read without waiting, because the tap is expected to start the next screen at once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Fragment lastPage(qidongye activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the id in their "data_bean" argument, and id 2 marks the
            // last of the three. A fragment without a view is not shown yet and is skipped.
            if (f.getView() != null && ((mmmqidongtu_beanc) f.getArguments().getSerializable("data_bean")).getId() == 2) {
                return f;
            }
        }
        return null;
    }
}
