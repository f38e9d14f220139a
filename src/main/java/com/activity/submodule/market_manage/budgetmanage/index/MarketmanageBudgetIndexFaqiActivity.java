/*
 * Collects the inputs for one marketing budget submission and posts them as a single JSON request.
 * Bid, project, contract and review ids come from the launching intent. The user adds files to two
 * attachment lists, pictures to a grid capped at pic_num tiles, an optional video, and a set of
 * visible users picked on another screen. Each upload is sent to the file endpoint on its own, and
 * only the returned URL is kept in fields that post_okhttp3_data_save later joins, checks and
 * sends. Results from other screens come back through onActivityResult keyed by request code, and
 * grid tile taps arrive as EventBus events in mmBusData.
 */
package com.activity.submodule.market_manage.budgetmanage.index;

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

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * Implements View.OnClickListener only for tv_accepter, which initView registers; onClick checks
 * for no other id.
 */
public class MarketmanageBudgetIndexFaqiActivity extends myBaseActivity implements View.OnClickListener {

    /**
     * Used both as a Context and, cast to Activity, as the host for the file and gallery choosers.
     */
    private Context context = this;
    private final String logKeyName = "MmBudgetIndexFaqiA";

    /**
     * Reads the intent extras. Missing ids become -1, and null or empty text fields become "" so
     * setText and the later isEmpty checks never see null. Empty values still fail the checks at
     * submit time.
     */
    private void initData() {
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

    private String pageTitle;
    /**
     * Sent to the server as read; submit does not check for the -1 default.
     */
    private int bidId;
    private String bidNo;
    private String projectName;
    private String contractName;
    private int reviewId;

    private TextView tv_projectName;
    private TextView tv_biddingNo;
    private TextView tv_contractName;

    /**
     * Keys are user ids and values are display names. The id string and the name string are built
     * by two separate walks over this map, so the nth id lines up with the nth name as long as the
     * map is not changed between the walks. A repeated id keeps only the last name given for it.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>();//用户id和name
    private TextView tv_accepter;

    /**
     * Grid adapter over picList. Each tile's title is an uploaded picture URL, or the literal
     * "add" for the placeholder tile that opens the picker.
     */
    forUpPicAdapter picAdapter;
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Set to true once the grid is full and the "add" tile has been pushed out, and cleared when a
     * removal brings the tile back; while true, "增加" events are ignored.
     */
    Boolean not_up = false;
    /**
     * Maximum tile count, placeholder included. Trace: [add] → each upload is inserted at index 0;
     * after 8 uploads the size is 9; the 9th upload makes the size 10 > 9, so index 9 (the add
     * tile) is removed and not_up becomes true, leaving 9 pictures.
     */
    int pic_num = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initData must run before
        // initView because initView shows the intent values.
        setContentView(R.layout.activity_marketmanage_budgetindex_faqi);
        initData();
        initView();
    }

    private void initView() {
        // Falls back to the default title when the intent gave none.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "发起预算指标" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Registers with EventBus through the base class; without this, mmBusData receives no tile
        // events.
        register_event_bus();

        // ISNav needs an image loader before Single, Multiselect or Camera open its screens;
        // thumbnails are drawn with Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView grid_list = findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);

        grid_list.setAdapter(picAdapter);
        // Seeds the grid with the placeholder tile. Later uploads are inserted before it, so it
        // stays last.
        init_data(new tablayout_bean("add"), false);

        // Must run before any upload callback, because upload_face_filec calls
        // notifyDataSetChanged on the adapters created here.
        fujianListRvInit();

        tv_projectName = findViewById(R.id.tv_projectName);
        tv_biddingNo = findViewById(R.id.tv_biddingNo);
        tv_contractName = findViewById(R.id.tv_contractName);
        tv_accepter = findViewById(R.id.tv_accepter);
        tv_accepter.setOnClickListener(this);

        tv_projectName.setText(projectName);
        tv_biddingNo.setText(bidNo);
        tv_contractName.setText(contractName);
    }

    //发起申请
    public void mmfaqi_shenqing_x(View v) {

        // Submits the form; the View argument is not used.
        post_okhttp3_data_save();

    }

