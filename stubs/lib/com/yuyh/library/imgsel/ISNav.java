/*
 * Stand-in for the image selector library (com.yuyh.library.imgsel): opens the picture list
 * (pictures on the device storage) or the camera; the picked paths come back to the caller's
 * onActivityResult as RESULT_OK with extra "result" (list: ArrayList<String>, camera: String).
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {
    private static final ISNav instance = new ISNav();
    private ImageLoader loader;

    public static ISNav getInstance() {
        return instance;
    }

    public void init(ImageLoader loader) {
        this.loader = loader;
    }

    ImageLoader getImageLoader() {
        return loader;
    }

    public void toListActivity(Activity source, ISListConfig config, int requestCode) {
        source.startActivityForResult(new Intent(source, ISListActivity.class).putExtra("config", config), requestCode);
    }

    public void toCameraActivity(Activity source, ISCameraConfig config, int requestCode) {
        source.startActivityForResult(new Intent(source, ISCameraActivity.class).putExtra("config", config), requestCode);
    }

    public void toCameraActivity(Fragment source, ISCameraConfig config, int requestCode) {
        source.startActivityForResult(new Intent(source.getContext(), ISCameraActivity.class).putExtra("config", config), requestCode);
    }
}
