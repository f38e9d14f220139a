/*
 * Runs a form that starts a site survey for a bid. It reads the bid id, bid number and project
 * name from the launching Intent, collects the text fields and a report time, and lets the user
 * upload photos, up to three file attachments and one video to the file service before saving the
 * record. Every upload goes through okhttp3net.post_face, and only the first returned URL is kept:
 * photos go into picList behind an "add" tile, attachments into fujianDataList and the video into
 * up_video_url. post_okhttp3_data_save joins these URLs into one comma-separated annex string,
 * checks the required fields and posts the record. Photo removals and add-tile taps arrive as
 * EventBus events on the main thread, and an attachment rename makes a round trip through a second
 * activity whose result sends a file-name update request.
 */
package com.activity.submodule.market_manage.bidmanage.sitesurvey;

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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * The layout wires its buttons to the public methods that take a View (submit, pick photo, upload
 * file, upload video); onClick only handles the time field.
 */
public class MarketmanageSitesurveyFaqiActivity extends myBaseActivity implements View.OnClickListener {


    private Context context = this;
    private final String logKeyName = "MmSitesurveyFaqiA";

    private String pageTitle;
    private int bidId;
    private String bidNo;
    private String projectName;

    /**
     * REQUEST_CODE_IMAGE and request_list_code are both 0, so a result from the image-selector
     * list runs through the image case of the switch in onActivityResult and then through the
     * request_list_code branch.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    private final static int request_list_code = 0;
    private final static int request_camera_code = 1;
    /**
     * Grid adapter over picList; every change to picList must be followed by notifyDataSetChanged
     * so the grid stays in step.
     */
    forUpPicAdapter picAdapter;
    /**
     * Holds uploaded photo URLs, newest first, plus at most one "add" tile. The tile is a
     * tablayout_bean whose title is the literal "add".
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Set once the grid holds pic_num photos and the add tile has been removed. While it is true,
     * "增加" events are ignored. A removal that brings the tile back clears it.
     */
    Boolean not_up = false;
    /**
     * Upper bound on grid entries. The add tile counts as an entry, so up to 8 photos show with
     * the tile and 9 show without it.
     */
    int pic_num = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_sitesurvey_faqi);
        // initData runs first because initView writes projectName into tv_projectName.
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");

        // bidId falls back to -1 when the extra is missing. bidNo and projectName fall back to "",
        // and submission later rejects an empty bidNo or project name.
        bidId = getIntent().getIntExtra("bidId", -1);
        bidNo = getIntent().getStringExtra("bidNo");
        projectName = getIntent().getStringExtra("projectName");
        if (TextUtils.isEmpty(bidNo)) bidNo = "";
        if (TextUtils.isEmpty(projectName)) projectName = "";
    }

    private void initView() {

        // The Intent's pageTitle overrides the default heading when it is non-empty.
        String show_title = TextUtils.isEmpty(pageTitle)?"发起现场踏勘":pageTitle;
        myfunction.setView(context, R.id.show_title, show_title);
        TextView guanliii = findViewById(R.id.guanliii);
        // Blanks the header's right-hand text view and gives it a listener that does nothing.
        guanliii.setText("");
        guanliii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //注册事件
        register_event_bus();

        // The image-selector library needs a loader before toListActivity or toCameraActivity are
        // called in Single, Multiselect or Camera; here Glide draws each thumbnail from its path.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                //Glide 加载图片简单用法
                Glide.with(context).load(path).into(imageView);
            }
        });
        GridView gridView = findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);

        gridView.setAdapter(picAdapter);
        // Puts the add tile into the empty list so the grid shows a tappable slot at once; it ends
        // up last because later photos are inserted at index 0.
        init_data(new tablayout_bean("add"), false);

        // Builds the attachment list before the form fields are bound; the RecyclerView adapter
        // shares fujianDataList with upload and rename code.
        fujianListRvInit();

        tv_projectName = findViewById(R.id.tv_projectName);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        et_implementer = findViewById(R.id.et_implementer);
        et_firstpartyPersonnel = findViewById(R.id.et_firstpartyPersonnel);
        et_implementationIntention = findViewById(R.id.et_implementationIntention);
        et_basicInfo = findViewById(R.id.et_basicInfo);
        et_preliminaryConclusion = findViewById(R.id.et_preliminaryConclusion);
        et_feasibility = findViewById(R.id.et_feasibility);
        et_remarks = findViewById(R.id.et_remarks);

        tv_projectName.setText(projectName);

    }

    /**
     * Layout-bound handler for the submit button; all validation happens in
     * post_okhttp3_data_save.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }


    /**
     * Builds the save request in a fixed order: attachment URLs, then photo URLs, then the video
     * URL, all joined by commas into "annex". After that it checks the required fields and posts.
     * Any failed check shows a toast and returns without a request.
     */
    public void post_okhttp3_data_save() {
        Map<String, Object> submit = new HashMap<>();
        String fujian_url = "";
        try {
            String filen = "";
            // Attachment names feed a comma-joined list, so a name with a comma is refused, and so
            // is a name with more than one dot; for example "plan.v2.pdf" counts 2 dots and stops
            // the submit.
            for (int i = 0; i < fujianDataList.size(); i++) {
                NewFabuFujianListBean.DataBean bean = fujianDataList.get(i);
                String name = bean.getName();
                String netUrl = bean.getNetUrl();
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                int num = 0;
                for (int jj = 0; jj < name.length(); jj++) {
                    String substring = name.substring(jj, jj + 1);
                    if (substring.equals(".")) {
                        ++num;
                    }
                }
                if (num > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                filen += (name + ",");
                fujian_url += netUrl + ",";
            }
            // Drops the trailing comma from both joined strings; with no attachments both stay ""
            // and the trim is skipped.
            if (!TextUtils.isEmpty(fujian_url)) {
                filen = filen.substring(0, filen.length() - 1);
                fujian_url = fujian_url.substring(0, fujian_url.length() - 1);
            }

        } catch (Exception e) {
            print.all(e.getMessage());
            fujian_url = "";
        }

        try {
            String picUrls = "";
            // Every grid entry except the add tile is an uploaded photo URL.
            for (tablayout_bean item : picList) {
                if (!item.getTitle().equals("add")) {
                    picUrls += (item.getTitle() + ",");
                }
            }
            // With no photos besides the "add" tile, picUrls is "" and substring(0, -1) throws. The
            // catch then leaves fujian_url as the attachment list alone.
            picUrls = picUrls.substring(0, picUrls.length() - 1);
            // With attachments "a" and photos "p1,p2" the result is "a,p1,p2"; with no attachments
            // it is just "p1,p2".
            if (TextUtils.isEmpty(fujian_url)) {
                fujian_url = picUrls;
            } else {
                fujian_url = fujian_url + "," + picUrls;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }


        // The video URL is appended last when present: "a,p1,p2" plus video "v" becomes
        // "a,p1,p2,v".
        try {
            if (TextUtils.isEmpty(fujian_url)) {
                fujian_url = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                fujian_url = fujian_url + "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }


//********************************************************************************************************


        String et_basicInfo_s = et_basicInfo.getText().toString();
        String et_implementer_s = et_implementer.getText().toString();
        String et_implementationIntention_s = et_implementationIntention.getText().toString();
        String et_feasibility_s = et_feasibility.getText().toString();
        String et_firstpartyPersonnel_s = et_firstpartyPersonnel.getText().toString();
        String et_preliminaryConclusion_s = et_preliminaryConclusion.getText().toString();
        String et_remarks_s = et_remarks.getText().toString();
        String tv_time_s = tv_time.getText().toString();
        // All eight text inputs, including remarks and the report time, are required; one combined
        // toast covers any that are empty.
        boolean is_ok = true;

        if (TextUtils.isEmpty(et_basicInfo_s)) {
            is_ok = false;
        }
        if (TextUtils.isEmpty(et_implementer_s)) {
            is_ok = false;
        }
        if (TextUtils.isEmpty(et_implementationIntention_s)) {
            is_ok = false;
        }
        if (TextUtils.isEmpty(et_feasibility_s)) {
            is_ok = false;
        }
        if (TextUtils.isEmpty(et_firstpartyPersonnel_s)) {
            is_ok = false;
        }
        if (TextUtils.isEmpty(et_preliminaryConclusion_s)) {
            is_ok = false;
        }
        if (TextUtils.isEmpty(et_remarks_s)) {
            is_ok = false;
        }
        if (TextUtils.isEmpty(tv_time_s)) {
            is_ok = false;
        }

        if (!is_ok) {
            ToastUtils.toast("您还有相关信息未填写");
            return;
        }

        // Project name and bid number come from the Intent, not from user input, so the messages
        // tell the user to restart the page rather than fill something in.
        if(TextUtils.isEmpty(tv_projectName.getText().toString())){
            ToastUtils.toast("项目名称不存在,请关闭页面重新发起");
            return;
        }

        if(TextUtils.isEmpty(bidNo)){
            ToastUtils.toast("招标编号不存在,请关闭页面重新发起");
            return;
        }
    //********************************************************************************************************

        submit.put("baseCase", et_basicInfo_s);
        submit.put("bidId", bidId);
        submit.put("bidNo", bidNo);
        // The creator id is read from SPUtils under "userid" and sent as an Integer; the name
        // comes from "RealName".
        submit.put("createrId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
        submit.put("createrName", SPUtils.get(context, "RealName", "").toString());
        submit.put("executor", et_implementer_s);
        submit.put("executorPurpose", et_implementationIntention_s);
        submit.put("feasibility", et_feasibility_s);
        submit.put("ownerName", et_firstpartyPersonnel_s);
        submit.put("preliminaryConclusion", et_preliminaryConclusion_s);
        submit.put("projectName", tv_projectName.getText().toString());
        submit.put("remark", et_remarks_s);
        submit.put("reportTime", tv_time_s);
        // annex may be an empty string when nothing was uploaded; the request is still sent.
        submit.put("annex", fujian_url);

        Log.e(logKeyName, "submit.param=" + new Gson().toJson(submit));

        // 调用 okhttp工具类
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingSiteSurvey/save", submit, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {

                return_bean return_b = new Gson().fromJson(result, return_bean.class);
                // Success is decided by the ret field of the parsed body equal to 200, not by the
                // HTTP callback alone; on success the page shows a message and closes through
                // yanchi_finish.
                if (return_b.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(return_b.getMsg());
                }

            }

            @Override
            public void onError(String error_data) {
                print.all(error_data);
                // An empty error string is replaced by "error" so the dialog always has text.
                String errorMsg = TextUtils.isEmpty(error_data) ? "error" : error_data;
                mmdialog.showError(errorMsg);
            }
        });
    }

    /**
     * When add_end is false the item goes to the front, ahead of the "add" tile. Once the list
     * grows past pic_num, index pic_num is dropped. With 8 photos plus the tile, a 9th photo makes
     * 10 entries, so index 9 (the tile) is removed and not_up blocks further picks.
     */
    void init_data(tablayout_bean item, Boolean add_end) {
        if (add_end) {
            picList.add(item);
        } else {
            picList.add(0, item);
        }
        picAdapter.notifyDataSetChanged();
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * Receives grid events posted by the photo adapter; getCode() is the index in picList and
     * getMessage() picks removal ("移除") or add-tile tap ("增加").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge bean) {
        //删除图片
        print.string(picList.get(bean.getCode()).getTitle());
        print.string("接收普通：" + bean.getCode() + "__" + bean.getMessage());
        if (bean.getMessage().equals("移除")) {

            picList.remove(bean.getCode());

            // A removal may free a slot that had no add tile. For example, a full grid of 9 photos
            // drops to 8, the scan finds no tile, and one is appended at the end with not_up
            // cleared.
            if (picList.size() <= pic_num - 1) {
                Boolean is_add_item_to_end = true;
                for (tablayout_bean picItem : picList) {
                    if (picItem.getTitle().equals("add")) {
                        is_add_item_to_end = false;
                    }
                }
                if (is_add_item_to_end) {
                    not_up = false;
                    tablayout_bean mmtableitem = new tablayout_bean("add");
                    picList.add(mmtableitem);
                }
            }
            picAdapter.notifyDataSetChanged();
        }

        //点击加号
        else if (bean.getMessage().equals("增加")) {


            if (not_up) {
                return;
            }

            // Only a tap on the last position opens the picker, because the add tile sits at the
            // end of the list.
            if (bean.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }

        }
    }


    /**
     * Shows an action sheet with cancel, album and camera; the album choice uses single selection,
     * so each pick uploads one photo.
     */
    public void select_mm_piccc(View view) {
        PromptButton cancelButton = new PromptButton("取消", null);
        cancelButton.setTextColor(Color.parseColor("#cccccc"));

        mmdialog.showAlertSheet("", true, cancelButton
                , new PromptButton("相册", new PromptButtonListener() {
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
                }));


    }


    /**
     * 通用多选
     *
     * @param view
     */
    public void Multiselect(View view) {
        //自定义配置
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * 通用单选
     *
     * @param view
     */
    public void Single(View view) {
        //自定义配置
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * 拍照
     *
     * @param view
     */
    public void Camera(View view) {
        //自定义配置
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        // The camera result returns under request_camera_code with the photo path in the "result"
        // extra.
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);


        // The rename page replies with resultCode 1 and the new name. It is handled first and
        // returns, so it never reaches the picker branches; the index of the renamed row was
        // stored when the page was opened.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String name = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }


        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Log.e("---获取图片路径成功:", localMedia.getPath());
                    }
                    break;
                // Video picks come from PictureSelector. Only the first item is uploaded, and any
                // exception in that step, such as an empty selection, is caught and ignored.
                case REQUEST_CODE_VEDIO:
                    // 视频选择结果回调
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : mediaList) {
                        Log.e("---获取视频路径成功:", localMedia.getPath());
                    }
                    try {
                        up_loaddd_video(mediaList.get(0).getPath());
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }

        // The list picker returns an ArrayList under "result"; only element 0 goes to upload,
        // matching the single-select picker.
        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String s : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }

    /**
     * The loading dialog is posted 400 ms after the upload starts, and upload_face delays its own
     * dismiss and error dialogs by 400 ms so they come after this dialog.
     */
    public void handle_picc(String path) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(path);
    }

    /**
     * Posts the file to the multi-upload endpoint and reads the URL list from up_picc_bean; a new
     * photo goes in at index 0 through init_data, ahead of older photos and the add tile.
     */
    public void upload_face(String filen_path) {
        // 调用 okhttp工具类
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filen_path, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                up_picc_bean return_b = new Gson().fromJson(result, up_picc_bean.class);
                if (return_b.getRet() == 200) {
                    //请求成功
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);

                    // Only the first returned URL is used. An empty string adds nothing to the
                    // grid, and a non-200 ret shows an error.
                    String values = return_b.getData().get(0);
                    print.string(values);
                    if (!values.isEmpty()) {
                        tablayout_bean mmtableitem = new tablayout_bean(values);
                        init_data(mmtableitem, false);
                    }


                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(final String error_data) {
                Log.e("-------", error_data);
                // After the loading dialog that handle_picc shows 400 ms after the upload starts.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.showError(TextUtils.isEmpty(error_data) ? "error" : error_data);
                    }
                }, 400);
            }
        });
    }


    /**
     * 上传附件文件
     */
    public void upload_file(View view) {


        // At most three attachments are allowed; a fourth is refused before the file chooser
        // opens.
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }

        // The chooser callback shows a loading dialog and uploads the chosen path right away;
        // nothing is added to the list until the upload succeeds.
        final FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String chosenFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(chosenFilePath);
            }
        });

        //设置返回键图标。
        fileChooser.setBackIconRes(R.mipmap.cleftas);

        //设置标题
        fileChooser.setTitle("选择文件路径");
        //设置确定按钮文字。
        fileChooser.setDoneText("确定");

        //设置主题颜色。
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);

        //设置选择类型。
        fileChooser.setChooseType("type_file");
        // type_file together with showFile(true) lets the chooser return a single file instead of
        // a folder.
        fileChooser.showFile(true);

        //开始选择
        fileChooser.open();
    }

    /**
     * Uploads an attachment and, on ret 200 with a non-empty URL, adds a row whose name is the
     * last path segment of the local file and whose net URL is the first returned URL.
     */
    public void upload_face_filec(String file_url) {
        // 调用 okhttp工具类
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_url, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                // The loading dialog is dismissed as soon as any response arrives, so each error
                // toast below shows without it.
                mmdialog.dismissImmediately();
                up_picc_bean return_b = new Gson().fromJson(result, up_picc_bean.class);
                if (return_b.getRet() == 200) {
                    //请求成功
                    String values = return_b.getData().get(0);
                    if (TextUtils.isEmpty(values)) {
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    // For "/sdcard/docs/plan.pdf" the name becomes "plan.pdf". A name with no dot,
                    // or with a dot at the very end such as "plan.", is refused because it has no
                    // extension.
                    int lastIndexOf = file_url.lastIndexOf("/");
                    String name = file_url.substring(lastIndexOf + 1);
                    if (!name.contains(".")) {
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    if (name.lastIndexOf(".") == name.length() - 1) {
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                    dataBean.setName(name);
                    dataBean.setNetUrl(values);
                    dataBean.setLocalUrl(file_url);

                    // fujianDataList is the same list the RecyclerView adapter holds, so adding to
                    // it and notifying updates the view.
                    fujianDataList.add(dataBean);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url=" + values);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String error_data) {
                print.string("上传结果：" + error_data);
                // Every transport error is shown as a timeout message, whatever error_data holds.
                mmdialog.showError("请求超时");
            }
        });
    }


    /**
     * Attachment rows in display order; submit reads each name and net URL, and the rename flow
     * indexes into it by position.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;

    private void fujianListRvInit() {

        RecyclerView rv_fujian = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        // The list does not scroll on its own, so its rows can sit inside the page's outer
        // scrolling.
        noScrollLinearLayoutManager.setScrollEnabled(false);
        rv_fujian.setLayoutManager(noScrollLinearLayoutManager);

        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv_fujian.setAdapter(fujianRvAdapter);
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                NewFabuFujianListBean.DataBean item = fujianDataList.get(position);
                String name = item.getName();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // The position is kept in a field because onActivityResult gets only the new name
                // and needs the row to update.
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });
    }
    /**
     * Request code used only for the rename page; onActivityResult tells it apart from the picker
     * codes 0, 1 and 1111.
     */
    private final int updateFujianNamePageRequestCode = 4869;

    /**
     * -1 until a rename is started; byFileNetUrlUpdateNetFileName reads it to find the row.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    /**
     * 通过网络文件的url修改文件的网络上的名称
     *
     * @param name
     */
    public void byFileNetUrlUpdateNetFileName(String name) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + name);
        NewFabuFujianListBean.DataBean item = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex);
        String ufIp = item.getNetUrl();

        List<Map<String, String>> systemFileList = new ArrayList<>();
        Map<String, String> mapp = new HashMap<>();
        mapp.put("fileName", name);
        mapp.put("ufIp", ufIp);
        systemFileList.add(mapp);

        Map<String, Object> submit = new HashMap<>();
        submit.put("systemFileList", systemFileList);

        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", submit, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String jsonStr) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Any path other than ret 200, including unparseable JSON, falls through to
                    // the failure dialog below.
                    if (jsonObject.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                        try {
                            // The row is looked up again in case the list changed while the
                            // request was running; a failure here is swallowed after the success
                            // message has already been shown.
                            NewFabuFujianListBean.DataBean item2 = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex);
                            item2.setName(name);
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception e2) {
                        }

                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }

                mmdialog.showError("修改失败");

            }

            @Override
            public void onError(String error_data) {
                print.all(error_data);
                String error_msg = TextUtils.isEmpty(error_data) ? "error" : error_data;
                mmdialog.showError("修改文件名称异常" + error_msg);
            }
        });

    }


    /**
     * 上传视频
     */
    public void upload_videooo(View view) {
        // Opens the PictureSelector gallery helper under REQUEST_CODE_VEDIO, so its result arrives
        // in the video case of onActivityResult.
        PictureFileUtil.openGalleryAudio(MarketmanageSitesurveyFaqiActivity.this, REQUEST_CODE_VEDIO);

    }

    /**
     * Clears any open dialog first, then posts the loading dialog 200 ms later; the error path of
     * the upload uses the same 200 ms delay.
     */
    public void up_loaddd_video(String path) {
        mmdialog.dismissImmediately();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);


        print.string("video_path=" + path);
        upload_face_videooo(path);
    }

    /**
     * Holds the one uploaded video URL; a new upload replaces it, and submit appends it last in
     * annex when it is non-empty.
     */
    String up_video_url = "";

    public void upload_face_videooo(String filen_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filen_path, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                up_picc_bean return_b = new Gson().fromJson(result, up_picc_bean.class);
                if (return_b.getRet() == 200) {
                    //请求成功
                    up_video_url = return_b.getData().get(0);
                    print.string("up_video_url=" + up_video_url);
                    ImageView imageView = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(imageView);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String error_data) {
                print.string("上传结果：" + error_data);
                showErrorLater(error_data, 200);
            }
        });
    }


    /**
     * Form views bound in initView; submit reads their text, and tv_time is filled only by the
     * time picker.
     */
    private TextView tv_projectName;
    private TextView tv_time;
    private TextView et_implementer;
    private TextView et_firstpartyPersonnel;
    private TextView et_implementationIntention;
    private TextView et_basicInfo;
    private TextView et_preliminaryConclusion;
    private TextView et_feasibility;
    private TextView et_remarks;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_time is the only view registered with this listener.
        if (id == R.id.tv_time) {
            select_shijiann();
        }
    }

    /**
     * Opens a non-dialog picker with year, month, day, hour, minute and second enabled; the chosen
     * time is written as "yyyy-MM-dd HH:mm:ss", for example "2024-03-05 14:30:00", and submit
     * sends it as reportTime.
     */
    public void select_shijiann() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat dateFormatterBegin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tv_time.setText(dateFormatterBegin.format(date));
            }
        });
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
        timePickerBuilder.isDialog(false);
        timePickerBuilder.build().show();
    }
}
