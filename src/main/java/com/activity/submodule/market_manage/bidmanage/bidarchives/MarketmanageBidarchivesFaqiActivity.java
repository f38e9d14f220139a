/*
 * Lets the user fill in and submit bid-opening statistics for one bid. Project details arrive as
 * Intent extras and are shown read-only. The page collects a block price, a bid security, a
 * variable list of bidder and offer rows, up to nine pictures, up to three named attachments and
 * one video. Each picture, attachment or video is uploaded as soon as it is chosen, and only the
 * returned network URLs are kept in picList, fujianDataList and up_video_url.
 * post_okhttp3_data_save later checks the inputs and joins those URLs with the bid rows into one
 * JSON save request, while picture tiles are driven by EventBus messages from the grid.
 */
package com.activity.submodule.market_manage.bidmanage.bidarchives;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.adapter.submodule.market_manage.MarketmanageBidarchivesFaqiBidopeningAdapter;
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

public class MarketmanageBidarchivesFaqiActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private final String logKeyName = "MmBidarchivesFaqiA";

    private String pageTitle;

    /**
     * Holds -1 when the Intent carries no bidId; the value is sent unchanged as the request's
     * bidId.
     */
    private int bidId ;
    private String projectName ;
    private String nameOfTheOwner ;
    private String nameOfBiddingAgency ;
    private String projectOverview ;

    private TextView tv_projectName;
    private TextView tv_nameOfTheOwner;
    private TextView tv_nameOfBiddingAgency;
    private TextView tv_projectOverview;
    private EditText et_blockPrice;
    private EditText et_bidSecurity;
    private RecyclerView rv_bidOpening;

    forUpPicAdapter picAdapter;
    /**
     * Holds uploaded picture URLs as tile titles plus, while there is room, one tile titled "add"
     * kept at the end; submit skips that tile and joins the rest.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Becomes true once the grid is full and the "add" tile has been dropped; mmBusData then
     * ignores "增加" taps until a picture is removed.
     */
    Boolean not_up = false;
    int pic_num = 9;

    //---------------开标人---------------
    public static String bidOpeningDataUnitnameKeyname = "Unitname";
    /**
     * Keys under which each row map in bidOpeningListData stores the bidder name and its offer;
     * submit reads every row by these two keys.
     */
    public static String bidOpeningDataTenderofferKeyname = "Tenderoffer";
    //---------------开标人---------------

    //--------------附件列表--------------
    //更新文件名称页面跳转返回值
    private final int updateFujianNamePageRequestCode = 4869;
    /**
     * Each entry pairs a display name with the URL the server returned; the URLs go into the
     * request's annex field, and the names are checked for commas and dots first.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Position of the attachment whose rename page is open; it is set when the page is launched
     * and read when its result comes back.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;
    //--------------附件列表--------------

    /**
     * 从相册选择请求码
     */
    private static final int request_list_code = 0;
    /**
     * 拍摄请求码
     */
    private static final int request_camera_code = 1;

    /**
     * Equals request_list_code (both 0), so a gallery result matches this switch case and also the
     * request_list_code branch in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_bidarchives_faqi);
        initData();
        initView();
    }

    /**
     * Null or empty project fields become "" so the text views below always get a non-null value;
     * pageTitle is left as it is because initView supplies its own fallback title.
     */
    private void initData(){
        pageTitle = getIntent().getStringExtra("pageTitle");
        bidId = getIntent().getIntExtra("bidId",-1);
        projectName = getIntent().getStringExtra("projectName");
        nameOfTheOwner = getIntent().getStringExtra("nameOfTheOwner");
        nameOfBiddingAgency = getIntent().getStringExtra("nameOfBiddingAgency");
        projectOverview = getIntent().getStringExtra("projectOverview");
        if(TextUtils.isEmpty(projectName)){
            projectName = "";
        }
        if(TextUtils.isEmpty(nameOfTheOwner)){
            nameOfTheOwner = "";
        }
        if(TextUtils.isEmpty(nameOfBiddingAgency)){
            nameOfBiddingAgency = "";
        }
        if(TextUtils.isEmpty(projectOverview)){
            projectOverview = "";
        }
    }

    private void initView(){
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"开标信息统计表":pageTitle);
        TextView tv_guanli = (TextView) findViewById(R.id.guanliii);
        tv_guanli.setText("");
        tv_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // mmBusData is annotated as an EventBus subscriber and only gets the picture grid's
        // messages once the activity is registered.
        register_event_bus();
        // The image picker needs a loader to draw its thumbnails; Glide loads each path straight
        // into the picker's ImageView.
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView grid_view = (GridView) findViewById(R.id.up_picc);

        picAdapter = new forUpPicAdapter(picList, context);
        grid_view.setAdapter(picAdapter);

        // Seeds the grid with the "add" tile alone; later uploads are inserted in front of it,
        // which keeps it last.
        init_data(new tablayout_bean("add"), false);

        //附件列表RV初始化
        fujianListRvInit();

        //-------------------------------新增tv声明--------------------start
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        tv_nameOfTheOwner = (TextView) findViewById(R.id.tv_nameOfTheOwner);
        tv_nameOfBiddingAgency = (TextView) findViewById(R.id.tv_nameOfBiddingAgency);
        et_blockPrice = (EditText) findViewById(R.id.et_blockPrice);
        et_bidSecurity = (EditText) findViewById(R.id.et_bidSecurity);
        tv_projectOverview = (TextView) findViewById(R.id.tv_projectOverview);
        tv_projectName.setText(projectName);
        tv_nameOfTheOwner.setText(nameOfTheOwner);
        tv_nameOfBiddingAgency.setText(nameOfBiddingAgency);
        tv_projectOverview.setText(projectOverview);
        //-------------------------------新增tv声明--------------------end

        //-------------------------------开标信息list--------------------初始化start
        rv_bidOpening = (RecyclerView) findViewById(R.id.rv_bidOpening);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        rv_bidOpening.setLayoutManager(layoutManager);

        // Seeds one empty bid row; the delete action never goes below one row, so submit always
        // has at least one row to join.
        bidOpeningListData.add(createOneNullbidOpeningData());

        bidOpeningAdapterCreate();
        //-------------------------------开标信息list--------------------初始化end






    }



    /**
     * Submit button handler; the View argument is not used.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }

    /**
     * 提交表单数据
     */
    public void post_okhttp3_data_save() {
        HashMap<String, Object> stringStringHashMap = new HashMap<String,Object>();
        String fujian_filename = "";
        String fujian_url = "";
        try {
            String fujianName,fujianNetUrl;
            for (int f = 0; f < fujianDataList.size();f++){
                fujianName = fujianDataList.get(f).getName();
                fujianNetUrl = fujianDataList.get(f).getNetUrl();
                // Names and URLs are later joined with commas, so a comma inside a name is refused
                // before anything is sent.
                if (fujianName.contains(",")){
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts dots in the name: "plan.pdf" has one and passes, while "plan.v2.pdf" has
                // two and stops the submit.
                int temp = 0;
                for (int i = 0; i < fujianName.length(); i++) {
                    String s = fujianName.substring(i, i + 1);
                    if (s.equals(".")) {
                        temp = temp + 1;
                    }
                }
                if (temp > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                fujian_filename += fujianName + ",";
                fujian_url += fujianNetUrl + ",";
            }
            // Drops the trailing comma, turning "u1,u2," into "u1,u2"; fujian_url is non-empty
            // whenever the list had an entry.
            if(!TextUtils.isEmpty(fujian_url)){
                fujian_filename  = fujian_filename.substring(0,fujian_filename.length()-1);
                fujian_url  = fujian_url.substring(0,fujian_url.length()-1);
            }
        }catch (Exception e){
            print.all(e.getMessage());
            fujian_url = "";
        }
        String pic_url = "";
        try {
            // Pictures are taken in picList order, which is newest first because uploads are
            // inserted at index 0.
            for(tablayout_bean b:picList){
                if(!b.getTitle().equals("add")){
                    pic_url = pic_url + b.getTitle() + ",";
                }
            }
            //用逗号分割。
            pic_url = pic_url.substring(0,pic_url.length()-1);
            if(TextUtils.isEmpty(fujian_url)){
                fujian_url = pic_url;
            }else{
                fujian_url = fujian_url+","+pic_url;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }
        try {
            // The video URL goes last, so attachments "u1,u2", picture "p1" and video "v" give
            // annex "u1,u2,p1,v".
            if(TextUtils.isEmpty(fujian_url)){
                fujian_url = up_video_url;
            }else if(!TextUtils.isEmpty(up_video_url)){
                fujian_url = fujian_url + "," + up_video_url;
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }

        String blockPrice = et_blockPrice.getText().toString();
        String bidSecurity = et_bidSecurity.getText().toString();

        if(TextUtils.isEmpty(blockPrice)){
            ToastUtils.toast("拦标价不能为空");
            return;
        }
        if(TextUtils.isEmpty(bidSecurity)){
            ToastUtils.toast("投标保证金不能为空");
            return;
        }
        // Integer.valueOf serves only as a format check: an optional sign and digits within int
        // range pass, while "12.5" or "3000000000" fail; the parsed value is discarded.
        try {
            Integer i_blockPrice = Integer.valueOf(blockPrice);
        }catch (Exception e){
            ToastUtils.toast("拦标价输入格式不对");
            return;
        }
        try {
            Integer i_bidSecurity = Integer.valueOf(bidSecurity);
        }catch (Exception e){
            ToastUtils.toast("投标保证金输入格式不对");
            return;
        }
        String bidOpeningdata_provisional_Unitname;
        String bidOpeningdata_provisional_Tenderoffer;
        String submitTenderer = "";
        String submitTenderOffer = "";
        // Every row needs both a name and an offer, and the offer must parse as an int, hence the
        // 2147483647 limit in the message. Rows (A,100) and (B,200) produce tenderer "A,B" and
        // tenderOffer "100,200", in matching order.
        for (int i = 0; i < bidOpeningListData.size();i++){
            bidOpeningdata_provisional_Unitname = bidOpeningListData.get(i).get(bidOpeningDataUnitnameKeyname);
            bidOpeningdata_provisional_Tenderoffer = bidOpeningListData.get(i).get(bidOpeningDataTenderofferKeyname);
            if(TextUtils.isEmpty(bidOpeningdata_provisional_Unitname) || TextUtils.isEmpty(bidOpeningdata_provisional_Tenderoffer)){
                ToastUtils.toast("您还有开标情况未填写");
                return;
            }
            try {
                Integer inttt = Integer.valueOf(bidOpeningdata_provisional_Tenderoffer);
            }catch (Exception e){
                ToastUtils.toast("您的投标报价存在异常格式,最大输入2147483647");
                return;
            }
            submitTenderer += bidOpeningdata_provisional_Unitname+",";
            submitTenderOffer += bidOpeningdata_provisional_Tenderoffer + ",";
        }
        // Both strings end with a comma here, because the row list is never empty.
        submitTenderer = submitTenderer.substring(0,submitTenderer.length()-1);
        submitTenderOffer = submitTenderOffer.substring(0,submitTenderOffer.length() - 1);

        stringStringHashMap.put("bidId",bidId);
        stringStringHashMap.put("cashDeposit",bidSecurity);
        // The creator's id and real name come from SPUtils under "userid" and "RealName"; the id
        // is sent as an Integer.
        stringStringHashMap.put("createrId",Integer.valueOf(SPUtils.get(context,"userid","").toString()));
        stringStringHashMap.put("createrName",SPUtils.get(context,"RealName","").toString());
        // The block price is sent as an Integer, but the bid security goes as the raw string, even
        // though both passed the same int check.
        stringStringHashMap.put("stopPrice",Integer.valueOf(blockPrice));
        stringStringHashMap.put("tenderOffer",submitTenderOffer);
        stringStringHashMap.put("tenderer",submitTenderer);
        stringStringHashMap.put("annex",fujian_url);
        Log.e(logKeyName,"submit.param="+new Gson().toJson(stringStringHashMap));
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingTenderingFile/save", stringStringHashMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                return_bean return_bean = gson.fromJson(data, return_bean.class);
                // Only ret 200 counts as saved; any other ret shows the server's msg text as the
                // error.
                if (return_bean.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(return_bean.getMsg());
                }
            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                if(TextUtils.isEmpty(error_msg)){
                    error_msg = "error";
                }
                mmdialog.showError(error_msg);
            }
        });
    }

    /**
     * Puts a tile at the end when the_last is true, otherwise at index 0. Example: eight pictures
     * plus "add" make nine tiles; one more upload gives ten, so index 9 (the "add" tile) is
     * removed and not_up set, leaving nine pictures.
     */
    void init_data(tablayout_bean bean, Boolean the_last) {
        if (the_last) {
            picList.add(bean);
        } else {
            picList.add(0, bean);
        }
        picAdapter.notifyDataSetChanged();

        // 超出上限时移除多余项
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    //接收订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge my_jiugongge_bean) {
        print.string(picList.get(my_jiugongge_bean.getCode()).getTitle());
        print.string("接收普通：" + my_jiugongge_bean.getCode() + "__" + my_jiugongge_bean.getMessage());
        if (my_jiugongge_bean.getMessage().equals("移除")) {
            picList.remove(my_jiugongge_bean.getCode());
            //数量低于上限时才显示添加号
            if (picList.size() <= pic_num - 1) {
                //先判断是否存在+号
                Boolean noAddTile = true;
                for (tablayout_bean b : picList) {
                    if (b.getTitle().equals("add")) {
                        noAddTile = false;
                    }
                }
                if (noAddTile) {
                    not_up = false;
                    tablayout_bean addTile = new tablayout_bean("add");
                    picList.add(addTile);
                }
            }
            picAdapter.notifyDataSetChanged();
        } else if (my_jiugongge_bean.getMessage().equals("增加")) {
            if (not_up) {
                return;
            }
            //判断是否是点击的+号
            if (my_jiugongge_bean.getCode() == picList.size() - 1) {
                //跳转拍照功能
                select_mm_piccc(null);
            }
        }
    }

    /**
     * 选择图片来源：相册或拍照
     */
    public void select_mm_piccc(View view) {
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true,
                cancel,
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
     * 多选
     *
     * @param view
     */
    public void Multiselect(View view) {
        // Allows up to six picks, but onActivityResult uploads only the first path of a gallery
        // result.
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * 单选
     *
     * @param view
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 单选
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        // Uses the literal 0, which equals request_list_code, so the pick is handled by that
        // branch of onActivityResult.
        ISNav.getInstance().toListActivity(MarketmanageBidarchivesFaqiActivity.this, config, 0);
    }

    /**
     * 相机
     *
     * @param view
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    /**
     * 调用图片选择器和摄像头后的结果
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e(logKeyName,"onActivityResult.requestCode="+requestCode+" resultCode="+resultCode);
        // The rename page signals success with result code 1 instead of RESULT_OK; returning here
        // keeps that result out of the picker branches below.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1){
            //修改名称页面返回
            String name = intent.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                //选择、拍照完成回调
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> images;
                    images = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : images) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                //视频回调
                case REQUEST_CODE_VEDIO:
                    // Only the first chosen video is uploaded; an empty result throws inside the
                    // try and is ignored.
                    List<LocalMedia> images2 = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : images2) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try{
                        up_loaddd_video(images2.get(0).getPath());
                    }catch (Exception e){}
                    break;
            }
        }

        if (requestCode == request_list_code && resultCode == RESULT_OK) {
            if (intent != null) {
                // 获取选择的图片
                List<String> pathList = intent.getStringArrayListExtra("result");
                for (String var : pathList) {
                }
                // Only the first selected path is uploaded, however many were picked.
                handle_picc(pathList.get(0));
            }
        } else if (requestCode == request_camera_code && resultCode == RESULT_OK) {
            if (intent != null) {
                // 获取拍摄的图片路径: result
                handle_picc(intent.getStringExtra("result"));
            }
        }

    }

    //上传图片前。
    public void handle_picc(String result) {
        // The loading dialog appears 400 ms later while the upload starts at once; the success
        // path in upload_face dismisses it after a further 400 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //显示等待提示框
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        //再开启网络请求
        upload_face(result);
    }

    /**
     * 封装方法。使用OkHttp 框架。上传图片
     *
     * @param
     */
    public void upload_face(String strr) {
        // The server answers with a list of URLs; the first is used and, if non-empty, inserted at
        // the front of the grid through init_data.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", strr, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                up_picc_bean my_bean = gson.fromJson(data, up_picc_bean.class);
                if (my_bean.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //关闭等待提示框
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    String str = my_bean.getData().get(0);
                    print.string(str);
                    if (!str.isEmpty()) {

                        tablayout_bean picItem = new tablayout_bean(str);
                        init_data(picItem , false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(final String error_msg) {
                Log.e("-------", error_msg);
                // After the loading dialog that handle_picc shows 400 ms after the upload starts.
                showErrorLater(error_msg, 400);
            }
        });
    }

    /**
     * 上传文件
     */
    public void upload_file(View view) {
        // Stops at three attachments; once the limit is reached the file chooser is not opened.
        if(fujianDataList.size() >= 3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFileName) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFileName);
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
     * 封装方法。使用OkHttp 框架。上传附件文件
     *
     * @param
     */
    public void upload_face_filec(final String file_path) {
        // Uploads the chosen file, then adds it to the attachment list only if the server returned
        // a URL and the file name passes the checks below.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                up_picc_bean return_bean = gson.fromJson(data, up_picc_bean.class);
                if (return_bean.getRet() == 200) {
                    //上传后文件的网络地址
                    String filec_url = return_bean.getData().get(0);

                    if(TextUtils.isEmpty(filec_url)){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    // The name is whatever follows the last "/", so "/sdcard/docs/plan.pdf" gives
                    // "plan.pdf". It needs a dot that is not the final character, which means
                    // "notes." or "notes" is refused after the upload has already completed.
                    int i = file_path.lastIndexOf("/");
                    String fileName = file_path.substring(i+1);
                    //测试文件是否符合
                    if (!fileName.contains(".")){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    if (fileName.lastIndexOf(".") == fileName.length()-1){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // The entry keeps the display name, the network URL that submit and rename
                    // both use, and the local path.
                    NewFabuFujianListBean.DataBean fujianItem = new NewFabuFujianListBean.DataBean();
                    fujianItem.setName(fileName);
                    fujianItem.setNetUrl(filec_url);
                    fujianItem.setLocalUrl(file_path);
                    fujianDataList.add(fujianItem);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url="+filec_url);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //关闭等待提示框
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传异常请重新上传");
                }
            }

            @Override
            public void onError(String error_msg) {
                print.string("上传结果："+error_msg);
                mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * 附件list初始化
     */
    private void fujianListRvInit(){
        //-------------------附件list--------------------start
        RecyclerView rvFujian = (RecyclerView) findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        rvFujian.setLayoutManager(layoutManager);

        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rvFujian.setAdapter(fujianRvAdapter);
        // Stores the tapped position so byFileNetUrlUpdateNetFileName knows which entry to rename
        // when the name page returns.
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                String name = fujianDataList.get(position).getName();
                if (TextUtils.isEmpty(name)){
                    name = "";
                }
                Intent intent = new Intent(context,NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name",name);
                startActivityForResult(intent,updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });
        //-------------------附件list--------------------end
    }

    /**
     * The server finds the file by its network URL (sent as ufIp) together with the new fileName.
     * The local entry at jumpUpdateFujiannameUpdateItemIndex is renamed only after ret 200, so a
     * failed request leaves the list unchanged.
     */
    public void byFileNetUrlUpdateNetFileName(String name){
        Log.e("wode_add","byFileNetUrlUpdateNetFileName.name="+name);
        String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        ArrayList<HashMap<String, String>> fileNameList = new ArrayList<>();
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("fileName",name);
        stringStringHashMap.put("ufIp",netUrl);
        fileNameList.add(stringStringHashMap);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("systemFileList", fileNameList);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson ("api-f/file/updateFileName", requestMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Log.e("wode_add","byFileNetUrlUpdateNetFileName.result="+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int ret = jsonObject.getInt("ret");
                    if(ret ==200){
                        mmdialog.showSuccess("修改成功");
                        try {
                            NewFabuFujianListBean.DataBean oneData = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex);
                            oneData.setName(name);
                            fujianRvAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                        }
                    }else{
                        mmdialog.showError("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mmdialog.showError("修改失败");
                } catch (Exception e) {
                    mmdialog.showError("修改失败");
                }
            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                if(TextUtils.isEmpty(error_msg)){
                    error_msg = "error";
                }
                mmdialog.showError("修改文件名称异常"+error_msg);
            }
        });
    }

    /**
     * 上传拍摄视频
     */
    public static final int REQUEST_CODE_VEDIO = 1111;
    public void upload_videooo(View view) {
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    /**
     * Holds the single uploaded video URL; a new upload replaces it, and submit appends it to
     * annex when it is non-empty.
     */
    String up_video_url = "";
    /**
     * Closes any dialog still open from the picker, then shows the loading dialog 200 ms later
     * while the upload starts at once.
     */
    public void up_loaddd_video(String video_path) {
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //显示处理中提示框
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    /**
     * 封装方法。使用OkHttp 框架。上传视频
     *
     * @param video_path
     */
    public void upload_face_videooo(String video_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", video_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                up_picc_bean my_bean = gson.fromJson(data, up_picc_bean.class);
                if (my_bean.getRet() == 200) {
                    // Stores the returned URL and loads it through Glide as a preview in the
                    // upload_videooo ImageView.
                    up_video_url = my_bean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);

                    ImageView zaixians = (ImageView) findViewById(R.id.upload_videooo);

                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(zaixians);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //关闭等待提示框
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String error_msg) {
                print.string("上传结果："+error_msg);
                showErrorLater(error_msg, 200);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // No view ids are handled here; the page's actions run through the public View-argument
        // methods instead.
        switch (v.getId()){



        }

    }

    //-----------------开标信息start---------------
    private HashMap<String,String> createOneNullbidOpeningData(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(bidOpeningDataUnitnameKeyname,"");
        hashMap.put(bidOpeningDataTenderofferKeyname,"");
        return hashMap;
    }
    private ArrayList<HashMap<String,String>> bidOpeningListData = new ArrayList<>();
    private MarketmanageBidarchivesFaqiBidopeningAdapter bidopeningAdapter;
    /**
     * "增加" appends an empty row and "删除" removes the last one, refusing to go below one row; both
     * rebuild the adapter over the same list.
     */
    public void bidOpeningOperation(View view) {
        new AlertDialog.Builder((Activity)context)
                .setTitle("系统提示：")//标题
                .setMessage("开标情况操作")//内容
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击取消后，关闭该对话框
                    }
                })
                .setPositiveButton("增加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 增加一项开标情况
                        bidOpeningListData.add(createOneNullbidOpeningData());
                        bidOpeningAdapterCreate();
                    }
                })
                .setNeutralButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (bidOpeningListData.size() <= 1){
                            ToastUtils.toast("开标情况至少保留一项");
                            return;
                        }
                        bidOpeningListData.remove(bidOpeningListData.size()-1);
                        bidOpeningAdapterCreate();
                    }
                })
                .create().show();
    }
    /**
     * Builds a new adapter over the same bidOpeningListData on every call, so the rows on screen
     * always match the list's current size.
     */
    private void bidOpeningAdapterCreate(){
        bidopeningAdapter = new MarketmanageBidarchivesFaqiBidopeningAdapter(context,bidOpeningListData);
        rv_bidOpening.setAdapter(bidopeningAdapter);
    }
    //-----------------开标信息end---------------
}
