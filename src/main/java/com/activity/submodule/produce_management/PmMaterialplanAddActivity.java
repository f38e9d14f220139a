/*
 * Runs a screen for creating or editing a material plan. The screen collects a department, an
 * application date, an applicant, a picture grid of up to nine cells, up to three attachment files
 * and one video, then posts them to api-mg/materialPlan/save. Pictures, attachments and the video
 * are each uploaded to api-f/file/moreuploads first, and only their returned URLs are kept in
 * picList, fujianDataList and up_video_url. At save time those URLs are joined with commas into a
 * single annex string. Picker results arrive either through onActivityResult or through the two
 * EventBus subscribers, which need register_event_bus from initView. initData must run before
 * initView because initView reads the intent values.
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
import com.rendador.return_bean;
import com.rendador.submodule.produce_management.PmMaterialplanListBean;
import com.rendador.submodule.produce_management.PmProjectmanageSectionBean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.NewFabuFujianNameUpdateActivity;
import com.news.manger_list;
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
import java.util.Map;
import java.util.Set;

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
 * Implements View.OnClickListener so the accepter, department and date fields share the single
 * onClick dispatcher near the end of the class.
 */
public class PmMaterialplanAddActivity extends myBaseActivity implements View.OnClickListener {
    private String pageTitle;
    /**
     * Null means create mode. When set, initView prefills the fields from it, and the save request
     * sends its id and state.
     */
    private PmMaterialplanListBean.DataBean.ListBean databean;//页面接收的数据

    private Context context = PmMaterialplanAddActivity.this;
    /**
     * Has the same value, 0, as REQUEST_CODE_IMAGE, so a successful gallery result enters both the
     * RESULT_OK switch and the request_list_code branch in onActivityResult.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;
    forUpPicAdapter picAdapter;
    private TextView tv_accepter;
    private TextView tv_department;
    private TextView tv_applicationTime;
    private TextView tv_applicant;

    // 接收人信息
    private final String logKeyName = "PmMaterialplanAddA";
    /**
     * Cleared and refilled from each accepter-chooser result. HashMap iteration order is not
     * insertion order, so the joined ids and names follow hash order, but both joins walk the same
     * keySet and stay aligned.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>();//保存数据的集合key-id,value-name

    // 九宫格
    private ArrayList<tablayout_bean> picList = new ArrayList<tablayout_bean>();
    Boolean not_up = false;//九宫格超过上限后为 true，不再允许添加
    /**
     * Cap on grid entries, counting the add tile. init_data trims the list back to this size.
     */
    int pic_num = 9;
    public static final int REQUEST_CODE_IMAGE = 0;
    /**
     * Request code handed to PictureFileUtil for the video gallery. The REQUEST_CODE_VEDIO case in
     * onActivityResult handles it.
     */
    public static final int REQUEST_CODE_VEDIO = 1111;


