/*
 * Collects one labor-protection expense record: department, year, half-year type, money amounts
 * and counts for work clothes, safety hats and other items, plus uploaded pictures, attachment
 * files and one video, and posts them as a single JSON save request. Pickers are opened in three
 * ways: with startActivityForResult (recipients, type, attachment rename, images, video), with a
 * date picker dialog (year), and with a plain startActivity whose answer comes back as an EventBus
 * event (department). Each file is uploaded to the server when it is picked. Only the returned
 * URLs are kept in picList, fujianDataList and up_video_url. On submit these are joined into the
 * comma-separated "annex" field.
 */
package com.activity.submodule.produce_management;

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

import com.activity.SelectActivity;
import com.activity.oa_home.mail.MailZuzhijiagouActivity;
import com.adapter.forUpPicAdapter;
import com.adapter.new_fabu.FujianRvAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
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

public class PmLieAddActivity extends myBaseActivity implements View.OnClickListener {

    /**
     * Tag used for the Log.e calls on submit and on every activity result.
     */
    private final String logKeyName="PmFaqiActivity";

    private Context context=this;
    private String pageTitle;

    private TextView tv_accepter; // 接收人
    private TextView tv_department; // 部门
    private TextView tv_projectStartYear;               // 发放年份
    private EditText tv_workclothesMoney; // 发放工作服价格
    private TextView tv_workclothesNum; // 发放工作服数量
    private EditText tv_otherMoney; // 发放其它福利价格
    private TextView tv_otherNum; // 发放其它福利数量
    private TextView tv_safetyhatNum; // 防护帽数量
    private TextView tv_type; // 类型
    private EditText tv_safetyhatMoney; // 防护帽金额
    /**
     * Maps recipient user id to display name. It is rebuilt from scratch on every recipient-page
     * result, so a repeated id keeps only its last name.
     */
    private final HashMap<String,String> accepterDataList=new HashMap<>();

    forUpPicAdapter picAdapter;

    /**
     * Grid model for the picture tiles. An item whose title is "add" is the add-picture tile;
     * every other title is an uploaded picture URL.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Becomes true once the grid reaches pic_num tiles and the add tile has been dropped; while it
     * is true, taps on the last tile are ignored.
     */
    Boolean not_up = false;
    /**
     * Maximum number of tiles in the grid, the add tile included.
     */
    int pic_num = 9;