    /**
     * Builds the request map step by step. Each rule that fails shows a toast and returns, so no
     * request is sent. The checks run in this order: names in the first attachment list, names in
     * the second list, a non-empty second list, the bid number, contract and project, then the
     * visible users.
     */
    public void post_okhttp3_data_save() {
        HashMap<String, Object> data = new HashMap<>();

        // The first attachment list becomes attachmentUrl as comma-joined URLs.
        String fujian_x_url_str = "";
        String fujian_x_name_str = "";
        try {

            // Commas are rejected because the lists are joined with commas. Names with more than
            // one dot are rejected as well: "plan.pdf" has 1 and passes, while "plan.v2.pdf" has 2
            // and stops the submit.
            for (int i = 0; i < fujianDataList.size(); i++) {
                NewFabuFujianListBean.DataBean mmbean = fujianDataList.get(i);
                String product_commvich1 = mmbean.getName();
                String product_commvich2 = mmbean.getNetUrl();

                if (product_commvich1.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                int countem = 0;
                // Counts the dots one character at a time.
                for (int jj = 0; jj < product_commvich1.length(); jj++) {
                    String ch = product_commvich1.substring(jj, jj + 1);

                    if (ch.equals(".")) {
                        countem += 1;
                    }
                }

                if (countem > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                fujian_x_name_str = fujian_x_name_str + product_commvich1 + ",";
                fujian_x_url_str = fujian_x_url_str + product_commvich2 + ",";
            }
            // Drops the trailing comma, so "u1,u2," becomes "u1,u2". An empty list leaves "", and
            // attachmentUrl is sent as "".
            if (!TextUtils.isEmpty(fujian_x_url_str)) {
                fujian_x_name_str = fujian_x_name_str.substring(0, fujian_x_name_str.length() - 1);
                fujian_x_url_str = fujian_x_url_str.substring(0, fujian_x_url_str.length() - 1);
            }
            data.put("attachmentUrl", fujian_x_url_str);
        } catch (Exception e) {
            print.all(e.getMessage());
            fujian_x_url_str = "";

        }


        // Declared outside the try because the picture and video steps below extend the same
        // string.
        String fujian_h_url_str = "";
        try {
            String fujian_h_name_str = "";

            // Same name rules for the second list. Its URLs become redTape, and this list must
            // hold at least one file.
            for (int i = 0; i < fujianDataList2.size(); i++) {
                NewFabuFujianListBean.DataBean mmbean = fujianDataList2.get(i);
                String product_commvich1 = mmbean.getName();
                String product_commvich2 = mmbean.getNetUrl();

                if (product_commvich1.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                int countem = 0;
                for (int jj = 0; jj < product_commvich1.length(); jj++) {
                    String ch = product_commvich1.substring(jj, jj + 1);

                    if (ch.equals(".")) {
                        countem += 1;
                    }
                }

                if (countem > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                fujian_h_name_str = fujian_h_name_str + product_commvich1 + ",";
                fujian_h_url_str = fujian_h_url_str + product_commvich2 + ",";
            }
            if (!TextUtils.isEmpty(fujian_h_url_str)) {
                fujian_h_name_str = fujian_h_name_str.substring(0, fujian_h_name_str.length() - 1);
                fujian_h_url_str = fujian_h_url_str.substring(0, fujian_h_url_str.length() - 1);
            }
            data.put("redTape", fujian_h_url_str);

            // An empty second list stops the submit, whatever pictures or video were added.
            if (TextUtils.isEmpty(fujian_h_url_str)) {
                ToastUtils.toast("红头文件不能为空");
                return;
            }

        } catch (Exception e) {
            print.all(e.getMessage());

        }


        // Joins the titles of every picture tile except the placeholder.
        try {
            String picUrls = "";

            for (tablayout_bean str : picList) {

                if (!str.getTitle().equals("add")) {
                    picUrls = picUrls + str.getTitle() + ",";
                }
            }

            // With no pictures, picUrls is "" and substring(0, -1) throws. The catch below logs
            // it, and the redTape string stays as it was.
            picUrls = picUrls.substring(0, picUrls.length() - 1);
            // Pictures follow the second-list files, e.g. "f1" and "p1,p2" give "f1,p1,p2".
            if (TextUtils.isEmpty(fujian_h_url_str)) {
                fujian_h_url_str = picUrls;
            } else {
                fujian_h_url_str = fujian_h_url_str + "," + picUrls;
            }


        } catch (Exception e) {
            print.all(e.getMessage());

        }


        //视频
        try {

            // Appends the video URL only when one was uploaded.
            if (TextUtils.isEmpty(fujian_h_url_str)) {
                fujian_h_url_str = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                fujian_h_url_str = fujian_h_url_str + "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());

        }
        // Replaces the redTape value put earlier with the string that now includes pictures and
        // video.
        data.put("redTape", fujian_h_url_str);


        //数据验证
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


        data.put("bidId", bidId);
        data.put("bidNo", bidNo);
        data.put("contractName", contractName);

        // Needs the stored "userid" to be a decimal integer string; Integer.valueOf throws
        // NumberFormatException for "" or other text.
        data.put("createrId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
        data.put("createrName", SPUtils.get(context, "RealName", "").toString());
        data.put("projectName", projectName);

        data.put("reviewId", reviewId);

        // An empty selection gives "" and stops the submit.
        String accepterList = byAccepterDataListCreateKeyOrValueString2(0);

        if (TextUtils.isEmpty(accepterList)) {
            ToastUtils.toast("可见人员不能为空");
            return;
        }

        // One selected user with an empty name also gives "" and stops here, while two such users
        // give "," and pass.
        String accepterNameList = byAccepterDataListCreateKeyOrValueString2(1);
        if (TextUtils.isEmpty(accepterNameList)) {
            ToastUtils.toast("可见人员不能为空");
            return;
        }

        data.put("visibleUserId", accepterList);
        data.put("visibleUserlName", accepterNameList);

        Log.e(logKeyName, "submit.param=" + new Gson().toJson(data));
        // On ret 200 shows success and hands the context to myfunction.yanchi_finish; any other
        // ret shows the server message.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingBudget/save", data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                return_bean yinpin_bnr_bean = gson.fromJson(result, return_bean.class);
                if (yinpin_bnr_bean.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");

                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(yinpin_bnr_bean.getMsg());
                }
            }

            @Override
            public void onError(String result) {
                print.all(result);
                // Substitutes "error" so the dialog never shows an empty message.
                if (TextUtils.isEmpty(result)) {
                    result = "error";
                }
                mmdialog.showError(result);
            }
        });
    }

    /**
     * When is_add is true the item is appended; otherwise it is inserted at the front, so the
     * newest picture shows first and the placeholder stays last. When the list grows past pic_num,
     * the item at index pic_num is removed, which is the placeholder because it is last.
     */
    void init_data(tablayout_bean data, Boolean is_add) {
        if (is_add) {
            picList.add(data);
        } else {
            picList.add(0, data);
        }

        picAdapter.notifyDataSetChanged();
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * Action sheet: "相册" opens the single-pick album and "拍照" opens the camera. Both return
     * through onActivityResult.
     */
    public void select_mm_piccc(View v) {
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

    /**
     * request_list_code has the same value as REQUEST_CODE_IMAGE, so an album result with
     * RESULT_OK passes through both switches in onActivityResult.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;

    /**
     * Allows up to 6 picks, but the request_list_code branch uploads only the first path.
     */
    public void Multiselect(View view) {

        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * Single pick with no crop. The chosen path arrives in the "result" list extra.
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * The camera result arrives as one path in the "result" string extra.
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }


    /**
     * The event carries a tile index and an action. The first print calls picList.get with that
     * index, so the index must be inside the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge data) {
        print.string(picList.get(data.getCode()).getTitle());
        print.string("接收普通：" + data.getCode() + "__" + data.getMessage());
        // After a removal the placeholder comes back only if there is room and none is present.
        // Example: 9 pictures, remove one → size 8 ≤ 8, no "add" tile, so one is appended and
        // not_up is cleared.
        if (data.getMessage().equals("移除")) {
            picList.remove(data.getCode());
            if (picList.size() <= pic_num - 1) {
                Boolean is_add = true;
                for (tablayout_bean str : picList) {

                    if (str.getTitle().equals("add")) {
                        is_add = false;
                    }
                }
                if (is_add) {
                    not_up = false;
                    tablayout_bean addTile = new tablayout_bean("add");
                    picList.add(addTile);
                }
            }
            picAdapter.notifyDataSetChanged();
        } else if (data.getMessage().equals("增加")) {
            if (not_up) {
                return;
            }
            // Only a tap on the last tile, where the placeholder sits, opens the picker.
            if (data.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two custom screens signal success with resultCode 1 rather than RESULT_OK. Their
        // branches run first and return, so they never reach the picker switches.
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);

        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {//接收更新名称页面修改的名称
            // Uses the list and index stored when the rename screen was opened.
            String name = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }

        if (requestCode == jieshourenPageRequestCode && resultCode == 1) {//可见人

            String ids = data.getStringExtra("ids");
            if (TextUtils.isEmpty(ids)) {
                ids = "";
            }
            String names = data.getStringExtra("names");
            if (TextUtils.isEmpty(names)) {
                names = "";
            }
            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + ids + " names=" + names);
            accepterDataList.clear();

            // An empty extra gives an empty array, because "".split(",") returns [""] and would
            // add an empty id.
            String[] id_split = ids.isEmpty() ? new String[]{} : ids.split(",");
            String[] name_split = names.isEmpty() ? new String[]{} : names.split(",");

            for (int i = 0; i < id_split.length; i++) {
                // Ids without a matching name get "". Example: ids "3,5" and names "A" give
                // {3:"A", 5:""}.
                String aaNameItem = i < name_split.length ? name_split[i] : "";
                accepterDataList.put(id_split[i], aaNameItem);
            }

            // The old selection was cleared above, so the label shows exactly what the picker
            // returned.
            byAccepterDataListCreateTvAccepterUi();

            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : medias) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {

                        // Uploads only the first chosen video. An empty list throws here, and the
                        // exception is swallowed.
                        LocalMedia file_data = medias.get(0);
                        up_loaddd_video(file_data.getPath());
                    } catch (Exception e) {
                    }
                    break;
            }
        }

        switch (requestCode) {
            case request_list_code:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> pathList = data.getStringArrayListExtra("result");
                    for (String path : pathList) {
                    }

                    // Uploads only the first path, even when Multiselect returned several.
                    handle_picc(pathList.get(0));
                }
                break;
            case request_camera_code:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handle_picc(data.getStringExtra("result"));
                }
                break;
        }
    }


    //处理图片
    public void handle_picc(String file_path) {

        // Shows the loading dialog 400 ms after the call, while the upload starts at once.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {


                mmdialog.showLoading("上传中...");

            }
        };

        handler.postDelayed(runnable, 400);

        upload_face(file_path);
    }

    /**
     * Posts the file, takes the first URL from the response data and inserts it at the front of
     * the grid. An empty URL adds nothing.
     */
    public void upload_face(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                Gson gson = new Gson();
                up_picc_bean yinpin_bnr_bean = gson.fromJson(result, up_picc_bean.class);
                if (yinpin_bnr_bean.getRet() == 200) {


                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };

                    handler.postDelayed(runnable, 400);

                    String img = yinpin_bnr_bean.getData().get(0);

                    print.string(img);
                    if (!img.isEmpty()) {
                        tablayout_bean picItem = new tablayout_bean(img);
                        init_data(picItem, false);
                    }

                } else {
                    // A non-200 response only closes the loading dialog; the grid is left
                    // unchanged.
                    dismissLoadingDelayed(400);
                }

            }

            @Override
            public void onError(String result) {
                Log.e("-------", result);
                dismissLoadingDelayed(400);
            }
        });
    }

    //上传文件
    public void upload_file(View v) {

        // Each attachment list holds at most 3 files. This check runs before the chooser opens, so
        // a 4th file is refused up front.
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }

        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String chosenFilePath) {
                mmdialog.showLoading("上传中..");
                // Index 0 sends the upload to the first list, which becomes attachmentUrl.
                upload_face_filec(chosenFilePath, 0);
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

    public void upload_file2(View v) {

        // Same limit for the second list, which becomes redTape.
        if (fujianDataList2.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }

        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String chosenFilePath) {
                mmdialog.showLoading("上传中..");
                // Index 1 sends the upload to the second list.
                upload_face_filec(chosenFilePath, 1);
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

    //上传附件,adapterIndex为0时加入第一个列表,为1时加入第二个列表
    public void upload_face_filec(String file_path, int adapterIndex) {
        // Any index other than 0 or 1 uploads the file but adds it to no list.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                Gson gson = new Gson();
                up_picc_bean yinpin_bnr_bean = gson.fromJson(result, up_picc_bean.class);
                if (yinpin_bnr_bean.getRet() == 200) {


                    String img = yinpin_bnr_bean.getData().get(0);

                    if (TextUtils.isEmpty(img)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }

                    //上传成功data
                    int slashIndex = file_path.lastIndexOf("/");
                    String name = file_path.substring(slashIndex + 1);

                    // The name must contain a dot that is not its last character: "README" and
                    // "notes." are refused, "plan.pdf" passes. Names with several dots pass here
                    // but are refused at submit until renamed.
                    if (!name.contains(".")) {//需要包含"."
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    } else {

                        if (name.lastIndexOf(".") == name.length() - 1) {
                            mmdialog.dismissImmediately();
                            ToastUtils.toast("上传文件异常");
                            return;
                        }
                    }

                    // Keeps the local path next to the server URL. The URL is what submit sends
                    // and what the rename request uses to find the file.
                    NewFabuFujianListBean.DataBean newdata = new NewFabuFujianListBean.DataBean();
                    newdata.setName(name);
                    newdata.setNetUrl(img);
                    newdata.setLocalUrl(file_path);

                    if (adapterIndex == 0) {
                        fujianDataList.add(newdata);
                        fujianRvAdapter.notifyDataSetChanged();
                    } else if (adapterIndex == 1) {
                        fujianDataList2.add(newdata);
                        fujianRvAdapter2.notifyDataSetChanged();
                    }


                    print.string("filec_url=" + img);


                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler.postDelayed(runnable, 500);

                } else {
                    mmdialog.dismissImmediately();
                    ToastUtils.toast("上传异常请重新上传");
                }


            }

            @Override
            public void onError(String result) {
                print.string("上传结果：" + result);
                // Every transport error shows the same fixed message; the result text is only
                // printed.
                mmdialog.showError("请求超时");
            }
        });
    }


    public static final int REQUEST_CODE_IMAGE = 0;//图片请求
    public static final int REQUEST_CODE_VEDIO = 1111;//视频请求


    /**
     * URL of the last uploaded video, or "" when there is none. Each new upload replaces it, and
     * submit appends it to redTape.
     */
    String up_video_url = "";

    public void upload_videooo(View v) {
        // The gallery result comes back under REQUEST_CODE_VEDIO with RESULT_OK.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }


    public void up_loaddd_video(String file_path) {

        // Closes any open dialog, shows the loading dialog after 200 ms and starts the upload at
        // once.
        mmdialog.dismissImmediately();
        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        };
        new Handler().postDelayed(runnable2, 200);//0.2秒后执行


        print.string("video_path=" + file_path);
        upload_face_videooo(file_path);

    }

    public void upload_face_videooo(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                Gson gson = new Gson();
                up_picc_bean yinpin_bnr_bean = gson.fromJson(result, up_picc_bean.class);
                if (yinpin_bnr_bean.getRet() == 200) {

                    String img = yinpin_bnr_bean.getData().get(0);


                    // Keeps only the newest video and shows it as a preview in the upload_videooo
                    // ImageView.
                    up_video_url = img;

                    print.string("up_video_url=" + up_video_url);
                    ImageView img_up = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(img_up);


                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };

                    handler.postDelayed(runnable, 500);
                } else {
                    // Closes loading through showErrorLater; up_video_url keeps its previous
                    // value.
                    showErrorLater("上传失败", 500);
                }

            }

            @Override
            public void onError(String result) {
                print.string("上传结果：" + result);
                showErrorLater(result, 200);
            }
        });
    }


    //上传附件
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    /**
     * The first list holds ordinary attachments and the second holds red-header files. Both lists
     * are shared with their adapters, so any change needs notifyDataSetChanged.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList2 = new ArrayList<>();
    /**
     * These stay null until fujianListRvInit runs.
     */
    private FujianRvAdapter fujianRvAdapter = null;
    private FujianRvAdapter fujianRvAdapter2 = null;

    /**
     * Builds both attachment lists with scrolling turned off. A rename tap stores which list and
     * row it came from, then opens the rename screen with the current name.
     */
    private void fujianListRvInit() {
        //第一个
        RecyclerView rv = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(context);
        manager.setScrollEnabled(false);
        rv.setLayoutManager(manager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv.setAdapter(fujianRvAdapter);

        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int itemIndex) {
                //跳转到 使用第何个 adapter 中第几个item
                String name = fujianDataList.get(itemIndex).getName();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // Set right after startActivityForResult; the result is delivered later, so the
                // values are in place when onActivityResult reads them.
                jumpUpdateFujiannameUpdateAdapterIndex = 0;
                jumpUpdateFujiannameUpdateItemIndex = itemIndex;
            }
        });


        //第二个
        RecyclerView rv2 = findViewById(R.id.rv_fujian2);
        NoScrollLinearLayoutManager manager2 = new NoScrollLinearLayoutManager(context);
        manager2.setScrollEnabled(false);
        rv2.setLayoutManager(manager2);
        fujianRvAdapter2 = new FujianRvAdapter(context, fujianDataList2);
        rv2.setAdapter(fujianRvAdapter2);

        fujianRvAdapter2.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int itemIndex) {
                //跳转到 使用第何个 adapter 中第几个item
                String name = fujianDataList2.get(itemIndex).getName();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateAdapterIndex = 1;
                jumpUpdateFujiannameUpdateItemIndex = itemIndex;
            }
        });

    }

    //修改后的文件名称
    private final int updateFujianNamePageRequestCode = 4869;
    /**
     * Stays -1 until a rename tap. With -1, netUrl stays "" and the request names no file.
     */
    private int jumpUpdateFujiannameUpdateAdapterIndex = -1;
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    /**
     * Asks the server to rename the file, identified by its URL. The local name is changed only
     * after ret 200, so a failure leaves the list as it was.
     */
    public void byFileNetUrlUpdateNetFileName(String name) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + name);
        String netUrl = "";
        if (jumpUpdateFujiannameUpdateAdapterIndex == 0) {
            netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        } else if (jumpUpdateFujiannameUpdateAdapterIndex == 1) {
            netUrl = fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }

        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileName", name);
        item.put("ufIp", netUrl);//文件地址
        dataList.add(item);

        HashMap<String, Object> data = new HashMap<>();
        data.put("systemFileList", dataList);
        String url = "api-f/file/updateFileName";
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson(url, data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing ret or a body that is not JSON falls through to the failure
                    // message.
                    int code = jsonObject.getInt("ret");
                    if (code == 200) {
                        mmdialog.showSuccess("修改成功");

                        try {
                            if (jumpUpdateFujiannameUpdateAdapterIndex == 0) {
                                fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                                fujianRvAdapter.notifyDataSetChanged();
                            } else if (jumpUpdateFujiannameUpdateAdapterIndex == 1) {
                                fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                                fujianRvAdapter2.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }

                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
                // Reached for any ret other than 200 and for any parse exception.
                mmdialog.showError("修改失败");
            }

            @Override
            public void onError(String result) {
                print.all(result);
                if (TextUtils.isEmpty(result)) {
                    result = "error";
                }
                mmdialog.showError("修改文件名称异常" + result);
            }
        });
    }

    //跳转接收人员列表页面
    private final int jieshourenPageRequestCode = 4870;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_accepter) {

            Intent intent = new Intent(context, MailZuzhijiagouActivity.class);
            intent.putExtra("isPageChooseStatus", "1");
            // Passes the current ids and names so the picker opens with them already selected.
            intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));//之前已经有选中的人
            intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));//之前这个Id下已经有选中的人
            startActivityForResult(intent, jieshourenPageRequestCode);
        }
    }

    /**
     * Shows the selected names joined with commas. A user with a missing name adds an empty slot,
     * e.g. "A,".
     */
    private void byAccepterDataListCreateTvAccepterUi() {
        String names = "";
        for (String key : accepterDataList.keySet()) {
            String name = accepterDataList.get(key);
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            names = names + name + ",";
        }
        if (!names.equals("")) {
            names = names.substring(0, names.length() - 1);
        }
        tv_accepter.setText(names);
    }

    //index为0时拼接用户id,否则拼接用户名称,以","分隔
    private String byAccepterDataListCreateKeyOrValueString2(int index) {
        // Index 0 joins the keys and any other index joins the values. For {3:"A", 5:"B"} that
        // gives "3,5" or "A,B", in the map's iteration order. An empty map returns "".
        String send_url_pic_list = "";

        for (String key : accepterDataList.keySet()) {
            String val = accepterDataList.get(key);
            if (TextUtils.isEmpty(val)) {
                val = "";
            }

            if (index == 0) {
                send_url_pic_list = send_url_pic_list + key + ",";
            } else {
                send_url_pic_list = send_url_pic_list + val + ",";
            }
        }

        if (!send_url_pic_list.equals("")) {
            send_url_pic_list = send_url_pic_list.substring(0, send_url_pic_list.length() - 1);
        }
        return send_url_pic_list;
    }
}
