/*
 * Fills in a contract negotiation report, collects picture, file and video attachments, and posts
 * everything as one JSON request. Intent extras give the bid and contract fields, and the form
 * fields are read only when the report is submitted. Pictures go from the ISNav picker or camera
 * through onActivityResult and handle_picc to upload_face, and each returned URL is added to
 * pictureList, whose trailing "add" tile opens the picker again. Files go from FileChooser to
 * upload_face_filec and into fujianDataList, where they can be renamed through a separate page;
 * one video goes through upload_face_videooo into up_video_url. post_okhttp3_data_save joins the
 * file, picture and video URLs into the single "annex" parameter.
 */
package com.activity.submodule.market_manage.contractmanage.negotiateReport;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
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
import java.util.Iterator;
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

public class MarketmanageContractTalkFaqiActivity extends myBaseActivity implements View.OnClickListener {

    /**
     * Used as the Context and Activity for dialogs, adapters, pickers and Glide throughout the
     * class.
     */
    private Context context = MarketmanageContractTalkFaqiActivity.this;
    /**
     * Log tag for this screen's own Log.e calls; the video and rename paths log under other tags.
     */
    private final String logKeyName = "MmContractTalkFaqiA";
    private Switch s_isSuccess;
    /**
     * Mirrors the switch state as 0 or 1 and is sent as the "isSuccess" parameter; it stays 0
     * until the user toggles the switch.
     */
    private int isSuccess = 0;
    private TextView tv_contractName;
    private TextView tv_talkTime;
    private EditText et_nameOfPartyA;
    private EditText et_manageDepartment;
    private EditText et_organizationDepartment;
    private EditText et_participants;
    private EditText et_talkContent;
    private EditText et_talkResult;
    private EditText et_remarks;

