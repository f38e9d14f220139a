/*
 * Supplies static view helpers that other tests share, plus one test of the picture picker and the
 * upload grid adapter. A depth-first walk collects views of a type from a decor view; tapping by
 * text and picking list items by name suffix build on it, and chooseDocument chains them through
 * the file chooser. file writes a small file under external storage for the pickers to find. The
 * test writes two pictures and a video, opens the gallery through PictureFileUtil, checks that a
 * picked picture comes back in the result, then registers on EventBus to catch the grid adapter's
 * delete and add taps.
 */
package com.json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.EasyPhotoActivity;
import com.adapter.forUpPicAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.tablayout_bean;
import com.thl.filechooser.FileChooserActivity;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picture picker the attachment and picture screens open, and the picture grid they fill. */
public class PickersTest extends AppTestBase {

    /**
     * The root is added before its children; out is filled and returned, so nested calls share one
     * list and the caller can use the result directly.
     */
    public static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Every view with the text is clicked, not only the first.
     */
    public static void tap(Activity activity, String text) {
        for (TextView v : all(activity.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (v.getText().toString().equals(text)) v.performClick();
        }
    }

    public static void pick(Activity activity, String name) {
        // The first ListView in the tree is used; items are matched by their toString ending in
        // name, and each match is clicked with its index as both position and id.
        ListView list = all(activity.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().endsWith(name)) list.performItemClick(null, i, i);
        }
    }

    /** Taps the screen's button and, in the file chooser that it opens, picks Documents/name. */
    public static FileChooserActivity chooseDocument(Activity screen, String button, String name) {
        tap(screen, button);
        FileChooserActivity chooser = Robolectric.buildActivity(FileChooserActivity.class, nextStarted(screen)).setup().get();
        // The folder is picked first to enter it, then the file inside.
        pick(chooser, "Documents/");
        pick(chooser, name);
        tap(chooser, "确定");
        return chooser;
    }

    /**
     * Parent folders are created first; three bytes are written, replacing any file already there.
     */
    public static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    final List<bus_bean_for_jiugongge> taps = new ArrayList<>();

    @Subscribe
    public void onTap(bus_bean_for_jiugongge tap) {
        taps.add(tap);
    }

    @Test
    public void galleryHandsPickedPicturesBackAndTheGridPostsItsTaps() throws Exception {
        File photo = file("DCIM/a.jpg");
        file("DCIM/b.png");
        file("Movies/c.mp4");
        EasyPhotoActivity host = Robolectric.buildActivity(EasyPhotoActivity.class).setup().get();
        // The request code 7 passed here must come back on the started intent.
        PictureFileUtil.openGalleryPic(host, 7);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, next.requestCode);
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, next.intent).setup().get();
        ListView list = all(gallery.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        // Only the two pictures are listed; the video is left out.
        assertEquals(2, list.getCount());
        tap(gallery, "完成");
        // Finishing with nothing picked shows this toast.
        assertEquals("请至少选择1个", ShadowToast.getTextOfLatestToast());
        pick(gallery, "a.jpg");
        tap(gallery, "完成");
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(shadowOf(gallery).getResultIntent());
        assertEquals(1, media.size());
        assertEquals(photo.getPath(), media.get(0).getPath());

        // The grid holds the picked path and a tile with the add marker; the add tile hides its
        // delete button.
        List<tablayout_bean> tiles = new ArrayList<>(Arrays.asList(new tablayout_bean(media.get(0).getPath()), new tablayout_bean("add")));
        GridView grid = new GridView(host);
        grid.setAdapter(new forUpPicAdapter(tiles, host));
        View picture = grid.getAdapter().getView(0, null, grid), add = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.GONE, add.findViewById(R.id.up_pic_del).getVisibility());
        EventBus.getDefault().register(this);
        picture.findViewById(R.id.up_pic_del).performClick();
        add.findViewById(R.id.up_pic_img).performClick();
        EventBus.getDefault().unregister(this);
        // The two events are joined into one string: code 0 with its message from the delete tap,
        // then code 1 with its message from the add tap.
        assertEquals("0移除 1增加", taps.get(0).getCode() + taps.get(0).getMessage() + " " + taps.get(1).getCode() + taps.get(1).getMessage());
    }
}
