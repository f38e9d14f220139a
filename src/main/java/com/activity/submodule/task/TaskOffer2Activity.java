/*
 * Collects and submits a quotation for a task. onCreate reads formID, taskId and customDataMap
 * from the intent, then loads the form definition from the server and shows its visible fields
 * through TaskOffer2FormAdapter. It also manages a picture grid backed by picList, one attachment
 * and one video, all uploaded to the same file endpoint. EventBus subscribers and picker callbacks
 * write chosen values back into the adapter's list items. faqi_shenqing then gathers those items,
 * the uploaded URLs and moneyDetailMap into one JSON request. The adapter, picList, filec_url,
 * up_video_url and moneyDetailMap are the state shared between these steps.
 */
package com.activity.submodule.task;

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

import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.adapter.submodule.task.TaskOffer2FormAdapter;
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
import com.calritor.data_bean.get_h5_form_beannn;
import com.calritor.data_bean.up_picc_bean;
import com.calritor.duoxuan_duoxuan;
import com.calritor.select_user_online;
import com.thl.filechooser.FileChooser;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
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

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 报价提交页
 */
public class TaskOffer2Activity extends myBaseActivity  {

    /**
     * Activity reference reused for dialogs, intents, Glide loads and SPUtils lookups.
     */
    private Context context=this;
    /**
     * Camera request code; results come back in onActivityResult with the single path under the
     * "result" extra.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Album picker request code. In onActivityResult it matches both the switch case and the later
     * branch that reads the "result" string list.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_LIST_CODE = 0;
    /**
     * URL of the attachment uploaded via upload_file, sent as "annex" on submit; stays empty if
     * nothing was uploaded, and a new upload overwrites it.
     */
    String filec_url="";
    /**
     * Backing list of the picture grid: each item's title is an uploaded image URL, or "add" for
     * the placeholder cell that opens the picker. Uploads are inserted at index 0, so the
     * placeholder drifts to the end.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<tablayout_bean>();
    forUpPicAdapter picAdapter ;//九宫格图片适配器
    /**
     * Set once the placeholder has been trimmed because the grid is full; while true, "增加" events
     * are ignored. Cleared when a removal re-adds the placeholder.
     */
    Boolean not_up=false;//是否可以继续上传（上传的图片没有达到数量则可以继续上传）
    /**
     * Video request code, paired with PictureFileUtil.openGalleryAudio in upload_videooo.
     */
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * Maximum size of picList. With 9: eight images plus the placeholder is 9 items and fits, but
     * a ninth image makes 10, so index 9 (the placeholder) is removed.
     */
    int pic_num=9;

    /**
     * URL of the uploaded video, sent as "video"; only the latest upload is kept.
     */
    String up_video_url="";
    String taskId;//任务id
    String formID;//表单id
    private HashMap<String, String> customDataMap;//表单自动填充的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_offer2);

