/*
 * Loads a dynamic form by the formID from the Intent, lets the user fill it in, and posts it to
 * api-ma/userTransactionInstance/initiateReview together with the workflowId. The user can also
 * attach up to nine images, one video and one file. Form rows come from
 * api-ct/formCreateRecord/selectByIdWeb, are kept in mmlistdata222 and are shown through a form
 * adapter that is rebuilt whenever a row value changes. Rows and image tiles report taps through
 * EventBus events, which the @Subscribe methods route to pickers, other screens or uploads; their
 * results are written into the adapter's row list by position. Every upload goes to
 * api-f/file/moreuploads and keeps the first returned path, and at submit time the image, video
 * and file paths are joined into the annex field.
 */
package com.activity.submodule.market_manage.bidmanage.prebidreview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.submodule.task.TaskRelease2Activity;
import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.adapter.submodule.market_manage.MarketmanagePrebidreviewFaqiFormAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.manger_list;
import com.garrovo.che_zhnayong;
import com.renratix.daiban_select_qianzhang;
import com.dorlelia.zhanyong_qingkuang;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.get_cattt_bean;
import com.calritor.data_bean.get_h5_form_beannn;
import com.calritor.data_bean.up_picc_bean;
import com.calritor.duoxuan_duoxuan;
import com.calritor.select_user_online;
import com.thl.filechooser.FileChooser;
import com.xindanci.zhubao.utils.SPUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhouyou.recyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 营销管理中标前评审。
 */

public class MarketmanagePrebidreviewFaqiActivity extends myBaseActivity {

    /**
     * Activity reference used as the Context for dialogs, Glide, Intents and pickers; it is also
     * cast to Activity for FileChooser.
     */
    private Context context = MarketmanagePrebidreviewFaqiActivity.this;

    /**
     * Request codes for the image selector's list and camera screens, matched in onActivityResult.
     * REQUEST_LIST_CODE has the same value 0 as REQUEST_CODE_IMAGE, so a result with code 0 goes
     * through the switch's image case and then through the path-list branch further down.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Request codes for PictureSelector results; REQUEST_CODE_VEDIO is passed by upload_videooo
     * and leads to the video upload.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;

    /**
     * Sent as the id parameter of the form request; it stays null if the Intent has no such extra.
     */
    String formID;//必传。业务程序传过来的。

    String workflowId;//业务程序传过来的，提交表单时传给 api-ma/userTransactionInstance/initiateReview。

    /**
     * initData must run before initView, because initView starts the form request that reads
     * formID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_prebidreview_faqi);

        initData();
        initView();
    }

    /**
     * Copies both Intent extras into fields; a missing extra leaves its field null.
     */
    private void initData() {
        formID = getIntent().getStringExtra("formID");
        print.string("formID="+formID);

        workflowId = getIntent().getStringExtra("workflowId");
        print.string("workflowId="+workflowId);
    }

    /**
     * Sets the title, subscribes to events, starts the asynchronous form request, then sets up the
     * image selector's loader and the picture grid. The grid adapter is created before init_data
     * adds the first "add" tile, because init_data calls notifyDataSetChanged on it.
     */
    private void initView() {
        myfunction.setView(context, R.id.show_title,"发起标前评审");

        /*EventBus事件总线*/
        register_event_bus();

        /*加载表单数据。*/
        post_okhttp3_data_get_h5_form();

        /*-----------------------------上传图片----start----------------------------*/
        {
            /*设置默认的图片加载器，不设置就没有图片。必备*/
            ISNav.getInstance().init(new ImageLoader() {
                @Override
                public void displayImage(Context context, String path_upl, ImageView imageView) {
                    // Glide loads both local paths and uploaded URLs into the selector's
                    // thumbnails.
                    Glide.with(context).load(path_upl).into(imageView);
                }
            });

            //九宫格
            GridView gridView = this.findViewById(R.id.up_picc);
            // picList is handed to the grid adapter; every later change to picList is followed by
            // a notifyDataSetChanged call so the grid redraws.
            picAdapter = new forUpPicAdapter(picList, context);
            gridView.setAdapter(picAdapter);
        }
        /*-----------------------------上传图片----end----------------------------*/

        /*默认添加一个上传图片按钮*/
        init_data(new tablayout_bean("add"), false);
    }

