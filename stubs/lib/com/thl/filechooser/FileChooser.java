/*
 * Stand-in for the file chooser library (com.thl.filechooser): open() shows the device storage
 * (FileChooserActivity); the file picked with the done button goes to the listener.
 */
package com.thl.filechooser;

import android.app.Activity;
import android.content.Intent;

public class FileChooser {
    public interface FileChoosenListener {
        void onFileChoosen(String filePath);
    }

    static FileChooser current;
    final FileChoosenListener listener;
    private final Activity activity;
    private final Intent intent;

    public FileChooser(Activity activity, FileChoosenListener listener) {
        this.activity = activity;
        this.listener = listener;
        intent = new Intent(activity, FileChooserActivity.class);
    }

    public void setBackIconRes(int res) {
        intent.putExtra("backIcon", res);
    }

    public void setTitle(String title) {
        intent.putExtra("title", title);
    }

    public void setDoneText(String text) {
        intent.putExtra("doneText", text);
    }

    /** A colour resource for the done button. */
    public void setThemeColor(int colorRes) {
        intent.putExtra("themeColor", colorRes);
    }

    /** "type_file": pick a file; otherwise the folder shown when done is tapped. */
    public void setChooseType(String type) {
        intent.putExtra("chooseType", type);
    }

    public void showFile(boolean show) {
        intent.putExtra("showFile", show);
    }

    public void open() {
        current = this;
        activity.startActivity(intent);
    }
}
