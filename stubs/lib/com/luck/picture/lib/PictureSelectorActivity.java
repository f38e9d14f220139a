/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the media list. Lists the pictures, videos
 * or audio files on the device storage (newest first); single mode hands back the tapped file,
 * multiple mode minSelectNum..maxSelectNum files with "完成"; the camera entry records a new one.
 * Result: RESULT_OK with the picked LocalMedia list (read by PictureSelector.obtainMultipleResult).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows bare file names in a ListView with check marks, where the library shows a grid of
 * thumbnails; a pick ends through finishWith, which wraps each path in a LocalMedia holding only
 * that path.
 */
public class PictureSelectorActivity extends Activity {
    private static final String[] TYPES = {
            "jpg|jpeg|png|gif|webp|bmp|mp4|3gp|mkv|webm|mp3|m4a|amr|aac|wav|ogg",
            "jpg|jpeg|png|gif|webp|bmp", "mp4|3gp|mkv|webm", "mp3|m4a|amr|aac|wav|ogg"};
    private final ArrayList<String> files = new ArrayList<>();
    private ListView list;
    private int max, min, mimeType;
    private File recorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        if (in.getIntExtra("theme", 0) != 0) setTheme(in.getIntExtra("theme", 0));
        super.onCreate(savedInstanceState);
        mimeType = in.getIntExtra("mimeType", 0);
        max = in.getIntExtra("max", 9);
        min = in.getIntExtra("min", 0);
        boolean multiple = in.getBooleanExtra("multiple", true);
        // Walks the storage folders recursively and matches file extensions, skipping dot-named
        // entries, where the library queries the MediaStore; the two can list different files.
        scan(Environment.getExternalStorageDirectory(), TYPES[mimeType], files);
        Collections.sort(files, (a, b) -> Long.compare(new File(b).lastModified(), new File(a).lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (in.getBooleanExtra("camera", false) && mimeType != 3) {
            Button camera = new Button(this);
            camera.setText(mimeType == 2 ? "拍摄视频" : "拍照");
            camera.setOnClickListener(v -> record());
            root.addView(camera);
        }
        Button done = new Button(this);
        done.setText(files.isEmpty() ? "没有可选的文件" : "完成");
        done.setOnClickListener(v -> {
            List<String> picked = checked();
            if (picked.size() < Math.max(min, 1)) {
                Toast.makeText(this, "请至少选择" + Math.max(min, 1) + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            finishWith(picked);
        });
        root.addView(done);
        list = new ListView(this);
        list.setChoiceMode(multiple ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        List<String> names = new ArrayList<>();
        for (String f : files) names.add(new File(f).getName());
        list.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!multiple) {
                finishWith(Collections.singletonList(files.get(position)));
            } else if (list.isItemChecked(position) && checked().size() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list);
        setContentView(root);
    }

    private List<String> checked() {
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (list.isItemChecked(i)) picked.add(files.get(i));
        }
        return picked;
    }

    private void record() {
        boolean video = mimeType == 2;
        recorded = new File(getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES),
                (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", recorded))
                .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, getIntent().getIntExtra("videoQuality", 1))
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra("recordSecond", 60))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && recorded != null && recorded.length() > 0) {
            finishWith(Collections.singletonList(recorded.getPath()));
        }
    }

    private void finishWith(List<String> paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String p : paths) media.add(new LocalMedia(p));
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, media));
        finish();
    }

    private static void scan(File dir, String extensions, List<String> out) {
        File[] entries = dir.listFiles();
        if (entries == null) return;
        for (File f : entries) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                scan(f, extensions, out);
            } else if (f.getName().toLowerCase().matches(".*\\.(" + extensions + ")")) {
                out.add(f.getPath());
            }
        }
    }
}
