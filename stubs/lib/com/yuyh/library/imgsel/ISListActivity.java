/*
 * Stand-in for the image selector library (com.yuyh.library.imgsel): the picture list. Lists the
 * pictures on the device storage (newest first); single select hands back the tapped picture,
 * multi select up to maxNum pictures with "确定". Result: RESULT_OK, extra "result" ArrayList<String>.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ISListActivity extends Activity {
    private ISListConfig config;
    private ListView list;
    private final ArrayList<String> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        if (config.statusBarColor != 0) getWindow().setStatusBarColor(config.statusBarColor);
        // Walks every folder under external storage, skipping names that start with a dot; the
        // library gets its pictures from a MediaStore query instead.
        scan(Environment.getExternalStorageDirectory(), pictures);
        Collections.sort(pictures, (a, b) -> Long.compare(new File(b).lastModified(), new File(a).lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(pictures.isEmpty() ? "没有图片" : "选择图片");
        root.addView(title);
        final Button done = new Button(this);
        done.setText("确定");
        done.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> finishWith(checked()));
        root.addView(done);
        list = new ListView(this);
        list.setChoiceMode(config.multiSelect ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(ISListActivity.this);
                ImageView thumb = new ImageView(ISListActivity.this);
                row.addView(thumb, new LinearLayout.LayoutParams(120, 120));
                if (ISNav.getInstance().getImageLoader() != null) {
                    ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, pictures.get(position), thumb);
                }
                TextView name = new TextView(ISListActivity.this);
                name.setText(new File(pictures.get(position)).getName());
                row.addView(name);
                row.setBackgroundColor(list.isItemChecked(position) ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!config.multiSelect) {
                ArrayList<String> one = new ArrayList<>();
                one.add(pictures.get(position));
                finishWith(one);
                return;
            }
            if (list.isItemChecked(position) && checked().size() > config.maxNum) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + config.maxNum + "张", Toast.LENGTH_SHORT).show();
            }
            done.setText("确定(" + checked().size() + "/" + config.maxNum + ")");
            ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        });
        root.addView(list);
        setContentView(root);
    }

    private ArrayList<String> checked() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            if (list.isItemChecked(i)) paths.add(pictures.get(i));
        }
        return paths;
    }

    private void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) return;
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        finish();
    }

    private static void scan(File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                scan(f, out);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                out.add(f.getPath());
            }
        }
    }
}