    /**
     * 选择并上传文件。
     * */
    public void upload_file(View view) {
        // On a chosen file, the upload button is hidden, the path is shown in tv_msg, a loading
        // dialog opens and the upload starts. The button stays hidden whatever the upload result.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String file_path) {
                findViewById(R.id.upload_file).setVisibility(View.GONE);
                TextView show_import_stytle = findViewById(R.id.tv_msg);
                show_import_stytle.setText(file_path);

                mmdialog.showLoading("上传中..");
                upload_face_filec(file_path);
            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);

        /*选择文件*/
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();
    }
    /**
     * On ret 200 the first returned path replaces filec_url, which is added to the annex at submit
     * time, and the loading dialog closes after 500 ms. Any other ret leaves filec_url unchanged.
     */
    public void upload_face_filec(String path_upl){
        /*
         * 单文件上传。
         * */
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path_upl, new okhttp3net.HttpCallBack() {

            public void onSusscess(String result) {

                Gson gson = new Gson();
                up_picc_bean uploadBean = gson.fromJson(result, up_picc_bean.class);

                // Only the first entry of the returned data list is used.
                if (uploadBean.getRet() == 200) {
                    filec_url = uploadBean.getData().get(0);
                    print.string("filec_url=" + filec_url);


                    //关闭等待框
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }

            }

            @Override
            public void onError(String error_msg) {
                print.string("上传结果：" + error_msg);
                // A transport error shows a timeout message whatever the actual error text is.
                mmdialog.showError("请求超时");
            }

        });
    }
    String filec_url = "";//文件上传接口返回的文件路径。提交的时候在这个之后添加其他路径。

    /*----------------------------按键事件，在这里实现。----start-------------------------*/
    /**
     * 九宫格图片。
     * */
    forUpPicAdapter picAdapter;//九宫格图片适配器。
    private ArrayList<tablayout_bean> picList = new ArrayList<>();//用于保存九宫格图片的地址和“添加”字样。
    Boolean not_up = false;//标记图片是否已满，满了就不能再添加。

    //多图上传。
    int pic_num = 9;//自定义上传图片个数

    /**
     * Adds a tile and keeps the grid at no more than pic_num entries. New images go to index 0, so
     * the "add" tile placed first in the empty list stays last. Example with pic_num 9: eight
     * images plus "add" make 9 entries. A ninth image inserted at 0 makes 10, so index 9, the
     * "add" tile, is removed and not_up becomes true, which blocks further adds.
     */
    void init_data(tablayout_bean abean, Boolean add_end){
        if (add_end)
            picList.add(abean);//加在最后面
        else
            picList.add(0,abean);//从前面添加
        picAdapter.notifyDataSetChanged();//刷新九宫格图片上传界面

        if (picList.size()>pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();//刷新九宫格图片上传界面

            not_up = true;
        }
    }
    /*EventBus事件总线m，接收普通。*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge code) {

        // The event's code is used as the index into picList, both here and in the branches below.
        print.string(picList.get(code.getCode()).getTitle());

        print.string("接收普通：" + code.getCode() + "__" + code.getMessage());

        // After the tile at the event's index is deleted, if at most 8 entries remain and no "add"
        // tile is left, one is appended and not_up is cleared. Example: a full grid of 9 images
        // loses one, leaving 8 images, so "add" comes back at index 8.
        if (code.getMessage().equals("移除")) {
            picList.remove(code.getCode());
            if (picList.size()<=(pic_num-1)) {
                Boolean noAddTile = true;
                /*循环判断是否存在"add"*/
                for(tablayout_bean data : picList ){
                    if(data.getTitle().equals("add")){
                        noAddTile = false;
                    }
                }
                /*不存在就添加最后面。*/
                if (noAddTile) {
                    not_up = false;
                    tablayout_bean bean = new tablayout_bean("add");
                    picList.add(bean);
                }
            }
            picAdapter.notifyDataSetChanged();

        } else if (code.getMessage().equals("增加")) {
            if (not_up)
                return;
            // Only a tap on the last tile, which is the "add" tile while the grid is not full,
            // opens the picture source sheet; taps on image tiles do nothing here.
            if (code.getCode()==(picList.size()-1)){
                select_mm_piccc(null);
            }
        }
    }

    /*选择图片：相册或拍照。*/
    public void select_mm_piccc(View view) {
        // Cancel button with grey text. The sheet's album (Single) and camera (Camera) entries
        // deliver their results through onActivityResult.
        PromptButton cancelButton = new PromptButton("取消", null);
        cancelButton.setTextColor(Color.parseColor("#cccccc"));

        mmdialog.showAlertSheet("", true, cancelButton,
                new PromptButton("相册", new PromptButtonListener() {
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
                }));
    }

    /***
     * 从相册单选图片，不裁剪。
     *
     * @param view
     */
    public void Single(View view) {
        // Single-choice, uncropped album picker; the chosen path comes back under
        // REQUEST_LIST_CODE in the "result" string list extra.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }
    /**
     * 打开相机。
     * */
    public void Camera(View view) {
        // Camera capture without crop; the photo path comes back under REQUEST_CAMERA_CODE as the
        // "result" string extra.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);

    }
    /**
     * 获取选中的图片或视频的回调，对应 Single、Camera 和 upload_videooo 方法。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched in two stages. The switch handles PictureSelector results by
        // request code, then the if chain handles the image selector's list and camera results.
        // Only RESULT_OK is acted on.
        super.onActivityResult(requestCode, resultCode, data);

        /*仅获取路径的操作如下，需要上传的在下面处理。*/
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_IMAGE:
                    //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    //视频选择结果回调
                    List<LocalMedia> selectList_vedio = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList_vedio) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }

                    // Only the first selected video is uploaded. An empty selection makes get(0)
                    // throw; the empty catch swallows it and no upload starts.
                    try {
                        up_loaddd_video(selectList_vedio.get(0).getPath());
                    }catch (Exception e){


                    }

                    break;
            }
        }

        // The list picker is single-choice, so only the first path is uploaded; data is checked
        // for null because its extras are read.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");

            for (String path : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            String picPath = data.getStringExtra("result");
            handle_picc(picPath);
        }
    }
    /**
     * Schedules the loading dialog 400 ms ahead and starts the upload at once; the upload's
     * success handler closes the dialog after its own 400 ms delay.
     */
    public void handle_picc(String img_path){

        /*延迟打开等待遮罩。*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);

        upload_face(img_path);
    }
    /**
     *
     * 上传图片。
     *
     * */
    public void upload_face(String path_upl){
        /*
         * 单文件上传。
         * */
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path_upl, new okhttp3net.HttpCallBack() {

            public void onSusscess(String result) {

                Gson gson = new Gson();
                up_picc_bean uploadBean = gson.fromJson(result, up_picc_bean.class);

                // On ret 200 the first returned URL becomes a new tile at the front of the grid
                // through init_data, which also enforces the nine-tile limit; an empty URL adds
                // nothing. Other ret values and transport errors show an error after 400 ms
                // through showErrorLater.
                if (uploadBean.getRet() == 200) {
                    //数据处理成功后
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);

                    String image_url = uploadBean.getData().get(0);
                    print.string(image_url);

                    if (!image_url.isEmpty()) {
                        tablayout_bean b = new tablayout_bean(image_url);
                        init_data(b, false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }


            }

            @Override
            public void onError(String error_msg) {
                Log.e("-------", error_msg);
                showErrorLater("请求超时", 400);
            }

        });
    }
    /*----------------------------按键事件，到这里就结束了。----end-------------------------*/

    /*------------------------------视频上传--------------start--------------------------*/
    public void upload_videooo(View v){
        // Opens the gallery through PictureFileUtil; the result arrives in onActivityResult under
        // REQUEST_CODE_VEDIO.
        PictureFileUtil.openGalleryAudio(MarketmanagePrebidreviewFaqiActivity.this,REQUEST_CODE_VEDIO);
    }
    /**
     * Closes any open dialog first, shows the processing dialog after 200 ms and starts the upload
     * immediately.
     */
    public void up_loaddd_video(String video_path){
        /*先关闭等待框。*/
        mmdialog.dismissImmediately();

        /*延迟打开等待遮罩。*/
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);

        /*上传视频文件，接口返回文件路径。*/
        print.string("video_path="+video_path);
        upload_face_videooo(video_path);
    }
    public void upload_face_videooo(String path_upl){
        /*
         * 单文件上传。
         * */
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path_upl, new okhttp3net.HttpCallBack() {

            public void onSusscess(String result) {

                Gson gson = new Gson();
                up_picc_bean uploadBean = gson.fromJson(result, up_picc_bean.class);

                // On success the returned URL is kept in up_video_url for the annex. It is also
                // loaded with Glide into the upload_videooo image view as a preview, using the
                // options from myfunction.get_glide4_config_hu. The dialog then closes after 500
                // ms.
                if (uploadBean.getRet() == 200) {
                    up_video_url = uploadBean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);

                    //显示上传后的视频图标
                    ImageView view_uploadVideo = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(view_uploadVideo);


                    //关闭等待框
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }

            }

            @Override
            public void onError(String error_msg) {
                print.string("上传结果：" + error_msg);
                showErrorLater(error_msg, 200);
            }

        });
    }
    /**
     * Empty until a video upload succeeds; an empty value is skipped when the annex is built.
     */
    String up_video_url = "";
    /*------------------------------视频上传--------------end--------------------------*/

    /**
     *
     * 加载表单数据。
     *
     * */
    public void post_okhttp3_data_get_h5_form() {
        /*-----------------------------数据加载器----------start-----------------*/


        /*自定义请求数据*/
        HashMap<String, Object> params = new HashMap<>();
        // The response's data.customList supplies the form rows.
        params.put("id", formID);

        okhttp3net.getInstance().get("api-ct/formCreateRecord/selectByIdWeb", params, new okhttp3net.HttpCallBack() {

            public void onSusscess(String result) {
                Gson gson = new Gson();
                get_h5_form_beannn abean = gson.fromJson(result, get_h5_form_beannn.class);

                // A null data block returns here and leaves no form adapter. The whole body sits
                // in a try, so parse or row errors are only logged.
                try {
                    if (abean.getData() == null) {
                        return;
                    }

                    // 表单已有值的映射（目前为空），有值时作为默认值
                    HashMap<String, Object> workflowInstanceFormDtoMap = new HashMap<>();

                    mmlistdata222 = abean.getData().getCustomList();
                    List<get_h5_form_beannn.DataBean.CustomListBean> list_new = new ArrayList<>();
                    for(get_h5_form_beannn.DataBean.CustomListBean bean : mmlistdata222){

                        // Only rows whose isShow is 0 are kept for display; the default-value step
                        // still runs for every row.
                        if ((bean.getIsShow()==0)) {
                            list_new.add(bean);
                        }

                        try{
                            String formTableValue = (String)workflowInstanceFormDtoMap.get(bean.getName());
                            if (formTableValue!=null) {
                                bean.setDefaultValue(formTableValue);//设置默认值，直接显示出来
                            }
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }

                    // From here on mmlistdata222 holds only the shown rows, and
                    // formSimpleCheckDefaultCheckFirsts indexes this filtered list.
                    mmlistdata222 = list_new;

                    // The form adapter is built before defaults are requested, because
                    // user_select_commonttccc reads mAdapter_attr222.
                    mmdataccmm_code_formmm_bean222();

                    // 给动态表单设置默认值
                    formSimpleCheckDefaultCheckFirsts();
                }catch (Exception e){
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                mmdialog.showError("服务器异常");
            }

        });

        /*-----------------------------数据加载器----------end-----------------*/
    }

    public List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata222;//加载后需要显示的表单项。
    //动态显示数据
    public void mmdataccmm_code_formmm_bean222() {

        // Each call builds a new form adapter over mmlistdata222 and replaces mAdapter_attr222.
        // Nested scrolling, focus, pull-to-refresh and load-more are all off. Callers use this
        // method to redraw after changing a row.
        XRecyclerView formRecyclerView = this.findViewById(R.id.mm_recyclerview_mmccX02);
        formRecyclerView.setNestedScrollingEnabled(false);
        formRecyclerView.setFocusable(false);
        formRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        formRecyclerView.setPullRefreshEnabled(false);//禁止下拉刷新
        formRecyclerView.setLoadingMoreEnabled(false);//这里禁止上拉加载更多,不禁止的话，会默认有项目。

        mAdapter_attr222 = new MarketmanagePrebidreviewFaqiFormAdapter(context);
        formRecyclerView.setAdapter(mAdapter_attr222);

        mAdapter_attr222.setListAll(mmlistdata222);
    }
    /**
     * Assigned only in mmdataccmm_code_formmm_bean222, so it stays null until the form request
     * succeeds; the submit path checks for that.
     */
    BaseAdapter mAdapter_attr222;

    /**
     * Stores typed text on the row at position in the adapter's list. A null adapter or a bad
     * index throws, the exception is ignored and the text is not stored.
     */
    public void saveEditData222(int position,String data){
        try {
            List<get_h5_form_beannn.DataBean.CustomListBean> listdt = mAdapter_attr222.getList();
            listdt.get(position).setUser_input(data);
        } catch (Exception e) {
        }

    }



    /*-----------------开始----------------表单数据提交------------*/


    /*EventBus事件总线m，接收普通。*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(get_h5_form_beannn.DataBean.CustomListBean aBean) {

        // The row's inputMode string picks the action. Modes "4" and "5" open duoxuan_duoxuan,
        // "12" a date picker, "13" a date-time picker and "3" an attachment dialog. Modes "9",
        // "7", "11", "6", "16" and "17" open other screens with the row position as mPosition. Any
        // other mode does nothing, and a null inputMode throws here.
        String inputMode =  aBean.getInputMode();

        if (inputMode.equals("4")) {
            select_duoxuan(null, aBean);
        }
        else if (inputMode.equals("5")) {
            select_duoxuan(null, aBean);
        }
        else if (inputMode.equals("12")) {
            select_riqi(null, aBean);
        }
        else if (inputMode.equals("13")) {
            select_shijiann(null, aBean);
        }
        else if (inputMode.equals("9")) {
            Intent intent = new Intent(context, manger_list.class);
            intent.putExtra("from_sq", "from_sq");//永远都是这个值。
            intent.putExtra("mPosition", aBean.getPosition());//那个列表项按键被点击。
            startActivity(intent);
        }
        // 选择 代办：签章
        else if(inputMode.equals("7") || inputMode.equals("11")){
            Intent intent = new Intent(context, daiban_select_qianzhang.class);//支持搜索
            intent.putExtra("from_sq", "from_sq");//永远都是这个值。
            intent.putExtra("mPosition", aBean.getPosition());//那个列表项按键被点击。
            startActivity(intent);
        }
        // 选择 代办：用户
        else if(inputMode.equals("6")){
            Intent intent = new Intent(context, select_user_online.class);//支持搜索
            intent.putExtra("from_sq", "from_sq");//永远都是这个值。
            intent.putExtra("mPosition", aBean.getPosition());//那个列表项按键被点击。
            startActivity(intent);
        }
        // 系统提示：附件操作
        else if(inputMode.equals("3")){

            // 选择 opens the file chooser and appends the upload to this row; 清除 empties both the
            // row's selection and id and rebuilds the form.
            new AlertDialog.Builder(context)
                    .setTitle("系统提示：")
                    .setMessage("附件操作")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            upload_file_for_listccc(aBean);

                        }
                    })
                    .setNeutralButton("清除", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            List<get_h5_form_beannn.DataBean.CustomListBean> listdt = mAdapter_attr222.getList();
                            listdt.get(aBean.getPosition()).setUser_select("");
                            listdt.get(aBean.getPosition()).setUser_select_id("");

                            mmdataccmm_code_formmm_bean222();
                            mAdapter_attr222.notifyDataSetChanged();
                        }
                    })
                    .create()
                    .show();
        }
        else if (inputMode.equals("16")) {
            Intent intent = new Intent(context, che_zhnayong.class);
            intent.putExtra("from_sq", "from_sq");//永远都是这个值。
            intent.putExtra("mPosition", aBean.getPosition());//那个列表项按键被点击。
            startActivity(intent);
        }
        else if (inputMode.equals("17")) {
            Intent intent = new Intent(context, zhanyong_qingkuang.class);
            intent.putExtra("from_sq", "from_sq");//永远都是这个值。
            intent.putExtra("mPosition", aBean.getPosition());//那个列表项按键被点击。
            startActivity(intent);
        }

    }
    /**
     * Same chooser setup as upload_file, but the upload result goes into the given form row
     * instead of filec_url.
     */
    public void upload_file_for_listccc(get_h5_form_beannn.DataBean.CustomListBean oneData) {
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String file_path) {
                mmdialog.showLoading("上传中..");
                upload_face_filec222(file_path,oneData);
            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);

        /*选择文件*/
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();
    }
    public void upload_face_filec222(String path_upl,get_h5_form_beannn.DataBean.CustomListBean oneDatakkk){
        /*
         * 单文件上传。
         * */
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path_upl, new okhttp3net.HttpCallBack() {

            public void onSusscess(String result) {

                // The row value is kept as a JSON array string of file ids. Example: the row holds
                // ["a"] and the upload returns b. fileID becomes ["b"], both arrays are read into
                // mergedIds, and ["a","b"] is written back.
                String fileID = "";

                Gson gson = new Gson();
                up_picc_bean uploadBean = gson.fromJson(result, up_picc_bean.class);

                int ret = uploadBean.getRet();

                if (ret == 200) {

                    List<String> fileIds = uploadBean.getData();
                    fileID = fileIds.get(0);
                    // An empty id stays "", so the second JSONArray parse fails and only the
                    // existing ids are kept. If both lists are empty, fileID stays "" and that is
                    // what gets written.
                    if (TextUtils.isEmpty(fileID)) {
                        fileID = "";
                    }

                    if(!TextUtils.isEmpty(fileID)){
                        List<String> idList = new ArrayList<>();
                        idList.add(fileID);
                        Gson gson_mi = new Gson();
                        fileID = gson_mi.toJson(idList);//id列表以json格式,转换成字符串，适用于接口传参。
                    }

                    /*开始添加：已选文件加上新上传的文件。*/

                    print.string("文件ID..........文件ID");
                    // Reads the current value from the adapter's list by position rather than from
                    // oneDatakkk, so ids from earlier uploads to the same row are included. A
                    // value that is not a JSON array, such as an empty one, is dropped by the
                    // catch below.
                    String selectS17= ((get_h5_form_beannn.DataBean.CustomListBean) mAdapter_attr222.getList().get(oneDatakkk.getPosition())).getUser_select();
                    List<String> mergedIds = new ArrayList<>();
                    try {
                        JSONArray jsonA = new JSONArray(selectS17);//这里得到的是list字符串
                        for(int i=0;i<jsonA.length();i++)
                        {
                            //opt 获得列表第i个json数据，最后要转成String
                            String s = jsonA.opt(i).toString();
                            mergedIds.add(s);
                        }
                    }catch(Exception e){
                    }

                    try {
                        JSONArray jsonA = new JSONArray(fileID);//这里得到的是list字符串
                        for (int i = 0; i < jsonA.length(); i++) {
                            //opt 获得列表第i个json数据，最后要转成String
                            String s = jsonA.opt(i).toString();
                            mergedIds.add(s);
                        }
                    }catch (Exception e){
                    }

                    if(mergedIds.size() > 0){
                        Gson gsonk = new Gson();
                        fileID=gsonk.toJson(mergedIds);
                    }


                    // The merged list is stored as the row's selection with an empty id, so at
                    // submit the value is sent without an "id@" prefix.
                    user_select_commonttccc(oneDatakkk.getPosition(), fileID,"");

                    //关闭等待框
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);



                }

            }

            @Override
            public void onError(String error_msg) {
                print.string("上传结果：" + error_msg);
                mmdialog.showError("请求超时");
            }

        });
    }

    /**
     * 多选
     *
     * @param view
     */
    public void select_duoxuan(View view,get_h5_form_beannn.DataBean.CustomListBean bean) {
        // Passes the whole row bean to the multi-choice screen as the data_bean extra.
        print.object(bean);

        bean.getName().equals("紧急程度");

        Intent intent = new Intent(context, duoxuan_duoxuan.class);
        intent.putExtra("data_bean",bean);
        startActivity(intent);

    }

    /*EventBus事件总线m，接收Rv_Item中的复杂数据。*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc aBean) {

        // Writes the title and id from the event into the row at the event's position; errors such
        // as a null adapter or a bad position are swallowed.
        print.all(aBean);

        try {
            print.string("选择后..........");

            user_select_commonttccc(aBean.getPosition(), aBean.getAtitle(),aBean.getAid());

        } catch (Exception e) {
        }

    }
    /**
     * Sets the selection text and id on one row, then rebuilds the form adapter so the change
     * shows. The pickers, row uploads, event results and dictionary defaults all store their
     * values through here.
     */
    public void user_select_commonttccc(int position, String select,String select_id) {

        List<get_h5_form_beannn.DataBean.CustomListBean> listdt = mAdapter_attr222.getList();

        listdt.get(position).setUser_select(select);//设置那条数据位置。
        listdt.get(position).setUser_select_id(select_id);//设置那条id数据位置。


        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();

    }

    /**
     * 选择时间。
     */
    public void select_shijiann(View view,get_h5_form_beannn.DataBean.CustomListBean oneData) {

        // All six picker fields are shown; the choice is formatted as yyyy-MM-dd HH:mm:ss and
        // stored as the row's selection with an empty id.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                /*将选中的时间写入对应的表单项。*/
                {
                    String date_txt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

                    print.string("选择后..........时间");
                    user_select_commonttccc(oneData.getPosition(), date_txt,"");

                }


            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(false)
                .build();
        pvTime.show();

    }
    /**
     * 选择日期。
     */
    public void select_riqi(View view,get_h5_form_beannn.DataBean.CustomListBean oneData) {

        // Only year, month and day are shown; the choice is stored as yyyy-MM-dd with an empty id.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                /*将选中的日期写入对应的表单项。*/
                {
                    String date_txt = new SimpleDateFormat("yyyy-MM-dd").format(date);

                    print.string("选择后..........日期");
                    user_select_commonttccc(oneData.getPosition(), date_txt,"");

                }


            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();
        pvTime.show();

    }

    /*EventBus事件总线m，接收普通。*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String message) {

        // Only the exact message 点击了switch按钮 rebuilds the form; any other string is only logged.
        print.string("接收普通：" + message);
        if (message.equals("点击了switch按钮")) {
            mmdataccmm_code_formmm_bean222();

        }

    }


    /*点击开始--------------------------------------*/
    public void faqi_shenqing(View view){
        //5秒内屏蔽重复点击。
        TextView view_this_view = findViewById(R.id.faqi_shenqing);
        // Blocks repeated taps for 5 seconds. The button is re-enabled by the timer even if the
        // request fails or returns early.
        view_this_view.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                view_this_view.setClickable(true);
            }
        }, 5000);

        post_okhttp3_data_saveeee();

    }

    /*定义好接口数据*/
    public void post_okhttp3_data_saveeee(){

        // customData gets one entry per row name, and a later row with the same name overwrites an
        // earlier one. Selection-type modes send "id@text" when an id exists and the text alone
        // otherwise. Example: id 12 and text A give "12@A".
        HashMap<String,Object> mlist_kk = new HashMap<>();
        try {
            List<get_h5_form_beannn.DataBean.CustomListBean> list_post = mAdapter_attr222.getList();

            for(get_h5_form_beannn.DataBean.CustomListBean bean:list_post){

                String inputMM = bean.getInputMode();

                if (inputMM.equals("16") || inputMM.equals("17") ||inputMM.equals("3") || inputMM.equals("4")|| inputMM.equals("5")|| inputMM.equals("12")|| inputMM.equals("13")||inputMM.equals("9")
                        || inputMM.equals("7") || inputMM.equals("11") || inputMM.equals("6")) {

                    String userSelect = "";
                    try {
                        if (!bean.getUser_select_id().isEmpty()) {
                            userSelect += bean.getUser_select_id() + "@";
                        }
                    }catch (Exception e){

                    }

                    try {
                        if (!TextUtils.isEmpty(userSelect)) {
                            userSelect += bean.getUser_select();
                        } else {
                            userSelect = bean.getUser_select();
                        }
                    } catch (Exception e) {
                    }

                    mlist_kk.put(bean.getName(),userSelect);

                }else {

                    // Typed rows fall back to defaultValue when the input is empty or null. Rows
                    // of type 1 or 3 are left out when the result is empty; other types are always
                    // put, even with a null value.
                    String user_inputPut = bean.getUser_input();
                    try {
                        if (user_inputPut.isEmpty()) {
                            user_inputPut = bean.getDefaultValue();//如果输入的内容为空，设置为默认值。
                        }
                    } catch (Exception e) {
                        /*为空时的做法。*/
                        user_inputPut = bean.getDefaultValue();//如果输入的内容为空，设置为默认值。
                    }

                    int type = bean.getType();
                    if(type == 1 || type == 3){
                        try {
                            if (TextUtils.isEmpty(user_inputPut)) {
                            }else{
                                mlist_kk.put(bean.getName(),user_inputPut);
                            }
                        }catch (Exception e){
                        }
                    }else {
                        mlist_kk.put(bean.getName(),user_inputPut);

                    }

                }

                // Mode "14" rows are switches: the entry becomes "1" or "0" from the switch state.
                if (bean.getInputMode().equals("14")){


                    boolean is_open = bean.isSwitch_state();
                    if (is_open) {
                        mlist_kk.put(bean.getName(),"1");
                    }else {
                        mlist_kk.put(bean.getName(),"0");
                    }
                }

            }
        }catch (Exception e){
            // An exception here stops the loop, so later rows are missing from customData; it is
            // only logged.
            print.all(e.getMessage());
        }

        print.all(mlist_kk);

        // The user name comes from SPUtils key RealName, with "" when absent.
        String name = SPUtils.get(context, "RealName", "").toString();

        HashMap<String,Object> params = new HashMap<>();
        params.put("workflowId",workflowId);//业务程序传过来的
        params.put("customData",mlist_kk);//表单数据。
        params.put("userName",name);//用户名称

        /*--------------------获取图片地址----start-----*/
        print.all(picList);
        try {

            List<String> mm_listmmm = new ArrayList<>();

            // The annex is built from the grid tiles other than "add", then the video URL and the
            // file URL when set. Entries are joined by commas, empty ones are skipped and the
            // trailing comma is cut. Example: images u1 and u2 plus file f give "u1,u2,f"; with
            // nothing uploaded the value is "".
            for (tablayout_bean ite : picList) {
                /*开始添加。*/
                if(ite.getTitle().equals("add"))
                    continue;

                mm_listmmm.add(ite.getTitle());
            }

            if (!TextUtils.isEmpty(up_video_url)) {
                mm_listmmm.add(up_video_url);
            }
            if (!TextUtils.isEmpty(filec_url)) {
                mm_listmmm.add(filec_url);
            }

            Gson gsonk = new Gson();
            String hujsonmm = gsonk.toJson(mm_listmmm);
            String imgUrlurl = "";
            for (int i=0;i<mm_listmmm.size();i++){


                try {

                    if (!TextUtils.isEmpty(mm_listmmm.get(i))) {
                        imgUrlurl += mm_listmmm.get(i)+",";}
                } catch (Exception e) {



                }

            }
            // 去掉最后的逗号，没有附件时传空字符串
            if (!TextUtils.isEmpty(imgUrlurl)) {
                imgUrlurl = imgUrlurl.substring(0, imgUrlurl.length() - 1);
            }
            params.put("annex",imgUrlurl);


        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // The required-field check through TaskRelease2Activity runs after params are built. If
        // the form never loaded or the check fails, nothing is sent.
        if (mAdapter_attr222 == null || !TaskRelease2Activity.getformfieldsPageapplyIfMustCheck(mAdapter_attr222.getList())) {
            return;
        }

        /*--------------------获取图片地址----end-----*/
        okhttp3net.getInstance().postJson("api-ma/userTransactionInstance/initiateReview", params, new okhttp3net.HttpCallBack() {

            public void onSusscess(String result) {
                Gson gson = new Gson();
                return_bean arrayOfAcctCcc = gson.fromJson(result, return_bean.class);
                // On ret 200 shows success and closes the screen. Other values show the server's
                // msg, or a fallback text when msg is empty.
                if (arrayOfAcctCcc.getRet() == 200) {//如果成功就加载。

                    mmdialog.showSuccess("提交成功");
                    myfunction.yanchi_finish(context);//延迟关闭



                    // finish is also scheduled here after 2 seconds, alongside
                    // myfunction.yanchi_finish.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);

                } else {

                    String msg = arrayOfAcctCcc.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "请检查输入的信息";
                    }
                    mmdialog.showError(msg);
                }


            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                mmdialog.showError("服务器异常或检查您输入的信息");
            }

        });

    }

    /**
     * 动态表单默认选中第一个单选框
     */
    private void formSimpleCheckDefaultCheckFirsts() {
        // Requests dictionary entries for each shown row whose inputMode is "5"; a null list means
        // the form has not loaded, so nothing is done.
        if (mmlistdata222 == null) return;
        for (int index=0; index<mmlistdata222.size(); index++) {
            if (mmlistdata222.get(index).getInputMode().equals("5")) {
                formSimpleCheckDefaultCheckFirst(index);
            }
        }
    }

    /**
     * 动态表单默认选中第一个单选框
     */
    private void formSimpleCheckDefaultCheckFirst(int index) {
        // The row name is sent as dictCategory. When the reply lists entries, the first entry's
        // name becomes that row's selection through user_select_commonttccc; a null or empty list
        // leaves the row as it is. Each reply rebuilds the form as it arrives.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dictCategory", mmlistdata222.get(index).getName());

        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                List<get_cattt_bean.DataBean> dataBeanList = new Gson().fromJson(result, get_cattt_bean.class).getData();
                if (dataBeanList == null) return;
                if (dataBeanList.size() == 0) return;
                String megIsNullOrNullStr = dataBeanList.get(0).getName();
                if (TextUtils.isEmpty(megIsNullOrNullStr)) {// 如果msg是空字符串或者null
                    megIsNullOrNullStr = "";
                }
                user_select_commonttccc(index, megIsNullOrNullStr,"");
            }

            @Override
            public void onError(String error_msg) {
                // 如果msg是空字符串或者null
                print.all(TextUtils.isEmpty(error_msg)?"MarketmanagePrebidreviewFaqiActivity.simpleCheckDefaultCheckFirst.megIsNullOrNullStr":error_msg);
            }
        });
    }
}
