/*
 * Lets the user put together a bid file review record from up to nine pictures, one video and up
 * to three file attachments, then posts all of their server URLs as one comma-joined string with
 * the bid and creator ids. Each picture, video or file is first uploaded to the shared file
 * endpoint, and only the URL it returns is kept: picture URLs in the grid list, the video URL in a
 * field, attachments in a list of name/URL beans. When started with an `id`, the `fujian` extra is
 * split by extension to refill the same three stores before editing, and saving then sends that
 * `id` too. Picture removal and the add tile arrive as EventBus events from the grid adapter,
 * while attachment renames go through a separate page and a server call.
 */
package com.activity.submodule.market_manage.bidmanage.bidfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.forUpPicAdapter;
import com.adapter.new_fabu.FujianRvAdapter;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.NewFabuFujianNameUpdateActivity;
import com.calritor.data_bean.up_picc_bean;
import com.thl.filechooser.FileChooser;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rennevia.MediaUtils;
import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class MarketmanageBidfileFaqiActivity extends myBaseActivity implements View.OnClickListener {

    /**
     * Field initialiser runs on the instance, so `context` is this activity and is used wherever a
     * Context or Activity cast is needed.
     */
    private Context context = this;

    /**
     * Request codes passed to the image selector: `request_list_code` for the gallery picker and
     * `request_camera_code` for the camera; `onActivityResult` matches on them.
     */
    private final static int request_camera_code = 1;
    private final static int request_list_code = 0;

    /**
     * Grid backing list: uploaded picture URLs first, newest at index 0, followed by one "add"
     * placeholder tile while there is room.
     */
    private ArrayList<tablayout_bean> picGridList = new ArrayList<>();

    forUpPicAdapter picAdapter;

    private final String logKeyName = "MmBidfileFaqiA";
    private String bidNo;
    private TextView tv_biddingNo;
    private String projectName;
    private TextView tv_projectName;
    private int bidId;
    private int id;
    private String fujian;


    /**
     * Set once the grid holds `pic_num` pictures and the add tile was dropped; while true, "增加"
     * events are ignored.
     */
    Boolean not_up =false;
    /**
     * Grid size cap, counting the add tile: eight pictures plus the tile fit, and a ninth picture
     * pushes the tile out.
     */
    int pic_num =9;

    /**
     * Must run before `initView`, which reads every field filled here; a missing `bidId` or `id`
     * extra becomes -1, and -1 for `id` means a new record, so `fujian` is only read when editing.
     */
    private void initData() {
        this.pageTitle = getIntent().getStringExtra("pageTitle");
        this.bidId = getIntent().getIntExtra("bidId",-1);
        this.bidNo = getIntent().getStringExtra("bidNo");
        this.projectName = getIntent().getStringExtra("projectName");
        this.id = getIntent().getIntExtra("id",-1);

        if (TextUtils.isEmpty(bidNo)) {
            bidNo = "";
        }
        if (TextUtils.isEmpty(projectName)) {
            projectName = "";
        }
        if(id!=-1){
            this.fujian = getIntent().getStringExtra("fujian");
            if (TextUtils.isEmpty(fujian)) {
                fujian = "";
            }
        }
    }

// Request Code：就是用于startActivityForResult的时候，传递的一个参数。
    public static final int REQUEST_CODE_IMAGE = 0; //图片选择
    public static final int REQUEST_CODE_VEDIO = 1111; //视频选择

    private String pageTitle;
    /**
     * `initData` comes before `initView` because the view setup reads the title, numbers and
     * `fujian` string loaded from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_bidfile_faqi);
        initData();
        initView();
    }

    /**
     * Builds the grid with its first add tile, the attachment list, and the header texts, then,
     * when editing, splits `fujian` back into pictures, attachments and the video.
     */
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "生成文件评审记录":pageTitle);

        TextView tv_guanli = (TextView) findViewById(R.id.guanliii);
        tv_guanli.setText("");
        tv_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //注册事件
        register_event_bus();

        // The image selector needs this loader set before `Single`, `Multiselect` or `Camera` open
        // it; Glide draws each thumbnail from its path.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });


        GridView up_picc = (GridView) findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picGridList, context);
        up_picc.setAdapter(picAdapter);

        // Seeds the grid with the placeholder tile, so later `init_data(..., false)` inserts land
        // ahead of it and the tile stays last.
        tablayout_bean ben = new tablayout_bean("add");
        init_data(ben, false);
        fujianListRvInit();

        this.tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        this.tv_biddingNo = (TextView) findViewById(R.id.tv_biddingNo);
        this.tv_projectName.setText(projectName);
        this.tv_biddingNo.setText(bidNo);