    /* 部门 */
    private String departmentId = "";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_materialplan_add);
        // Must come first, because initView branches on databean and pageTitle.
        initData();// 初始化数据
        initView();// 初始化视图
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 获取页面标题
        pageTitle = getIntent().getStringExtra("pageTitle");
        // Stays null when the caller passes no "databean" extra, which selects create mode.
        databean = (PmMaterialplanListBean.DataBean.ListBean) getIntent().getSerializableExtra("databean");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Falls back to the create-mode title when no pageTitle extra was given.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "新增材料计划":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Without this, neither mmBusData subscriber would get grid remove/add events or
        // department choices.
        register_event_bus();//注册事件流

        // 图片选择开始
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // 九宫格
        GridView gv = (GridView) findViewById(R.id.up_picc);
        // The adapter is built on the same picList instance, so each later mutation of picList is
        // followed by notifyDataSetChanged.
        picAdapter=new forUpPicAdapter(picList,context);//图片
        gv.setAdapter(picAdapter);

        // 默认进来就一个add按钮
        tablayout_bean b = new tablayout_bean("add");
        // Seeds the grid with the add tile. Uploads are also inserted at index 0, so the add tile
        // stays last, which is what mmBusData's size-1 check relies on.
        init_data(b,false);

        //附件
        fujianListRvInit();


        tv_accepter = findViewById(R.id.tv_accepter);
        tv_department = findViewById(R.id.tv_department);
        tv_applicationTime = findViewById(R.id.tv_applicationTime);
        tv_applicant = findViewById(R.id.tv_applicant);
        tv_accepter.setOnClickListener(this);
        tv_department.setOnClickListener(this);
        tv_applicationTime.setOnClickListener(this);


        // In create mode only the applicant is prefilled. In edit mode the department, date and
        // applicant come from databean.
        if (databean == null){
            // 给申请人的值,默认为当前人的名字
            String realName = SPUtils.get(context, "RealName", "") + "";
            tv_applicant.setText(realName);
        }else{
            // This local int shadows the field. The String field is written only inside the check
            // below, so a -1 id or a blank name leaves it "" and save will ask for a department.
            int departmentId = databean.getDepartmentId();
            String departmentName = databean.getDepartmentName();
            String applyTime = databean.getApplyTime();
            String applicant = databean.getRealName();

            departmentName = TextUtils.isEmpty(departmentName)?"":departmentName;
            applyTime = TextUtils.isEmpty(applyTime)?"":applyTime;
            applicant = TextUtils.isEmpty(applicant)?"":applicant;

            // Example: an id of 12 with the name "Sales" shows "Sales" and stores "12" in the
            // field.
            if (departmentId != -1 && !TextUtils.isEmpty(departmentName)){
                tv_department.setText(departmentName);
                this.departmentId = departmentId + "";
            }
            tv_applicationTime.setText(applyTime);
            tv_applicant.setText(applicant);
        }

    }// initView


    /**
     * 提交信息
     *
     * @param v
     */
    public void mmfaqi_shenqing_x(View v) {
        // Takes a View so it can serve as a click handler, and ignores it.
        post_okhttp3_data_save();
    }// mmfaqi_shenqing_x

    /**
     * http 保存页面数据
     */
    public void post_okhttp3_data_save() {
        // Both start empty and collect attachment names and URLs as comma-joined lists. Only
        // fileUrls goes into the request, as the start of the annex value.
        String fileNames = "";
        String fileUrls = "";

        HashMap mmp = new HashMap();
        try {
            // Each attachment name is checked before it is joined, because the comma is the list
            // separator. Any failure aborts the whole save with a toast.
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                String netUrl = fujianDataList.get(i).getNetUrl();
                if (name.contains(",")){
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return ;
                }

                // 判断是否包含"."
                int count = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")){
                        count ++;
                    }
                }

                if (count > 1){
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                // Each entry leaves a trailing comma, and the block below cuts it.
                fileNames+= name + ",";
                fileUrls+= netUrl + ",";
            }
            // Only fileUrls is tested, since both lists grow together. With no attachments both
            // stay "".
            if(!TextUtils.isEmpty(fileUrls)){
                fileNames = fileNames.substring(0,fileNames.length()-1);
                fileUrls = fileUrls.substring(0,fileUrls.length()-1);
            }
        } catch (Exception e) {
            // A failure here drops every attachment URL from the annex.
            fileUrls = "";
            print.all(e.getMessage());
        }

        try {
            String url = "";
            // Skips the "add" placeholder tile, so only uploaded picture URLs are joined.
            for (tablayout_bean g : picList) {
                if (!g.getTitle().equals("add")) {
                    url += g.getTitle() + ",";
                }
            }

            // 去掉最后一个逗号
            url = url.substring(0,url.length()-1);

            // With no pictures, url is empty and the trim above throws, so this join is skipped
            // and fileUrls keeps only the attachment URLs.
            if (!TextUtils.isEmpty(fileUrls)){
                // Attachments come first. For example, fileUrls "u1" and pictures "p1,p2" give
                // "u1,p1,p2".
                url = fileUrls + "," + url;
            }
            // When there are no attachments, fileUrls becomes just the picture list.
            fileUrls = url;

        } catch (Exception e) {
            print.all(e.getMessage());
        }

        try {
            // The video URL always goes last. With an annex of "u1,p1" and video "v1" the result
            // is "u1,p1,v1". With no other files the annex is the video URL alone, or "" if there
            // is none.
            if (TextUtils.isEmpty(fileUrls)){
                fileUrls = up_video_url;
            }else if (!TextUtils.isEmpty(up_video_url)){
                fileUrls = fileUrls +"," + up_video_url;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }



        /* 提交数据 */
        // 部门名称
        if (TextUtils.isEmpty(departmentId)){
            ToastUtils.toast("您还没有选择部门");
            return;
        }
        mmp.put("departmentName",tv_department.getText().toString());
        mmp.put("departmentId",departmentId);
        // 申请日期
        mmp.put("applyTime",tv_applicationTime.getText().toString());
        mmp.put("realName",tv_applicant.getText().toString());
        mmp.put("annex",fileUrls);
        // Edit mode keeps the record's state. New records are sent with state 1.
        mmp.put("state",databean != null ? databean.getState() : 1);
        if (databean == null){
            mmp.put("id",null);
        }else{
            // An id of -1 marks a record with no usable id, so editing it is refused before any
            // request.
            if (databean.getId() == -1){
                ToastUtils.toast("相关信息不存在无法修改");
                return;
            }
            mmp.put("id",databean.getId());
        }



        Log.e("PmMaterialplanAddA","submit.param=" + new Gson().toJson(mmp));
        // Sends the map as JSON. The callback shows the result through mmdialog from the base
        // activity.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/materialPlan/save", mmp, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean r_bean = new Gson().fromJson(result, return_bean.class);
                // On ret 200 it shows success and calls myfunction.yanchi_finish with this
                // context. Any other ret shows the server's msg.
                if (r_bean.getRet() == 200) {
                    mmdialog.showSuccess("提交成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(r_bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                String msg = "";
                // An empty error string is replaced with "error" so the dialog never shows a blank
                // message.
                msg = (TextUtils.isEmpty(error))?"error":error;
                mmdialog.showError(msg);
            }
        });
    }//  post_okhttp3_data_save


    /**
     * Holds at most one uploaded video URL, and each successful video upload replaces it. Empty
     * means no video is attached.
     */
    String up_video_url = "";

    /**
     * @param pic_item  新增的一个图片对象
     * @param not_star 是否添加在最后一个
     */
    void init_data(tablayout_bean pic_item, Boolean not_star) {
        if (not_star) {
            picList.add(pic_item);
        }else {
            picList.add(0, pic_item);
        }
        picAdapter.notifyDataSetChanged();

        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }


    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge data) {
        print.string(picList.get(data.getCode()).getTitle());
        print.string("接收普通：" + data.getCode() + "__" + data.getMessage());

        // After a removal, the add tile is restored only if the list has at most 8 entries and
        // holds no tile yet. Example: a full grid of 9 pictures drops to 8, the tile is appended,
        // and not_up is cleared.
        if (data.getMessage().equals("移除")) {
            picList.remove(data.getCode());
            if (picList.size() <= pic_num - 1) {
                Boolean x = true;
                for (tablayout_bean g : picList) {
                    if (g.getTitle().equals("add")) {
                        x = false;
                    }
                }
                if (x) {
                    not_up = false;
                    tablayout_bean b = new tablayout_bean("add");
                    picList.add(b);
                }
            }
            picAdapter.notifyDataSetChanged();
        } else if (data.getMessage().equals("增加")) {
            if (not_up) {
                return;
            }
            // 点击加号
            if (data.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }

    }//  mmBusData

    /**
     * Shows an action sheet with a grey cancel button, an album choice that opens single select,
     * and a camera choice.
     */
    public void select_mm_piccc(final View v) {
        PromptButton cancelButton = new PromptButton("取消", null);
        cancelButton.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancelButton, new PromptButton("相册", new PromptButtonListener() {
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
     * Allows up to 6 images but uses the same REQUEST_CODE_IMAGE as single select, so its result
     * goes through the same onActivityResult branches.
     */
    public void Multiselect(View v) {
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                // 传自己需要的颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }


    /* 单选按钮 */
    public void Single(View v) {
        // Single-image selection without cropping. Its "result" path list is handled by the
        // request_list_code branch, which uploads the first path.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 传自己需要的颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    /* 拍照按钮 */
    public void Camera(View v) {
        // 跳转到拍照界面
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        // The camera result comes back under request_camera_code as a single "result" string.
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("PmMaterialplanAddA", "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        // Both custom child-page results use resultCode 1, not RESULT_OK, and return early so the
        // media branches below never see them.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String name = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }

        if (requestCode == jieshourenPageRequestCode && resultCode == 1){
            String ids = data.getStringExtra("ids");
            ids = TextUtils.isEmpty(ids)?"":ids;
            String names = data.getStringExtra("names");
            names = TextUtils.isEmpty(names)?"":names;


            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + ids + " names=" + names);
            accepterDataList.clear();
            // Ids and names are paired by index, and missing names become "". Example: ids "3,7"
            // with names "Ann" gives {3=Ann, 7=""}.
            String[] idsArr = TextUtils.isEmpty(ids)?(new String[0]):ids.split(",");
            String[] namesArr = TextUtils.isEmpty(names)?(new String[0]):names.split(",");
            for (int i=0;i < idsArr.length;i++){
                accepterDataList.put(idsArr[i],(i >= namesArr.length ? "":namesArr[i]));
            }
            byAccepterDataListCreateTvAccepterUi();
            return;
        }

        // These cases read PictureSelector's result format. The image case only logs paths, while
        // the video case uploads the first selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    for (LocalMedia p : PictureSelector.obtainMultipleResult(data)) {
                        Log.e("---获取图片路径成功:", p.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectVedioList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectVedioList) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        // With an empty selection, get(0) throws and the catch ends the case, so
                        // no upload starts.
                        LocalMedia media = selectVedioList.get(0);
                        String mediaPath = media.getPath();//原图
                        up_loaddd_video(mediaPath);
                    } catch (Exception ex) {
                    }
                    break;
            }
        }

        // ISNav's list selector returns a path list and its camera returns one path. In both cases
        // a single picture goes to handle_picc.
        if (requestCode == request_list_code && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String p : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == request_camera_code && resultCode == Activity.RESULT_OK && data != null) {
            handle_picc(data.getStringExtra("result"));
        }

    }// end 图片

    /**
     * 处理九宫格
     *
     * @param picccPath
     */
    public void handle_picc(String picccPath) {
        // The upload starts at once, while the loading dialog appears only after 400 ms.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        };
        handler.postDelayed(runnable, 400);
        upload_face(picccPath);
    }

    /**
     * 上传图片
     */
    public void upload_face(String face_path) {
        // On ret 200, only the first returned URL is used, and it is inserted at the front of the
        // grid. The loading dialog is dismissed after 400 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", face_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean r_bean = new Gson().fromJson(result, up_picc_bean.class);
                if (r_bean.getRet() == 200) {
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler.postDelayed(runnable, 400);

                    String url = r_bean.getData().get(0);
                    print.string(url);
                    if (!url.isEmpty()) {
                        tablayout_bean b = new tablayout_bean(url);
                        init_data(b,false);
                    }
                } else {
                    // Both failure paths report through showErrorLater with a 400 ms delay,
                    // leaving the grid unchanged.
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("-------", error);
                showErrorLater(TextUtils.isEmpty(error) ? "上传失败" : error, 400);
            }
        });
    }






    /**
     * 上传文件
     */
    public void upload_file(View v) {
        // Allows at most three attachments. The check happens before the chooser opens.
        if (fujianDataList.size() >= 3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        // The loading dialog opens when a file is picked. The upload callback closes it on every
        // path in its ret 200 branch.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(final String strFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFilePath);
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

    /**
     * Shared with FujianRvAdapter and read by save for names and URLs. Entries are added only
     * after a successful upload.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<NewFabuFujianListBean.DataBean>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Custom request codes kept apart from 0, 1 and 1111, so onActivityResult can tell the rename
     * and accepter pages from the media pickers.
     */
    private final int updateFujianNamePageRequestCode = 0x1305;
    private final int jieshourenPageRequestCode = 0x1306;
    /**
     * Set when a rename page is opened and read when its result returns, tying the new name to the
     * right attachment.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;
    public void upload_face_filec(final String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean r_bean = new Gson().fromJson(result, up_picc_bean.class);
                if (r_bean.getRet() == 200) {
                    String url = r_bean.getData().get(0);
                    if (TextUtils.isEmpty(url)){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }

                    // 解析文件名称
                    int i = file_path.lastIndexOf("/");
                    // The name is the text after the last "/". "/sdcard/plan.pdf" gives
                    // "plan.pdf", while "/sdcard/plan" (no dot) or "/sdcard/plan." (dot at the
                    // end) are rejected after the file has been uploaded.
                    String filename = file_path.substring(i + 1);
                    if (!filename.contains(".")){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    int i1 = filename.lastIndexOf(".");
                    if (i1 == filename.length()-1){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }


                    // 创建对象-添加到列表
                    NewFabuFujianListBean.DataBean data = new NewFabuFujianListBean.DataBean();
                    data.setName(filename);
                    data.setNetUrl(url);
                    data.setLocalUrl(file_path);

                    fujianDataList.add(data);
                    fujianRvAdapter.notifyDataSetChanged();
                    print.string("filec_url=" + url);

                    // 最后隐藏加载中
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    // Hides the dialog 500 ms after the list refresh.
                    handler.postDelayed(runnable, 500);
                } else {
                    // A non-200 ret replaces the loading dialog with an error, and nothing is
                    // added to the list.
                    mmdialog.showError("上传失败");
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                mmdialog.showError("请求超时");
            }
        });
    }//  end upload_face_filec

    /**
     * Scrolling is turned off on the layout manager. The adapter uses fujianDataList directly, so
     * notifyDataSetChanged after any list change is enough.
     */
    private void fujianListRvInit() {
        RecyclerView fujianListRv = findViewById(R.id.rv_fujian);

        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        fujianListRv.setLayoutManager(linearLayoutManager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        fujianListRv.setAdapter(fujianRvAdapter);

        //设置监听器
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int v) {
                String name = fujianDataList.get(v).getName();
                name = TextUtils.isEmpty(name)?"":name;

                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);

                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateItemIndex = v;
            }
        });
    }


    /**
     * 使用文件的网络地址修改文件名称
     * @param name 文件名称
     */
    public void byFileNetUrlUpdateNetFileName(final String name){
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name="+name);
        String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();

        ArrayList<Map<String, String>> systemFileList = new ArrayList<>();
        HashMap<String, String> fileCreateParam = new HashMap<>();
        fileCreateParam.put("fileName", name);
        fileCreateParam.put("ufIp", netUrl);
        systemFileList.add(fileCreateParam);

        HashMap<String, ArrayList<Map<String, String>>> param = new HashMap<>();
        param.put("systemFileList", systemFileList);

        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result="+result);

                try {
                    JSONObject resultData = new JSONObject(result);
                    // Any other ret, or a parse failure, falls through to the "修改失败" error below.
                    if (resultData.getInt("ret") == 200){
                        mmdialog.showSuccess("修改成功");
                        try{
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                            fujianRvAdapter.notifyDataSetChanged();
                        }catch (Exception e){}
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){}

                mmdialog.showError("修改失败");
            }

            @Override
            public void onError(String error) {
                print.all(error);
                String msg = "";
                msg = (TextUtils.isEmpty(error))?"error":error;
                mmdialog.showError("修改文件名称异常"+msg);
            }
        });
    }//  byFileNetUrlUpdateNetFileName


    /**
     * 选择视频
     */
    public void upload_videooo(View v) {
        // Opens the gallery through PictureFileUtil with REQUEST_CODE_VEDIO. The chosen path
        // reaches up_loaddd_video from onActivityResult.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    /**
     * 处理选中的视频
     *
     * @param video_path
     */
    public void up_loaddd_video(String video_path) {
        // Closes any open dialog first, then shows the processing dialog after 200 ms while the
        // upload is already running.
        mmdialog.dismissImmediately();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        };
        handler.postDelayed(runnable, 200);
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    /**
     * 上传视频
     */
    public void upload_face_videooo(String video_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", video_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean r_bean = new Gson().fromJson(result, up_picc_bean.class);
                if (r_bean.getRet() == 200) {
                    // Only the first returned URL is kept, replacing any earlier video. The same
                    // URL is loaded into the video ImageView as its preview.
                    up_video_url = r_bean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);
                    ImageView videoIv = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(videoIv);

                    // 最后隐藏加载中
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler.postDelayed(runnable, 500);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                // Passes the error text through showErrorLater with a 200 ms delay. up_video_url
                // keeps its previous value.
                showErrorLater(error, 200);
            }
        });
    }//  end upload_face_videooo




    /* View点击 */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_accepter:
                // 打开接收人选择页面
                Intent intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1");
                // Hands the current selection over as comma-joined ids and names, built from the
                // same keySet walk so positions match.
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));
                startActivityForResult(intent, jieshourenPageRequestCode);
                break;
            case R.id.tv_department:
                departmentChoose();
                break;
            case R.id.tv_applicationTime:
                select_shijiann();
                break;
            default:
        }
    }


