/*
 * Lets a user compose a news post and submit it to the server, along with pictures, up to three
 * file attachments and one video. On creation it fetches the allowed categories and preselects the
 * first one. If none come back, the screen reports a permission error and closes. Uploads from the
 * picture grid, the file chooser and the video picker each post a file to the same upload endpoint
 * and keep the returned URL in the screen's state: up_pic_list, fujianDataList and up_video_url.
 * post_okhttp3_data_save then reads that state, together with cat_id and the text fields, to build
 * one save request. Grid taps and category choices arrive as EventBus events, and picker and
 * rename results arrive through onActivityResult.
 */
package com.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.news.data_bean.news_fnelei_bean;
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
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class wode_add extends myBaseActivity {
    /**
     * Request code for the image picker; it has the same value, 0, as request_list_code, which
     * onActivityResult checks for the picked-image list.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    private Context context=this;
    /**
     * Tiles shown in the picture grid; each title is either an uploaded picture URL or the literal
     * "add" placeholder tile, which is kept last.
     */
    private ArrayList<tablayout_bean> up_pic_list=new ArrayList<tablayout_bean>();
    forUpPicAdapter mmUpPicAdapter;
    /**
     * Set when the grid is full (pic_num pictures and no "add" tile), which blocks further "增加"
     * events until a picture is removed.
     */
    Boolean not_up=false;
    /**
     * Maximum number of tiles in the grid, counting the "add" tile while it is present.
     */
    int pic_num=9;
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;
    /**
     * Selected category id; an empty value means none is chosen yet, and saving is refused.
     */
    String cat_id="";
    String up_video_url="";//视频
    /**
     * Uploaded attachments; this same list instance is handed to fujianRvAdapter, so adding to it
     * and then notifying the adapter refreshes the list on screen.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Request code for the rename screen; that screen reports success with result code 1 and a
     * "name" extra.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    /**
     * Attachment index whose rename screen is open; it stays -1 until a rename is first requested.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views below are looked up and before the title is set.
        setContentView(R.layout.activity_wode_add);
        //初始化布局
        myfunction.setView(context,R.id.show_title, "发布新闻");
        //注册event_bus
        register_event_bus();

        //初始化图片加载器
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // The image picker displays thumbnails through this Glide loader.
                Glide.with(context).load(path).into(imageView);
            }
        });
        //获取数据
        post_okhttp3_data_news_fenlei();
        GridView view_find1= (GridView) findViewById(R.id.up_picc);
        // The adapter must exist before init_data runs, because init_data notifies it.
        mmUpPicAdapter=new forUpPicAdapter(up_pic_list,this);
        view_find1.setAdapter(mmUpPicAdapter);

        tablayout_bean _ss=new tablayout_bean("add");
        // Seeds the grid with the "add" tile, so an empty post shows one tile for adding a
        // picture.
        init_data(_ss,false);

        // The attachment adapter is created here, before any attachment upload can call
        // notifyDataSetChanged on it.
        fujianListRvInit();
    }

    /**
     * Inserts a tile and keeps the grid within pic_num. Uploaded pictures go in at index 0 so that
     * "add" stays last. Once the list grows past pic_num, the item at index pic_num is dropped.
     * For example, 8 pictures plus "add" make 9 tiles; a 9th upload makes 10, so index 9 (the
     * "add" tile) is removed and not_up is set.
     */
    void init_data(tablayout_bean _ss,Boolean add_last){
        if (add_last){
            up_pic_list.add(_ss);
        }else{
            up_pic_list.add(0,_ss);
        }
        mmUpPicAdapter.notifyDataSetChanged();
        if (up_pic_list.size()>pic_num){
            up_pic_list.remove(pic_num);
            mmUpPicAdapter.notifyDataSetChanged();
            not_up=true;
        }
    }

    /*************************************event_bus begin******************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge data_bean) {
        // The event code is a grid index, so it must be within up_pic_list, because it is read
        // here before the message is checked.
        print.string(up_pic_list.get(data_bean.getCode()).getTitle());
        print.string("接收普通："+data_bean.getCode()+"__"+data_bean.getMessage());
        if(data_bean.getMessage().equals("移除")){
            // Removes the tapped tile by index; the rest shift left, so the codes that later
            // events use must come from the refreshed grid.
            up_pic_list.remove(data_bean.getCode());
            //添加
            if (up_pic_list.size()<=pic_num-1){
                Boolean not_yet=true;
                for (tablayout_bean mmbean : up_pic_list) {
                    if (mmbean.getTitle().equals("add")) {
                        not_yet=false;
                    }
                }
                if (not_yet){
                    not_up=false;
                    tablayout_bean ss=new tablayout_bean("add");
                    up_pic_list.add(ss);
                }
            }
            mmUpPicAdapter.notifyDataSetChanged();
        }else if(data_bean.getMessage().equals("增加")){
            if(not_up){return;}//如果不能再上传
            // Only a tap on the last tile, which is the "add" placeholder, opens the picture
            // source sheet; "增加" on any other index does nothing.
            if (data_bean.getCode()==up_pic_list.size()-1){
                select_mm_piccc(null);
            }
        }
    }
    /*************************************event_bus END******************************************************************/

    /**************************获取分类开始***************************************************************/
    public void post_okhttp3_data_news_fenlei(){
        Map<String, Object> params = new HashMap<>();
        okhttp3net.getInstance().postJson("api-m/newsColumnSetting/selectIssueColumn", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add","post_okhttp3_data_news_fenlei.onSusscess.result="+result);
                try {
                    Gson gson = new Gson();
                    final news_fnelei_bean user = gson.fromJson(result, news_fnelei_bean.class);
                    print.object(user.getData());

                    if (user.getData().size()<=0){
                        mmdialog.showError("没有发布的权限");
                        myfunction.yanchi_finish(context);
                        return;
                    }
                    // A failure while setting the default category is only logged, so the screen
                    // stays open with cat_id unset and saving will ask for a category.
                    try {
                        cat_id=user.getData().get(0).getId();
                        TextView change_indun= (TextView) findViewById(R.id.cat_title);
                        change_indun.setText(user.getData().get(0).getColumnName());
                    }catch (Exception e){
                        print.all(e.getMessage());
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                    mmdialog.showError("没有发布的权限");
                    myfunction.yanchi_finish(context);
                }
            }
            @Override
            public void onError(String msg) {
                print.all(msg);
                mmdialog.showError("服务器繁忙！");
            }
        });
    }
    /********************************获取分类结束*********************************************************/

    public void select_cat(View view){
        // The category screen does not return a result; a choice comes back as a
        // news_fnelei_bean.DataBean posted on the bus and handled by the overload below.
        Intent intent = new Intent(context,wode_add_select.class);
        startActivity(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(news_fnelei_bean.DataBean databean) {
        print.object(databean);
        cat_id=databean.getId();
        TextView change_indun= (TextView) findViewById(R.id.cat_title);
        change_indun.setText(databean.getColumnName());
    }


    public void mmfaqi_shenqing_x(View view){
        //发起申请
        post_okhttp3_data_save();
    }


    /********************************发起申请开始*********************************************************/

    public void post_okhttp3_data_save(){
        //判断分类
        if (cat_id.isEmpty()){
            mmdialog.showError("请选择分类");
            return;
        }
        //判断标题
        EditText title_tt= (EditText) findViewById(R.id.title);
        if(TextUtils.isEmpty(title_tt.getText().toString())){
            mmdialog.showError("您还没有填写新闻标题");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        EditText title= (EditText) findViewById(R.id.title);
        params.put("title", title.getText().toString());

        EditText body= (EditText) findViewById(R.id.body);
        params.put("body", body.getText().toString());

        params.put("columnId", cat_id);
        EditText richText= (EditText) findViewById(R.id.richText);
        params.put("richText", richText.getText().toString());
        // The issuer id and name are read from shared preferences, and empty strings are sent when
        // they are absent.
        params.put("issuer", SPUtils.get(context, "userid","").toString());
        params.put("issuerName", SPUtils.get(context, "RealName","").toString());
        params.put("ifCarousel", "0");


        //pic_url
        try{
            // Joins the picture URLs and skips the "add" tile, then drops the trailing comma. For
            // example, tiles [u1, u2, add] give "u1,u2," and then "u1,u2". With no pictures the
            // string is empty, substring(0, -1) throws, the catch logs it, and picUrls is left out
            // of the request.
            String pic_urls="";
            for (tablayout_bean mmbean : up_pic_list) {
                if (!mmbean.getTitle().equals("add")){
                    pic_urls=pic_urls+mmbean.getTitle()+",";
                }
            }
            params.put("picUrls", pic_urls.substring(0,pic_urls.toString().length()-1));
        }catch (Exception e){print.all(e.getMessage());}

        //文件附件
        String fujianName = "";
        String fujianUrls = "";
        try {
            // Attachment names and URLs are sent as two comma-joined strings whose entries match
            // by position, so a comma inside a name would break that pairing and aborts the whole
            // save.
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name1 = fujianDataList.get(i).getName();
                String url1 = fujianDataList.get(i).getNetUrl();

                if (name1.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                //判断小数点
                int numm = 0;
                for (int index = 0; index < name1.length(); index++) {
                    String ssd = name1.substring(index, index + 1);
                    if (ssd.equals(".")) {
                        numm++;
                    }
                }
                if (numm > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                fujianName += name1 + ",";
                fujianUrls += url1 + ",";
            }
            // The trailing comma is trimmed only when there is at least one attachment; with none,
            // both fields are sent as empty strings.
            if (!TextUtils.isEmpty(fujianUrls)) {
                //去除last ,
                fujianName = fujianName.substring(0, fujianName.length() - 1);
                fujianUrls = fujianUrls.substring(0, fujianUrls.length() - 1);
            }

            params.put("attachmentName", fujianName);
            params.put("attachmentAddress", fujianUrls);
        }catch (Exception e){print.all(e.getMessage());
        }

        //视频
        try {
            params.put("videoName", "视频文件");//视频名称
            // up_video_url stays empty unless a video upload succeeded, so an empty URL is sent
            // when no video was added.
            params.put("videoUrl", up_video_url);

        }catch (Exception e){print.all(e.getMessage());
        }
        //subject
        EditText tiaojie= (EditText) findViewById(R.id.subject);
        params.put("subject", tiaojie.getText().toString());
        //source
        EditText source= (EditText) findViewById(R.id.source);
        params.put("source", source.getText().toString());

        okhttp3net.getInstance().postJson("api-m/announcements/save", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                return_bean mmbean = gson.fromJson(result, return_bean.class);
                if (mmbean.getRet()==200){
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                }else{
                    mmdialog.showError(mmbean.getMsg());
                }
            }
            @Override
            public void onError(String msg) {
                print.all(msg);
                mmdialog.showError("服务器繁忙！");
            }
        });

    }

    /********************************发起申请结束*********************************************************/

    public void select_mm_piccc(View view){
        PromptButton new_btn=new PromptButton("取消", null);
        new_btn.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, new_btn
                , new PromptButton("相册",  new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Single(null);
                    }
                })
                , new PromptButton("拍照",  new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Camera(null);
                    }
                }) );
    }

    /**
     * Opens the picker with multi-select and up to 6 images, using REQUEST_CODE_IMAGE.
     */
    public void Multiselect(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this,config,REQUEST_CODE_IMAGE);
    }

    /**
     * Single-image album pick without cropping, returned under REQUEST_CODE_IMAGE (0).
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                    .needCrop(false)
                    .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }


    /**
     * Camera capture without cropping, returned under request_camera_code (1) as a single "result"
     * path.
     */
    public void Camera(View view){
        ISCameraConfig config = new ISCameraConfig.Builder()
                // 不裁剪
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this,config,request_camera_code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rename result is handled alone and then returns, so none of the picker branches below
        // run for it.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String fileName = data.getStringExtra("name");
            //修改文件名
            byFileNetUrlUpdateNetFileName(fileName);
            return;
        }


        //视频
        if (resultCode == RESULT_OK) {  // 图片、视频、音频选择结果回调
            // This switch handles results from PictureSelector-style pickers; only the video case
            // uploads anything.
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO :  // 视频选择
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList1) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    //上传视频
                    try{
                        // Only the first selected video is uploaded; an empty selection throws
                        // here and is ignored, which leaves any earlier video URL in place.
                        up_loaddd_video(selectList1.get(0).getPath());
                    }catch (Exception e){}

                    break;

            }
        }
        //视频结束

        //图片
        if (resultCode == Activity.RESULT_OK && requestCode == request_list_code && data != null) {
            List<String> list = data.getStringArrayListExtra("result");

            for(String z:list){
            }

            handle_picc(list.get(0));

        } else if (resultCode == Activity.RESULT_OK && requestCode == request_camera_code && data != null) {
            String cameraPicture = data.getStringExtra("result");
            // 处理选择的照片的地址
            handle_picc(cameraPicture);
        }
    }

    /**
     * The loading dialog is posted 400 ms later, while the upload starts at once.
     */
    public void handle_picc(String pic_path){
        //首先显示加载条
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        },400);
        upload_face(pic_path);
    }

    /**
     * Uploads one picture. On ret 200 it takes the first URL in data and inserts a tile at the
     * front of the grid through init_data, and an empty URL adds no tile. Other results show an
     * error after 400 ms.
     */
    public void upload_face(String pic_path){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", pic_path,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                up_picc_bean mmbean = gson.fromJson(result, up_picc_bean.class);
                if (mmbean.getRet()==200){
                    //关闭加载条
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    },400);

                    String the_url= mmbean.getData().get(0);
                    tablayout_bean _ss=new tablayout_bean(the_url);
                    print.string(the_url);
                    if(!the_url.isEmpty()){
                        init_data(_ss,false);
                    }
                }else{
                    showErrorLater("上传失败", 400);
                }
            }
            @Override
            public void onError(String msg) {
                Log.e("-------",msg);
                showErrorLater("请求超时", 400);
            }
        });
    }


    //视频
    public void upload_face_videooo(String pic_path){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", pic_path,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                up_picc_bean mmbean = gson.fromJson(result, up_picc_bean.class);
                if (mmbean.getRet()==200){
                    up_video_url=mmbean.getData().get(0);
                    print.string("up_video_url="+up_video_url);
                    ImageView gengxoooo_pic = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context)
                            .load(up_video_url)
                            .apply(myfunction.get_glide4_config_hu())
                            .into(gengxoooo_pic);
                    //关闭加载条
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    },500);
                }else{
                    showErrorLater("上传失败", 500);
                }
            }
            @Override
            public void onError(String msg) {
                print.string("上传结果："+msg);
                showErrorLater(msg, 200);
            }
        });
    }


    /**
     * Enforces the limit of 3 attachments before opening the file chooser; a chosen path shows
     * loading and is uploaded at once.
     */
    public void upload_file(View view){
        if (fujianDataList.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }


        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String path) {
                //上传文件
                mmdialog.showLoading("上传中..");
                upload_face_filec(path);
            }
        });

        //自定义导航条
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);

        //选择显示的文件类型
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();
    }


    public void upload_face_filec(String file_path){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                up_picc_bean mmbean = gson.fromJson(result, up_picc_bean.class);
                // A non-200 result adds nothing and shows an error in place of the loading dialog.
                if (mmbean.getRet()==200){
                    // An empty URL is treated as a failed upload even when ret is 200.
                    String filec_url= mmbean.getData().get(0);

                    if (TextUtils.isEmpty(filec_url)){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    //获取名称
                    int start_num=file_path.lastIndexOf("/");
                    String filec_name=file_path.substring(start_num+1);
                    if (!filec_name.contains(".")){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    // Rejects names that end with a dot, such as "notes.", which have no extension
                    // after the dot.
                    if (filec_name.lastIndexOf(".")==filec_name.length()-1){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                    dataBean.setName(filec_name);
                    dataBean.setNetUrl(filec_url);
                    dataBean.setLocalUrl(file_path);
                    // The entry keeps the server URL, which is sent on save and used as ufIp when
                    // renaming, as well as the local path.
                    fujianDataList.add(dataBean);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url="+filec_url);
                    //关闭加载条
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    },500);
                }else{
                    mmdialog.showError("上传异常请重新上传");
                }
            }
            @Override
            public void onError(String msg) {
                print.string("上传结果："+msg);
                mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * Sets up the attachment list with scrolling turned off inside its layout manager.
     */
    private void fujianListRvInit() {
        RecyclerView rvFujian = (RecyclerView) findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        noScrollLinearLayoutManager.setScrollEnabled(false);
        rvFujian.setLayoutManager(noScrollLinearLayoutManager);
        fujianRvAdapter = new FujianRvAdapter(context,fujianDataList);
        rvFujian.setAdapter(fujianRvAdapter);
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int itemIndex) {
                String fileName = fujianDataList.get(itemIndex).getName();
                if (TextUtils.isEmpty(fileName)) fileName = "";
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name",fileName);
                startActivityForResult(intent,updateFujianNamePageRequestCode);
                // The index is stored so that the rename result, which carries only the new name,
                // can find its attachment.
                jumpUpdateFujiannameUpdateItemIndex = itemIndex;
            }
        });
    }

    /**
     * Sends the new name for the attachment at jumpUpdateFujiannameUpdateItemIndex, identified by
     * its upload URL, as {"systemFileList":[{"fileName", "ufIp"}]}. The local name changes only
     * after the server returns ret 200. A non-200 ret or an unparseable response shows "修改失败".
     */
    public void byFileNetUrlUpdateNetFileName(String name) {
        Log.e("wode_add","byFileNetUrlUpdateNetFileName.name="+name);
        String ufIp = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        List<Map<String,Object>> systemFileList = new ArrayList<>();
        Map<String,Object> fType = new HashMap<>();
        fType.put("fileName",name);
        fType.put("ufIp",ufIp);
        systemFileList.add(fType);
        Map<String,Object> params = new HashMap<>();
        params.put("systemFileList",systemFileList);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
               Log.e("wode_add","byFileNetUrlUpdateNetFileName.result="+result);
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 200) {
                        mmdialog.showSuccess("修改成功");
                        try{
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                            fujianRvAdapter.notifyDataSetChanged();
                        }catch (Exception e){}
                        return;
                    }
                }catch (JSONException e){ e.printStackTrace();}catch (Exception e){}
                mmdialog.showError("修改失败");
            }
            @Override
            public void onError(String msg) {
                print.all(msg);
                // A network error with an empty message is shown with the word "error" instead.
                String s = "error";
                if (!TextUtils.isEmpty(msg)) {
                    s = msg;
                }
                mmdialog.showError("修改文件名称异常" + s);
            }
        });
    }


    //上传视频
    public static final int REQUEST_CODE_VEDIO = 1111;  // 视频选择

    public void upload_videooo(View view){
        // The selection comes back in onActivityResult under REQUEST_CODE_VEDIO, where the first
        // path is passed to up_loaddd_video.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }
    public void up_loaddd_video(String video_path){
            // Any dialog still showing is closed first, and the loading dialog appears 200 ms
            // later while the upload starts at once.
            mmdialog.dismissImmediately();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    mmdialog.showLoading("处理中...");
                }
            },200);
            print.string("video_path="+video_path);
            upload_face_videooo(video_path);
    }




}
