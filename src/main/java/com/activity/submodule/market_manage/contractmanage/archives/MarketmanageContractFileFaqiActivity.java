/*
 * Builds a submission from four separately uploaded file groups (business, technology, safety,
 * contract), a grid of image tiles and an optional video, then posts it with the bid and project
 * data to one of two save endpoints chosen by pageType. onCreate runs initData, which reads the
 * intent extras, and then initView, which wires the image grid and the four RecyclerViews. For
 * pageType 0, initView also asks the server for the names of already-stored URLs, and each answer
 * fills the matching list. File choosers upload through upload_face_filec, which appends to the
 * list selected by adapterIndex (0 to 3); renames go through a second screen, with two index
 * fields remembering the target entry. Images come back through onActivityResult and are uploaded,
 * then inserted as tiles by init_data; grid removals arrive as EventBus events in mmBusData.
 */
package com.activity.submodule.market_manage.contractmanage.archives;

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
 * Holds all page state in fields shared by the UI callbacks and the network callbacks. The four
 * list/adapter pairs are parallel: index 0 is fujianDataList/fujianRvAdapter, and 1, 2 and 3 map
 * to the lists and adapters numbered 2, 3 and 4. upload_face_filec, byFileNetPathGetFileName and
 * the rename flow all pick a pair by that same index.
 */
public class MarketmanageContractFileFaqiActivity extends myBaseActivity implements View.OnClickListener {
    /**
     * The activity itself is used as the Context for dialogs, Glide, intents and SPUtils. It is
     * cast to Activity for FileChooser and PictureFileUtil.
     */
    private Context context = MarketmanageContractFileFaqiActivity.this;
    private final String logKeyName = "MmContractFileFaqiA";

    /**
     * These three are read from intent extras and replaced by "" when missing, so setText and the
     * empty checks on submit never see null.
     */
    private String projectName;
    private String bidNo;
    private String contractName;

    /**
     * Defaults to -1 when the extra is absent, and is sent unchanged in the save request.
     */
    private int bidId;

    // 0代表合同签订, 1代表合同协商签订
    private int pageType;

    /**
     * Defaults to -1 when the extra is absent, and is passed through as reviewId on submit.
     */
    private int reviewId;

    private String pageTitle;

    private TextView tv_projectName;
    private TextView tv_biddingNo;
    private TextView tv_contractName;