// start 接收人

    /**
     * 通过接收人的数据生成控件text
     */
    private void byAccepterDataListCreateTvAccepterUi(){
        // Joins the names in keySet order and cuts the trailing comma, giving "" when nothing is
        // chosen.
        String accepterStr = "";
        Set<String> keys = accepterDataList.keySet();
        for (String key : keys){
            // 名称(value)
            String value = accepterDataList.get(key);
            value = TextUtils.isEmpty(value)?"":value;
            accepterStr += value+",";
        }

        if (!accepterStr.equals("")){
            accepterStr = accepterStr.substring(0, accepterStr.length()-1);
        }
        tv_accepter.setText(accepterStr);
    }// byAccepterDataListCreateTvAccepterUi

    /**
     * 通过接收人列表返回给页面传递的数据集合
     * value: key-1,key-2
     * @param isKeyToUs 是否key转为数据传递
     * @return
     */
    private String byAccepterDataListCreateKeyOrValueString2(int isKeyToUs){
        // An argument of 0 joins the keys (ids), and any other value joins the names. Example:
        // {3=Ann, 7=""} gives "3,7" or "Ann,", following hash order.
        String ids = "";
        Set<String> keys = accepterDataList.keySet();
        for (String key : keys){
            // id(key)
            String value = accepterDataList.get(key);
            value = TextUtils.isEmpty(value)?"":value;
            if (isKeyToUs == 0){
                ids += key+",";
            }else{
                ids += value+",";
            }
        }

        if (!ids.equals("")){
            ids = ids.substring(0, ids.length()-1);
        }

        return ids;
    }// byAccepterDataListCreateKeyOrValueString2

