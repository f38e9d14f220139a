/*
 * Lets the user pick a picture from the gallery, one or several, or take one with the camera
 * through the ISNav image selector, then shows it on screen. onCreate registers a Glide-backed
 * ImageLoader with ISNav for the selector to draw images with. select_mm_piccc opens a sheet whose
 * buttons call Multiselect, Single or Camera. Each launches the selector with a request code, and
 * onActivityResult routes the returned path to handle_picc. handle_picc prints it, shows the path
 * text and the image, and passes it on to upload_pic_duotu.
 */
package com.syvovo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class pic_selecteddd_simple extends myBaseActivity {

    private Context context = this;
    /**
     * Both gallery modes share request code 0 and return a list under "result". The camera uses 1
     * and returns a single path.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_selecteddd_simple);

        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    public void select_mm_piccc(View v) {
        PromptButton btn_select2 = new PromptButton("取消", null);
        btn_select2.setTextColor(Color.parseColor("#cccccc"));// 设置特殊颜色
        mmdialog.showAlertSheet("", true, btn_select2
                , new PromptButton("相册（多选）", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // None of the three handlers reads its View argument, so null is passed.
                        Multiselect(null);
                    }
                })
                , new PromptButton("相册（单选）", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Single(null);
                    }
                })
                , new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Camera(null);
                    }
                })
        );
    }


    /**
     * 图片多选
     */
    public void Multiselect(View v) {
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }


    /**
     * 图片单选
     */
    public void Single(View v) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(true)
                .build();

        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * 拍照
     */
    public void Camera(View v) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check on data keeps the extra reads below from running on a result that has no
        // intent.
        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            // Only the first selected path is shown and uploaded. With a six-picture multi-select,
            // paths two to six are not used here.
            handle_picc(pathList.get(0));

        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }


    public void handle_picc(String mm_picc) {
        print.string(mm_picc);
        myfunction.setView(context, R.id.show_mm_picc, mm_picc);
        // The path is wrapped in a File so Glide loads it from local storage.
        Glide.with(this).load(new File(mm_picc)).into((ImageView) this.findViewById(R.id.mm_img));
        upload_pic_duotu(mm_picc);
    }

    public void upload_pic(String mm_picc) {
    }

    public void upload_pic_duotu(String mm_picc) {
    }


}
