/*
 * Image-upload screen: on create it shows an optional title passed in the launching intent and
 * gives the image-selector navigator a loader that draws each path with Glide. Single then opens
 * that selector for one picture with a crop step. handle_picc takes a chosen local path, prints
 * it, writes it into the show_mm_picc view, shows the file in the mm_img view and finally hands
 * the same path to upload_pic_duotu.
 */
package com.melvatra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class Okhttp3_upload extends myBaseActivity {

    private Context context;
    /**
     * Passed to the selector as its request code, so the result comes back to onActivityResult
     * with this value.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.okhttp3_up);
        context=this;
        if (getIntent().hasExtra("title")) {
            ((TextView) findViewById(R.id.show_title)).setText(getIntent().getStringExtra("title"));
        }

        // Set in onCreate so it is in place before Single opens the selector, which draws its
        // thumbnails through displayImage.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

    }

    /**
     * 单选图片
     *
     * @param view
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(true)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    public void Multiselect(View view)
    {

    }

    public void Camera(View view)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }



    public void handle_picc(String imgpath)
    {
        print.string(imgpath);
        myfunction.setView(context,R.id.show_mm_picc,imgpath);
        // Glide loads from a File here, so imgpath must be a local file path, not a URL.
        Glide.with(this).load(new File(imgpath)).into((ImageView)findViewById(R.id.mm_img));
        this.upload_pic_duotu(imgpath);
    }

    public void select_mm_piccc(View view) {
    }

    public void upload_pic_duotu(String zs_myimgpath_data)
    {

    }





}