// end 接收人

// start 时间-申请日期


    /* 申请日期 */
    public void select_shijiann() {
        TimePickerBuilder build = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 点击按钮回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateTime = format.format(date);//时间
                tv_applicationTime.setText(dateTime);
            }
        });
        // Shows only the year, month and day wheels and hides hour, minute and second.
        boolean[] booleans = new boolean[6];
        booleans[0] = true;
        booleans[1] = true;
        booleans[2] = true;
        booleans[3] = false;
        booleans[4] = false;
        booleans[5] = false;
        build.setType(booleans);
        TimePickerView pickerView = build.isDialog(false).build();
        pickerView.show();
    }// select_shijiann

// end 时间-申请日期


// start 部门-申请部门

    /**
     * 选择部门
     */
    private void departmentChoose(){
        // Uses startActivity, not startActivityForResult. The chosen department comes back as a
        // PmProjectmanageSectionBean EventBus event, handled below.
        Intent intent = new Intent(context, manger_list.class);
        intent.putExtra("from_sq", "from_sq");
        intent.putExtra("caller", 1);
        startActivity(intent);
    }// departmentChoose


    /* 部门选择接收数据 */
    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(PmProjectmanageSectionBean data) {
        // 筛选出来的部门列表
        departmentChooseResultHanlde(data);
    }// mmBusData

    /**
     * Rejects a null event, a blank title or id, and the id "-1". Only a valid choice overwrites
     * departmentId and the label.
     */
    private void departmentChooseResultHanlde(PmProjectmanageSectionBean department){
        if (department == null){
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }

        String atitle = department.getAtitle();
        String aid = department.getAid();
        if (TextUtils.isEmpty(atitle) || TextUtils.isEmpty(aid)){
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }

        if (aid.equals(-1+"")){
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }

        departmentId = aid;
        tv_department.setText(atitle);
    }// departmentChooseResultHanlde

// end 部门-申请部门



}//   end PmMaterialplanAddActivity