    //接收Intent传过来的参数
    private String pageTitle;
    /**
     * Defaults to -1 when the Intent has no "bidId" extra, and that value is sent as is, because
     * only the string fields are validated.
     */
    private int bidId;
    private String bidNo;
    /**
     * Defaults to -1 like bidId and is posted unchecked as "reviewId".
     */
    private int reviewId;
    private String projectName;
    private String contractName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_contracttalk_faqi);
        // initData must run before initView, because initView reads pageTitle and contractName to
        // fill the title and the contract name label.
        initData();
        initView();
    }

    /**
     * Reads every Intent extra once. Missing string extras become "", so the submit checks for
     * bidNo, projectName and contractName see an empty value rather than null.
     */
    private void initData(){
        pageTitle = getIntent().getStringExtra("pageTitle");
        bidId = getIntent().getIntExtra("bidId", -1);
        bidNo = getIntent().getStringExtra("bidNo");
        projectName = getIntent().getStringExtra("projectName");
        contractName = getIntent().getStringExtra("contractName");
        reviewId = getIntent().getIntExtra("reviewId", -1);

        if (TextUtils.isEmpty(bidNo)) {
            bidNo = "";
        }
        if (TextUtils.isEmpty(projectName)) {
            projectName = "";
        }
        if (TextUtils.isEmpty(contractName)) {
            contractName = "";
        }
    }

    /**
     * Sets up the title, the image loader, the picture grid, the attachment list, the form views
     * and the switch listener, in an order the later calls depend on.
     */
    private void initView(){
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "合同谈判报告" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        register_event_bus();

        // ISNav needs an image loader before toListActivity or toCameraActivity can show
        // thumbnails, so it is set here with Glide, once per screen start.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // The adapter must exist before init_data runs, since init_data calls
        // notifyDataSetChanged. The seed "add" tile is inserted at index 0 into an empty list, so
        // it starts as the only and last entry, and later uploads are inserted in front of it.
        GridView up_gridView = findViewById(R.id.up_picc);
        pictureAdapter = new forUpPicAdapter(pictureList, context);
        up_gridView.setAdapter(pictureAdapter);
        //进入就存在的一个照功能模块，点击可以拍摄照片
        init_data(new tablayout_bean("add"), false);

        // Must run before any file upload, because upload_face_filec calls notifyDataSetChanged on
        // fujianRvAdapter.
        fujianListRvInit();

        s_isSuccess = findViewById(R.id.s_isSuccess);
        tv_contractName = findViewById(R.id.tv_contractName);
        tv_talkTime = findViewById(R.id.tv_talkTime);
        et_nameOfPartyA = findViewById(R.id.et_nameOfPartyA);
        et_manageDepartment = findViewById(R.id.et_manageDepartment);
        et_organizationDepartment = findViewById(R.id.et_organizationDepartment);
        et_participants = findViewById(R.id.et_participants);
        et_talkContent = findViewById(R.id.et_talkContent);
        et_talkResult = findViewById(R.id.et_talkResult);
        et_remarks = findViewById(R.id.et_remarks);

        tv_talkTime.setOnClickListener(this);
        // Only the switch listener changes isSuccess; nothing sets the switch from an extra, so
        // every report starts as unsuccessful.
        s_isSuccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSuccess = isChecked ? 1 : 0;
                Log.e(logKeyName, "s_isSuccess选中监听.isSuccess=" + isSuccess);
            }
        });

        // The contract name is shown read-only from the extra and is the value posted as
        // "contractName".
        tv_contractName.setText(contractName);
    }

    /**
     * Click handler bound from the layout; it only starts the submit.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }

    /**
     * Builds the annex string from the attachments, then the pictures, then the video. It
     * validates the form in a fixed order, stopping at the first failing field with a toast, and
     * posts to the save endpoint. Nothing is sent while any check fails.
     */
    public void post_okhttp3_data_save() {
        Map<String, Object> params_map = new HashMap();

        //附件名称
        String fujian_name = "";
        //附件地址  通过 , 进行分割
        String fujian_img_url = "";

        try {
            // For each attachment, its name and its uploaded URL are appended with a trailing
            // comma. For example, a.pdf and b.doc give "a.pdf,b.doc," and "u1,u2,".
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                // A comma inside a name is rejected, because the list is comma-joined and a comma
                // would split one entry into two.
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }


                // Counts dots in the name. More than one dot aborts the submit, so
                // "report.final.pdf" is refused while "report.pdf" (one dot) passes.
                int num = 0;
                for (int i1 = 0; i1 < name.length(); i1++) {
                    if (name.substring(i1, i1 + 1).equals("."))
                        num++;
                }
                if (num > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }


                String ufIp = fujianDataList.get(i).getNetUrl();
                fujian_name += name + ",";
                fujian_img_url += ufIp + ",";
            }
            // The trailing comma is dropped only when at least one attachment was added, so an
            // empty list leaves both strings as "".
            if (!TextUtils.isEmpty(fujian_img_url)) {
                fujian_name = fujian_name.substring(0, fujian_name.length() - 1);
                fujian_img_url = fujian_img_url.substring(0, fujian_img_url.length() - 1);
            }
        } catch (Exception e) {
            // Any exception while building the attachment strings discards all attachments rather
            // than sending a partial list.
            print.all(e.getMessage());
            fujian_img_url = "";
            fujian_name = "";
        }

        //如果加有图片进去
        try {
            String pic_url = "";
            // The "add" tile is skipped, so only uploaded picture URLs are collected, each
            // followed by a comma.
            Iterator<tablayout_bean> iterator1 = pictureList.iterator();
            while (iterator1.hasNext()) {
                tablayout_bean item1 = iterator1.next();
                if (!item1.getTitle().equals("add")) {
                    pic_url += item1.getTitle() + ",";
                }
            }
            // With no uploaded pictures, pic_url is "" and substring(0, -1) throws. The catch
            // below then leaves fujian_img_url as built from the attachments.
            pic_url = pic_url.substring(0, pic_url.length() - 1);

            // Pictures follow the attachments, joined by one comma. Example: "u1,u2" plus "p1,p2"
            // gives "u1,u2,p1,p2".
            if (TextUtils.isEmpty(fujian_img_url)) {
                fujian_img_url = pic_url;
            } else {
                fujian_img_url += "," + pic_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        //加入视频进去
        try {
            // The video URL is appended only when a video was uploaded.
            if (TextUtils.isEmpty(fujian_img_url)) {
                // With no attachments and no pictures, the annex becomes up_video_url, which is ""
                // when no video was uploaded.
                fujian_img_url = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                fujian_img_url += "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // The form is read only at submit time. The date comes from the label that select_riqi
        // fills, so an unpicked date stays empty and fails its check below.
        String manageDepartment = et_manageDepartment.getText().toString();
        String talkContent = et_talkContent.getText().toString();
        String talkTime = tv_talkTime.getText().toString();
        String talkResult = et_talkResult.getText().toString();
        String nameOfPartyA = et_nameOfPartyA.getText().toString();
        String organizationDepartment = et_organizationDepartment.getText().toString();
        String participants = et_participants.getText().toString();
        String remarks = et_remarks.getText().toString();


        // The three Intent-derived fields come first. Because initData turned missing extras into
        // "", an Intent without them stops here.
        if (TextUtils.isEmpty(bidNo)) {
            ToastUtils.toast("招标编号不能为空,招标编号获取异常");
            return;
        }

        if (TextUtils.isEmpty(contractName)) {
            ToastUtils.toast("合同名称不能为空,合同名称获取异常");
            return;
        }

        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.toast("项目名称不能为空,项目名称获取异常");
            return;
        }

        // User-entered fields are checked in form order. Remarks has no check and may be sent
        // empty.
        if (TextUtils.isEmpty(manageDepartment)) {
            ToastUtils.toast("管理部门不能为空");
            return;
        }

        if (TextUtils.isEmpty(talkContent)) {
            ToastUtils.toast("谈判内容不能为空");
            return;
        }

        if (TextUtils.isEmpty(talkTime)) {
            ToastUtils.toast("谈判日期不能为空");
            return;
        }

        if (TextUtils.isEmpty(talkResult)) {
            ToastUtils.toast("谈判结果不能为空");
            return;
        }

        if (TextUtils.isEmpty(nameOfPartyA)) {
            ToastUtils.toast("对方名称不能为空");
            return;
        }

        if (TextUtils.isEmpty(organizationDepartment)) {
            ToastUtils.toast("组织部门不能为空");
            return;
        }

        if (TextUtils.isEmpty(participants)) {
            ToastUtils.toast("参与者姓名不能为空");
            return;
        }

        params_map.put("bidId", bidId);
        params_map.put("bidNo", bidNo);
        params_map.put("contractName", contractName);
        // Requires the stored "userid" to be a numeric string; Integer.valueOf throws on "" or on
        // any non-number, and this call is outside any try block.
        params_map.put("createrId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
        params_map.put("createrName", SPUtils.get(context, "RealName", "").toString());
        // Maps any value other than 1 to 0, so only the two values 0 and 1 are sent.
        params_map.put("isSuccess", isSuccess == 1? 1 : 0);
        params_map.put("manageDepartment", manageDepartment);
        params_map.put("negotiateContent", talkContent);
        params_map.put("negotiateDate", talkTime);
        params_map.put("negotiateResult", talkResult);
        params_map.put("oppositeSideName", nameOfPartyA);
        params_map.put("organizationDepartment", organizationDepartment);
        params_map.put("participant", participants);
        params_map.put("projectName", projectName);
        params_map.put("remark", remarks);
        params_map.put("reviewId", reviewId);
        // The annex holds the attachment URLs, then the pictures, then the video, comma-joined in
        // that order. fujian_name is built above but only the URLs are put in the map.
        params_map.put("annex", fujian_img_url);



        String yaoqiu_obj_string = new Gson().toJson(params_map);
        Log.e(logKeyName, "submit.param=" + yaoqiu_obj_string);

        // The map is posted as JSON. A ret of 200 in the reply shows success and calls
        // yanchi_finish; any other ret shows the server's msg.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingContractNegotiate/save", params_map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                return_bean rb = new Gson().fromJson(data, return_bean.class);
                if (rb.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(rb.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                print.all(message);
                // A null or empty network error message is replaced with "error" so the dialog
                // always has text.
                message = TextUtils.isEmpty(message)? "error" : message;
                mmdialog.showError(message);
            }
        });
    }


    //up_pic_+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    forUpPicAdapter pictureAdapter;
    /**
     * The grid's backing list: uploaded picture URLs first and, while there is room, one "add"
     * tile last. Index positions here match the codes carried by grid events.
     */
    private ArrayList<tablayout_bean> pictureList = new ArrayList<>();
    /**
     * Set once the grid reaches pic_num pictures and the "add" tile is dropped; while true, "增加"
     * events are ignored.
     */
    Boolean not_up = false;
    /**
     * Maximum number of grid entries, counting the "add" tile when it is present.
     */
    int pic_num = 9;

    /**
     * Appends when add is true and otherwise inserts at the front. Every caller passes false, so
     * new pictures go before the "add" tile.
     */
    void init_data(tablayout_bean bean, Boolean add) {
        if (add) {
            pictureList.add(bean);
        } else {
            pictureList.add(0, bean);
        }
        pictureAdapter.notifyDataSetChanged();
        // When the list overflows, the entry at index pic_num is removed, which is the "add" tile.
        // Example: 8 pictures and the tile make 9, a new upload makes 10, the tile at index 9 is
        // removed, leaving 9 pictures with not_up set.
        if (pictureList.size() > pic_num) {
            pictureList.remove(pic_num);
            pictureAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    //【】【】接收广播//++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge event) {
        // event.getCode() is used as an index into pictureList, so the grid must send positions
        // that match this list.
        print.string(pictureList.get(event.getCode()).getTitle());
        print.string("接收普通：" + event.getCode() + "__" + event.getMessage());
        //调用移除
        if (event.getMessage().equals("移除")) {

            // After a removal, if there is space for the tile (at most pic_num - 1 entries), the
            // list is scanned for an existing "add" tile. A new one is appended only when none
            // exists, so the list never holds two tiles.
            pictureList.remove(event.getCode());
            if (pictureList.size() <= pic_num - 1) {
                Boolean noAddTile = true;
                Iterator<tablayout_bean> iterator = pictureList.iterator();
                while (iterator.hasNext()) {
                    tablayout_bean item = iterator.next();
                    if (item.getTitle().equals("add")) {
                        noAddTile = false;
                    }
                }
                if (noAddTile) {
                    not_up = false;
                    tablayout_bean bean = new tablayout_bean("add");
                    pictureList.add(bean);
                }
            }

            pictureAdapter.notifyDataSetChanged();


        } else if (event.getMessage().equals("增加")) {
            // A full grid has no "add" tile, so taps are ignored. Otherwise only a tap on the last
            // position, the tile, opens the source sheet.
            if (not_up) {
                return;
            }
            int position = event.getCode();
            if (position == (pictureList.size() - 1))
                select_mm_piccc(null);
        }
    }
    //【】【】接收广播_end++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    //【】【】select
    public void select_mm_piccc(View view) {
        // The sheet offers album (Single) and camera (Camera); cancel has no listener.
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancel, new PromptButton("相册", new PromptButtonListener() {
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

    //【】【】【】select
    public void Multiselect(View view) {
        //多图选择
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        // Requests up to 6 images under request_list_code, but the result handler uploads only the
        // first path.
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    //【】【】【】select
    public void Single(View view) {
        //单选
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // Single-image pick without cropping. The result comes back to onActivityResult under
        // request_list_code.
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    //【】【】【】select
    public void Camera(View view) {
        // 自由配置选项
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        // The camera result arrives under request_camera_code, and its single path is read from
        // the "result" extra.
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }


    //*************************************************************************************************
    //*************************************************************************************************
    private static final int request_list_code = 0;
    /**
     * request_list_code shares the value 0 with REQUEST_CODE_IMAGE, so an OK result with code 0
     * goes through the image case of the switch below and also through the list branch at the end.
     */
    private static final int request_camera_code = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        // The rename page signals success with result code 1, not RESULT_OK. The new name is then
        // sent to the server for the item stored in jumpUpdateFujiannameUpdateItemIndex.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String  name = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The PictureSelector image case only logs the selected paths; uploads of picked
                // pictures go through the request_list_code branch below.
                case REQUEST_CODE_IMAGE:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    //视频选择
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : mSelectList) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        // Only the first selected video is uploaded. An empty selection makes
                        // get(0) throw, and the exception is dropped silently.
                        up_loaddd_video(mSelectList.get(0).getPath());
                    } catch (Exception exception) {

                    }
                    break;
            }
        }

        //+++++++++++++++++++++++++++++++++++++++++++++++++++++
        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            // Only the first returned path is uploaded, even when several were chosen; the loop
            // body is empty.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            //只获取第一个路径进行使用
            handle_picc(pathList.get(0));

        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }

    //不能在主线程干耗时的活
    public void handle_picc(String path) {
        // The loading dialog is posted 400 ms later, while the upload starts at once on the next
        // line.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(path);
    }

    public void upload_face(String url) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", url, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // Takes the first URL from the reply; a non-empty URL is inserted in front of the
                // "add" tile via init_data, which may fill the grid.
                up_picc_bean bean = new Gson().fromJson(data, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    String url = bean.getData().get(0);
                    print.string(url);

                    if (!url.isEmpty()) {
                        tablayout_bean bean3 = new tablayout_bean(url);
                        init_data(bean3, false);
                    }

                } else {
                    // A non-200 ret leaves pictureList unchanged and shows an upload error after
                    // 400 ms.
                    showErrorLater("上传异常请重新上传", 400);
                }
            }

            @Override
            public void onError(String data) {
                Log.e("-------", data);
                showErrorLater("上传异常请重新上传", 400);
            }
        });
    }

    //********************************************************************************************************
    //***********************文件上传****************************************************************************
    public void upload_file(View view) {
        // Attachments are capped at 3. The check runs before choosing, so the count includes only
        // uploads that have already finished.
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }
        // The chooser callback shows the loading dialog and uploads the chosen path right away.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String url) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(url);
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

    public void upload_face_filec(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // Uploads the file first and validates its name afterwards. A failed check
                // dismisses the dialog and does not add the uploaded URL to the list.
                up_picc_bean bean = new Gson().fromJson(data, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    String url_net = bean.getData().get(0);
                    if (TextUtils.isEmpty(url_net)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    // The display name is the path after the last "/". For example
                    // "/sdcard/docs/report.pdf" gives "report.pdf".
                    int index = file_path.lastIndexOf("/");
                    String temp_name = file_path.substring(index + 1);
                    // The name must contain a dot that is not its last character, so "report" and
                    // "report." are both refused.
                    if (!temp_name.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    if (temp_name.lastIndexOf(".") == (temp_name.length() - 1)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }


                    // Keeps the local path, the server URL and the name. The URL and the name
                    // later feed the annex and the rename request.
                    NewFabuFujianListBean.DataBean bean1 = new NewFabuFujianListBean.DataBean();
                    bean1.setName(temp_name);
                    bean1.setNetUrl(url_net);
                    bean1.setLocalUrl(file_path);
                    fujianDataList.add(bean1);
                    fujianRvAdapter.notifyDataSetChanged();
                    print.string("filec_url=" + url_net);
                    // The loading dialog closes 500 ms after the list is refreshed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                } else {
                    // A non-200 ret adds nothing to fujianDataList and shows the error.
                    mmdialog.showError("上传异常请重新上传");
                }
            }

            @Override
            public void onError(String data) {
                print.string("上传结果：" + data);
                mmdialog.showError("请求超时");
            }
        });
    }


    /**
     * Request code that tells the rename page's result apart from the picker, camera and video
     * results in onActivityResult.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    /**
     * Uploaded attachments in display order. FujianRvAdapter shows this list, and
     * post_okhttp3_data_save reads it in the same order.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    private void fujianListRvInit(){
        RecyclerView rv_fujian_rv = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        // Scrolling of the attachment list is switched off.
        layoutManager.setScrollEnabled(false);
        rv_fujian_rv.setLayoutManager(layoutManager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv_fujian_rv.setAdapter(fujianRvAdapter);
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                // A null name is sent as "" so the rename page always receives a string.
                String fileName = fujianDataList.get(position).getName();
                if (TextUtils.isEmpty(fileName)) fileName = "";

                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", fileName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // The tapped position is remembered so the rename result can be matched back to
                // this item.
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });
    }

    //点击名称跳转过去时,保存的下标数据
    private int jumpUpdateFujiannameUpdateItemIndex = -1;
    /**
     * Sends the new name together with the item's server URL (ufIp) in a one-element
     * systemFileList. The local name is changed only after ret 200.
     */
    public void byFileNetUrlUpdateNetFileName(String name) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + name);
        // Relies on jumpUpdateFujiannameUpdateItemIndex still pointing at the renamed item; a
        // value of -1 makes get throw here.
        String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        List<Map<String, Object>> systemFileList = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("fileName", name);
        map1.put("ufIp", netUrl);
        systemFileList.add(map1);
        Map<String, Object> param = new HashMap<>();
        param.put("systemFileList", systemFileList);

        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + data);
                try {
                    // Only ret 200 updates the local name and returns. A parse failure or any
                    // other ret falls through to the failure dialog.
                    if (new JSONObject(data).getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                        try {
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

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
            public void onError(String message) {
                print.all(message);
                message = TextUtils.isEmpty(message)? "error" : message;
                // The failure text is prefixed to the server message, or to "error" when that
                // message is empty.
                mmdialog.showError("修改文件名称异常" + message);
            }
        });

    }

    //***********************视频上传****************************************************************************
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * Shares the value 0 with request_list_code, so both branches of onActivityResult react to the
     * same OK result.
     */
    public static final int REQUEST_CODE_IMAGE = 0;

    /**
     * Opens the PictureFileUtil gallery under REQUEST_CODE_VEDIO; onActivityResult passes the
     * first chosen path to up_loaddd_video.
     */
    public void upload_videooo(View view) {
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    /**
     * Holds the single uploaded video URL. A later upload overwrites it, and the submit appends it
     * to the annex when it is not empty.
     */
    String up_video_url = "";

    public void up_loaddd_video(String path) {

        // Any open dialog is closed first, and the loading dialog is shown 200 ms later, while the
        // upload starts at once.
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        String video_path = path;
        print.string("video_path=" + video_path);

        upload_face_videooo(video_path);
    }

    public void upload_face_videooo(String url) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", url, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean bean = new Gson().fromJson(data, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    // Keeps only the first returned URL. The video's preview is loaded into the
                    // upload_videooo ImageView, the same view the layout uses to start the pick.
                    up_video_url = bean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);
                    ImageView img = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(img);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    // On failure up_video_url keeps its previous value, so an earlier video is
                    // still submitted.
                    showErrorLater("上传异常请重新上传", 500);
                }
            }

            @Override
            public void onError(String data) {
                print.string("上传结果：" + data);
                showErrorLater(data, 200);
            }
        });
    }

    //点击谈判日期时弹出日期选择
    @Override
    public void onClick(View view) {
        // tv_talkTime is the only view registered with this listener, so other clicks are ignored.
        if (view.getId() == R.id.tv_talkTime) {
            select_riqi();
        }
    }

    public void select_riqi() {
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats as yyyy-MM-dd, for example 2-digit month and day as in "0000-01-05", and
                // this label text is sent as negotiateDate.
                String dateToString = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tv_talkTime.setText(dateToString);
            }
        });
        // Only year, month and day columns are shown; hour, minute and second are hidden.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.isDialog(false);
        builder.build().show();
    }

}