    /**
     * Doubles as the result code that SelectActivity is told to return, through the "resultCode"
     * extra, for the type picker.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    private final int jieshourenPageRequestCode=4870;
    private final int typeChoosePageRequestCode=4871;

    /**
     * Attachments already uploaded: display name, server URL and local path. upload_file caps the
     * list at three.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList=new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_lie_add);
        initData();
        initView();
    }

    /**
     * 获取页面标题
     */
    private void initData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("pageTitle");
    }

    private void initView() {
        // Falls back to the default "添加劳保费用" title when the caller passed no pageTitle.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle)?"添加劳保费用":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            // The header's right-hand text is cleared and given an empty click handler, so that
            // button shows nothing and does nothing on this page.
            @Override
            public void onClick(View view) {
            }
        });
        // Must run before any picker returns, since both @Subscribe methods below (picture-tile
        // taps and department choice) depend on it.
        register_event_bus();
        // The image selector library draws its thumbnails through this loader, which delegates to
        // Glide.
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView gridView = findViewById(R.id.up_picc);

        picAdapter = new forUpPicAdapter(picList, context);
        gridView.setAdapter(picAdapter);
        // Seeds the grid with the add tile. Later uploads are inserted at index 0, so the add tile
        // always stays at the end.
        tablayout_bean add_item = new tablayout_bean("add");
        init_data(add_item, false);

        fujianListRvInit();

        // 点击选择项绑定
        tv_accepter = findViewById(R.id.tv_accepter);
        tv_department = findViewById(R.id.tv_department);
        tv_projectStartYear = findViewById(R.id.tv_projectStartYear);
        tv_type = findViewById(R.id.tv_type);
        tv_workclothesMoney = findViewById(R.id.tv_workclothesMoney);
        tv_workclothesNum = findViewById(R.id.tv_workclothesNum);
        tv_otherMoney = findViewById(R.id.tv_otherMoney);
        tv_otherNum = findViewById(R.id.tv_otherNum);
        tv_safetyhatNum = findViewById(R.id.tv_safetyhatNum);
        tv_safetyhatMoney = findViewById(R.id.tv_safetyhatMoney);

        // Only these four fields open pickers. The three money EditTexts are constrained by the
        // watchers installed in moneyOnlyInputMoneyHanlde instead.
        tv_accepter.setOnClickListener(this);
        tv_department.setOnClickListener(this);
        tv_projectStartYear.setOnClickListener(this);
        tv_type.setOnClickListener(this);

        moneyOnlyInputMoneyHanlde();
    }

    /**
     * 增加申请单
     */
    public void mmfaqi_shenqing_x(View view) {
        // The View argument is not used; it only lets the method serve as a click handler.
        post_okhttp3_data_save();
    }

    /**
     * Builds and submits the record. Attachment-name checks run first, then department, year and
     * type. Any failed check shows a toast and returns without sending anything.
     */
    public void post_okhttp3_data_save() {
        String netPicUrl = "";
        HashMap<String, Object> postParam = new HashMap<>();
        // 附件
        try {
            String fujianFileName = "";
            String fujianFileSavePathUrl = "";
            // Names are later comma-joined, so a name containing "," would split into two entries.
            // A name with more than one "." is also refused.
            for(int i=0;i<fujianDataList.size();i++){
                String mFileName=fujianDataList.get(i).getName();
                String mNetUrl=fujianDataList.get(i).getNetUrl();
                if (mFileName.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts "." characters one at a time, e.g. "a.b.pdf" gives 2 and is refused.
                int counts = 0;
                for (int indexx = 0; indexx < mFileName.length(); indexx++) {
                    int indexxx = indexx + 1;
                    String tempStr = mFileName.substring(indexx, indexxx);
                    if (tempStr.equals(".")) {
                        counts++;
                    }
                }
                if (counts > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                fujianFileName = fujianFileName + mFileName + ",";
                fujianFileSavePathUrl = fujianFileSavePathUrl + mNetUrl + ",";
            }
            // 去带后最后一个","
            if (!TextUtils.isEmpty(fujianFileSavePathUrl)) {
                fujianFileName = fujianFileName.substring(0, fujianFileName.length() - 1);//自定义文件名
                fujianFileSavePathUrl = fujianFileSavePathUrl.substring(0, fujianFileSavePathUrl.length() - 1);// 文件者附网络地址
            }
            netPicUrl = fujianFileSavePathUrl;
        } catch (Exception e) {
            print.all(e.getMessage());
            netPicUrl = "";
        }
        // 图片
        try {
            String netUrl = "";
            // Skips the add tile. If no picture was uploaded, netUrl is empty and substring(0, -1)
            // throws; the catch then leaves netPicUrl holding only the attachment URLs.
            for (tablayout_bean i : picList) {
                if (!i.getTitle().equals("add")) {
                    netUrl = netUrl + i.getTitle() + ",";
                }
            }
            netUrl = netUrl.substring(0, netUrl.length() - 1);
            if (!TextUtils.isEmpty(netPicUrl)) {
                netPicUrl = netPicUrl + "," + netUrl;
            } else {
                netPicUrl = netUrl;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // 视频
        try {
            // Appends the single uploaded video URL, if any. Example: attachments "u1,u2", picture
            // "p1" and video "v" give annex "u1,u2,p1,v".
            String video_url = up_video_url;
            if (!TextUtils.isEmpty(netPicUrl)) {
                netPicUrl = TextUtils.isEmpty(video_url) ? netPicUrl : netPicUrl + "," + video_url;
            } else {
                netPicUrl = video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // departmentId is set only by departmentChooseResultHanlde, so the department text alone
        // is not enough to pass this check.
        if (TextUtils.isEmpty(departmentId)) {
            ToastUtils.toast("部门不能为空");
            return;
        }
        postParam.put("departmentId", Integer.valueOf(departmentId));
        postParam.put("departmentName", tv_department.getText().toString());
        String projectStartYear = tv_projectStartYear.getText().toString();
        if (TextUtils.isEmpty(projectStartYear)) {
            ToastUtils.toast("项目开始年份不能为空");
            return;
        }
        postParam.put("year", projectStartYear);
        String type = tv_type.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.toast("类型不能为空");
            return;
        }
        // Maps the picker text to the server code: "上半年" is 0 and any other text ("下半年") is 1.
        postParam.put("type", type.equals("上半年") ? 0 : 1);

        // 工作服金额
        String workclothesMoney = tv_workclothesMoney.getText().toString();
        // Completes partial decimals left by the input watcher: "12." becomes "12.00" and ".5"
        // becomes "0.5". An empty amount is left out of the request entirely.
        if (workclothesMoney.endsWith(".")) {
            workclothesMoney += "00";
        }
        if (workclothesMoney.startsWith(".")) {
            workclothesMoney = "0" + workclothesMoney;
        }
        if (!TextUtils.isEmpty(workclothesMoney)) {
            postParam.put("clothingMoney", workclothesMoney);
        }
        // 其它金额
        String otherMoney = tv_otherMoney.getText().toString();
        if (otherMoney.endsWith(".")) {
            otherMoney += "00";
        }
        if (otherMoney.startsWith(".")) {
            otherMoney = "0" + otherMoney;
        }
        if (!TextUtils.isEmpty(otherMoney)) {
            postParam.put("otherMoney", otherMoney);
        }
        // 防护帽金额
        String safetyhatMoney = tv_safetyhatMoney.getText().toString();
        if (safetyhatMoney.endsWith(".")) {
            safetyhatMoney += "00";
        }
        if (safetyhatMoney.startsWith(".")) {
            safetyhatMoney = "0" + safetyhatMoney;
        }
        if (!TextUtils.isEmpty(safetyhatMoney)) {
            postParam.put("safetyHatMoney", safetyhatMoney);
        }
        // 工作服数量
        postParam.put("clothingNum", tv_workclothesNum.getText().toString());
        // 其它数量
        postParam.put("otherNum", tv_otherNum.getText().toString());
        // 防护帽数量
        postParam.put("safetyHatNum", tv_safetyhatNum.getText().toString());
        // Counts are sent as raw text, even when empty. The combined file URL list goes into
        // "annex".
        postParam.put("annex", netPicUrl);
        Log.e(logKeyName, "submit.param="+ new Gson().toJson(postParam));
        okhttp3net getInstance = okhttp3net.getInstance();
        // This endpoint call does not include the user id. The reply is parsed as return_bean, and
        // ret 200 means the record was saved.
        getInstance.postJsonParamNotContainUserId("api-mg/erpLabor/save", postParam, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                return_bean rb = new Gson().fromJson(data, return_bean.class);
                // On success the page shows a message and calls myfunction.yanchi_finish. Any
                // other ret shows the server's msg.
                if (rb.getRet() == 200) {
                    mmdialog.showSuccess("提交成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(rb.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // Ensures the error dialog always has some text when the network layer reports an
                // empty message.
                if (TextUtils.isEmpty(error)) {
                    error = "error";
                }
                mmdialog.showError(error);


            }
        });
    }

    /**
     * Adds a tile either at the end or at the front, then trims the grid back to pic_num tiles.
     */
    void init_data(tablayout_bean data, Boolean island_last) {
        if (island_last) {
            picList.add(data);
        } else {
            picList.add(0, data);
        }
        picAdapter.notifyDataSetChanged();
        // The grid overflows only after the insert that makes 10 tiles. Index 9 is then the add
        // tile at the end, so the add tile is the item removed. Example: [p9…p1, add] becomes
        // [p9…p1], and not_up is set to true.
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge data) {
        // Tile events carry the tapped tile's index in getCode() and the action in getMessage().
        print.string(picList.get(data.getCode()).getTitle());
        print.string("接收普通：" + data.getCode() + "__" + data.getMessage());
        // After removing a tile, if at most 8 remain and no add tile is present, an add tile is
        // appended again and not_up is cleared. This reopens the grid.
        if (data.getMessage().equals("移除")) {
            picList.remove(data.getCode());
            Boolean add_flag = true;
            if (picList.size() <= pic_num - 1) {
                for (tablayout_bean i : picList) {
                    if (i.getTitle().equals("add")) {
                        add_flag = false;
                    }
                }
                if (add_flag) {
                    not_up = false;
                    tablayout_bean add_item = new tablayout_bean("add");
                    picList.add(add_item);
                }
            }
            picAdapter.notifyDataSetChanged();
        } else if (data.getMessage().equals("增加")) {
            // When the grid is full, no tile is the add tile, so taps are ignored.
            if (not_up) {
                return;
            }
            // Only a tap on the last tile, which holds the add tile whenever not_up is false,
            // opens the source sheet.
            if (data.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }
    }

    /**
     * Sheet with cancel, album and camera choices. Album uses single selection; camera starts the
     * capture page.
     */
    public void select_mm_piccc(View view) {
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


    // 选择照片 start

    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;

    /**
     * Allows up to 6 picks, but the result handler uploads only the first path.
     */
    public void Multiselect(View view) {
        // 支持多选
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * Single selection without cropping; its result arrives under request_list_code.
     */
    public void Single(View view) {
        // 单选, 不裁剪
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * Camera capture without cropping; its result arrives under request_camera_code with a single
     * path.
     */
    public void Camera(View view) {
        // 启动相机
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode="+requestCode+" resultCode="+resultCode);
        // Rename page result. The new name is first sent to the server; the local name changes
        // only after the server accepts it.
        if(requestCode==updateFujianNamePageRequestCode&&resultCode==1){
            byFileNetUrlUpdateNetFileName(data.getStringExtra("name"));
            return ;
        }else if(requestCode==jieshourenPageRequestCode&&resultCode==1){
            // A missing or empty ids or names extra is treated as an empty selection.
            String ids = data.getStringExtra("ids");            if (TextUtils.isEmpty(ids)) {
                ids = "";
            }
            String names = data.getStringExtra("names");            if (TextUtils.isEmpty(names)) {
                names = "";
            }
            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids="+ids+" names="+names);
            accepterDataList.clear();
            // Pairs ids and names by position. Example: ids "7,9" and names "A" give {7:A, 9:""}.
            // The empty-string checks below replace split("") with an empty array, which would
            // otherwise produce one empty id.
            String[] idsSplit = ids.split(",");
            String[] namesSplit = names.split(",");
            if(TextUtils.isEmpty(ids)){
                idsSplit=new String[0];
            }
            if(TextUtils.isEmpty(names)){
                namesSplit=new String[0];
            }
            for(int i=0;i<idsSplit.length;i++) {
                accepterDataList.put(idsSplit[i],(i>=namesSplit.length? "" : namesSplit[i]));
            }
            byAccepterDataListCreateTvAccepterUi();

            return ;
        }else if(requestCode==typeChoosePageRequestCode&&resultCode==updateFujianNamePageRequestCode){
            String str = data.getStringExtra("str");
            tv_type.setText(str);
            return ;
        }
        // PictureSelector 选择结果
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }

                    break;
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectListvedio = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListvedio) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    // Uploads only the first chosen video. An empty or missing selection throws
                    // here and is silently skipped.
                    try {
                        String path = selectListvedio.get(0).getPath();
                        up_loaddd_video(path);
                    } catch (Exception e) {

                    }

                    break;
            }
        }
        //返回结果
        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            String pic_path = pathList.get(0);
            handle_picc(pic_path);
        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            String picturePath = data.getStringExtra("result");
            handle_picc(picturePath);
        }
    }

    /**
     * The loading dialog is delayed by 400 ms, while the upload itself starts at once.
     */
    public void handle_picc(String picc_path) {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        };
        // upload_face closes this dialog 400 ms after a successful reply and shows its error after
        // the same delay, so the close is not overtaken by the delayed show.
        handler.postDelayed(r, 400);
        upload_face(picc_path);
    }

    public void upload_face(String file_path) {
        final String modular = "api-f/file/moreuploads";
        final okhttp3net getInstance = okhttp3net.getInstance();
        getInstance.post_face(modular, file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // The upload reply holds a list of URLs; only the first is used.
                up_picc_bean upload = new Gson().fromJson(data, up_picc_bean.class);
                if (upload.getRet() == 200) {
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler.postDelayed(r, 400);
                    String pic_url = upload.getData().get(0);
                    print.string(pic_url);
                    if (pic_url.isEmpty()) {
                        return;
                    }
                    // New pictures go to the front of the grid, so the add tile stays last.
                    tablayout_bean pic_item = new tablayout_bean(pic_url);
                    init_data(pic_item, false);
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("-------", error);
                final String shown = TextUtils.isEmpty(error) ? "error" : error;
                // After the loading dialog that handle_picc shows 400 ms after the upload starts.
                showErrorLater(shown, 400);
            }
        });
    }

    // 选择照片 end


    // 上传文件
    public void upload_file(View view) {
        // A fourth attachment is refused before the file chooser opens.
        if(fujianDataList.size()>=3){
            ToastUtils.toast("上传附件上限");
            return ;
        }
        // The loading dialog opens as soon as a file is chosen; each exit from upload_face_filec
        // closes it.
        final FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String path) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(path);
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
        final String modular = "api-f/file/moreuploads";
        final okhttp3net getInstance = okhttp3net.getInstance();
        getInstance.post_face(modular, file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean upload = new Gson().fromJson(data, up_picc_bean.class);
                if (upload.getRet() == 200) {
                    // An empty URL closes the dialog and asks the user to upload again; nothing is
                    // added to the list.
                    String url = upload.getData().get(0);
                    if(TextUtils.isEmpty(url)){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return ;
                    }
                    // The display name is the text after the last "/", for example
                    // "/sdcard/doc/report.pdf" gives "report.pdf".
                    int positionGong = file_path.lastIndexOf("/");
                    String ming = file_path.substring(positionGong + 1);
                    if (!ming.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    // A name ending in "." counts as having no extension and is refused, like a
                    // name with no "." at all.
                    if (ming.lastIndexOf(".") == ming.length() - 1) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    NewFabuFujianListBean.DataBean fujian_item = new NewFabuFujianListBean.DataBean();
                    fujian_item.setName(ming);
                    fujian_item.setNetUrl(url);
                    fujian_item.setLocalUrl(file_path);
                    // Attachments are kept in picking order; submit joins them in this same order.
                    fujianDataList.add(fujian_item);
                    fujianRvAdapter.notifyDataSetChanged();
                    print.string("filec_url=" + url);
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    // The loading dialog closes 500 ms after the list refresh.
                    handler.postDelayed(r, 500);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                mmdialog.showError("请求超时");
            }
        });
    }


    /**
     * The attachment list is shown with scrolling turned off. Its only callback opens the rename
     * page for one row.
     */
    private void fujianListRvInit() {
        RecyclerView rv = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv.setAdapter(fujianRvAdapter);
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int positionx) {
                String nameee = fujianDataList.get(positionx).getName();
                if (TextUtils.isEmpty(nameee)) {
                    nameee = "";
                }
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", nameee);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // Remembers which row is being renamed. The result handler reads this index when
                // the rename page returns.
                jumpUpdateFujiannameUpdateItemIndex = positionx;
            }
        });
    }

    /**
     * Stays -1 until a rename page has been opened; byFileNetUrlUpdateNetFileName relies on a real
     * row index here.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    public void byFileNetUrlUpdateNetFileName(String newNetFileName) {
        Log.e("wode_add","byFileNetUrlUpdateNetFileName.name="+newNetFileName);
        // The file is identified on the server by its URL, sent as "ufIp", together with the new
        // "fileName".
        String updateNetUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();

        List<HashMap<String, String>> systemFileList = new ArrayList<>();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileName", newNetFileName);
        item.put("ufIp", updateNetUrl);
        systemFileList.add(item);
        HashMap<String, Object> submitData = new HashMap<>();
        // The request body is a list holding the single renamed file.
        submitData.put("systemFileList", systemFileList);

        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net getInstance = okhttp3net.getInstance();
        getInstance.postJson("api-f/file/updateFileName", submitData, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Log.e("wode_add","byFileNetUrlUpdateNetFileName.result="+data);
                try {
                    JSONObject object = new JSONObject(data);
                    // Any ret other than 200, a body that is not JSON, or any other parse failure
                    // shows "修改失败" and leaves the local name unchanged.
                    if (object.getInt("ret") != 200) {
                        mmdialog.showError("修改失败");
                        return;
                    }
                    mmdialog.showSuccess("修改成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mmdialog.showError("修改失败");
                    return;
                } catch (Exception e) {
                    mmdialog.showError("修改失败");
                    return;
                }

                // The local row is renamed only after the server has confirmed the change.
                try{
                    fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(newNetFileName);
                    fujianRvAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                if (TextUtils.isEmpty(error)) {
                    error = "error";
                }
                mmdialog.showError("修改文件名称异常" + error);
            }
        });
    }


    /**
     * Opens the gallery for video or audio files; the pick comes back under REQUEST_CODE_VEDIO.
     */
    public void upload_videooo(View view) {
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;

    public void up_loaddd_video(String video_path) {
        Handler handler = new Handler();
        // Closes any open dialog, then shows the processing dialog 200 ms later while the upload
        // runs.
        mmdialog.dismissImmediately();

        Runnable r = new Runnable() {
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        };
        handler.postDelayed(r, 200);
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    public void upload_face_videooo(String file_path) {
        final String modular = "api-f/file/moreuploads";

        final okhttp3net getInstance = okhttp3net.getInstance();
        getInstance.post_face(modular, file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean upload = new Gson().fromJson(data, up_picc_bean.class);
                if (upload.getRet() == 200) {
                    String url = upload.getData().get(0);
                    // Keeps only the latest video URL; picking again replaces it. The preview
                    // image is loaded from the same URL.
                    up_video_url = url;
                    print.string("up_video_url=" + up_video_url);
                    ImageView uploadvideooo = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(uploadvideooo);
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    };
                    handler.postDelayed(r, 500);

                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                showErrorLater(error, 200);
            }
        });
    }

    /**
     * Holds the uploaded video URL; it stays empty when no video was uploaded, and submit then
     * adds nothing for it.
     */
    String up_video_url = "";

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_accepter: // 接收人
                intent=new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus","1");
                // Passes the current selection back to the recipient page as two comma-joined
                // strings, ids and names, built from the same map.
                intent.putExtra("personUserIds_ok",byAccepterDataListCreateKeyOrValueString2(0));
                intent.putExtra("personNames_ok",byAccepterDataListCreateKeyOrValueString2(1));
                startActivityForResult(intent,jieshourenPageRequestCode);
                break;
            case R.id.tv_department: // 部门
                departmentChoose();
                break;
            case R.id.tv_projectStartYear: // 发放年份
                select_shijiann();
                break;
            case R.id.tv_type: // 类型
                intent=new Intent(context,SelectActivity.class);
                ArrayList<String> strlist=new ArrayList<>();
                strlist.add("上半年");
                strlist.add("下半年");
                intent.putExtra("strlist",strlist);
                // Tells SelectActivity which result code to return, so onActivityResult can
                // recognize the type choice.
                intent.putExtra("resultCode","4869");
                startActivityForResult(intent, typeChoosePageRequestCode);
                break;
        }
    }

    private void byAccepterDataListCreateTvAccepterUi() {
        String names="";
        // Shows the recipient names comma-joined; an id with no name contributes an empty slot,
        // e.g. "A,".
        for(String a:accepterDataList.keySet()){
            String b = accepterDataList.get(a);
            if(TextUtils.isEmpty(b)){
                b="";
            }
            names=names+b+",";
        }
        if(!names.equals("")){
            names = names.substring(0, names.length() - 1);
        }
        tv_accepter.setText(names);
    }

    /**
     * c: 0 创建a,1创建b
     */
    private String byAccepterDataListCreateKeyOrValueString2(int c) {
        // With c set to 0 the method joins the map's keys (ids); with any other value it joins the
        // values (names), using "" for a missing name. An empty map gives "".
        String names="";
        for(String a:accepterDataList.keySet()){
            String b = accepterDataList.get(a);
            if(TextUtils.isEmpty(b)){
                b="";
            }
            if(c==0){
                names=names+a+",";
            }else{
                names=names+b+",";
            }
        }
        if(!names.equals("")){
            names = names.substring(0, names.length() - 1);
        }
        return names;
    }

    /***
     * 选择项目开始年份
     */
    public void select_shijiann(){

        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year column of the picker is enabled, and only the four-digit year is
                // written, e.g. "2023".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String str2 = sdf.format(date);
                tv_projectStartYear.setText(str2);
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .isDialog(false)
                .build()
                .show();
    }


    private void departmentChoose() {
        // Started without a result code; the chosen department comes back through the
        // PmProjectmanageSectionBean event handled below.
        Intent intent = new Intent(context, manger_list.class);
        intent.putExtra("from_sq", "from_sq");
        intent.putExtra("caller", 1);
        startActivity(intent);
    }

    /**
     * Overload of mmBusData; EventBus picks which one to call by the event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(PmProjectmanageSectionBean chooseP) {
        departmentChooseResultHanlde(chooseP);
    }

    private String departmentId = "";

    private void departmentChooseResultHanlde(PmProjectmanageSectionBean chooseP) {
        // A null event, an empty title or id, or the id "-1" is refused with a toast, and the
        // previous choice is kept.
        if (chooseP == null) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        String atitle = chooseP.getAtitle();
        String aid = chooseP.getAid();
        if (TextUtils.isEmpty(atitle) || TextUtils.isEmpty(aid)) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        if (aid.equals("-1")) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        departmentId = aid;
        tv_department.setText(atitle);
    }


    /**
     * Limits each money field to a decimal number with at most two decimal places.
     */
    private void moneyOnlyInputMoneyHanlde() {
        EditText[] editTexts = {tv_workclothesMoney,tv_otherMoney,tv_safetyhatMoney};
        for (int i = 0; i < editTexts.length; i++) {
            final int finalI = i;
            // Numeric keyboard that allows a decimal point.
            editTexts[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //删除“.”后面超过2位后的数据
                    if (s.toString().contains(".")) {
                        // Cuts the text to two places after the point, for example "12.345"
                        // becomes "12.34". setText fires this watcher again, but the shorter text
                        // then passes unchanged.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            editTexts[finalI].setText(s);
                            editTexts[finalI].setSelection(s.length());
                        }
                    }
                    //如果只输入了点，前面补0
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        editTexts[finalI].setText(s);
                        editTexts[finalI].setSelection(2);
                    }

                    //如果第一个数字为0，第二个不为点，就不允许输入
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        // A leading 0 may only be followed by ".", so "05" is cut back to "0".
                        if (!s.toString().substring(1, 2).equals(".")) {
                            editTexts[finalI].setText(s.subSequence(0, 1));
                            editTexts[finalI].setSelection(1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
