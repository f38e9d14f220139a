/*
 * Collects a cost quote made of nine amounts, keeps a running total, and gathers attachments,
 * pictures and one video that are uploaded to the server as they are picked. Intent extras can
 * prefill the form. A text watcher on each amount normalizes the input and recomputes the total.
 * Each upload stores its returned URL in picList, fujianDataList or up_video_url, and mmBusData
 * edits the picture grid from event-bus messages. On submit, post_okhttp3_data_save joins every
 * URL into one comma-separated "annex" value, checks each amount, hands the map and total to the
 * static SureOkListener, and then finishes; setSureOkListener must have been called first, or the
 * screen stays open after submit.
 */
package com.activity.submodule.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import java.text.NumberFormat;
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

/**
 * Results leave this screen only through the static sureOkListener; no result intent is set before
 * finish.
 */
public class TaskOffer2MoneyActivity extends myBaseActivity implements View.OnClickListener {


    /**
     * Held so anonymous callbacks can reach the activity for adapters, Glide and the file chooser.
     */
    private Context context = this;


    /**
     * Tag used for the Log.e calls in onActivityResult and on submit.
     */
    private final String logKeyName = "TaskFaqiActivity";

    /**
     * Optional prefill from the "data" extra; when present it must hold all ten keys read in
     * initView, each non-null, because every value is converted with toString.
     */
    private HashMap data;        //如果点击进入有可带参数该data
    /**
     * Static, so it is shared by every instance and stays set until setSureOkListener replaces it.
     */
    private static SureOkListener sureOkListener;    //确认金额ok后的接口

    private String pageTitle;

    /**
     * Receives the submitted map ("annex" plus the ten amount keys) and the normalized total text.
     */
    public interface SureOkListener {
        void sureOkListen(HashMap param, String total);
    }