        // initData must run first: initView starts the form request, which sends formID as its
        // "id" parameter.
        initData();
        initView();
    }

    private void initData() {
        formID = getIntent().getStringExtra("formID");
        print.string("formID=" + formID);
        // Must be a decimal integer string, since submit converts it with Integer.valueOf.
        taskId = getIntent().getStringExtra("taskId");
        print.string("taskId=" + taskId);
        // Unchecked cast of the serializable extra; it is null when the caller passed none, and it
        // is handed as-is to every TaskOffer2FormAdapter this page creates.
        customDataMap = (HashMap<String, String>) getIntent().getSerializableExtra("customDataMap");
    }

    private void initView() {
        //标题
        myfunction.setView(context,R.id.show_title,"报价");

        //注册eventbus
        register_event_bus();

        //加载表单数据
        post_okhttp3_data_get_h5_form();

        // Gives ISNav a Glide-based loader, so the album and camera pages opened by Single and
        // Camera can render paths into ImageViews.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        //加载九宫格图片控件
        GridView mgridview_main=findViewById(R.id.up_picc);
        // The adapter holds picList itself, so every change to picList below is followed by
        // notifyDataSetChanged.
        picAdapter = new forUpPicAdapter(picList,context);
        mgridview_main.setAdapter(picAdapter); //进行图标绑定

        //添加图标
        tablayout_bean oneBean=new tablayout_bean("add");
        //加载到适配器由控件加载
        init_data(oneBean,false);
    }

    /**
     * 上传附件
     *
     * @param view
     */
    public void upload_file( View view ){
        // Lets the user pick a file from storage. On selection it hides the upload button, shows
        // the chosen path in tv_msg, shows a loading dialog and starts upload_face_filec.
        final FileChooser fileChooser=new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String choosedFile) {
                // Hidden while uploading; only the non-200 branch of upload_face_filec shows it
                // again.
                findViewById(R.id.upload_file).setVisibility(View.GONE);
                TextView msg_view = findViewById(R.id.tv_msg);
                msg_view.setText(choosedFile);

                mmdialog.showLoading("上传中..");
                //开始上传文件
                upload_face_filec(choosedFile);

            }
        });

        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);//显示文件而不仅仅是文件夹
        fileChooser.open();
    }

    /**
     * Posts the file to the upload endpoint and parses the reply as up_picc_bean. On ret 200 the
     * first returned URL becomes filec_url and the loading dialog closes 500 ms later.
     */
    public void upload_face_filec(String choosedFile ){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",choosedFile, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                //成功
                up_picc_bean mbeannn = new Gson().fromJson(data, up_picc_bean.class);
                if(mbeannn.getRet()== 200){
                    // Only the first URL of the returned list is used.
                    filec_url=mbeannn.getData().get(0);
                    print.string("filec_url="+filec_url);

                    Handler handler2 = new Handler();
                    Runnable runnable2 = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    // Postponed so the loading dialog is not closed the moment the response
                    // arrives.
                    handler2.postDelayed(runnable2, 500);//延迟500毫秒
                }else{
                    findViewById(R.id.upload_file).setVisibility(View.VISIBLE);
                    mmdialog.showError("附件上传失败");
                }
            }

            @Override
            public void onError(String data) {
                print.string("上传结果："+data);
                mmdialog.showError("请求超时");
            }
        });

    }

    //加载支持适配的数据
    void init_data(tablayout_bean mmbean,Boolean from_pic_fabu){
        // from_pic_fabu true appends the item, false inserts it at the front. Every caller in this
        // page passes false, which keeps the placeholder behind all uploaded images.
        if(from_pic_fabu){
            picList.add(mmbean);
        }else{
            picList.add(0,mmbean);
        }
        picAdapter.notifyDataSetChanged();

        // Caps the grid: with pic_num 9 and ten items, removing index 9 drops the trailing
        // placeholder and sets not_up so no further picks start.
        if(picList.size()>pic_num){
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up=true;
        }

    }

    //注册
    @Subscribe(threadMode = ThreadMode.MAIN)   // ThreadMode is optional here
    public void mmBusData(bus_bean_for_jiugongge event){
        // event.getCode() is the tapped cell's index in picList; it is logged before any removal.
        print.string(picList.get(event.getCode()).getTitle());
        print.string("接收普通："+event.getCode()+"__"+event.getMessage());
        //判断移除还是增加

        if(event.getMessage().equals("移除")){
            // Removes the tapped image. If the list then has at most eight items and no "add"
            // entry, a placeholder is appended and not_up cleared. For example, a full grid of
            // nine images becomes eight images plus "add".
            picList.remove(event.getCode());

            //判断是否要增加+号了，如果是小于九的话，就添加，并且在检测如果没有+则添加一个+
            if(picList.size()<=pic_num-1){
                Boolean mmcheck_has_jia=true;
                for(tablayout_bean same_mmbean:picList){
                    if(same_mmbean.getTitle().equals("add"))mmcheck_has_jia=false;
                }
                if(mmcheck_has_jia){//确认没有+号了，添加一个+号
                    not_up=false;
                    tablayout_bean oneBean=new tablayout_bean("add");
                    picList.add(oneBean);
                }
            }
            picAdapter.notifyDataSetChanged();
        }else  if(event.getMessage().equals("增加")){
            if(not_up) return;
            // Only the last cell opens the picker, because the placeholder always sits at the end
            // of the list.
            if(event.getCode()==picList.size()-1){
                //如果点击的是添加
                select_mm_piccc(null);
            }
        }
    }

    /**
     * Shows an action sheet with a cancel button, an album option that runs Single, and a camera
     * option that runs Camera.
     */
    public void select_mm_piccc(View v) {

        PromptButton cancleBtn = new PromptButton("取消", null);
        cancleBtn.setTextColor(Color.parseColor("#cccccc"));

        mmdialog.showAlertSheet("", true, cancleBtn, //
                new PromptButton("相册", new PromptButtonListener() {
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

    /**
     * 相片
     *
     * @param view
     */
    public void Single(View view) {
        // Single selection without cropping, so the "result" list in onActivityResult carries one
        // path.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    /**
     * 拍照
     *
     * @param view
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }


    //获取对应的图片路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch handles PictureSelector-style results; the if-chain after it handles the
        // ISNav album and camera results and starts their upload.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only logs paths; the album upload itself happens in the REQUEST_CODE_IMAGE
                // branch further down.
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList2) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList3) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }

                    //如果用的是单选模式size==1
                    try {
                        String video_path=selectList3.get(0).getPath();
                        up_loaddd_video(video_path);
                    }catch (Exception e){
                    }
                    break;
            }
        }

        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("result");
            for (String path : result) {
            }


            // Only the first returned path is uploaded, matching the single-select config in
            // Single.
            handle_picc(result.get(0));

        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("result");

            handle_picc(path);
        }
    }

    //异步处理上传图标问题
    public void handle_picc(String path ){
        // The loading dialog appears after 400 ms while the upload starts at once; on success
        // upload_face closes it 400 ms after the response.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        };
        handler.postDelayed(runnable, 400);//延迟400毫秒

        upload_face(path);
    }

    //网络上传
    public void upload_face(String path ){
        // Uploads one picked image. On ret 200 a non-empty first URL is inserted at the front of
        // the grid through init_data. A failed status or a request error is passed, with its
        // message and a delay, to showErrorLater.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                //成功
                up_picc_bean mbeannn = new Gson().fromJson(data, up_picc_bean.class);
                if(mbeannn.getRet()== 200){

                    Handler handler2 = new Handler();
                    Runnable runnable2 = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler2.postDelayed(runnable2, 400);//延迟400ms

                    String new_path=mbeannn.getData().get(0);

                    print.string(new_path);

                    // An empty URL leaves the grid unchanged, though the dialog is still closed.
                    if(!new_path.isEmpty()){
                        //添加到mmdata顶部
                        tablayout_bean oneBean=new tablayout_bean(new_path);
                        init_data(oneBean,false);
                    }

                }else{
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String data) {
                Log.e("-------",data);
                showErrorLater("请求超时", 400);
            }
        });
    }

    /**
     * 上传视频
     *
     * @param view
     */
    public void upload_videooo( View view ){

        //视频选择
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }
    //视频上传
    public void up_loaddd_video(String video_path ){


        // Closes any open dialog first, shows "处理中..." 200 ms later, then starts the upload.
        mmdialog.dismissImmediately();

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        };
        handler.postDelayed(runnable, 200);//延迟200ms

        print.string("video_path="+video_path);
        upload_face_videooo(video_path);

    }

    public void upload_face_videooo(String path ){

        // On ret 200 the first URL replaces up_video_url, and the upload_videooo image view loads
        // it through Glide with the options from myfunction.get_glide4_config_hu. On a request
        // error the raw error text is shown.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean mbeannn = new Gson().fromJson(data, up_picc_bean.class);
                if(mbeannn.getRet()== 200){
                    up_video_url=mbeannn.getData().get(0);
                    print.string("up_video_url="+up_video_url);

                    ImageView big_img=findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(big_img);

                    Handler handler2 = new Handler();
                    Runnable runnable2 = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler2.postDelayed(runnable2, 500);//延迟500ms
                }else{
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

    /**
     * 请求服务器
     */
    List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata222;//表单字段数据源
    /**
     * Form adapter; its getList() is the list that selectors, pickers and submit read and edit. It
     * is created only after the form request succeeds.
     */
    BaseAdapter mAdapter_attr222;
    /**
     * Fetches the form definition for formID. It prefills applicant-name fields, keeps only fields
     * whose isShow is 0 and builds the form view from them.
     */
    public void post_okhttp3_data_get_h5_form(){
        HashMap<String, Object> parms=new HashMap<>();
        parms.put("id",formID);

        okhttp3net.getInstance().get("api-ct/formCreateRecord/selectByIdWeb",parms,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                //成功
                get_h5_form_beannn mbeannn = new Gson().fromJson(data, get_h5_form_beannn.class);
                try{

                    // A reply without data leaves the page with no form fields and shows no error.
                    if (mbeannn.getData() == null) {
                        return;
                    }
                    // 申请人数据回填
                    HashMap<String, String> hash = new HashMap<>();
                    // Field names "申请人" and "姓名" both get the stored RealName, or "" if none is
                    // stored, as their default value.
                    hash.put("申请人", SPUtils.get(context, "RealName", "").toString());
                    hash.put("姓名", SPUtils.get(context, "RealName", "").toString());

                    mmlistdata222=mbeannn.getData().getCustomList();

                    List<get_h5_form_beannn.DataBean.CustomListBean> hasFilterlist = new ArrayList<>();
                    for (get_h5_form_beannn.DataBean.CustomListBean item : mmlistdata222) {
                        // Prefill runs on every field, but only items with isShow 0 survive into
                        // the list shown and submitted.
                        if (item.getIsShow() == 0) {
                            hasFilterlist.add(item);
                        }
                        // 申请人设置自动填充
                        try {
                            String defaultValue = hash.get(item.getName());
                            if (defaultValue!=null) {
                                item.setDefaultValue(defaultValue);
                            }
                        } catch (Exception e) {
                           print.all(e.getMessage());
                        }
                    }
                    // From here on, mmlistdata222 refers only to the visible fields.
                    mmlistdata222 = hasFilterlist;

                    //数据设置到控件上
                    mmdataccmm_code_formmm_bean222();

                }catch (Exception e){
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String data) {

                print.all(data);
                mmdialog.showError("服务器异常");
            }
        });


    }

    //初始化表单数据
    public void mmdataccmm_code_formmm_bean222(){

        // Builds a fresh TaskOffer2FormAdapter with customDataMap, installs it and gives it
        // mmlistdata222. It runs after the form loads and again after every value write-back,
        // replacing mAdapter_attr222 each time.
        XRecyclerView topic_list=findViewById(R.id.mm_recyclerview_mmccX02);
        // Scrolling, pull-to-refresh and load-more are all turned off so the list behaves as a
        // static form inside the page.
        topic_list.setNestedScrollingEnabled(false);
        topic_list.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        topic_list.setLayoutManager(manager);
        topic_list.setPullRefreshEnabled(false);
        topic_list.setLoadingMoreEnabled(false);
        mAdapter_attr222 = new TaskOffer2FormAdapter(context, customDataMap);
        topic_list.setAdapter(mAdapter_attr222);

        mAdapter_attr222.setListAll(mmlistdata222);

    }

    /**
     * 保存编辑
     */
    public void saveEditData222(int position, String value) {

        // Stores typed text in the field's user_input, which submit uses for free-input modes. A
        // bad position or a missing adapter is silently ignored.
        try {
            get_h5_form_beannn.DataBean.CustomListBean item = (get_h5_form_beannn.DataBean.CustomListBean) mAdapter_attr222.getList().get(position);
            item.setUser_input(value);
        }catch (Exception e){}

    }

    //注册
    @Subscribe(threadMode = ThreadMode.MAIN)   // ThreadMode is optional here
    public void mmBusData(get_h5_form_beannn.DataBean.CustomListBean one_bean_data){

        //如果涉及到下一级的选择逻辑，就要将选定的值对应的对象传输过去，进行过滤和查找逻辑数据
        String temp=one_bean_data.getInputMode();

        //按输入类型分发
        if (temp.equals("4")){
            // The form posts the tapped field, and its inputMode string picks the editor. Modes 4
            // and 5 open the option page; 12 and 13 open pickers; 9, 16, 17, 7/11 and 6 open
            // selector pages with the field index as "mPosition"; 3 handles attachments; 4870
            // opens the offer detail page. Any other mode does nothing.
            select_duoxuan(null,one_bean_data);
        }else if (temp.equals("5")){
            select_duoxuan(null,one_bean_data);
        }else if (temp.equals("12")){
            // Mode 12 records a date only; mode 13 records date and time.
            select_riqi(null,one_bean_data);
        }else if (temp.equals("13")){
            select_shijiann(null,one_bean_data);
        }else if (temp.equals("9")){
            Intent intent = new Intent(context, manger_list.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", one_bean_data.getPosition());
            startActivity(intent);
        }else if (temp.equals("16")){//车辆占用
            Intent intent = new Intent(context, che_zhnayong.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", one_bean_data.getPosition());
            startActivity(intent);
        }else if (temp.equals("17")){//会议占用
            Intent intent = new Intent(context, zhanyong_qingkuang.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", one_bean_data.getPosition());
            startActivity(intent);
        }else if (temp.equals("7")||temp.equals("11")){//待办签章选择
            Intent intent = new Intent(context, daiban_select_qianzhang.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", one_bean_data.getPosition());
            startActivity(intent);
        }else if (temp.equals("6")){//在线人员选择页面
            Intent intent=new Intent(context,select_user_online.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",one_bean_data.getPosition());
            startActivity(intent);
        }else if (temp.equals("3")){//附件
            // Attachment dialog: "选择" uploads another file and appends it to the field, "清除"
            // empties both the shown text and the id.
            new AlertDialog.Builder(context)
                    .setTitle("系统提示：")
                    .setMessage("附件操作")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                        }})
                    .setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            upload_file_for_listccc(one_bean_data);
                        }})
                    .setNeutralButton("清除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //清空已选附件
                            List<get_h5_form_beannn.DataBean.CustomListBean> mcoppydata=(List<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222.getList();
                            // Both the display text and the id are cleared, so submit sends an
                            // empty string for this field.
                            mcoppydata.get(one_bean_data.getPosition()).setUser_select("");
                            mcoppydata.get(one_bean_data.getPosition()).setUser_select_id("");
                            mmdataccmm_code_formmm_bean222();
                            mAdapter_attr222.notifyDataSetChanged();
                        }
                    })
                    .create().show();
        }else if (temp.equals("4870")) {
            // 报价明细
            Intent intent = new Intent(context, TaskOffer2MoneyActivity.class);
            // Passes the previously returned detail map, which is null on first open, so the
            // detail page can show earlier input.
            intent.putExtra("data", moneyDetailMap);
            startActivity(intent);
            // The listener is static on TaskOffer2MoneyActivity. Setting it right after
            // startActivity is enough, because the new activity is only created after this
            // main-thread call returns. The callback keeps the detail map for submit and writes
            // the total into this field.
            TaskOffer2MoneyActivity.setSureOkListener(new TaskOffer2MoneyActivity.SureOkListener() {
                @Override
                public void sureOkListen(HashMap data, String money) {
                    moneyDetailMap = data;
                    user_select_commonttccc(one_bean_data.getPosition(), money, "");
                }
            });
        }

    }

    /**
     * Same chooser as upload_file, but the uploaded URL goes into the given form field instead of
     * filec_url.
     */
    public void upload_file_for_listccc(get_h5_form_beannn.DataBean.CustomListBean oneData){
        final FileChooser fileChooser=new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String choosedFile) {

                mmdialog.showLoading("上传中..");
                //开始上传文件
                upload_face_filec222(choosedFile,oneData);
            }
        });

        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);//显示文件而不仅仅是文件夹
        fileChooser.open();
    }
    public void upload_face_filec222(String choosedFile, get_h5_form_beannn.DataBean.CustomListBean form_item ){

        okhttp3net.getInstance().post_face("api-f/file/moreuploads",choosedFile, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                //成功
                up_picc_bean mbeannn = new Gson().fromJson(data, up_picc_bean.class);
                if(mbeannn.getRet()== 200){

                    // This local variable shadows the filec_url field, so form attachments never
                    // change the "annex" value.
                    String filec_url=mbeannn.getData().get(0);
                    if(TextUtils.isEmpty(filec_url)){
                        ToastUtils.toast("附件上传失败");
                    }else{
                        // Appends to the field's existing value, for example "u1" plus a new "u2"
                        // gives "u1,u2", so a field can hold several attachments.
                        String oneDatalastValue=((get_h5_form_beannn.DataBean.CustomListBean)mAdapter_attr222.getList().get(form_item.getPosition())).getUser_select();
                        if(!TextUtils.isEmpty(oneDatalastValue)){
                            filec_url=oneDatalastValue+","+filec_url;
                        }
                        user_select_commonttccc(form_item.getPosition(),filec_url,"");
                    }

                    // The dialog is closed even when the returned URL was empty and only a toast
                    // was shown.
                    Handler handler2 = new Handler();
                    Runnable runnable2 = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler2.postDelayed(runnable2, 500);//延迟500毫秒
                }
            }

            @Override
            public void onError(String data) {
                print.string("上传结果："+data);
                mmdialog.showError("请求超时");
            }
        });

    }

    //选择项
    public void select_duoxuan(View view, get_h5_form_beannn.DataBean.CustomListBean oneData) {
        print.object(oneData);
        String temp=oneData.getName();

        if (temp.equals("紧急程度")) {

        }

        //启动选择页面，结果通过事件回调
        Intent intent = new Intent(context, duoxuan_duoxuan.class);
        // Sends the whole field item as "data_bean", so the option page sees its options and
        // position; the choice comes back as a cckk_beannncc event.
        intent.putExtra("data_bean", oneData);

        startActivity(intent);
    }
    //注册
    @Subscribe(threadMode = ThreadMode.MAIN)   // ThreadMode is optional here
    public void mmBusData(cckk_beannncc for_all_data){

        // Receives a choice from a selector page and writes its title and id into the field at the
        // event's position. Any exception, such as a stale position, is swallowed.
        print.all(for_all_data);

        try{
            print.string("选择后..........");
            user_select_commonttccc(for_all_data.getPosition(),for_all_data.getAtitle(),for_all_data.getAid());

        }catch (Exception e){
        }
    }

    //数据回填
    public void user_select_commonttccc(int position,String atitle,String aid){
        // Common write-back: sets the display text and the id on the adapter's item, then rebuilds
        // and refreshes the form. Selector events, pickers, attachments and the offer detail
        // callback all go through it.
        List<get_h5_form_beannn.DataBean.CustomListBean> mcoppydata=(List<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222.getList();
        mcoppydata.get(position).setUser_select(atitle);
        mcoppydata.get(position).setUser_select_id(aid);

        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();
    }
    //时间选择 时间
    public  void select_shijiann( View view, get_h5_form_beannn.DataBean.CustomListBean oneData) {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mode 13 values are stored as "yyyy-MM-dd HH:mm:ss" with an empty id.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(date);
                print.string("选择后..........时间");

                user_select_commonttccc(oneData.getPosition(),time,"");

            }
        });
        // The six flags enable year, month, day, hour, minute and second.
        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(false)
                .build();

        timePickerView.show();
    }
    //日期选择 年月日
    public  void select_riqi(View view , get_h5_form_beannn.DataBean.CustomListBean oneData) {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mode 12 values are stored as "yyyy-MM-dd"; the picker below shows only year,
                // month and day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);

                print.string("选择后..........日期");
                user_select_commonttccc(oneData.getPosition(),time,"");

            }
        });
        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();

        timePickerView.show();
    }

    //接收字符串事件
    @Subscribe(threadMode = ThreadMode.MAIN)   // ThreadMode is optional here
    public void mmBusDataString(String data_string){
        print.string("接收普通："+data_string);

        // Only this exact string triggers a form rebuild; any other string event is just logged.
        if(data_string.equals("点击了switch按钮")){
            mmdataccmm_code_formmm_bean222();
        }
    }

    public void faqi_shenqing( View view ){
        TextView mm_msg=findViewById(R.id.faqi_shenqing);
        // The submit button is disabled for 5 s whatever the outcome, so quick repeated taps
        // cannot send duplicate quotations.
        mm_msg.setClickable(false);

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mm_msg.setClickable(true);
            }
        };
        handler.postDelayed(runnable, 5000);//延迟5000毫秒

        //提交数据
        post_okhttp3_data_saveeee();
    }


    /**
     * Offer detail returned by TaskOffer2MoneyActivity, sent as "offerDetail". While it is null,
     * submit shows a toast and stops.
     */
    private HashMap moneyDetailMap = null;

    //提交报价
    public void post_okhttp3_data_saveeee(){
        // customData maps each field name to its submitted value.
        HashMap<String, Object> customData=new HashMap<>();

        try {
            for(get_h5_form_beannn.DataBean.CustomListBean disdata: (List<get_h5_form_beannn.DataBean.CustomListBean>) mAdapter_attr222.getList()){
                String temp_key = disdata.getInputMode();
                // Selector-style modes send "id@text" when an id exists, else just the text. For
                // example, id "12" with text "A" gives "12@A", and an empty id gives "A". A null
                // id throws inside the inner try, leaving the prefix empty.
                if (temp_key.equals("16") || temp_key.equals("17")||temp_key.equals("3")
                        || temp_key.equals("4") || temp_key.equals("5")|| temp_key.equals("12")
                        || temp_key.equals("13") || temp_key.equals("9") || temp_key.equals("7") || temp_key.equals("11")
                        || temp_key.equals("6") || temp_key.equals("4870")) {//多选、人力选择....这些选项
                    //查看选择器id
                    String moddd_id="";
                    try {
                        if(!disdata.getUser_select_id().isEmpty()){
                            moddd_id=disdata.getUser_select_id()+"@";
                        }
                    }catch (Exception e){
                    }

                    //特殊处理【应答报价】
                    if (disdata.getName().equals("应答报价(元)")) {
                        // For the field named "应答报价(元)", types 1 and 3 skip an empty value
                        // entirely; any other type puts it even when empty.
                        String value = !TextUtils.isEmpty(moddd_id) ? (moddd_id + disdata.getUser_select()) : disdata.getUser_select();
                        int disdata_type = disdata.getType();
                        if (disdata_type == 1 || disdata_type == 3) {
                            if (!TextUtils.isEmpty(value)) {
                                customData.put(disdata.getName(), value);
                            }
                        } else {
                            customData.put(disdata.getName(), value);
                        }

                    }else{
                        String must_choose = !TextUtils.isEmpty(moddd_id) ? (moddd_id + disdata.getUser_select()) : disdata.getUser_select();
                        customData.put(disdata.getName(), must_choose);
                    }
                }else{
                    // Free-input modes send the typed text, or the field's default value (such as
                    // the RealName prefill) when nothing was typed.
                    String user_input=disdata.getUser_input();
                    if(user_input==null||user_input.isEmpty()){
                        user_input=disdata.getDefaultValue();
                    }
                    customData.put(disdata.getName(), user_input);
                }

                // Mode 14 is a switch: its "1" or "0" overwrites whatever the generic branch put
                // for the same name.
                if(disdata.getInputMode().equals("14")){
                    //开关
                    if(disdata.isSwitch_state()){
                        customData.put(disdata.getName(), "1");
                    }else{
                        customData.put(disdata.getName(), "0");
                    }
                }

            }
        }catch (Exception e){
            // An exception stops the loop at the failing field; submission continues with the
            // fields gathered so far.
            print.all(e.getMessage());
        }


        //然后在提交
        print.all(customData);

        //提交报价逻辑
        HashMap<String, Object> hashMap=new HashMap<>();

        hashMap.put("annex",filec_url);//附件
        hashMap.put("customData",customData);//自定义字段(数据回填实现)
        // The stored "userid" must be a decimal integer string, since Integer.valueOf throws on
        // anything else, including the "" default.
        hashMap.put("offererId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));//报价人id
        hashMap.put("offererName",SPUtils.get(context,"RealName","").toString());//报价人名称
        hashMap.put("video",up_video_url);//视频 单个
        hashMap.put("taskId", Integer.valueOf(taskId));//任务id

        //报价图片上传,获取九宫格里面的所有图片
        try{
            String login_up_imgpath="";
            // Joins the grid's image URLs, skipping the placeholder. For example, u1 and u2 build
            // "u1,u2," and the trailing comma is then cut to give "u1,u2".
            for(tablayout_bean pic_item: picList){
                if(!pic_item.getTitle().equals("add")){
                    String imglink=pic_item.getTitle();
                    if(TextUtils.isEmpty(imglink))imglink="";
                    //多个图片之间使用逗号分隔
                    login_up_imgpath+=imglink+",";
                }
            }
            //如果串前值不为空，则删除最后一个逗号
            if(!TextUtils.isEmpty(login_up_imgpath)){
                login_up_imgpath = login_up_imgpath.substring(0, login_up_imgpath.length() - 1);
            }

            hashMap.put("picture",login_up_imgpath);//图片 多张逗号分隔

        }catch (Exception e){
            print.all(e.getMessage());
        }

        // Required-field validation is shared with TaskRelease2Activity; a false result stops
        // submission before any request is made.
        boolean checkIfMust = TaskRelease2Activity.getformfieldsPageapplyIfMustCheck(mAdapter_attr222.getList());
        if (!checkIfMust) {
            return;
        }

        if (moneyDetailMap == null) {
            ToastUtils.toast("请填写应答报价详情");
            return;
        }
        hashMap.put("offerDetail", moneyDetailMap);

        Log.e("TaskOffer2Activtiy", "post_okhttp3_data_saveeee.ccmap\n" + new Gson().toJson(hashMap));

        // On ret 200 it shows success and calls myfunction.yanchi_finish. Otherwise it shows the
        // server's msg, or a generic prompt when msg is empty.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/offer/releaseQuotation",hashMap,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                return_bean mbeannn=new Gson().fromJson(data,return_bean.class);
                if(mbeannn.getRet()==200){

                    mmdialog.showSuccess("提交成功");
                    myfunction.yanchi_finish(context);
                }else{
                    String err_msg=mbeannn.getMsg();

                    if(TextUtils.isEmpty(err_msg))err_msg="请检查输入的信息";
                    mmdialog.showError(err_msg);
                }
            }

            @Override
            public void onError(String data) {
                print.all(data);
                mmdialog.showError("服务器异常");
            }
        });
    }



}