    /**
     * Comma-separated URLs taken from the intent, for pageType 0 only. Any non-comma character
     * here blocks new uploads in the matching upload_file method, sets the third FujianRvAdapter
     * constructor argument to true, and causes the names to be prefetched. post_okhttp3_data_save
     * declares locals with the same names that shadow these fields.
     */
    private String businessUrl = "";
    private String safetyUrl = "";
    private String technologyUrl = "";
    forUpPicAdapter picAdapter;  //适配器
    /**
     * Backs the GridView adapter directly, so every change must be followed by
     * notifyDataSetChanged. Each tile's title is an uploaded image URL, except one tile titled
     * "add".
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Becomes true when an insert pushes the list past pic_num and the trailing "add" tile is cut
     * off. While it is true, "增加" events are ignored. mmBusData clears it when it puts the "add"
     * tile back.
     */
    Boolean not_up = false;
    /**
     * This is the maximum number of tiles in picList, counting the "add" tile while it is
     * present.
     */
    int pic_num = 9;  //最多图片数量
    /**
     * This value equals request_list_code, so a single-select image result with RESULT_OK enters
     * both the switch case (which only logs) and the later request_list_code branch (which
     * uploads).
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * Evaluates to 4869, which keeps it apart from the picker codes 0 and 1 and from
     * REQUEST_CODE_VEDIO. onActivityResult checks this code first.
     */
    private final int updateFujianNamePageRequestCode = (4096 + 773);
    /**
     * Each entry holds a display name, the uploaded network URL, and a local path (empty for
     * prefetched entries). On submit the four lists feed businessUrl, technologyUrl, safetyUrl and
     * contractUrl, in that order.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private List<NewFabuFujianListBean.DataBean> fujianDataList2 = new ArrayList<>();
    private List<NewFabuFujianListBean.DataBean> fujianDataList3 = new ArrayList<>();
    private List<NewFabuFujianListBean.DataBean> fujianDataList4 = new ArrayList<>();
    /**
     * These adapters stay null until fujianListRvInit runs. Upload and name-fetch callbacks call
     * notifyDataSetChanged on them, so those callbacks depend on initView having finished.
     */
    private FujianRvAdapter fujianRvAdapter = null;
    private FujianRvAdapter fujianRvAdapter2 = null;
    private FujianRvAdapter fujianRvAdapter3 = null;
    private FujianRvAdapter fujianRvAdapter4 = null;
    //记录正在修改名称的附件所在的适配器和索引
    private int jumpUpdateFujiannameUpdateAdapterIndex = -1;
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_contractfile_faqi);
        // initData must run first: initView and fujianListRvInit read pageType and the three URL
        // fields it fills.
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        bidId = getIntent().getIntExtra("bidId", -1);
        bidNo = getIntent().getStringExtra("bidNo");
        projectName = getIntent().getStringExtra("projectName");
        contractName = getIntent().getStringExtra("contractName");
        reviewId = getIntent().getIntExtra("reviewId", -1);
        // After this, only the values 0 and 1 have meaning elsewhere: 0 enables URL prefill and
        // upload locks, and 0 or 1 selects the save endpoint.
        pageType = getIntent().getIntExtra("pageType", -1);

        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both end
        // up as "".
        if (TextUtils.isEmpty(bidNo)) bidNo = "";
        if (TextUtils.isEmpty(projectName)) projectName = "";
        if (TextUtils.isEmpty(contractName)) contractName = "";


        //代表合同签订
        if (pageType == 0) {
            businessUrl = getIntent().getStringExtra("businessUrl");
            safetyUrl = getIntent().getStringExtra("safetyUrl");
            technologyUrl = getIntent().getStringExtra("technologyUrl");

            // Defaulting to "" keeps the later split and replace calls away from null.
            if (TextUtils.isEmpty(businessUrl)) businessUrl = "";
            if (TextUtils.isEmpty(safetyUrl)) safetyUrl = "";
            if (TextUtils.isEmpty(technologyUrl)) technologyUrl = "";
        }
    }

    private void initView() {
        // When no pageTitle extra was passed, the built-in title is shown instead.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "发起合同签订" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // mmBusData is an EventBus subscriber, so registration is done here before the grid can
        // post remove or add events.
        register_event_bus();

        // Sets the global loader the ISNav picker screens use for thumbnails, before Single,
        // Multiselect or Camera can open them.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView gridView = (GridView) findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        gridView.setAdapter(picAdapter);

        // Inserted at index 0 of the empty list, so the "add" tile starts as the only tile. Later
        // uploads also insert at index 0, which keeps it last.
        tablayout_bean addTile = new tablayout_bean("add");

        init_data(addTile, false);
        //初始化fujian列表
        fujianListRvInit();


        tv_projectName = findViewById(R.id.tv_projectName);
        tv_biddingNo = findViewById(R.id.tv_biddingNo);
        tv_contractName = findViewById(R.id.tv_contractName);

        tv_projectName.setText(projectName);
        tv_biddingNo.setText(bidNo);
        tv_contractName.setText(contractName);



        //获取已有附件的名称
        if (pageType == 0) {

            // Each non-empty piece of the comma list triggers one request. For example, ",u1,,u2"
            // skips the empty pieces and requests names for u1 and u2 only. Entries appear in the
            // order the responses arrive.
            String[] split = businessUrl.split(",");
            for (int i = 0; i < split.length; i++) {
                if (TextUtils.isEmpty(split[i])) continue;

                String s = split[i];
                byFileNetPathGetFileName(s, 0);
            }


            // Technology URLs go to adapter index 1, and safety URLs below go to index 2. The
            // contract list (index 3) is never prefilled.
            String[] split2 = technologyUrl.split(",");
            for (int i = 0; i < split2.length; i++) {
                if (TextUtils.isEmpty(split2[i])) continue;

                String s = split2[i];
                byFileNetPathGetFileName(s, 1);
            }

            String[] split3 = safetyUrl.split(",");
            for (int i = 0; i < split3.length; i++) {
                if (TextUtils.isEmpty(split3[i])) continue;

                String s = split3[i];
                byFileNetPathGetFileName(s, 2);
            }
        }
    }




    /**
     * Takes a View so it can act as a click handler, and delegates straight to the submit routine.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }


    /**
     * Validates and joins the four file groups in a fixed order, then the image and video URLs,
     * then the header fields. Any failed check shows a toast and returns before a request is sent.
     * Each group rejects names containing a comma, because names and URLs are joined with commas.
     * Each group also rejects names with more than one dot: "plan.pdf" counts 1 and passes,
     * "a.b.pdf" counts 2 and is rejected.
     */
    public void post_okhttp3_data_save() {

        HashMap<String, Object> param = new HashMap<>();

        // This local shadows the field of the same name; the field keeps the intent value.
        String businessUrl = "";
        String businessUrlName = "";
        try {
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                String netUrl = fujianDataList.get(i).getNetUrl();

                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts dots one character at a time, so a name without an extension (count 0)
                // still passes.
                int count = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) {
                        count++;
                    }
                }
                if (count > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                businessUrlName += name + ",";
                businessUrl += netUrl + ",";
            }
            // Removes the trailing comma. Two entries build "u1,u2," and become "u1,u2".
            if (!TextUtils.isEmpty(businessUrl)) {
                businessUrlName = businessUrlName.substring(0, businessUrlName.length() - 1);
                businessUrl = businessUrl.substring(0, businessUrl.length() - 1);
            }

            param.put("businessUrl", businessUrl);

            // The value is put into param before this check, but returning here means no request
            // is sent when the business group is empty.
            if (TextUtils.isEmpty(businessUrl)) {
                ToastUtils.toast("商务合同附件不能为空");
                return;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }


        // Same checks as the business group; only the URLs are joined here, not the names.
        String technologyUrl = "";
        try {
            for (int i = 0; i < fujianDataList2.size(); i++) {
                String name = fujianDataList2.get(i).getName();
                String netUrl = fujianDataList2.get(i).getNetUrl();

                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                int count = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) {
                        count++;
                    }
                }
                if (count > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                technologyUrl += netUrl + ",";
            }
            if (!TextUtils.isEmpty(technologyUrl)) {
                technologyUrl = technologyUrl.substring(0, technologyUrl.length() - 1);
            }

            param.put("technologyUrl", technologyUrl);
            if (TextUtils.isEmpty(technologyUrl)) {
                ToastUtils.toast("技术协议附件不能为空");
                return;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // Safety group: same validation. It stops the submit when the resulting string is empty.
        String safetyUrl = "";
        try {
            for (int i = 0; i < fujianDataList3.size(); i++) {
                String name = fujianDataList3.get(i).getName();
                String netUrl = fujianDataList3.get(i).getNetUrl();

                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                int count = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) {
                        count++;
                    }
                }
                if (count > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                safetyUrl += netUrl + ",";
            }
            if (!TextUtils.isEmpty(safetyUrl)) {
                safetyUrl = safetyUrl.substring(0, safetyUrl.length() - 1);
            }

            param.put("safetyUrl", safetyUrl);
            if (TextUtils.isEmpty(safetyUrl)) {
                ToastUtils.toast("安全协议附件不能为空");
                return;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // Contract-file group. Image and video URLs are appended to this value afterwards.
        String contractUrl = "";
        try {
            for (int i = 0; i < fujianDataList4.size(); i++) {
                String name = fujianDataList4.get(i).getName();
                String netUrl = fujianDataList4.get(i).getNetUrl();

                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                int count = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) {
                        count++;
                    }
                }
                if (count > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                contractUrl += netUrl + ",";
            }
            if (!TextUtils.isEmpty(contractUrl)) {
                contractUrl = contractUrl.substring(0, contractUrl.length() - 1);
            }

            param.put("contractUrl", contractUrl);
            if (TextUtils.isEmpty(contractUrl)) {
                ToastUtils.toast("合同附件不能为空");
                return;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        //拼接图片地址
        try {
            // The "add" tile is skipped. For example, tiles [u1, u2, add] give "u1,u2", and
            // contractUrl "c1" becomes "c1,u1,u2". With no image tiles the string is empty,
            // substring(0, -1) throws, and the catch leaves contractUrl unchanged.
            String temp_post_pic_url = "";
            for (tablayout_bean picc_url : picList) {
                if (!picc_url.getTitle().equals("add")) {
                    temp_post_pic_url += picc_url.getTitle() + ",";
                }
            }
            temp_post_pic_url = temp_post_pic_url.substring(0, temp_post_pic_url.length() - 1);

            if(!TextUtils.isEmpty(contractUrl)) {
                contractUrl = contractUrl + "," + temp_post_pic_url;
            }else {
                contractUrl = temp_post_pic_url;
            }

        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // Appends the single video URL last when one was uploaded. For example, "c1,u1" becomes
        // "c1,u1,v1".
        try {
            if (TextUtils.isEmpty(contractUrl)) {
                contractUrl = up_video_url;
            }else if (!TextUtils.isEmpty(up_video_url)) {
                contractUrl = contractUrl + "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // Replaces the contractUrl value put earlier with the combined file, image and video list.
        param.put("contractUrl", contractUrl);

        // The contract name is read back from the TextView that initView filled.
        String contractNameStr = tv_contractName.getText().toString();
        if (TextUtils.isEmpty(bidNo)) {
            ToastUtils.toast("招标编号不能为空,招标编号获取异常");
            return;
        }
        if (TextUtils.isEmpty(contractNameStr)) {
            ToastUtils.toast("合同名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.toast("项目名称不能为空,项目名称获取异常");
            return;
        }

        param.put("bidId", bidId);
        param.put("bidNo", bidNo);
        param.put("contractName", contractNameStr);

        // Integer.valueOf throws NumberFormatException when the stored userid is "" or not
        // numeric, which would end the submit before the request.
        param.put("createrId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
        param.put("createrName", SPUtils.get(context, "RealName", "").toString());
        param.put("projectName", projectName);

        param.put("reviewId", reviewId);

        Log.e("MmContractFileFaqiA", "submit.param=" + new Gson().toJson(param));
        // Type 0 and type 1 each have their own save path. Any other type leaves posturl empty.
        String posturl ="";
        if (pageType == 0) {
            posturl = "api-ma/marketingContractSign/save";
        } else if (pageType == 1) {
            posturl = "api-ma/marketingContractNegotiate/saveNegotiateContractSign";
        }
        okhttp3net.getInstance().postJsonParamNotContainUserId(posturl, param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean mmreturn_bean = new Gson().fromJson(result, return_bean.class);
                // Success is decided only by ret == 200 in the parsed body. On success a success
                // dialog is shown and myfunction.yanchi_finish is called; otherwise the server msg
                // is shown.
                if (mmreturn_bean.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(mmreturn_bean.getMsg());
                }
            }

            @Override
            public void onError(String meg) {
                print.all(meg);
                // An empty error message falls back to "error" so the dialog is never blank.
                String show_error_string = TextUtils.isEmpty(meg) ? "error" : meg;
                mmdialog.showError(show_error_string);
            }
        });
    }

    /**
     * add_end true appends msd; false inserts it at index 0. Uploaded images use false, which keeps the
     * "add" tile last.
     */
    void init_data(tablayout_bean msd, Boolean add_end) {
        if (add_end) {
            picList.add(msd);  //加入进去
        } else {
            picList.add(0, msd);  //加入进去
        }

        picAdapter.notifyDataSetChanged();  //刷新列表
        // Overflow example with pic_num 9: eight images plus "add" make 9 tiles. A new upload
        // inserted at 0 makes 10, so index 9 (the "add" tile) is removed and not_up becomes true,
        // leaving nine image tiles.
        if (picList.size() > pic_num) {
            picList.remove(pic_num);  //移除最后一个数据
            picAdapter.notifyDataSetChanged();  //刷新列表
            not_up = true;
        }

    }

    /**
     * Grid events arrive through EventBus. getCode() is a tile position in picList. The handler
     * runs on the main thread because it changes the list behind the GridView adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mmaa) {
        // getCode() must be a valid index, because this log line reads the tile before the message
        // type is checked.
        print.string(picList.get(mmaa.getCode()).getTitle());
        print.string("接收普通：" + mmaa.getCode() + "__" + mmaa.getMessage());
        // After a removal, the "add" tile is appended if the list has at most pic_num - 1 tiles
        // and none is titled "add". For example, nine image tiles minus one leaves 8, so "add"
        // returns as the ninth tile and not_up is cleared.
        if (mmaa.getMessage().equals("移除")) {
            picList.remove(mmaa.getCode());
            if (picList.size() <= pic_num - 1) {
                Boolean noAddTile = true;
                for (tablayout_bean picItem : picList) {
                    if (picItem.getTitle().equals("add")) {
                        noAddTile = false;
                    }
                }
                if (noAddTile) {
                    not_up = false;
                    tablayout_bean addTile = new tablayout_bean("add");
                    picList.add(addTile);
                }
            }
            picAdapter.notifyDataSetChanged();  //刷新列表
        } else if (mmaa.getMessage().equals("增加")) {
            if (not_up) return;
            // Only a tap at the last position opens the picker; that position holds the "add" tile
            // whenever not_up is false.
            if (mmaa.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }
    }

    /**
     * Shows a sheet with cancel, album and camera buttons. Album opens the single-image list
     * picker (request 0), and camera opens the ISNav camera (request 1).
     */
    public void select_mm_piccc(View view) {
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
     * onActivityResult checks these codes; request_list_code shares its value with
     * REQUEST_CODE_IMAGE.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;

    /**
     * 多选
     */
    public void Multiselect(View view) {
        // The picker allows up to 6 images, but the result branch for request code 0 uploads only
        // the first path.
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        ISNav.getInstance().toListActivity(this, config, 0);
    }

    /**
     * 单选
     */
    public void Single(View view) {
        // Crop is turned off, so the returned path is the chosen file itself. The result returns
        // on request code 0.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    /**
     * 拍照
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        // The result returns on request code 1, with a single path in the "result" extra.
        ISNav.getInstance().toCameraActivity(this, config, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        // The rename screen answers with resultCode 1 rather than RESULT_OK. The early return
        // keeps its data out of the picker branches below.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String outSideInputStr = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(outSideInputStr);
            return;
        }
        // For request 0 this switch only logs. For a video result, only the first selected path is
        // uploaded; an empty selection throws inside the try and is ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectList_vedio = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList_vedio) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        up_loaddd_video(selectList_vedio.get(0).getPath());
                    } catch (Exception e) {
                    }
                    break;
            }
        }


        //选择结果回调
        if (requestCode == request_list_code && resultCode == RESULT_OK && null != data) {
            // Only the first returned path is uploaded, whatever the number selected.
            List<String> pathList = data.getStringArrayListExtra("result"); // 图片选择结果回调
            for (String path : pathList) {

            }
            handle_picc(pathList.get(0));
        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && null != data) {
            String path = data.getStringExtra("result"); // 图片选择结果回调

            handle_picc(path);
        }
    }

    /**
     * The loading dialog appears 400 ms later, while the upload starts at once, so a fast response
     * can finish before the dialog shows.
     */
    public void handle_picc(String path_pic) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(path_pic);
    }

    /**
     * 上传图片文件的方法
     */
    public void upload_face(final String file_path) {
        // Posts the file to the multi-upload endpoint. ret 200 takes the first URL in data, closes
        // the dialog 400 ms later and inserts a new tile at index 0. An empty URL adds no tile,
        // and a failure shows an error after 400 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean uploadBean = new Gson().fromJson(result, up_picc_bean.class);
                if (uploadBean.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    String m_picc_shanggg = uploadBean.getData().get(0);
                    print.string(m_picc_shanggg);
                    if (!m_picc_shanggg.isEmpty()) {
                        tablayout_bean picItem = new tablayout_bean(m_picc_shanggg);
                        init_data(picItem, false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String meg) {
                Log.e("-------", meg);
                showErrorLater("上传失败", 400);
            }
        });
    }

    //上传文件---商务合同协议
    public void upload_file(View view) {
        // For pageType 0, any URL already passed in for this group blocks new uploads.
        // replace(",", "") makes a value of only commas count as empty. Each group accepts at most
        // 3 entries.
        if (pageType == 0) {
            if (!TextUtils.isEmpty(businessUrl.replace(",", ""))) {
                ToastUtils.toast("不可上传");
                return;
            }
        }

        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFilePath, 0);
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

    //上传文件---技术方案专用
    public void upload_file2(View view) {
        // Same gating as upload_file, checked against technologyUrl; uploads go to index 1.
        if (pageType == 0) {
            if (!TextUtils.isEmpty(technologyUrl.replace(",", ""))) {
                ToastUtils.toast("不可上传");
                return;
            }
        }


        if (fujianDataList2.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFilePath, 1);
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

    //上传文件---安全方案专用
    public void upload_file3(View view) {
        // Same gating, checked against safetyUrl; uploads go to index 2.
        if (pageType == 0) {
            if (!TextUtils.isEmpty(safetyUrl.replace(",", ""))) {
                ToastUtils.toast("不可上传");
                return;
            }
        }

        if (fujianDataList3.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFilePath, 2);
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

    //上传文件---合同附件专用
    public void upload_file4(View view) {
        // Contract files have no pageType lock, only the limit of 3 entries; uploads go to index
        // 3.
        if (fujianDataList4.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFilePath, 3);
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
     * adapterIndex 代表哪一个RV的数据集合
     */
    public void upload_face_filec(final String file_path, final int adapterIndex) {
        // The file is uploaded before its name is checked. The name is the text after the last "/"
        // of the local path and must contain a dot that is not the last character. For example,
        // "/sdcard/doc/plan.pdf" gives "plan.pdf", accepted; "/sdcard/doc/README" and "note." are
        // rejected after the upload.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean uploadBean = new Gson().fromJson(result, up_picc_bean.class);
                if (uploadBean.getRet() == 200) {
                    String filec_url = uploadBean.getData().get(0);
                    if (TextUtils.isEmpty(filec_url)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    int lastIndex = file_path.lastIndexOf("/");
                    String file_name = file_path.substring(lastIndex + 1);
                    if(!file_name.contains(".")){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    if(file_name.lastIndexOf(".") == file_name.length() - 1){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    NewFabuFujianListBean.DataBean tempFujian = new NewFabuFujianListBean.DataBean();
                    tempFujian.setName(file_name);
                    tempFujian.setNetUrl(filec_url);
                    tempFujian.setLocalUrl(file_path);

                    // An index outside 0 to 3 appends nothing, and the dialog still closes 500 ms
                    // later.
                    if (adapterIndex == 0) {
                        fujianDataList.add(tempFujian);
                        fujianRvAdapter.notifyDataSetChanged();
                    } else if (adapterIndex == 1) {
                        fujianDataList2.add(tempFujian);
                        fujianRvAdapter2.notifyDataSetChanged();
                    } else if (adapterIndex == 2) {
                        fujianDataList3.add(tempFujian);
                        fujianRvAdapter3.notifyDataSetChanged();
                    } else if (adapterIndex == 3) {
                        fujianDataList4.add(tempFujian);
                        fujianRvAdapter4.notifyDataSetChanged();
                    }
                    print.string("filec_url=" + filec_url);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传异常请重新上传");
                }
            }

            @Override
            public void onError(String meg) {
                print.string("上传结果：" + meg);
                mmdialog.showError("请求超时");
            }
        });
    }

    private void fujianListRvInit() {
        // Each list gets a layout manager with scrolling disabled. The third constructor argument
        // is true only for pageType 0 when that group's intent URLs are non-empty, matching the
        // upload lock. The contract adapter uses the two-argument constructor.
        RecyclerView rv_fujian = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        noScrollLinearLayoutManager.setScrollEnabled(false);
        rv_fujian.setLayoutManager(noScrollLinearLayoutManager);
        rv_fujian.setAdapter(fujianRvAdapter = new FujianRvAdapter(context, fujianDataList, (pageType == 0 && !TextUtils.isEmpty(businessUrl.replace(",", "")))? true: false));
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(final int position) {
                String name = fujianDataList.get(position).getName();
                name = TextUtils.isEmpty(name) ? "" : name;
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                // The rename screen receives the current name. The two index fields are set right
                // after the launch, before the result can return, so onActivityResult knows which
                // entry to change.
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateAdapterIndex = 0;
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });

        RecyclerView rv_fujian_filec = findViewById(R.id.rv_fujian2);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager_fujian_filec = new NoScrollLinearLayoutManager(context);
        noScrollLinearLayoutManager_fujian_filec.setScrollEnabled(false);
        rv_fujian_filec.setLayoutManager(noScrollLinearLayoutManager_fujian_filec);
        rv_fujian_filec.setAdapter(fujianRvAdapter2 = new FujianRvAdapter(context, fujianDataList2, (pageType == 0 && !TextUtils.isEmpty(technologyUrl.replace(",", "")))? true: false));
        fujianRvAdapter2.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(final int position) {
                String name = fujianDataList2.get(position).getName();
                name = TextUtils.isEmpty(name) ? "" : name;
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateAdapterIndex = 1;
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });

        RecyclerView rv_fujian3 = findViewById(R.id.rv_fujian3);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager3 = new NoScrollLinearLayoutManager(context);
        noScrollLinearLayoutManager3.setScrollEnabled(false);
        rv_fujian3.setLayoutManager(noScrollLinearLayoutManager3);
        rv_fujian3.setAdapter(fujianRvAdapter3 = new FujianRvAdapter(context, fujianDataList3, (pageType == 0 && !TextUtils.isEmpty(safetyUrl.replace(",", "")))? true: false));
        fujianRvAdapter3.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(final int position) {
                String name = fujianDataList3.get(position).getName();
                name = TextUtils.isEmpty(name) ? "" : name;
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateAdapterIndex = 2;
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });

        RecyclerView rv_fujian4 = findViewById(R.id.rv_fujian4);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager4 = new NoScrollLinearLayoutManager(context);
        noScrollLinearLayoutManager4.setScrollEnabled(false);
        rv_fujian4.setLayoutManager(noScrollLinearLayoutManager4);
        rv_fujian4.setAdapter(fujianRvAdapter4 = new FujianRvAdapter(context, fujianDataList4));
        fujianRvAdapter4.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(final int position) {
                String name = fujianDataList4.get(position).getName();
                name = TextUtils.isEmpty(name) ? "" : name;
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateAdapterIndex = 3;
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });
    }

    //修改文件名称
    public void byFileNetUrlUpdateNetFileName(final String outSideInputStrName) {

        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + outSideInputStrName);
        String fileNetUrl = "";
        if (jumpUpdateFujiannameUpdateAdapterIndex == 0) {
            fileNetUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        } else if (jumpUpdateFujiannameUpdateAdapterIndex == 1) {
            fileNetUrl = fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        } else if (jumpUpdateFujiannameUpdateAdapterIndex == 2) {
            fileNetUrl = fujianDataList3.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        } else if (jumpUpdateFujiannameUpdateAdapterIndex == 3) {
            fileNetUrl = fujianDataList4.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }

        HashMap<String, Object> paramsRequest = new HashMap<>();
        List tempList = new ArrayList();
        HashMap<String, Object> tempSingleChildHashMap = new HashMap<>();
        tempSingleChildHashMap.put("fileName", outSideInputStrName);
        tempSingleChildHashMap.put("ufIp", fileNetUrl);

        tempList.add(tempSingleChildHashMap);

        paramsRequest.put("systemFileList", tempList);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", paramsRequest, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                final String outSideInputStrName2 = outSideInputStrName;
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    JSONObject tempJsonObject = new JSONObject(result);
                    if (tempJsonObject.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                    } else {
                        mmdialog.showError("修改失败");
                        return;
                    }
                    // An exception while applying the new name locally, such as a stale index, is
                    // swallowed after the success dialog has already been shown.
                    try {
                        if (jumpUpdateFujiannameUpdateAdapterIndex == 0) {
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(outSideInputStrName2);
                            fujianRvAdapter.notifyDataSetChanged();
                        } else if (jumpUpdateFujiannameUpdateAdapterIndex == 1) {
                            fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).setName(outSideInputStrName2);
                            fujianRvAdapter2.notifyDataSetChanged();
                        } else if (jumpUpdateFujiannameUpdateAdapterIndex == 2) {
                            fujianDataList3.get(jumpUpdateFujiannameUpdateItemIndex).setName(outSideInputStrName2);
                            fujianRvAdapter3.notifyDataSetChanged();
                        } else if (jumpUpdateFujiannameUpdateAdapterIndex == 3) {
                            fujianDataList4.get(jumpUpdateFujiannameUpdateItemIndex).setName(outSideInputStrName2);
                            fujianRvAdapter4.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mmdialog.showError("修改失败");
                } catch (Exception e) {
                    mmdialog.showError("修改失败");
                }
            }

            @Override
            public void onError(String meg) {
                print.all(meg);
                String show_error_string = TextUtils.isEmpty(meg) ? "error" : meg;
                mmdialog.showError("修改文件名称异常" + show_error_string);
            }
        });

    }

    //上传视频文件
    public void upload_videooo(View view) {
        // Opens the gallery through PictureFileUtil with REQUEST_CODE_VEDIO; onActivityResult
        // uploads the first selected item.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    /**
     * Holds one uploaded video URL. A newer upload replaces it, and submit appends it to
     * contractUrl.
     */
    String up_video_url = "";

    public void up_loaddd_video(final String video_path) {
        // Any open dialog is dismissed first, and the loading dialog appears 200 ms later.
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
     * 上传视频文件的方法
     */
    public void upload_face_videooo(final String file_path) {
        // ret 200 stores the first returned URL in up_video_url, loads it into the upload_videooo
        // ImageView with Glide, and closes the dialog 500 ms later. A request error shows its
        // message after 200 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean uploadBean = new Gson().fromJson(result, up_picc_bean.class);
                if (uploadBean.getRet() == 200) {
                    up_video_url = uploadBean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);

                    ImageView upload_videooo = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(upload_videooo);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String meg) {
                print.string("上传结果：" + meg);
                showErrorLater(meg, 200);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks delivered through this listener do nothing.
        switch (v.getId()) {

        }
    }






    /**
     * 获取文件名称
     */
    private void byFileNetPathGetFileName(final String ufIp, final int adapterIndex) {
        // Sends one URL in ufIpList and reads data as an object keyed by that same URL; a missing
        // key throws JSONException and nothing is added. For example, {"data":{"u1":"spec.docx"}}
        // adds "spec.docx" with local path "". The text "null" becomes "" and is then dropped
        // because it has no dot. Names containing "/" are also dropped, as are names ending in a
        // dot.
        Log.e(logKeyName, "byFileNetPathGetFileName.start");
        HashMap<String, Object> param = new HashMap<>();
        List<String> ufIpList = new ArrayList<>();
        ufIpList.add(ufIp);
        param.put("ufIpList", ufIpList);
        okhttp3net.getInstance().postJson("api-f/file/getFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e(logKeyName, "byFileNetPathGetFileName.onSusscess.result=" + result);
                try {
                    JSONObject dataJsonObject = new JSONObject(result);
                    String tempFileName = dataJsonObject.getJSONObject("data").getString(ufIp);

                    if (tempFileName.equals("null")) tempFileName = "";
                    if(tempFileName.contains("/")) return;
                    if(!tempFileName.contains(".")) return;
                    if(tempFileName.lastIndexOf(".") == tempFileName.length() - 1) return;
                    NewFabuFujianListBean.DataBean tempFujian = new NewFabuFujianListBean.DataBean();
                    tempFujian.setName(tempFileName);
                    tempFujian.setNetUrl(ufIp);
                    tempFujian.setLocalUrl("");

                    if (adapterIndex == 0) {
                        fujianDataList.add(tempFujian);
                        fujianRvAdapter.notifyDataSetChanged();
                    } else if (adapterIndex == 1) {
                        fujianDataList2.add(tempFujian);
                        fujianRvAdapter2.notifyDataSetChanged();
                    } else if (adapterIndex == 2) {
                        fujianDataList3.add(tempFujian);
                        fujianRvAdapter3.notifyDataSetChanged();
                    } else if (adapterIndex == 3) {
                        fujianDataList4.add(tempFujian);
                        fujianRvAdapter4.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }

            @Override
            public void onError(String meg) {
                Log.e(logKeyName, "byFileNetPathGetFileName.onError.meg=" + meg);
                print.all(meg);
            }
        });
    }
}
