/*
 * Picks one picture from the album or camera, uploads it and feeds the result toward a picture
 * grid. The grid is backed by mmpicData through forUpPicAdapter, and onCreate passes an "add"
 * entry to init_data. select_mm_piccc offers album or camera through ISNav. onActivityResult hands
 * the chosen path to handle_picc, which prints it and posts the file with okhttp3net. get_ccc_ccmi
 * prints every grid title except the "add" entries.
 */
package com.syvovo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.forUpPicAdapter;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.tablayout_bean;
import com.rendador.upload_picc_beann;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class jiugongge_up extends myBaseActivity {
    private Context context;

    /**
     * Grid adapter, created in onCreate once ISNav has its image loader.
     */
    forUpPicAdapter mmpicAdapter;
    /**
     * Backing list shared with mmpicAdapter; get_ccc_ccmi treats entries titled "add" as
     * placeholders and the rest as uploaded picture URLs.
     */
    private ArrayList<tablayout_bean> mmpicData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiugongge_up);
        context=this;

        //	注册
        register_event_bus();

        if(getIntent().hasExtra("title")){
            TextView titletvv=findViewById(R.id.show_title);
            titletvv.setText(getIntent().getStringExtra("title"));
        }



        //初始化ISNav选择图片插件_start
        //这里演示采用Glide加载图片
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // ISNav calls this for every thumbnail it shows; the picture loads with Glide
                // using the context ISNav passes in, not the activity field.
                Glide.with(context).load(path).into(imageView);
            }
        });




        //---------以上是初始化默认数据----------------------------------------------------------------------------------------



        // 设置listView数据----------------------------------------------
        GridView mmgridview=findViewById(R.id.up_picc);

        // The adapter shows mmpicData, so grid tiles come from this list.
        mmpicAdapter=new forUpPicAdapter(mmpicData,context);
        mmgridview.setAdapter(mmpicAdapter);
        // Passes the "add" placeholder entry to init_data so the grid starts with it.
        init_data(new tablayout_bean("add"));



    }


    public void  get_ccc_ccmi(View view){
        //遍历获取-----------------------------------------------------------------------
        for (tablayout_bean oneData:mmpicData){
            // equals is called on getTitle(), so an entry with a null title throws
            // NullPointerException here.
            if(oneData.getTitle().equals("add")){
                continue;
            }
            print.string(oneData.getTitle());
        }
    }


    //--------------------------------处理上传图片start----------------------------------------------------------------
    public void  select_mm_piccc(View view){

        // The cancel button has no listener. Album and camera call Single and Camera with a null
        // View, which both methods ignore.
        PromptButton cancelButton =new PromptButton("取消", null);
        cancelButton.setTextColor(Color.parseColor("#cccccc"));

        mmdialog.showAlertSheet("", true,  cancelButton, new PromptButton("相册", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Single(null);
                    }
                }),
                new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Camera(null);
                    }
                })
        );
    }


    public void Single(View view) {
        // Single picture with cropping; the result returns to onActivityResult under REQUEST_CODE
        // as a string list.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                // 设置状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 是否裁剪
                .needCrop(true)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);
    }

    public void Camera(View view) {
        // Camera capture with cropping; the result returns under REQUEST_CAMERA_CODE as one string
        // rather than a list.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    /**
     * Codes 0 and 1 let onActivityResult tell album results from camera results.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");

            for (String path : pathList) {

            }
            // Only the first path is uploaded, which with multiSelect off is the one chosen
            // picture; an empty list would throw IndexOutOfBoundsException here.
            handle_picc(pathList.get(0));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera result is a single path under the same "result" key.
            String path = data.getStringExtra("result");
            //上传图片：
            handle_picc(path);
        }
    }


    public void handle_picc(String image_src){
        print.string(image_src);

        upload_pic_duotu(image_src);
    }


    public void upload_pic_duotu(String file_path){
        /**
         * 上传文件
         * @param url  请求地址
         * @param filePath  上传文件地址
         * @param callBack  返回回调
         */
        // Only returncode "000000" counts as success. The first returned URL becomes a new grid
        // entry through init_data.
        okhttp3net.getInstance().postFile("http://upload.example/index/uploadfiles",file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                // Gson maps the response body onto upload_picc_beann; a body that is not
                // well-formed JSON makes fromJson throw JsonSyntaxException.
                upload_picc_beann upload_picc_beann2=new Gson().fromJson(data, upload_picc_beann.class);
                print.all(upload_picc_beann2);

                //解析得到图片的地址：
                if(upload_picc_beann2.getReturncode().equals("000000")){
                    mmdialog.showSuccess("上传成功");


                    // get(0) needs a non-empty datalist; an empty one throws
                    // IndexOutOfBoundsException before init_data is reached.
                    tablayout_bean mmdpic_one=new tablayout_bean(upload_picc_beann2.getDatalist().get(0).getUrl());
                    init_data(mmdpic_one);

                }else {
                    mmdialog.showError("上传失败");
                }


            }

            @Override
            public void onError(String data) {
                // A failed request is only logged, so the user sees no prompt.
                Log.e("-------", data);
            }
        });
    }


    /**
     * Receives the "add" placeholder from onCreate and a tablayout_bean for each uploaded URL.
     */
    void init_data(tablayout_bean oneData){

    }


    /**
     * ThreadMode.MAIN makes EventBus deliver each posted bus_bean_for_jiugongge here on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge data) {

    }
//--------------------------------处理上传图片end----------------------------------------------------------------

}