    /**
     * The nine editable amount fields below feed totalAmountUiCreate; tv_total is display-only.
     */
    private EditText tv_laborCost;//	string	人工费	是
    private EditText tv_toolsAndInstruments;//	string	工器具	是
    private EditText tv_materialCost;//	string	材料费	是
    private EditText tv_travelExpenses;//	string	差旅费	是
    private EditText tv_coverall;//	string	工作服、安全帽	是
    private EditText tv_physicalExaminationFee;//	string	体检费	是
    private EditText tv_insurancePremium;//	string	保险费	是
    private EditText tv_other;//	string	其他	是
    private EditText tv_taxes;//	string	税金-增值税专用3%	是
    /**
     * Filled by totalAmountUiCreate or by the prefill; its text is sent as "total" without being
     * summed again at submit.
     */
    private TextView tv_total;//	string	合计	是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_offer2_money);
        // initData must run first because initView reads pageTitle and data.
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        data = (HashMap) getIntent().getSerializableExtra("data");
    }

    private void initView() {

        // Falls back to a default title when no "pageTitle" extra was passed.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle)?"查看详情":pageTitle);
        final TextView bjw = findViewById(R.id.guanliii);
        // The header action view is blanked and its click handler does nothing.
        bjw.setText("");

        bjw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        register_event_bus();


        // Installs a Glide-backed loader in ISNav, which the Single, Multiselect and Camera
        // pickers use to show images.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        //九宫格数据
        GridView mm_mlist = findViewById(R.id.up_picc);
        // The grid adapter shares picList, so every change to the list is followed by
        // notifyDataSetChanged.
        picAdapter = new forUpPicAdapter(picList, context);
        mm_mlist.setAdapter(picAdapter);
        tablayout_bean add_item = new tablayout_bean("add");
        // Seeds the grid with the "add" tile; later uploads are inserted before it, so it stays
        // the last item.
        init_data(add_item, false);

        fujianListRvInit();


        tv_laborCost = findViewById(R.id.tv_laborCost);
        tv_toolsAndInstruments = findViewById(R.id.tv_toolsAndInstruments);
        tv_materialCost = findViewById(R.id.tv_materialCost);
        tv_travelExpenses = findViewById(R.id.tv_travelExpenses);
        tv_coverall = findViewById(R.id.tv_coverall);
        tv_physicalExaminationFee = findViewById(R.id.tv_physicalExaminationFee);
        tv_insurancePremium = findViewById(R.id.tv_insurancePremium);
        tv_other = findViewById(R.id.tv_other);
        tv_taxes = findViewById(R.id.tv_taxes);
        tv_total = findViewById(R.id.tv_total);
        // Must run after the views are found, since the watchers capture these fields in an array;
        // attaching them before the prefill means each setText below also recomputes the total.
        moneyEtInputHanlde();

        // tv_total is set last, so the passed total overwrites the sum computed by the watchers
        // until the next edit.
        if(data!=null){
            tv_laborCost.setText(data.get("artificialFee").toString());//	string	人工费	是
            tv_toolsAndInstruments.setText(data.get("tool").toString());//	string	工器具	是
            tv_materialCost.setText(data.get("materialFee").toString());//	string	材料费	是
            tv_travelExpenses.setText(data.get("travelFee").toString());//	string	差旅费	是
            tv_coverall.setText(data.get("overallsHardHats").toString());//	string	工作服、安全帽	是
            tv_physicalExaminationFee.setText(data.get("medicalFee").toString());//	string	体检费	是
            tv_insurancePremium.setText(data.get("premiumFeee").toString());//	string	保险费	是
            tv_other.setText(data.get("other").toString());//	string	其他	是
            tv_taxes.setText(data.get("tax").toString());//	string	税金-增值税专用3%	是
            tv_total.setText(data.get("total").toString());//	string	合计	是
        }
    }

    /**
     * 提交
     */

    public void mmfaqi_shenqing_x(View view) {//提交

        // Layout click handler for the submit button; it only delegates.
        post_okhttp3_data_save();

    }

    //提交序列化后数据并返回到调用页
    public void post_okhttp3_data_save() {

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Names and URLs are joined with commas, so a name containing a comma is rejected and the
        // whole submit stops.
        String fujian_post_filename = "";
        String fujian_post_fileurl = "";
        try {//文件名和url
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                String url = fujianDataList.get(i).getNetUrl();
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                // Counts dots one character at a time; for example "plan.v2.pdf" has two dots, so
                // a toast is shown and nothing is submitted.
                int dotNum=0;
                for (int k = 0; k < name.length() ; k++) {
                    if (name.substring(k,k+1).equals(".")){
                        dotNum++;
                    }
                }

                if (dotNum>1){
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                // Each entry gets a trailing comma, and the block below trims the last one.
                fujian_post_filename += name + ",";
                fujian_post_fileurl += url + ",";
            }
            // Trimming is keyed on the URL string; for URLs "u1,u2," the result is "u1,u2".
            if (!TextUtils.isEmpty(fujian_post_fileurl)) {
                fujian_post_filename = fujian_post_filename.substring(0, fujian_post_filename.length() - 1);
                fujian_post_fileurl = fujian_post_fileurl.substring(0, fujian_post_fileurl.length() - 1);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
            // Any failure while joining leaves the attachment part of annex empty.
            fujian_post_fileurl = "";
        }

        try {//图片
            String fujian_post_picurl = "";
            for (tablayout_bean bean : picList
            ) {
                // Skips the "add" placeholder; every other item title is a server URL stored by
                // upload_face.
                if (bean.getTitle().equals("add")) {
                    continue;
                }
                fujian_post_picurl += bean.getTitle() + ",";
            }
            // With no pictures the string is empty and substring(0, -1) throws; the catch below
            // then leaves fujian_post_fileurl unchanged.
            fujian_post_picurl = fujian_post_picurl.substring(0, fujian_post_picurl.length() - 1);
            // Appends pictures after attachments; for example attachments "a,b" and picture "p"
            // give "a,b,p".
            fujian_post_fileurl = !TextUtils.isEmpty(fujian_post_fileurl) ? fujian_post_fileurl + "," + fujian_post_picurl : fujian_post_picurl;
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        //视频
        try {
            // When there are no attachments or pictures, annex becomes up_video_url, which is ""
            // until a video is uploaded.
            if (TextUtils.isEmpty(fujian_post_fileurl)) {
                fujian_post_fileurl = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                fujian_post_fileurl += "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        params.put("annex", fujian_post_fileurl);//附件、图片、视频

    /*人工费	string	是	人工费
    工器具	string	是	工器具
    材料费	string	是	材料费
    差旅费	string	是	差旅费
    工作服、安全帽	string	是	工作服、安全帽
    体检费	string	是	体检费
    保险费	string	是	保险费
    其他	string	是	其他
    税金-增值税专用3%	string	是	税金-增值税专用3%
    合计	string	是	合计
             */


        if (submitMoneyIllegalHandle(tv_laborCost, params, "人工费", "artificialFee")) return;//	string	是	人工费
        // Fields are checked in screen order and submit stops at the first empty one; values
        // already put into params are then discarded with the local map.
        if (submitMoneyIllegalHandle(tv_toolsAndInstruments, params, "工器具", "tool")) return;//	string	是	工器具

        if (submitMoneyIllegalHandle(tv_materialCost, params, "材料费", "materialFee")) return;//	string	是	材料费
        if (submitMoneyIllegalHandle(tv_travelExpenses, params, "差旅费", "travelFee")) return;//	string	是	差旅费
        if (submitMoneyIllegalHandle(tv_coverall, params, "工作服、安全帽", "overallsHardHats")) return;//	string	是	工作服、安全帽
        if (submitMoneyIllegalHandle(tv_physicalExaminationFee, params, "体检费", "medicalFee")) return;//	string	是	体检费
        if (submitMoneyIllegalHandle(tv_insurancePremium, params, "保险费", "premiumFeee")) return;//	string	是	保险费
        if (submitMoneyIllegalHandle(tv_other, params, "其他", "other")) return;//	string	是	其他
        if (submitMoneyIllegalHandle(tv_taxes, params, "税金-增值税专用3%", "tax")) return;//	string	是	税金-增值税专用3%
        // Checks the displayed total like the amounts, so an empty total also blocks submit.
        if (submitMoneyIllegalHandle(tv_total, params, "合计", "total")) return;//（合计）


        Log.e(logKeyName, "submit.param=" + new Gson().toJson(params));
        // Without a registered listener the method returns here and the activity stays open.
        if (sureOkListener == null) return;
        // "total" is always present at this point, because the check above returned false only
        // after putting it.
        sureOkListener.sureOkListen(params, params.get("total").toString());

        // The screen closes only after the listener has run.
        finish();
    }

    /**
     * Adds at the end when last is true, otherwise at index 0. If the list then holds more than
     * pic_num items, index pic_num is removed; with the shown callers this is the trailing "add"
     * tile. For example, 8 pictures plus the tile is 9 items, and a new upload at the front makes
     * 10, so index 9 (the tile) is dropped and not_up blocks further adds.
     */
    void init_data(tablayout_bean pic_item, Boolean last) {
        if (last) {
            picList.add(pic_item);
        } else {
            picList.add(0, pic_item);//在第一位置添加进去
        }

        picAdapter.notifyDataSetChanged();

        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }

    }

    /**
     * getCode is an index into picList, so it must be in range before the title is read for
     * logging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge event) {
        print.string(picList.get(event.getCode()).getTitle());
        print.string("接收普通：" + event.getCode() + "__" + event.getMessage());
        // Removal message: deletes the item at the event index, then re-appends the "add" tile if
        // the list has dropped to 8 or fewer and the tile is missing. For example, 9 pictures
        // minus one is 8, so the tile returns and uploads are allowed again.
        if (event.getMessage().equals("移除")) {
            picList.remove(event.getCode());
            if (picList.size() <= pic_num - 1) {
                Boolean l = true;
                for (tablayout_bean pic_item : picList
                ) {
                    if (pic_item.getTitle().equals("add")) {
                        l = false;
                    }
                }
                if (l) {
                    not_up = false;//上传开关  开
                    tablayout_bean add_item = new tablayout_bean("add");
                    picList.add(add_item);
                }
            }

            picAdapter.notifyDataSetChanged();
        } else if (event.getMessage().equals("增加")) {
            // While the grid is full, add taps are ignored.
            if (not_up) return; //如果上传关闭（为真），直接返回
            // Only a tap on the last item, which is the "add" tile, opens the picker sheet.
            if (event.getCode() == (picList.size() - 1)) {
                select_mm_piccc(null);
            }
        }
    }

    /**
     * Action sheet with album (Single) and camera (Camera) choices; both report back through
     * onActivityResult.
     */
    public void select_mm_piccc(View view) {
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true , cancel,   //颜色是可以自定义的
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
     * 多选
     */
    public void Multiselect(View view) {
        // Allows up to 6 images, but onActivityResult uploads only the first returned path.
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * 单选
     */
    public void Single(View view) {
        // Single-image picker without cropping; the result arrives with request_list_code.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * 开启相机
     */
    public void Camera(View view) {
        // Camera capture without cropping; the single path arrives with request_camera_code.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }


    //定义一个列表数据
    private ArrayList<tablayout_bean> picList = new ArrayList<tablayout_bean>();

    //图片适配器
    forUpPicAdapter picAdapter;

    /**
     * True when the grid holds pic_num pictures and no "add" tile; set by init_data and cleared by
     * mmBusData.
     */
    Boolean not_up = false;

    /**
     * Maximum number of grid items, counting the "add" tile while it is shown.
     */
    int pic_num = 9;

    /**
     * request_list_code and REQUEST_CODE_IMAGE share the value 0, so an OK result for 0 passes
     * through both the switch below and the ISNav picture branch.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * Handles the rename page first and returns early. Then OK results are matched against the
     * PictureSelector codes, and finally against the ISNav picker and camera codes, each of which
     * leads to an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);

        //修改附件列表名字
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            // Result code 1 is the rename page's success code, not RESULT_OK; the new name is
            // pushed to the server for the item saved in jumpUpdateFujiannameUpdateItemIndex.
            String newName = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(newName);
            return;
        }

        if (resultCode== Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList =PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media:selectList){
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                // Only the first selected video is uploaded; an empty selection throws on get(0)
                // and is silently ignored.
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectListV =PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media:selectListV){
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        up_loaddd_video(selectListV.get(0).getPath());//上传视频
                    } catch (Exception e) {

                    }
                    break;

                default:
                    break;
            }
        }
        //图片处理
        if (requestCode == request_list_code && resultCode == Activity.RESULT_OK && data != null) {
            //获取list列表数据
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            // Only the first path is uploaded, even when Multiselect returned several.
            handle_picc(pathList.get(0));//处理上传图片

        } else if (requestCode == request_camera_code && resultCode == Activity.RESULT_OK && data != null) {
            //获取单张
            String path = data.getStringExtra("result");
            // The camera returns one path as a plain string extra.
            handle_picc(path);
        }
    }

    /**
     * Starts the upload at once and shows the loading dialog 400 ms later; a successful upload
     * dismisses it with its own 400 ms delay.
     */
    public void handle_picc(String path) {

        final Handler handler = new Handler();

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        };

        handler.postDelayed(runnable, 400);


        upload_face(path);//上传 图像
    }

    //上传 图像
    public void upload_face(String path) {
        // Posts the file to the multi-upload endpoint; the JSON reply is parsed into up_picc_bean,
        // whose ret and data list carry the status and the URLs.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String results) {

                final up_picc_bean y = new Gson().fromJson(results, up_picc_bean.class);//解析上传图片返回数据
                // A ret of 200 marks success; any other value shows a delayed error.
                if (y.getRet() == 200) {

                    final Handler handler = new Handler();

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };

                    handler.postDelayed(runnable, 400);

                    // Only the first returned URL is used, and it becomes the title of the grid
                    // item.
                    String path = y.getData().get(0);

                    print.string(path);
                    if (!path.isEmpty()){
                        tablayout_bean pic_item = new tablayout_bean(path);//加入列表
                        // Inserted at index 0, so the "add" tile stays last and init_data can trim
                        // it when the grid fills.
                        init_data(pic_item, false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("-------", msg);
                showErrorLater("请求超时", 400);

            }
        });


    }

    //上传文件 onClick
    public void upload_file(View view) {

        // At most 3 attachments can be uploaded.
        if (fujianDataList.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }

        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filePath) {
                // The loading dialog is shown before the upload and is dismissed on every path of
                // the callback.
                mmdialog.showLoading("上传中..");
                upload_face_filec(filePath);//上传文件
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
     * 上传文件
     */
    public void upload_face_filec(String path) {
        // Kept final so the callback can derive the display name from the local path.
        final String file_path = path;
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String results) {

                final up_picc_bean filec = new Gson().fromJson(results, up_picc_bean.class);//解析上传返回数据
                if (filec.getRet() == 200) {
                    String filec_url = filec.getData().get(0);
                    if (TextUtils.isEmpty(filec_url)){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    // The display name is the text after the last slash; for example
                    // "/sdcard/doc/a.pdf" gives "a.pdf".
                    int i = file_path.lastIndexOf("/");
                    String substr = file_path.substring(i + 1);

                    // A name with no dot, or ending in a dot such as "a.", is rejected; the upload
                    // has already finished, but its URL is not recorded.
                    if (!substr.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    if (substr.lastIndexOf(".") == substr.length()-1) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // Each bean keeps the display name, the server URL used on submit and rename,
                    // and the local path.
                    NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                    dataBean.setName(substr);
                    dataBean.setNetUrl(filec_url);
                    dataBean.setLocalUrl(file_path);
                    fujianDataList.add(dataBean);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url=" + filec_url);

                    final Handler handler = new Handler();

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };

                    handler.postDelayed(runnable, 500);
                } else {
                    mmdialog.showError("上传异常请重新上传");
                }
            }

            @Override
            public void onError(String msg) {
                print.string("上传结果：" + msg);
                mmdialog.showError("请求超时");
            }
        });

    }

    /**
     * Shared by the attachment adapter, the submit join, the 3-item limit and the rename flow.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;

    private final int updateFujianNamePageRequestCode = 0x1305;

    /**
     * Index of the attachment being renamed, saved when the rename page opens and read when its
     * result returns.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    /**
     * Disables scrolling on the attachment list and wires the rename click, which opens the name
     * page for the tapped row.
     */
    private void fujianListRvInit() {
        RecyclerView rv = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        rv.setLayoutManager(layoutManager);

        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv.setAdapter(fujianRvAdapter);

        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(final int position) {
                // A null or empty name is passed on as "".
                String oldName = fujianDataList.get(position).getName();
                if (TextUtils.isEmpty(oldName)) {
                    oldName = "";
                }
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", oldName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);

                // Saved right after launching; the result arrives later in onActivityResult, which
                // reads this index.
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });
    }

    //开始修改附件名,包括网络和本地(便于计算并修改附件名称,不在rv的adapter中修改本地名)
    public void byFileNetUrlUpdateNetFileName(String newFileName) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + newFileName);

        String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();

        List<HashMap<String, String>> list = new ArrayList<>();

        HashMap<String, String> updateParam = new HashMap<>();
        updateParam.put("fileName", newFileName);
        updateParam.put("ufIp", netUrl);

        list.add(updateParam);

        HashMap<String, Object> params = new HashMap<>();
        // The endpoint takes a list, but only the one edited file is sent.
        params.put("systemFileList", list);

        mmdialog.showLoading("名称修改后,请勿执行其他操作");

        okhttp3net.getInstance().postJson("api-f/file/updateFileName", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String results) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + results);
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    if (jsonObject.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                        try {
                            // The row is renamed only after the server confirms, so a failure
                            // keeps the old local name.
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(newFileName);
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    } else {
                        mmdialog.showError("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mmdialog.showError("修改失败");
                }
                catch (Exception e) {
                    mmdialog.showError("修改失败");
                }
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
                // An empty error message is replaced so the dialog still shows some text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "error";
                }
                mmdialog.showError("修改文件名称异常"+msg);
            }
        });
    }


    //上传视频
    public void upload_videooo(View view) {
        // Opens the gallery for a video; the selection comes back as REQUEST_CODE_VEDIO in
        // onActivityResult.
        PictureFileUtil.openGalleryAudio((Activity)context, REQUEST_CODE_VEDIO);
    }

    /**
     * Closes any open dialog, shows the loading dialog after 200 ms, and starts the upload right
     * away.
     */
    public void up_loaddd_video(String path) {
        mmdialog.dismissImmediately();

        final Handler handler = new Handler();

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        };

        handler.postDelayed(runnable, 200);

        print.string("video_path=" + path);
        upload_face_videooo(path);
    }

    /**
     * Empty until an upload succeeds; each later success replaces it, so submit carries at most
     * one video.
     */
    String up_video_url = "";

    public void upload_face_videooo(String path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String results) {
                final up_picc_bean y = new Gson().fromJson(results, up_picc_bean.class);//解析上传返回数据
                if (y.getRet() == 200) {
                    // The first returned URL replaces any earlier video.
                    up_video_url = y.getData().get(0);

                    print.string("up_video_url=" + up_video_url);

                    ImageView upload_videooo = findViewById(R.id.upload_videooo);

                    // Shows the uploaded video's preview in the same view that opens the video
                    // picker.
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(upload_videooo);


                    final Handler handler = new Handler();

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };

                    handler.postDelayed(runnable, 500);
                } else {
                    // A non-200 ret shows the error after 500 ms.
                    showErrorLater("上传失败", 500);
                }
            }

            @Override
            public void onError(String msg) {
                print.string("上传结果：" + msg);
                showErrorLater(msg, 200);
            }
        });


    }

    @Override
    public void onClick(View v) {

        // No view ids are handled; clicks are routed through layout handlers instead.
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Opens a full date-and-time picker (year through second) and formats the chosen date as
     * yyyy-MM-dd HH:mm:ss inside the callback.
     */
    public void select_shijiann() {

        new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String time = sdf.format(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(false)
                .build()
                .show();
    }


    /**
     * Adds a decimal keyboard and a normalizing watcher to the nine amount fields; tv_total is
     * left out because it is computed.
     */
    private void moneyEtInputHanlde() {


        final EditText[] etArr = {tv_laborCost, tv_toolsAndInstruments, tv_materialCost, tv_travelExpenses, tv_coverall, tv_physicalExaminationFee, tv_insurancePremium, tv_other, tv_taxes};

        for (int i = 0; i < etArr.length; i++) {
            etArr[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The loop index is copied so each watcher edits its own field.
            final int finalI = i;
            etArr[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().contains(".")) {
                        // Keeps at most two decimals; for "12.345" the dot is at 2 and 6-1-2=3>2,
                        // so the text becomes "12.34", and setText runs the watcher again, which
                        // then passes.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                            etArr[finalI].setText(s);
                            etArr[finalI].setSelection(s.length());
                        }
                    }

                    // A lone "." becomes "0." with the cursor after it.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        etArr[finalI].setText(s);
                        etArr[finalI].setSelection(2);
                    }

                    // A leading zero may only be followed by a dot; for example "05" is cut back
                    // to "0", while "0.5" is kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            etArr[finalI].setText(s.subSequence(0, 1));
                            etArr[finalI].setSelection(1);
                        }
                    }
                    // Runs on every change, including the nested calls caused by the setText
                    // corrections above.
                    totalAmountUiCreate();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    //合计UI更新
    private void totalAmountUiCreate() {
        // Each field is normalized first, so an empty field counts as 0 and "5." is read as "5.00"
        // before parsing.
        double laborCost = Double.valueOf(moneyIllegalHandle(tv_laborCost));
        double toolsAndInstruments = Double.valueOf(moneyIllegalHandle(tv_toolsAndInstruments));
        double materialCost = Double.valueOf(moneyIllegalHandle(tv_materialCost));
        double travelExpenses = Double.valueOf(moneyIllegalHandle(tv_travelExpenses));
        double coverall = Double.valueOf(moneyIllegalHandle(tv_coverall));
        double physicalExaminationFee = Double.valueOf(moneyIllegalHandle(tv_physicalExaminationFee));
        double insurancePremium = Double.valueOf(moneyIllegalHandle(tv_insurancePremium));
        double other = Double.valueOf(moneyIllegalHandle(tv_other));
        double taxes = Double.valueOf(moneyIllegalHandle(tv_taxes));

        double totalAmount = laborCost + toolsAndInstruments + materialCost + travelExpenses + coverall + physicalExaminationFee + insurancePremium + other + taxes;

        // Grouping is turned off so large sums have no separators; the default of at most 3
        // fraction digits turns 1.1+2.2 (3.3000000000000003) into "3.3".
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);
        tv_total.setText(instance.format(totalAmount));
    }



    /**
     * Returns true to stop submit after toasting the field label; otherwise stores the normalized
     * text under paramName and returns false.
     */
    private boolean submitMoneyIllegalHandle(TextView textView, HashMap<String, Object> params, String key, String paramName) {
        if (TextUtils.isEmpty(textView.getText().toString())) {
            ToastUtils.toast(key + "不能为空");
            return true;
        } else {
            params.put(paramName, moneyIllegalHandle(textView));
        }
        return false;
    }

    /**
     * Empty text gives "0", a trailing dot is padded ("12." to "12.00") and a leading dot gets a
     * zero (".5" to "0.5"); a lone "." becomes "0.00".
     */
    private String moneyIllegalHandle(TextView textView) {
        String string = textView.getText().toString();
        String money;
        if (TextUtils.isEmpty(string)) {
            return "0";
        }
        if (string.endsWith(".")) {
            money = string + "00";
        } else {
            money = string;
        }
        if (money.startsWith(".")) {
            return "0" + money;
        }
        return money;
    }

    /**
     * Replaces the shared static listener used by every instance; it has to be set before submit,
     * or submit leaves the screen open.
     */
    public static void setSureOkListener(SureOkListener l) {
        sureOkListener = l;
    }
}
