/*
 * Edits an existing budget-index record: it reads the record id and display fields from the
 * launching Intent, and lets the user gather two attachment lists of up to three files each, a
 * grid of images and one video. Each item is uploaded to a file endpoint as soon as it is picked,
 * and only the returned URLs are kept in picList, fujianDataList, fujianDataList2 and
 * up_video_url. On submit those URLs are validated, joined into comma-separated strings and posted
 * with the id to an update endpoint. Renaming an attachment goes through a separate screen whose
 * result is matched back through two index fields. Grid taps and long-presses arrive as EventBus
 * events.
 */
package com.activity.submodule.market_manage.budgetmanage.track_revisions;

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

/**
 * 市场经营信息管理---修改预算指标
 */

public class MarketmanageBudgetIndexUpdateActivity extends myBaseActivity implements View.OnClickListener{
    private Context context=this;
    private final String logKeyName="MmBudgetIndexUpdateA";
    private String pageTitle;    //页面标题
    /**
     * Adapter for the image grid, bound to picList; every change to picList is followed by a
     * notifyDataSetChanged on it.
     */
    forUpPicAdapter picAdapter;
    /**
     * Holds uploaded image URLs plus one entry titled "add" that acts as the picker button, kept
     * at the end because new images are inserted at index 0.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();   //图片数据
    /**
     * Set by init_data when the grid overflows and the placeholder is trimmed, and cleared by
     * mmBusData when a removal brings the placeholder back; while true, "增加" events are ignored.
     */
    Boolean not_up = false;     //为true时不能再加图片上传
    /**
     * Capacity of picList including the placeholder, so nine images fill the grid once the
     * placeholder is dropped.
     */
    int pic_num = 9;        //最多做多张图片上传
    public static final int REQUEST_CODE_IMAGE = 0;     //相册请求码
    public static final int REQUEST_CODE_VEDIO = 1111;      //视频上传请求码
    /**
     * Same value as REQUEST_CODE_IMAGE, so an album result passes through both the switch case and
     * the request_list_code branch in onActivityResult.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;
    /**
     * Request code for the rename screen; onActivityResult accepts its result only when resultCode
     * is 1, not RESULT_OK.
     */
    private final int updateFujianNamePageRequestCode=4869;
    private TextView tv_projectName,tv_biddingNo,tv_contractName,tv_accepter;
    private String projectName;
    private String bidNo;
    private String contractName;
    private String visibleUserlName;
    /**
     * Record id sent as "id" on submit; -1 when the Intent carries no "id" extra.
     */
    private int id;
    /**
     * Attachment entries, sent as attachmentUrl; fujianDataList2 below holds the red-tape files
     * that open the redTape value.
     */
    private List<NewFabuFujianListBean.DataBean>fujianDataList=new ArrayList<>();
    private List<NewFabuFujianListBean.DataBean>fujianDataList2=new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter=null;
    private FujianRvAdapter fujianRvAdapter2=null;
    /**
     * Which list (0 or 1) the pending rename targets; stays -1 until a rename is first requested.
     */
    private int jumpUpdateFujiannameUpdateAdapterIndex=-1;
    /**
     * Position of the item being renamed within the list chosen by the field above; both are set
     * when the rename screen is launched and read when its result returns.
     */
    private int jumpUpdateFujiannameUpdateItemIndex=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before initView because initView writes these Intent values into the
        // TextViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_budgetindex_update);
        initData();
        initView();
    }

    /**
     * Copies the launch extras into fields and turns null or empty strings into "" so the
     * TextViews show blanks; pageTitle is left null and falls back to a default title in initView.
     */
    private void initData() {
        Intent intent=getIntent();
        pageTitle=intent.getStringExtra("pageTitle");
        id=intent.getIntExtra("id",-1);
        bidNo=intent.getStringExtra("bidNo");
        projectName=intent.getStringExtra("projectName");
        contractName=intent.getStringExtra("contractName");
        visibleUserlName=intent.getStringExtra("visibleUserlName");
        if (TextUtils.isEmpty(bidNo)){
            bidNo="";
        }
        if (TextUtils.isEmpty(projectName)){
            projectName="";
        }
        if (TextUtils.isEmpty(contractName)){
            contractName="";
        }
        if (TextUtils.isEmpty(visibleUserlName)){
            visibleUserlName="";
        }
    }

    private void initView() {
        // Uses the passed title when present, otherwise the fixed edit-budget-index title.
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"修改预算指标":pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        register_event_bus();
        //九宫格相关初始化

        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // picAdapter must exist before the init_data call that follows, because init_data notifies
        // it after seeding the "add" placeholder as the grid's only entry.
        GridView gridView = (GridView) findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        gridView.setAdapter(picAdapter);
        //数据源
        init_data(new tablayout_bean("add"),false);
        //附件上传相关
        fujianListRvInit();
        //渲染页面
        tv_projectName=(TextView)findViewById (R.id.tv_projectName);
        tv_biddingNo=(TextView)findViewById (R.id.tv_biddingNo);
        tv_contractName=(TextView)findViewById (R.id.tv_contractName);
        tv_accepter=(TextView)findViewById (R.id.tv_accepter);

        tv_projectName.setText(projectName);
        tv_biddingNo.setText(bidNo);
        tv_contractName.setText(contractName);
        tv_accepter.setText(visibleUserlName);
    }

    //发起申请
    public void mmfaqi_shenqing_x(View view){
        // Bound from the layout's submit button; all validation and the request are done in
        // post_okhttp3_data_save.
        post_okhttp3_data_save();
    }

    /**
     * Builds the update request from the uploaded URLs and returns early, with a toast, on any
     * rule it breaks. Attachment names may not contain a comma, and may contain at most one dot,
     * because the URLs are joined with commas. For example "v1.2.pdf" is rejected here. Both
     * attachment lists must be non-empty. The final redTape value is the red-tape URLs, then the
     * grid images, then the video, all comma-joined.
     */
    public void post_okhttp3_data_save() {
        //TODO 附件 视频
        String video=up_video_url;
        String up_img="";
        String certificate="";
        Map<String, Object> param = new HashMap<>();
        //附件数据处理
        try {
            //附件url处理
            String fujian="";
            String faileName="";
            for (int x=0;x<fujianDataList.size();x++) {
                String oldName = fujianDataList.get(x).getName();
                String fileNetUrl=fujianDataList.get(x).getNetUrl();
                // A comma in any name stops the whole submit, since names and URLs are later
                // joined with commas.
                if (oldName.contains(",")){
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts dots one character at a time; "plan.pdf" has one and passes, while
                // "a.b.pdf" has two and is rejected.
                if (oldName.contains(".")){
                    int num=0;
                    for (int i=0;i<oldName.length();i++){
                        if (oldName.substring(i,i+1).equals(".")){
                            num+=1;
                        }
                    }
                    if (num>1){
                        ToastUtils.toast("附件名称中不能含有\".\"符");
                        return;
                    }
                }
                faileName+=oldName+",";
                fujian+=fileNetUrl+",";
            }
            //附件名称处理
            if (!TextUtils.isEmpty(fujian)){
                // Drops the trailing comma left by the loop; for two files this gives "u1,u2"
                // instead of "u1,u2,".
                faileName=faileName.substring(0,faileName.length()-1);
                fujian=fujian.substring(0,fujian.length()-1);
            }
            param.put("attachmentUrl",fujian);
            // The check comes after the put but still returns before any request is sent, so an
            // empty attachment list never reaches the server.
            if (TextUtils.isEmpty(fujian)){
                ToastUtils.toast("附件不能为空");
                return;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }
        //红头附件数据处理
        try {
            //红头附件url处理
            String hongtou_fu="";
            for (int x=0;x<fujianDataList2.size();x++) {
                String oldName = fujianDataList2.get(x).getName();
                String fileNetUrl=fujianDataList2.get(x).getNetUrl();
                if (oldName.contains(",")){
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                if (oldName.contains(".")){
                    int num=0;
                    for (int i=0;i<oldName.length();i++){
                        if (oldName.substring(i,i+1).equals(".")){
                            num+=1;
                        }
                    }
                    if (num>1){
                        ToastUtils.toast("附件名称中不能含有\".\"符");
                        return;
                    }
                }
                // Only URLs are collected for red-tape files; their names are validated but not
                // sent.
                hongtou_fu+=fileNetUrl+",";
            }
            //红头处理
            if (!TextUtils.isEmpty(hongtou_fu)){
                hongtou_fu=hongtou_fu.substring(0,hongtou_fu.length()-1);
            }
            param.put("redTape",hongtou_fu);
            if (TextUtils.isEmpty(hongtou_fu)){
                ToastUtils.toast("红头文件不能为空");
                return;
            }
            // Seeds certificate with the red-tape URLs so that images and the video are appended
            // after them.
            certificate=hongtou_fu;
        }catch (Exception e){
            print.all(e.getMessage());
        }
        //图片数据处理
        try {
            for (tablayout_bean bean:picList){
                // Skips the "add" placeholder so that only real uploaded image URLs are joined.
                if (!bean.getTitle().equals("add")){
                    up_img=up_img+bean.getTitle()+",";
                }
            }
            // With no images up_img is empty, so substring(0,-1) throws, the catch logs it and
            // certificate keeps only the red-tape URLs.
            up_img=up_img.substring(0,up_img.length()-1);
            if (!TextUtils.isEmpty(certificate)){
                certificate+=","+up_img;
            }else {
                certificate=up_img;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }
        //见证图片附件加上
        try {
            // Appends the video URL only when one was uploaded; with red-tape "u1", image "p1" and
            // video "v" the result is "u1,p1,v".
            if (TextUtils.isEmpty(certificate)) {
                certificate = video;
            } else if (!TextUtils.isEmpty(video)) {
                certificate += "," + video;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }
        // Replaces the redTape value put earlier with the combined red-tape, image and video
        // string.
        param.put("redTape",certificate);
        //TODO 基本数据
        param.put("id",id);
        Log.e(logKeyName,"submit.param="+new Gson().toJson(param));
        //开始提交
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingBudget/update", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean re = new Gson().fromJson(result, return_bean.class);
                if (re.getRet() == 200) {
                    mmdialog.showSuccess("修改成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(re.getMsg());
                }
            }

            @Override
            public void onError(java.lang.String error) {
                String errorMsg=error;
                print.all(error);
                // Falls back to the literal "error" so the error dialog never receives an empty
                // message.
                if (TextUtils.isEmpty(errorMsg)){
                    errorMsg="error";
                }
                mmdialog.showError(errorMsg);
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    void init_data(tablayout_bean title,Boolean end){
        if (end){
            picList.add(title);
        }else {
            picList.add(0,title);
        }
        picAdapter.notifyDataSetChanged();
        if (picList.size()>pic_num){
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up=true;
        }
    }

    //九宫格长按监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge busBean) {
        print.string(picList.get(busBean.getCode()).getTitle());
        print.string("接收普通："+busBean.getCode()+"__"+busBean.getMessage());
        if (busBean.getMessage().equals("移除")){
            picList.remove(busBean.getCode());
            // Restores the placeholder only once the list has room (at most eight entries) and no
            // "add" entry exists. Removing one image from a full grid of nine leaves eight, "add"
            // is appended, and picking is allowed again.
            if (picList.size()<=pic_num-1){
                Boolean can=true;
                for (tablayout_bean beannn:picList){
                    if (beannn.getTitle().equals("add")){
                        can=false;
                    }
                }
                if (can){
                    not_up=false;
                    tablayout_bean addTile=new tablayout_bean("add");
                    picList.add(addTile);
                }
            }
            picAdapter.notifyDataSetChanged();
        }else if (busBean.getMessage().equals("增加")){
            if (not_up){
            }else {
                // Only the last position opens the picker; taps on real images are ignored here.
                if (busBean.getCode()==(picList.size()-1)){
                    select_mm_piccc(null);
                }
            }
        }
    }

    /**
     * Shows an action sheet whose "相册" button leads to Single and whose "拍照" button leads to
     * Camera; both return through onActivityResult.
     */
    public void select_mm_piccc(View view){
        PromptButton cancelButton = new PromptButton("取消", null);
        cancelButton.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("" , true, cancelButton ,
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

    /**
     * 多选图片
     */
    public void Multiselect(View v) {
        // Allows picking up to six images, but onActivityResult uploads only the first path in the
        // returned list.
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)// 最大选择图片数量
                .statusBarColor(Color.parseColor("#3F51B5")) //状态栏颜色
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);

    }

    /**
     * 单选图片
     */
    public void Single(View v) {
        // Single selection without cropping; the chosen path returns in the "result" list extra
        // under request code 0.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    /**
     * 拍照
     */
    public void Camera(View v) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        // Camera result arrives under request_camera_code, and its path is read from the "result"
        // string extra.
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }
    //结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName,"onActivityResult.requestCode="+requestCode+" resultCode="+resultCode);
        if (requestCode==updateFujianNamePageRequestCode&&resultCode==1){
            // Forwards the new name; the list and position to update come from the index fields
            // set when the rename screen was opened.
            byFileNetUrlUpdateNetFileName(data.getStringExtra("name"));
            return;
        }
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:" , media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectVideo = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectVideo) {
                        Log.e("---获取视频路径成功:" , media.getPath());
                    }
                    try {
                        // Uploads only the first selected video; an empty selection throws and is
                        // ignored, so nothing is uploaded.
                        up_loaddd_video(selectVideo.get(0).getPath());
                    }catch (Exception e){
                    }

                    break;
            }
            if (requestCode==request_list_code){
                if (data!=null){
                    ArrayList<String> mmstrings = data.getStringArrayListExtra("result");
                    for (String url:mmstrings){
                    }
                    // Only the first returned path is shown and uploaded, even when several were
                    // selected.
                    handle_picc(mmstrings.get(0));  //展示并上传
                }
            }
            else if (requestCode==request_camera_code){
                if (data!=null){
                    handle_picc(data.getStringExtra("result"));
                }
            }
        }
    }

    //处理图片---然后进行上传
    public void handle_picc(String picc_url){
        // The loading dialog appears 400 ms later, while the upload below starts at once; a very
        // fast reply can therefore dismiss the dialog before it is shown.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        },400);
        upload_face(picc_url);
    }

    //上传图片到网络
    public void upload_face(String url){
        // Uploads one image; on ret 200 the first returned URL is inserted at the front of the
        // grid through init_data, and the dialog is dismissed after 400 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", url, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean re = new Gson().fromJson(result, up_picc_bean.class);
                if (re.getRet() == 200) {
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    },400);
                    String url=re.getData().get(0);
                    print.string(url);
                    // An empty URL adds nothing to the grid, although the dismiss is already
                    // scheduled.
                    if (!url.isEmpty()){
                        tablayout_bean down=new tablayout_bean(url);
                        init_data(down,false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("-------",error);
                showErrorLater("请求超时", 400);
            }
        });
    }

    //上传文件---单选
    public void upload_file(View view){
        // Caps the attachment list at three; the chosen path is uploaded into list 0.
        if (fujianDataList.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser=new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String url) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(url,0);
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
    //上传文件---单选
    public void upload_file2(View view){
        // Same as upload_file but for the red-tape list, capped at three and uploaded into list 1.
        if (fujianDataList2.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser=new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String url) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(url,1);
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
    //上传文件到网络
    //adapterIndex: 0表示附件文件显示适配器，1表示红头文件上传适配器
    public void upload_face_filec(String url,int adapterIndex){
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", url, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean re = new Gson().fromJson(result, up_picc_bean.class);
                if (re.getRet() == 200) {
                    String url2 = re.getData().get(0);
                    //上传失败⚠️
                    if (TextUtils.isEmpty(url2)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    //上传成功⚠️
                    int slashIndex = url.lastIndexOf("/");
                    String fileName = url.substring(slashIndex + 1);
                    //存在异常⚠️
                    if (!fileName.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    } else {
                        if (fileName.lastIndexOf(".") == fileName.length() - 1) {
                            mmdialog.dismissImmediately();
                            ToastUtils.toast("上传文件异常");
                            return;
                        }
                    }
                    //显示处理⚠️
                    NewFabuFujianListBean.DataBean dataBean=new NewFabuFujianListBean.DataBean();
                    dataBean.setName(fileName);
                    dataBean.setNetUrl(url2);
                    dataBean.setLocalUrl(url);
                    // Any adapterIndex other than 0 or 1 adds nothing, but the dialog is still
                    // dismissed below.
                    if (adapterIndex==0){
                        fujianDataList.add(dataBean);
                        fujianRvAdapter.notifyDataSetChanged();
                    }else if (adapterIndex==1){
                        fujianDataList2.add(dataBean);
                        fujianRvAdapter2.notifyDataSetChanged();
                    }
                    print.string("filec_url=" + url2);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传异常请重新上传");
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果："+error);
                mmdialog.showError("请求超时");
            }
        });
    }

    //附件列表初始化
    private void fujianListRvInit() {
        RecyclerView rv_fujian=(RecyclerView)findViewById (R.id.rv_fujian);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        // Scrolling is turned off on both lists' layout managers, so they do not scroll on their
        // own inside the page.
        noScrollLinearLayoutManager.setScrollEnabled(false);
        rv_fujian.setLayoutManager(noScrollLinearLayoutManager);
        fujianRvAdapter=new FujianRvAdapter(context,fujianDataList);
        rv_fujian.setAdapter(fujianRvAdapter);
        //附件项内部功能相应监听器—修改文件名称
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                String name=fujianDataList.get(position).getName();
                if (TextUtils.isEmpty(name)){
                    name="";
                }
                //跳转修改文件名称页面
                Intent intent=new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name",name);
                startActivityForResult(intent,updateFujianNamePageRequestCode);
                //设置跳转更新文件名称时，更新的列表为哪一个列表
                jumpUpdateFujiannameUpdateAdapterIndex=0;
                //跳转更新文件名称时，适配器中更新的项目Index
                jumpUpdateFujiannameUpdateItemIndex=position;
            }
        });

        RecyclerView rv_fujian2=(RecyclerView)findViewById (R.id.rv_fujian2);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager2 = new NoScrollLinearLayoutManager(context);
        noScrollLinearLayoutManager2.setScrollEnabled(false);
        rv_fujian2.setLayoutManager(noScrollLinearLayoutManager2);
        fujianRvAdapter2=new FujianRvAdapter(context,fujianDataList2);
        rv_fujian2.setAdapter(fujianRvAdapter2);
        //附件项内部功能相应监听器—修改文件名称
        fujianRvAdapter2.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                String name=fujianDataList2.get(position).getName();
                if (TextUtils.isEmpty(name)){
                    name="";
                }
                //跳转修改文件名称页面
                Intent intent=new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name",name);
                startActivityForResult(intent,updateFujianNamePageRequestCode);
                //设置跳转更新文件名称时，更新的列表为哪一个列表
                jumpUpdateFujiannameUpdateAdapterIndex=1;
                //跳转更新文件名称时，适配器中更新的项目Index
                jumpUpdateFujiannameUpdateItemIndex=position;
            }
        });
    }


    //跳转到修改文件名称后，采取直接修改
    //修改成功后：修改适配器中数据项的fileName数据
    public void byFileNetUrlUpdateNetFileName(String name) {
        Log.e("wode_add","byFileNetUrlUpdateNetFileName.name="+name);
        String url="";
        if (jumpUpdateFujiannameUpdateAdapterIndex==0){
            url=fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }else if (jumpUpdateFujiannameUpdateAdapterIndex==1){
            url=fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }
        List<Map<String, String>> fileList = new ArrayList<>();
        Map<String, String> fileMap1 = new HashMap<>();
        fileMap1.put("fileName",name);
        fileMap1.put("ufIp",url);
        fileList.add(fileMap1);
        Map<String, Object> param = new HashMap<>();
        param.put("systemFileList",fileList);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String resultm) {
                Log.e("wode_add","byFileNetUrlUpdateNetFileName.result="+resultm);
                try {
                    int ret = new JSONObject(resultm).getInt("ret");
                    if (ret == 200) {
                        mmdialog.showSuccess("修改成功");
                        try {
                            // Uses the index fields as they are when the reply arrives, so another
                            // rename started in between would redirect the update.
                            if (jumpUpdateFujiannameUpdateAdapterIndex==0){
                                fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                                fujianRvAdapter.notifyDataSetChanged();
                            }else if (jumpUpdateFujiannameUpdateAdapterIndex==1){
                                fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                                fujianRvAdapter2.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){

                }
                mmdialog.showError("修改失败");
            }

            @Override
            public void onError(String error) {
                print.all(error);
                String errorMsg=error;
                if (TextUtils.isEmpty(errorMsg)){
                    errorMsg="error";
                }
                mmdialog.showError("修改文件名称异常"+errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled; every click falls to default.
        switch (view.getId()){
            default:
                break;
        }
    }

    //TODO 视频上传 是视频上传页面处理
    public void upload_videooo(View view){
        // Opens the video gallery; the pick returns to onActivityResult under REQUEST_CODE_VEDIO.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }
    //处理视频---然后进行上传
    String up_video_url="";
    public void up_loaddd_video(String url){
        // Clears any open dialog before scheduling the loading dialog 200 ms later and starting
        // the upload at once.
        mmdialog.dismissImmediately();
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        },200);
        print.string("video_path="+url);
        upload_face_videooo(url);
    }

    //上传视频到网络
    public void upload_face_videooo(String url){
        // On ret 200 stores the first returned URL as up_video_url, shows it in the upload_videooo
        // image view through Glide and dismisses the dialog after 500 ms; request errors are shown
        // through showErrorLater.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", url, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean re = new Gson().fromJson(result, up_picc_bean.class);
                if (re.getRet() == 200) {
                    up_video_url=re.getData().get(0);
                    print.string("up_video_url="+up_video_url);
                    ImageView up=(ImageView)findViewById (R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(up);
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    },500);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果："+error);
                showErrorLater(error, 200);
            }
        });
    }
}