//        url地址模式是先图片再视频
        if(id!=-1){
            if(!TextUtils.isEmpty(fujian)){
                // Sorting by suffix: ".jpg"/".png" go to the grid, only the first ".mp4" becomes
                // the video, and anything else, including later ".mp4" entries, becomes an
                // attachment; e.g. "a.jpg,b.pdf,c.mp4,d.mp4" gives one picture, attachments
                // "b.pdf" and "d.mp4", video "c.mp4".
                String[] urls = fujian.split(",");
                List<String> picList = new ArrayList<>();
                List<String> fujianList = new ArrayList<>();
                String viedo =  "";
                for (int i =0;i<urls.length;i++){
                    if(TextUtils.isEmpty(urls[i])){
                        continue;
                    }
                    if( urls[i].endsWith(".jpg") || urls[i].endsWith(".png")){
                        picList.add(urls[i]);
                    }else if(urls[i].endsWith(".mp4") && TextUtils.isEmpty(viedo)){
                        viedo = urls[i];
                    }else {
                        fujianList.add(urls[i]);
                    }
                }

                // Each picture is inserted at index 0, so the grid shows them in reverse order of
                // the saved string.
                for (int i=0;i<picList.size();i++){
                    tablayout_bean bentt = new tablayout_bean(picList.get(i));
                    init_data(bentt, false);
                }


                // Attachments are not added here directly; each one is added from the callback of
                // its name lookup.
                for (int i=0;i<fujianList.size();i++){
//根据网络资源地址，获取服务器名称
                    byFileNetPathGetFileName(fujianList.get(i));
                }

//                添加视频
                if(!TextUtils.isEmpty(viedo)){
                    // Storing the URL here makes a save without a new video upload resend the
                    // existing one.
                    this.up_video_url = viedo;
                    final ImageView mm_img_view = (ImageView)findViewById(R.id.upload_videooo);
                    // Created on the main thread in `onCreate`, so posting through it puts the
                    // thumbnail bitmap onto the main thread whatever thread `MediaUtils` calls
                    // back on.
                    final Handler handler_video = new Handler();
                    MediaUtils.OnLoadVideoImageListener moeimg = new MediaUtils.OnLoadVideoImageListener() {
                        @Override
                        public void onLoadImage(final Bitmap bitmap) {
                            handler_video.post(new Runnable() {
                                @Override
                                public void run() {
                                    mm_img_view.setImageBitmap(bitmap);
                                }
                            });
                        }
                    };
                    MediaUtils.getImageForVideo(up_video_url, moeimg);
                }
            }
        }

    }


    public void mmfaqi_shenqing_x(View view){
        post_okhttp3_data_save();
    }

    /**
     * Builds `attachmentUrl` as attachment URLs, then picture URLs in grid order, then the video
     * URL; e.g. attachment u1, grid [p2, p1, add], video v gives "u1,p2,p1,v".
     */
    public void post_okhttp3_data_save(){
        final HashMap<String,Object> params = new HashMap<String, Object>();
        String img_url_one = "";
        String img_url_name_one = "";
        try {
            // Any attachment name with a comma, or with more than one dot, stops the save with a
            // toast before anything is sent.
            for (int i =0 ;i<this.fujianDataList.size();i++){
                String name = this.fujianDataList.get(i).getName();
                String netUrl = this.fujianDataList.get(i).getNetUrl();
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts dots one character at a time; "a.b.pdf" gives 2 and is rejected, while
                // "report.pdf" gives 1 and passes.
                int flag = 0;
                for (int n = 0 ; n < name.length(); n++) {
                    String str = name.substring(n,n + 1);
                    if (str.equals(".")) {
                        flag++;
                    }
                }
                if (flag > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                img_url_name_one+=name+",";
                img_url_one += netUrl+",";
            }
            // Drops the trailing comma left by the loop, only when at least one URL was appended.
            if(!TextUtils.isEmpty(img_url_one)){
                img_url_name_one = img_url_name_one.substring(0, img_url_name_one.length() - 1);
                img_url_one = img_url_one.substring(0, img_url_one.length() - 1);
            }
        }catch (Exception e){
            print.all(e.getMessage());
            img_url_one = "";
        }

        String neww_img_str = img_url_one;

        try {
            String img_urlff = "";
            for (tablayout_bean le : picGridList) {
                if (!le.getTitle().equals("add")) {
                    img_urlff += le.getTitle() + ",";
                }
            }
            // With no pictures `img_urlff` is empty, `substring(0, -1)` throws, and the catch
            // leaves `neww_img_str` as the attachment-only string.
            neww_img_str = img_urlff.substring(0, img_urlff.length() - 1);
            if(!TextUtils.isEmpty(img_url_one)){
                neww_img_str = img_url_one+","+neww_img_str;
            }else{
                neww_img_str = img_url_one+neww_img_str;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }

        try {
            // Appends the video URL last, adding a separator only when earlier URLs exist.
            if(!TextUtils.isEmpty(neww_img_str)){
                //                    视频附件
                neww_img_str = neww_img_str+","+up_video_url;
            }else{
                //                    视频附件
                neww_img_str = up_video_url;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }

        params.put("attachmentUrl",neww_img_str);
        params.put("bidId",bidId);
        // The stored user id must parse as an integer; otherwise `Integer.valueOf` throws here and
        // no request is sent.
        params.put("createrId", Integer.valueOf((SPUtils.get(context, "userid","")).toString()));
        params.put("createrName",(SPUtils.get(context, "RealName","")).toString());
        // Only an edited record carries `id`; without it the save endpoint receives a record with
        // no id.
        if(this.id!=-1){
            params.put("id",id);
        }
        Log.e(logKeyName,"submit.param="+new Gson().toJson(params));
        // On ret 200 a success prompt is shown and the page closes via `yanchi_finish`; any other
        // ret shows the server message.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingTenderingFileReview/save", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                return_bean mmreturnbean = new Gson().fromJson(data, return_bean.class);

                if (mmreturnbean.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(mmreturnbean.getMsg());
                }
            }
            @Override
            public void onError(String msg) {
                print.all(msg);
                if(TextUtils.isEmpty(msg))
                    msg = "error";
                mmdialog.showError(msg);
            }
        });
    }

    //初始化数据
    void init_data(tablayout_bean ben, Boolean last){
        // Pictures are inserted with `last == false`, so they go to index 0 ahead of the add tile;
        // e.g. grid [p1, add] plus p2 becomes [p2, p1, add].
        if(last)
            picGridList.add(ben);
        else
            picGridList.add(0, ben);


        picAdapter.notifyDataSetChanged();
        //超出图片上限时移除多余的一项
        if(picGridList.size()>pic_num){
            // Only reached when the list grew to ten, where index 9 is the add tile pushed to the
            // end, so removing it keeps nine pictures and disables further adds.
            picGridList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    //九宫格图片的移除与增加
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mmbean){
        // Called on the main thread by EventBus; `getCode()` is a grid index and `getMessage()`
        // picks removal ("移除") or add ("增加").
        print.string(picGridList.get(mmbean.getCode()).getTitle());
        print.string("接收普通："+mmbean.getCode()+"__"+mmbean.getMessage());
        if(mmbean.getMessage().equals("移除")){
            picGridList.remove(mmbean.getCode());
            // After a removal, a missing add tile is appended at the end once the grid is under
            // `pic_num`, and `not_up` is cleared so adding works again.
            if(picGridList.size()<=pic_num-1){
                Boolean need_add = true;
                for (tablayout_bean le : picGridList) {
                    if(le.getTitle().equals("add")){
                        need_add = false;
                    }
                }
                if(need_add){
                    not_up = false;
                    tablayout_bean ben = new tablayout_bean("add");
                    picGridList.add(ben);
                }
            }
            picAdapter.notifyDataSetChanged();
        }else if(mmbean.getMessage().equals("增加")){
            if(not_up){
                return;
            }
            // Only a tap on the last cell, where the add tile sits, opens the picker; taps on
            // picture cells are ignored.
            if(mmbean.getCode()==picGridList.size()-1){
                select_mm_piccc(null);
            }
        }
    }


    //弹出选择图片方式
    public void select_mm_piccc(View view){
        // Action sheet: "相册" opens the single-pick gallery, "拍照" opens the camera, and both
        // results come back through `onActivityResult`.
        final PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancel,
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
                })
        );
    }

    // 多选
    public void Multiselect(View view) {
        // Allows up to six selections, but the list-result branch in `onActivityResult` only
        // uploads the first path returned.
        ISListConfig config = new ISListConfig.Builder()
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .maxNum(6)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * Single pick without cropping, returned under `request_list_code`.
     */
    public void Single(View view){
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }


    /**
     * Camera capture without cropping; the result intent carries one path under "result".
     */
    public void Camera(View view){
        ISCameraConfig config = new ISCameraConfig.Builder()
                // 拍照完成是否需要裁剪 默认false
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }




    /**
     * Attachments shown in the attachment list; each bean keeps the display name, the server URL
     * and the local path ("" for ones restored from `fujian`).
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Row whose name is being edited, set when the rename page opens and read when its result
     * returns; -1 until a row is tapped.
     */
    private int jumpUpdateFujiannameUpdateItemIndex= -1;
    /**
     * Distinguishes the rename page's result from the selector request codes.
     */
    private final int updateFujianNamePageRequestCode = 4869;

    /**
     * A rename result (result code 1) is handled first and returns; otherwise gallery, camera and
     * video results are routed to their uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        Log.e(logKeyName,"onActivityResult.requestCode="+requestCode+" resultCode="+resultCode);
        if(requestCode == updateFujianNamePageRequestCode && resultCode == 1){
            String contractName = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(contractName);
            return;
        }
        // `REQUEST_CODE_IMAGE` and `request_list_code` are both 0, so a gallery result runs this
        // case and then the list branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE: // 图片选择结果回调

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO: // 视频选择结果回调
                    List<LocalMedia> selectListtt = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectListtt) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }

                    // Only the first selected video is uploaded; an empty selection throws on
                    // `get(0)` and the catch leaves the current video unchanged.
                    try {
                        String video_path = selectListtt.get(0).getPath();
                        up_loaddd_video(video_path);
                    }catch (Exception e){

                    }

                    break;
                default:
                    break;
            }

        }

        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }

            // Uploads only the first picked path, so a multi-pick adds one picture.
            handle_picc(pathList.get(0));
            return;
        }
        if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            handle_picc(path);
            return;
        }
    }

    public void handle_picc(String path){
        // The loading prompt appears after 400 ms while the upload starts at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(path);
    }

    public void upload_face(String file_path){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {
                up_picc_bean upPiccBean = new Gson().fromJson(data, up_picc_bean.class);
                if (upPiccBean.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    // The first URL of the response's data list becomes a new grid cell at index
                    // 0; an empty URL adds nothing.
                    String img_url = upPiccBean.getData().get(0);
                    print.string(img_url);
                    if (!img_url.isEmpty()) {
                        tablayout_bean ben = new tablayout_bean(img_url);
                        init_data(ben, false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("-------",msg);
                showErrorLater(TextUtils.isEmpty(msg) ? "error" : msg, 400);
            }
        });
    }



    /**
     * Server URL of the single video; "" means none, and a new upload replaces any earlier one.
     */
    String up_video_url = "";
    /**
     * 选择视频
     */
    public void upload_videooo(View view){
        // Result arrives in `onActivityResult` under `REQUEST_CODE_VEDIO`.
        PictureFileUtil.openGalleryAudio((Activity) context,REQUEST_CODE_VEDIO);
    }
    public void up_loaddd_video(final String video_path){
        mmdialog.dismissImmediately();
        final Handler handler = new Handler();
        // Clears any open prompt first, then shows "处理中..." after 200 ms while the upload runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);

        print.string("video_path="+video_path);
        upload_face_videooo(video_path);
    }


    public void upload_face_videooo(final String file_path){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {

                up_picc_bean aginUploadVideoPicBean = new Gson().fromJson(data, up_picc_bean.class);

                if(aginUploadVideoPicBean.getRet() == 200) {
                    // The returned URL replaces `up_video_url` and is drawn into the same view
                    // that shows restored video thumbnails.
                    MarketmanageBidfileFaqiActivity.this.up_video_url = aginUploadVideoPicBean.getData().get(0);
                    print.string("up_video_url="+up_video_url);

                    final ImageView mm_img_view = (ImageView)findViewById(R.id.upload_videooo);
                    Glide.with(context).load(MarketmanageBidfileFaqiActivity.this.up_video_url)
                            .apply(myfunction.get_glide4_config_hu())
                            .into(mm_img_view);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                } else {
                    showErrorLater("上传失败", 500);
                }
            }

            @Override
            public void onError(String data) {
                print.string("上传结果："+data);
                showErrorLater(data, 200);
            }
        });
    }


    public void upload_file(View view){
        // Caps new attachments at three; the check happens before choosing a file, so it counts
        // attachments already restored from `fujian`.
        if (this.fujianDataList.size()>=3){
            ToastUtils.toast("上传附件上限");
            return ;
        }
        // After a file is chosen, a loading prompt is shown and the file is uploaded; the row is
        // added only when the upload succeeds.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(final String file_path) {
                MarketmanageBidfileFaqiActivity.this.mmdialog.showLoading("上传中..");
                MarketmanageBidfileFaqiActivity.this.upload_face_filec(file_path);
            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();
    }

    public void upload_face_filec(final String file_path){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {
                up_picc_bean aginUploadVideoPicBean = new Gson().fromJson(data, up_picc_bean.class);
                if (aginUploadVideoPicBean.getRet() == 200) {
                    String filec_url = aginUploadVideoPicBean.getData().get(0);
                    if (TextUtils.isEmpty(filec_url)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }

                    // Display name is the path's last segment; a name with no dot or ending in a
                    // dot, e.g. "notes" or "notes.", is refused after upload and not listed.
                    int index = file_path.lastIndexOf("/");
                    String file_name = file_path.substring(index + 1);
                    if (!file_name.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    int index2 = file_name.lastIndexOf(".");
                    if (index2 == file_name.length() - 1) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    // Keeps the server URL for saving and the local path for reference; the list
                    // adapter is refreshed right away.
                    NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                    dataBean.setName(file_name);
                    dataBean.setNetUrl(filec_url);
                    dataBean.setLocalUrl(file_path);
                    fujianDataList.add(dataBean);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url="+filec_url);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传失败");
                }
            }

            @Override
            public void onError(String data) {
                print.string("上传结果："+data);
                MarketmanageBidfileFaqiActivity.this.mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * The layout manager has scrolling turned off, so the attachment list does not scroll by
     * itself.
     */
    private void fujianListRvInit() {
        RecyclerView rvFujian = (RecyclerView) findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(this.context);
        noScrollLinearLayoutManager.setScrollEnabled(false);
        rvFujian.setLayoutManager(noScrollLinearLayoutManager);

        fujianRvAdapter = new FujianRvAdapter(this.context,this.fujianDataList);
        rvFujian.setAdapter(fujianRvAdapter);

        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int index) {
                String name = fujianDataList.get(index).getName();
                if(TextUtils.isEmpty(name)){
                    name = "";
                }
                Intent intent = new Intent(context,NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name",name);
                startActivityForResult(intent,updateFujianNamePageRequestCode);
                // Index is stored after the launch, which is still before the result can be
                // delivered to `onActivityResult`.
                jumpUpdateFujiannameUpdateItemIndex = index;
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 根据网络资源地址，获取服务器名称
     */
    private void byFileNetPathGetFileName(final String ufIp){

        // Asks the server for the stored name of one attachment URL and adds the attachment when
        // the answer arrives.
        Log.e(this.logKeyName,"byFileNetPathGetFileName.start");
        HashMap<String, Object> map = new HashMap<String, Object>();
        List<String> uflist = new ArrayList<>();
        uflist.add(ufIp);
        map.put("ufIpList",uflist);

        okhttp3net.getInstance().postJson("api-f/file/getFileName", map, new okhttp3net.HttpCallBack() {

            // Fallback used on network failure, JSON failure or a null name: the attachment is
            // still listed, named by the URL's last segment.
            public void onError(String msg) {
                Log.e(MarketmanageBidfileFaqiActivity.this.logKeyName,"byFileNetPathGetFileName.onError.meg="+msg);
                print.all(msg);
                NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                dataBean.setName(ufIp.substring(ufIp.lastIndexOf("/") + 1));
                dataBean.setNetUrl(ufIp);
                dataBean.setLocalUrl("");// 本地路径
                fujianDataList.add(dataBean);
                fujianRvAdapter.notifyDataSetChanged();
            }

            public void onSusscess(String data) {
                Log.e(MarketmanageBidfileFaqiActivity.this.logKeyName,"byFileNetPathGetFileName.onSusscess.result="+data);

                try {
                    JSONObject json = new JSONObject(data);

                    // Looks up the name under a key equal to the URL itself in the response's
                    // "data" object.
                    JSONObject result = json.getJSONObject("data");

                    //文件名
                    String filename = result.getString(ufIp);
                    // org.json returns the text "null" for a JSON null: with no name known, the
                    // attachment is kept as a failed lookup keeps it.
                    if(filename.equals("null")){
                        onError("no name for " + ufIp);
                        return;
                    }

                    // Names with a slash, with no dot, or ending in a dot are dropped without a
                    // row; unlike the fallback path, this attachment is then left out of the list
                    // and of the next save.
                    if(filename.contains("/")){
                        return ;
                    }
                    if (!filename.contains(".")) {
                        return;
                    }
                    int index2 = filename.lastIndexOf(".");
                    if (index2 == filename.length() - 1) {
                        return;
                    }
                    NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                    dataBean.setName(filename);
                    dataBean.setNetUrl(ufIp);
                    dataBean.setLocalUrl("");// 本地路径
                    fujianDataList.add(dataBean);

                    fujianRvAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e.toString());
                }
            }



        });


    }


    /**
     * Sends the new name for the row at `jumpUpdateFujiannameUpdateItemIndex` to the server, keyed
     * by that row's URL, and renames the local row only after the server accepts it.
     */
    public void byFileNetUrlUpdateNetFileName(String name){

        Log.e("wode_add","byFileNetUrlUpdateNetFileName.name="+name);

        String netUrlStr = this.fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();

        List<HashMap<String,Object>> systemFileList = new ArrayList<>();
        HashMap<String,Object> item = new HashMap<>();
        item.put("fileName",name);
        item.put("ufIp",netUrlStr);
        systemFileList.add(item);

        HashMap<String,Object> p = new HashMap<>();
        p.put("systemFileList",systemFileList);

        // Blocking prompt stays up while the rename request is in flight.
        mmdialog.showLoading("名称修改后,请勿执行其他操作");

        okhttp3net.getInstance().postJson("api-f/file/updateFileName", p, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String data) {
                Log.e("wode_add","byFileNetUrlUpdateNetFileName.result="+data);
                try {
                    JSONObject jsObj = new JSONObject(data);
                    int errCode = jsObj.getInt("ret");
                    // Any ret other than 200, or a body that is not JSON, shows "修改失败" and keeps
                    // the old local name.
                    if (errCode == 200){
                        mmdialog.showSuccess("修改成功");
                    }else{
                        mmdialog.showError("修改失败");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mmdialog.showError("修改失败");
                    return;
                }catch (Exception e1){
                    mmdialog.showError("修改失败");
                    return;
                }

                // The local rename is guarded because the stored row index may no longer exist in
                // the list.
                try {
                    fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                    fujianRvAdapter.notifyDataSetChanged();
                }catch (Exception e1){
                    return;
                }

            }

            @Override
            public void onError(String msg) {
                print.all(msg);
                if(TextUtils.isEmpty(msg))
                    msg = "error";
                mmdialog.showError("修改文件名称异常"+msg);
            }
        });



    }
}
