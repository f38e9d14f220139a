/*
 * Stand-in for the file chooser library (com.thl.filechooser): browses the device storage; a tap
 * opens a folder or marks a file, the done button hands the marked file (or, unless the type is
 * "type_file", the open folder) to FileChooser's listener.
 */
package com.thl.filechooser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooserActivity extends Activity {
    private final File root = Environment.getExternalStorageDirectory();
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView path;
    private File dir = root, marked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int icon = getIntent().getIntExtra("backIcon", 0);
        if (icon != 0) {
            ImageView back = new ImageView(this);
            back.setImageResource(icon);
            back.setContentDescription("返回");
            back.setOnClickListener(v -> up());
            layout.addView(back);
        }
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        layout.addView(title);
        path = new TextView(this);
        layout.addView(path);
        Button done = new Button(this);
        String doneText = getIntent().getStringExtra("doneText");
        done.setText(doneText != null ? doneText : "确定");
        int color = getIntent().getIntExtra("themeColor", 0);
        if (color != 0) done.setTextColor(ContextCompat.getColor(this, color));
        done.setOnClickListener(v -> done());
        layout.addView(done);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File f = entries.get(position);
            if (f.isDirectory()) {
                dir = f;
                marked = null;
            } else {
                marked = f;
            }
            show();
        });
        layout.addView(list);
        setContentView(layout);
        show();
    }

    private void show() {
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            boolean showFile = getIntent().getBooleanExtra("showFile", true);
            for (File f : files) {
                if (!f.getName().startsWith(".") && (f.isDirectory() || showFile)) entries.add(f);
            }
        }
        adapter.clear();
        for (File f : entries) adapter.add((f.equals(marked) ? "✔ " : "") + f.getName() + (f.isDirectory() ? "/" : ""));
        path.setText(dir.getPath());
    }

    private void up() {
        if (dir.equals(root)) {
            finish();
        } else {
            dir = dir.getParentFile();
            marked = null;
            show();
        }
    }

    @Override
    public void onBackPressed() {
        up();
    }

    private void done() {
        File chosen = "type_file".equals(getIntent().getStringExtra("chooseType")) ? marked : dir;
        if (chosen == null) {
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        FileChooser.current.listener.onFileChoosen(chosen.getPath());
        finish();
    }
}
