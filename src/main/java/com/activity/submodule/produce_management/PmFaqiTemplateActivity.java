/*
 * Runs a generic request-creation screen where the user picks receivers, a time and attachments,
 * then assembles the creator, time and attachments into a parameter map. Photos, files and a video
 * each go through okhttp3net.post_face to api-f/file/moreuploads, and only the returned URLs are
 * kept: photo URLs as tile titles in picList ahead of a trailing "add" tile, file URLs in
 * fujianDataList, and the video URL in up_video_url. The receiver and rename pages are started for
 * a result and matched back in onActivityResult by request code 4870 or 4869 together with result
 * code 1. post_okhttp3_data_save later reads this shared state and joins the URLs with commas into
 * annex.
 */
package com.activity.submodule.produce_management;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.oa_home.mail.MailZuzhijiagouActivity;
import com.adapter.forUpPicAdapter;
import com.adapter.new_fabu.FujianRvAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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

// 刚发起界面--通用
public class PmFaqiTemplateActivity extends myBaseActivity implements View.OnClickListener {
    /**
     * Holds the activity itself; the upload callbacks, adapters and PmFaqiPublishCallback use it
     * wherever a Context is needed.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_faqi_module);

        // initData must run before initView, because initView reads pageTitle to set the header
        // text.
        initData();
        initView();
    }

    // ……………………………………………………………………………………………………… init
    private final String logKeyName = "PmFaqiActivity";
    private String pageTitle;
    private void initData() {
        // May be null when the starting Intent carries no such extra; initView then shows "发起模板"
        // instead.
        pageTitle = getIntent().getStringExtra("pageTitle"); // 页面标题(有的地方有二级标题)
    }

    // ……………………………………………………………………………………………………… view
    private TextView tv_accepter, tv_timeTemplate, tv_inputModule;
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "发起模板" : pageTitle)  // 页面标题
        ;((TextView)findViewById(R.id.guanliii)).setText("");  // 移除下拉框
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        register_event_bus();
        // ……………… 照片
        ISNav.getInstance().init(new ImageLoader() {// 初始化--图片加载器
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        GridView gridView = findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        gridView.setAdapter(picAdapter);
        // Seeds the grid with the "add" tile; the list is empty, so it becomes the only entry, and
        // later photo uploads are inserted in front of it so it stays last.
        tablayout_bean item = new tablayout_bean("add");
        init_data(item,false);

        fujianListRvInit(); // 附件
        // ……
        tv_accepter = findViewById(R.id.tv_accepter);
        tv_timeTemplate = findViewById(R.id.tv_timeTemplate);
        tv_inputModule = findViewById(R.id.tv_inputModule);
        tv_accepter.setOnClickListener(this);
        tv_timeTemplate.setOnClickListener(this);
    }

    // ……………………………………………………………………………………………………… 直接提交点击事件
    public void mmfaqi_shenqing_x(View view){
        post_okhttp3_data_save();
    }

    // ……………………………………………………………………………………………………… 发起申请请求
    public void post_okhttp3_data_save(){
        // The checks below each toast and return early, so the parameters are only logged when
        // every attachment name, the time and the annex check pass.
        HashMap<String,Object> param = new HashMap<>();
        String annex = "";
        try {
            // 附件
            String _file_name = "";
            String _file_url = "";
            // Each attachment name is checked, then its name and network URL are appended with a
            // trailing comma.
            for (int i = 0; i < fujianDataList.size(); i++){
                String _f_n = fujianDataList.get(i).getName(); // 文件名
                String _f_u = fujianDataList.get(i).getNetUrl(); // 网络地址

                if (_f_n.contains(",")) {// 文件名中不能含有","号
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts the dots in the name; more than one is rejected, so "a.pdf" passes while
                // "a.b.pdf" (two dots) stops the whole submit with a toast.
                int cout = 0;
                for (int k = 0; k < _f_n.length(); k++){
                    String character = _f_n.substring(k, k + 1);
                    if(character.equals(".")){
                        cout = cout + 1;
                    }
                }
                if(cout > 1){
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                _file_name = _file_name + _f_n + ",";
                _file_url = _file_url + _f_u + ",";
            }
            // The trailing comma is stripped only when at least one attachment exists; with none,
            // both strings stay empty and annex starts as "".
            if (!TextUtils.isEmpty(_file_name)){
                _file_name = _file_name.substring(0, _file_name.length() - 1); // 去掉后面的","
                _file_url = _file_url.substring(0, _file_url.length() - 1);
            }
            annex = _file_url;
        } catch (Exception e) {
            print.all(e.getMessage());
            annex = ""; // 如果出问题,也保证annex不是null,避免后续操作异常问题
        }
        // Integer.valueOf throws NumberFormatException if the stored userid is empty or not
        // numeric, and no catch in this method covers that line.
        param.put("createrId",Integer.valueOf(SPUtils.get(context,"userid","").toString()));
        param.put("createrName",SPUtils.get(context,"RealName","").toString());
        String timeTemplate = tv_timeTemplate.getText().toString();
        // The time check comes after the attachment-name checks, so a bad attachment name is
        // reported before a missing time.
        if(TextUtils.isEmpty(timeTemplate)){
            ToastUtils.toast("时间不能为空");
            return;
        }
        param.put("timeTemplate",timeTemplate);
        try { // 上传照片网络地址
            String _picc = "";
            // Every tile except the "add" placeholder holds an uploaded photo URL in its title.
            for(tablayout_bean s: picList){
                if(!s.getTitle().equals("add")){
                    _picc = _picc + s.getTitle() + ",";
                }
            }
            // With no photos _picc is empty, substring(0, -1) throws, and the catch leaves annex
            // unchanged, so photos then add nothing.
            _picc = _picc.substring(0, _picc.length() - 1); // 去掉后面的","
            if(TextUtils.isEmpty(annex)){
                annex = _picc;
            }else {
                annex = annex + "," + _picc;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        try {
            // The video URL goes last: for files "u1,u2", one photo "p1" and video "v", annex
            // becomes "u1,u2,p1,v"; with only a video, annex is just "v".
            if(TextUtils.isEmpty(annex)){
                annex = up_video_url;
            }else if(!TextUtils.isEmpty(up_video_url)){
                annex = annex + "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // At least one file, photo or video is required.
        if(TextUtils.isEmpty(annex)){
            ToastUtils.toast("附件不能为空");
            return;
        }
        param.put("annex",annex);

        // Logging the assembled parameters as JSON is the last step of this method.
        Log.e(logKeyName, "submit.param=" + new Gson().toJson(param));

    }

    // ……………………………………………………………………………………………………… 照片++
    public final static int REQUEST_CODE_IMAGE = 0;
    public final static int REQUEST_CODE_VEDIO = 1111;
    private final static int request_list_code = REQUEST_CODE_IMAGE,// 请求code
            request_camera_code = 1;

    forUpPicAdapter picAdapter;
    // 装载数据
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Set once the grid has hit its limit and dropped the "add" tile; while true, taps reported as
     * "增加" are ignored.
     */
    Boolean not_up = false;
    /**
     * Counts the "add" tile too, so init_data keeps picList at no more than 9 entries.
     */
    int pic_num = 9; // 超过9个取消显示
    // 添加数据
    void init_data(tablayout_bean item, Boolean b){
        if(b){
            picList.add(item);
        }else {
            picList.add(0,item);
        }

        picAdapter.notifyDataSetChanged();
        int i = picList.size();
        if (i > pic_num){
            // 超过上限
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    // 获取适配器推过来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge busdata){
        // busdata.getCode() is an index into picList and must be in range before anything else
        // runs.
        print.string(picList.get(busdata.getCode()).getTitle());
        print.string("接收普通：" + busdata.getCode() + "__" + busdata.getMessage());
        // ……
        if (busdata.getMessage().equals("移除")){
            picList.remove(busdata.getCode());

            if (picList.size() <= (pic_num - 1)){
                Boolean b = true; // 默认真添加
                for (tablayout_bean s: picList){
                    if(s.getTitle().equals("add")){
                        b = false;
                    }
                }
                if(b){
                    not_up = false;
                    tablayout_bean item = new tablayout_bean("add");
                    picList.add(item);
                }
            }
            picAdapter.notifyDataSetChanged();
        }else if(busdata.getMessage().equals("增加")){
            if (not_up){ // 发现有超出正式线的item
                return;
            }
            // Only a tap on the last tile, the "add" placeholder, opens the album/camera sheet;
            // taps on photo tiles do nothing here.
            if(busdata.getCode() == picList.size() - 1){
                select_mm_piccc(null);
            }
        }
    }

    public void select_mm_piccc(View view){
        // The sheet offers the album (Single) and the camera (Camera); the cancel button has no
        // listener.
        PromptButton cancel_btn = new PromptButton("取消", null);
        cancel_btn.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancel_btn, new PromptButton("相册", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Single(null);
            }
        }), new PromptButton("拍照", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Camera(null);
            }
        }));
    }

    // ……………………………………………………………………………………………………… 基本功能功能入口函数
    public void Multiselect(View view) {
        // Allows up to 6 images under REQUEST_CODE_IMAGE, but onActivityResult uploads only the
        // first returned path.
        ISListConfig config = new ISListConfig.Builder()
                //最大选择图片数量
                .maxNum(6)
                //使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    public void Single(View view) {
        // Opens a single-choice, uncropped album picker whose path list comes back under
        // REQUEST_CODE_IMAGE.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                //使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    public void Camera(View view) {
        // Camera results arrive under request_camera_code (1), with the photo path in the "result"
        // extra.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        // The child pages answer with result code 1, not Activity.RESULT_OK (-1), so these two
        // branches are checked first and return before the picker handling below.
        if(requestCode == updateFujianNamePageRequestCode && resultCode == 1){ // 修改附件名称页面返回
            String name = intent.getStringExtra("name"); // 名称
            // Renames the attachment whose index was stored when the rename page was opened.
            byFileNetUrlUpdateNetFileName(name);
            return;
        }else if(requestCode == jieshourenPageRequestCode && resultCode == 1){ // 接收人页面返回
            String userIds = intent.getStringExtra("ids"); // ids
            if(TextUtils.isEmpty(userIds)){
                userIds = "";
            }
            String userNames = intent.getStringExtra("names"); // names
            if(TextUtils.isEmpty(userNames)){
                userNames = "";
            }

            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + userIds + " names=" + userNames);

            // The receiver page returns the whole selection, so the old receivers are replaced
            // rather than merged.
            accepterDataList.clear(); // 清空汇报人展示数据
            // ……
            String[] arrUserIds = {};
            if(!TextUtils.isEmpty(userIds)){
                arrUserIds = userIds.split(",");
            }
            String[] arrUserNames = {};
            if(!TextUtils.isEmpty(userNames)){
                arrUserNames = userNames.split(",");
            }
            // Ids and names are paired by position, and a missing name becomes "": for ids "3,5"
            // and names "x", 3 maps to "x" and 5 to "". A repeated id keeps one entry with the
            // last name.
            for(int i = 0; i < arrUserIds.length; i++){
                String userId = arrUserIds[i];
                String userName = (i >= arrUserNames.length) ? "" : arrUserNames[i];
                // hash表--key=userId,value=userName
                accepterDataList.put(userId, userName);
            }
            // 根据hash表ui创建汇报人的显示结果
            byAccepterDataListCreateTvAccepterUi();

            return;
        }

        // For REQUEST_CODE_IMAGE the PictureSelector list is only logged, while a video result
        // uploads its first path; any exception there, such as from an empty list, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : videoList) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        up_loaddd_video(videoList.get(0).getPath());
                    } catch (Exception e) {
                    }
                    break;
            }
        }

        // The ISNav album picker returns a path list under "result", and only its first entry is
        // uploaded; the camera returns a single path string under the same key.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK && intent != null) {
            List<String> pathList = intent.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            // 普通单选-结果
            handle_picc(pathList.get(0));
        } else if (requestCode == request_camera_code &&  resultCode == Activity.RESULT_OK && intent != null) {
            // 拍照-结果
            handle_picc(intent.getStringExtra("result"));
        }

    }

    public void handle_picc(String filepath) {
        // The upload starts at once, while the loading prompt is posted to appear 400 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(filepath);
    }

    public void upload_face(String file_path) {
        // All three upload methods post to api-f/file/moreuploads and read the first URL of the
        // returned data list.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean upbean = new Gson().fromJson(result, up_picc_bean.class);
                // On ret 200, a non-empty URL becomes a new tile at the front of picList through
                // init_data, which also enforces the 9-entry limit. Every outcome closes the
                // loading prompt after 400 ms, and failures show no message.
                if (upbean.getRet() == 200){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    String url = upbean.getData().get(0);
                    print.string(url);
                    if(!url.isEmpty()){
                        tablayout_bean item = new tablayout_bean(url);
                        init_data(item, false);
                    }
                }else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("-------",error);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 400);
            }
        });
    }

    // ……………………………………………………………………………………………………… 附件(文件选择)
    public void upload_file(View view){
        // At most 3 attachments; the check happens before the chooser opens.
        if (fujianDataList.size() >= 3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        // context is this activity, so the cast holds; the chooser's callback shows the loading
        // prompt and uploads the chosen path.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String path) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(path);
            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas); // 左上角返回图标
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent); // 完成文字颜色,标题背景颜色
        fileChooser.setChooseType("type_file"); // 选择类型:文件

        fileChooser.showFile(true); // 显示文件

        fileChooser.open();
    }
    public void upload_face_filec(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean upbean = new Gson().fromJson(result, up_picc_bean.class);
                if (upbean.getRet() == 200){
                    // An empty returned URL is treated as a failed upload.
                    String filec_url = upbean.getData().get(0);
                    String _strTip = "上传异常请重新上传";
                    if(TextUtils.isEmpty(filec_url)){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast(_strTip);
                        return;
                    }
                    String _lastsw1 = "/";
                    // Validates the local file name before keeping the upload:
                    // "/sdcard/doc/report.pdf" gives "report.pdf" and is accepted, while a name
                    // with no dot or ending in a dot, such as "notes.", is rejected. With no "/",
                    // lastIndexOf returns -1 and the whole path is used.
                    int _index1 = file_path.lastIndexOf(_lastsw1);
                    String show_s = file_path.substring(_index1 + 1);
                    if (!show_s.contains(".")){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    String _lastsw = ".";
                    int _index2 = show_s.lastIndexOf(_lastsw);
                    int _len = show_s.length();
                    if (_index2 == _len - 1){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    // ……
                    NewFabuFujianListBean.DataBean newFujian = new NewFabuFujianListBean.DataBean();
                    newFujian.setName(show_s); // 名称
                    newFujian.setNetUrl(filec_url); // 网络地址
                    newFujian.setLocalUrl(file_path); // 本地地址
                    // ……
                    fujianDataList.add(newFujian);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url=" + filec_url);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }else {
                    mmdialog.dismissImmediately();
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                // Any transport error is shown as "请求超时", whatever its text says.
                mmdialog.showError("请求超时");
            }
        });
    }

    // ……………………………………………………………………………………………………… 附件
    private final int updateFujianNamePageRequestCode = 4869, jieshourenPageRequestCode = 4870;
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>(); // 附件数据(激活adapter)
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Stays -1 until a rename is started; byFileNetUrlUpdateNetFileName reads it when the rename
     * page returns.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1; // 修改的名称的item的下标
    private void fujianListRvInit() {
        RecyclerView rv = findViewById(R.id.rv_fujian);
        // 设置布局管理器
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        // Scrolling is turned off for the attachment list.
        linearLayoutManager.setScrollEnabled(false); //设置recyclerview 禁止滑动
        rv.setLayoutManager(linearLayoutManager);

        // 初始化绑定
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv.setAdapter(fujianRvAdapter);
        // 点击监听
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int itemIndex) {
                // 附件名称编辑
                String key_name = "name";

                String name = fujianDataList.get(itemIndex).getName();
                if(TextUtils.isEmpty(name)){
                    name = "";
                }
                // 跳转到名称修改页面
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra(key_name, name); // 传递文件名称
                startActivityForResult(intent, updateFujianNamePageRequestCode);

                // Set right after starting the rename page; its result only arrives later through
                // onActivityResult, so the index is in place by then.
                jumpUpdateFujiannameUpdateItemIndex = itemIndex;
            }
        });
    }
    // 通过文件网络地址修改文件名(api-f/file/updateFileName)
    public void byFileNetUrlUpdateNetFileName(final String name){
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + name);
        // The server file is identified by its URL; the request body is
        // {"systemFileList":[{"fileName":name,"ufIp":netUrl}]}.
        String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();

        List systemFileList = new ArrayList();
        HashMap hashItem = new HashMap();
        hashItem.put("fileName", name);
        hashItem.put("ufIp", netUrl);
        systemFileList.add(hashItem);

        HashMap param = new HashMap();
        param.put("systemFileList", systemFileList);

        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    // Only ret 200 updates the local name and refreshes the list; any other ret,
                    // unparsable JSON or a missing ret field falls through to "修改失败".
                    if (jo.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");

                        try {
                            // 更新本地
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name); // 名称
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e){
                }

                // 修改失败
                mmdialog.showError("修改失败");
            }

            @Override
            public void onError(String error) {
                print.all(error);
                if(TextUtils.isEmpty(error)){
                    error = "error";
                }
                mmdialog.showError("修改文件名称异常" + error);
            }
        });
    }

    // ……………………………………………………………………………………………………… 上传视频
    public void upload_videooo(View vie) {
        // Opens the gallery under REQUEST_CODE_VEDIO; onActivityResult passes the first returned
        // path to up_loaddd_video.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO); // 开启录音
    }
    public void up_loaddd_video(String video_path) {
        // Any open prompt is closed first; "处理中..." appears 200 ms later, while the upload starts
        // at once.
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }
    /**
     * Empty until a video upload succeeds; each success replaces it, so at most one video URL goes
     * into annex.
     */
    String up_video_url = "";
    public void upload_face_videooo(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean upbean = new Gson().fromJson(result, up_picc_bean.class);
                // On ret 200 the URL is stored and Glide loads it into the upload_videooo
                // ImageView, then the prompt closes after 500 ms.
                if (upbean.getRet() == 200){
                    up_video_url = upbean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);
                    ImageView img = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(img);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                showErrorLater(error, 200);
            }
        });
    }

    // ………………………………………………… 单击
    @Override
    public void onClick(View v) {
        // The receiver page gets the current ids and names as comma lists; both are built from the
        // same unchanged map, so position i in each list refers to the same entry.
        switch (v.getId()){
            case R.id.tv_accepter: // 接收人
                // 跳转到获取组织架构页面--传入已经选中的ids列表及names列表
                Intent intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1"); // 页面选中状态(去后续页面启用选中功能)
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0)); // ids
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1)); // names
                startActivityForResult(intent, jieshourenPageRequestCode);
                break;
            case R.id.tv_timeTemplate: // 时间
                select_shijiann();
                break;
        }
    }

    /**
     * Maps user id to display name; as a HashMap, it does not keep the order in which receivers
     * were chosen.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>(); // 汇报人data--string到map数据
    // get--根据accepterDataList数据创建汇报人ui结果
    private void byAccepterDataListCreateTvAccepterUi(){
        // Names are joined with commas; an empty name still adds its separator, so the label can
        // contain an empty part.
        String _names_add_str = "";
        for(String key: accepterDataList.keySet()){ // ……拿出
            String value = accepterDataList.get(key);
            if(TextUtils.isEmpty(value)){
                value = "";
            }
            _names_add_str = _names_add_str + value + ",";
        }
        if(!_names_add_str.equals("")){
            _names_add_str = _names_add_str.substring(0, _names_add_str.length() - 1); // 去掉后面的","
        }

        tv_accepter.setText(_names_add_str);
    }
    // get--根据accepterDataList数据创建汇报人关键字符串(key=userId或者value=userName)
    private String byAccepterDataListCreateKeyOrValueString2(int byType){
        String userIds = "";
        for(String key: accepterDataList.keySet()){ // ……拿出
            String value = accepterDataList.get(key);
            if(TextUtils.isEmpty(value)){
                value = "";
            }

            if(byType == 0){
                userIds = userIds + key + ",";
            }else{
                userIds = userIds + value + ",";
            }
        }
        if(!userIds.equals("")){
            userIds = userIds.substring(0, userIds.length() - 1); // 去掉后面的","
        }

        return userIds;
    }

    // ……………………………………………………………………………………………………… 时间选择器
    public void select_shijiann(){
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the chosen time as yyyy-MM-dd HH:mm:ss into tv_timeTemplate, which
                // post_okhttp3_data_save requires to be non-empty.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sendTimeStart = format.format(date);
                tv_timeTemplate.setText(sendTimeStart);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true}) // 年月日时分秒全部显示
                .isDialog(false)
                .build();
        pvTime.show();
    }

}
