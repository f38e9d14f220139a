/*
 * Collects a project's department, name, type, customer, manager, amount, dates, remarks and
 * attachments, and posts them as one JSON map to the project save endpoint. The screen runs in
 * create mode when no "id" extra arrives and in edit mode otherwise. Edit mode reveals the extra
 * money and state fields, locks some inputs and fills every field from a passed map. Pictures, one
 * video and files are each uploaded as soon as they are chosen, and only the returned URLs are
 * kept until submit joins them. Pickers report back through onActivityResult request codes, while
 * department choices and picture-tile taps arrive as EventBus subscriptions.
 */
package com.activity.submodule.produce_management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.rendador.submodule.produce_management.PmProjecttypeListBean;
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

import rennevia.MediaUtils;
import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class PmProjectAddActivity extends myBaseActivity implements View.OnClickListener {

    /**
     * Just this activity, used wherever a Context or an Activity cast is needed, including inside
     * anonymous callbacks.
     */
    private Context context = PmProjectAddActivity.this;
    private final String logKeyName = "PmFaqiActivity";
    private TextView tv_accepter;
    /**
     * Maps each chosen accepter's user id to its display name. Being a HashMap, both the label and
     * the id and name strings passed to the picker follow hash order, not pick order. Being final,
     * it is cleared and refilled, never replaced.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>();

    /**
     * Each entry's title is either an uploaded picture URL or the literal "add", which marks the
     * tile that opens the picker. Submit skips the "add" entry and joins the rest.
     */
    private ArrayList<tablayout_bean> picGridList = new ArrayList<>();
    /**
     * Set once the grid is full and the "add" tile has been pushed out; while it is true, add taps
     * are ignored. A removal that puts the tile back clears it.
     */
    Boolean not_up = false;
    /**
     * Grid capacity counting the "add" tile; with 9, a ninth picture pushes the tile out.
     */
    int pic_num = 9;
    forUpPicAdapter picAdapter;

    /**
     * Its value 0 equals request_list_code, so a successful result for request 0 is handled by
     * both the switch branch and the list-picker block in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0; //　返回图片
    public static final int REQUEST_CODE_VEDIO = 1111;//　返回视频

    /**
     * Request codes for pages opened with startActivityForResult; each must differ from the others
     * and from the picker codes 0, 1 and 1111 that onActivityResult checks.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    private final int jieshourenPageRequestCode = 4870;
    private final int projectTypeChoosePageRequestCode = 4871;
    private final int projectStateChoosePageRequestCode = 4872;

    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Row of fujianDataList whose name is being edited. It is set when the rename page opens and
     * read when its result returns, so rows must not shift between those two moments.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;//表示无效数据
    private TextView tv_projectName;
    private TextView tv_department;
    private TextView tv_projectType;
    private TextView tv_customerName;
    private TextView tv_projectManager;
    private EditText tv_projectMoney;
    private TextView tv_startTime;
    private TextView tv_endTime;
    private TextView tv_remarks;
    private String pageTitle;
    /**
     * -1, the default when the intent has no "id", means create mode; any other value turns on
     * edit mode and is sent back as the map's "id".
     */
    private int id;
    /**
     * Assigned only in edit mode and read by Chinese label keys in initValueCreateUi, so it is
     * never touched when id is -1.
     */
    private HashMap<String, String> values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_project_add);
        // initData must run first, because initView checks id to decide whether to build the
        // edit-only section.
        initData();
        initView();
    }

    /**
     * Reads the launch extras; a missing "values" extra in edit mode becomes an empty map, so
     * later lookups return null instead of throwing.
     */
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            values = (HashMap<String, String>) getIntent().getSerializableExtra("values");
            if (values == null) {
                values = new HashMap<>();
            }
        }
    }

    private void initView() {
        // Falls back to the default add title when no "pageTitle" extra is passed.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "新增项目" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Registers before any picture or department event can arrive; both subscribers below
        // depend on it.
        register_event_bus();
        // The image selector draws thumbnails through this loader, set on the shared ISNav
        // instance each time the page is created.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });


        GridView mmphotogride = (GridView) findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picGridList, context);
        mmphotogride.setAdapter(picAdapter);
        // Seeds the grid with the "add" tile; later inserts at index 0 keep it at the end.
        init_data(new tablayout_bean("add"), false);

        // Built before any upload can add rows, since the upload callbacks call
        // fujianRvAdapter.notifyDataSetChanged.
        fujianListRvInit();


        tv_accepter = (TextView) findViewById(R.id.tv_accepter);
        tv_projectName = (TextView) findViewById(R.id.tv_projectName);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_projectType = (TextView) findViewById(R.id.tv_projectType);
        tv_customerName = (TextView) findViewById(R.id.tv_customerName);
        tv_projectManager = (TextView) findViewById(R.id.tv_projectManager);
        tv_projectMoney = (EditText) findViewById(R.id.tv_projectMoney);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);

        tv_accepter.setOnClickListener(this);
        tv_department.setOnClickListener(this);
        tv_projectType.setOnClickListener(this);
        tv_startTime.setOnClickListener(this);
        tv_endTime.setOnClickListener(this);

        // Installed in both modes; edit mode adds the same filter to four more fields.
        projectMoneyOnlyInputMoneyHanlde();


        // Edit-only setup runs after the common fields are found, because it changes their focus
        // and listeners and writes the passed values into them.
        if (id != -1) {
            pageUpdateStateAloneInit();//页面业务分离
        }

    }

    /**
     * Submit entry point that takes a View, so it can be wired from a layout onClick attribute.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }

    /**
     * Validates in a fixed order (department, name, type, start time, end time) and stops at the
     * first empty field with a toast, so each tap shows one message. Customer, manager, amount and
     * remarks may be empty. The four settlement fields and the state are sent empty here and are
     * overwritten only in edit mode.
     */
    public void post_okhttp3_data_save() {
        HashMap map = new HashMap<>();

        //部门
        String tv_department = this.tv_department.getText().toString();
        if (TextUtils.isEmpty(tv_department)) {
            ToastUtils.toast("所属部门不能为空");
            return;
        }
        map.put("departmentName", tv_department);
        // departmentId is set only by the department event or, in edit mode, from the passed
        // values, so it can be empty or null even when the department label is filled.
        map.put("departmentId", departmentId);

        //项目名称
        String tv_projectName = this.tv_projectName.getText().toString();
        if (TextUtils.isEmpty(tv_projectName)) {
            ToastUtils.toast("项目名称不能为空");
            return;
        }
        map.put("name", tv_projectName);

        //项目类型
        String tv_projectType = this.tv_projectType.getText().toString();
        if (TextUtils.isEmpty(tv_projectType)) {
            ToastUtils.toast("项目类型不能为空");
            return;
        }
        map.put("type", tv_projectType);

        //客户名称
        String tv_customerName = this.tv_customerName.getText().toString();
        map.put("customer", tv_customerName);

        //项目经理
        String tv_projectManager = this.tv_projectManager.getText().toString();
        map.put("projectManager", tv_projectManager);

        //项目金额
        String tv_projectMoney = this.tv_projectMoney.getText().toString();
        // Completes the partial decimals the watcher allows: "12." becomes "12.00" and ".5"
        // becomes "0.5".
        if (tv_projectMoney.endsWith(".")) {
            tv_projectMoney += "00";
        }
        if (tv_projectMoney.startsWith(".")) {
            tv_projectMoney = "0" + tv_projectMoney;
        }
        map.put("projectMoney", tv_projectMoney);

        //收款结算=null
        map.put("receivablesMoney", "");
        //收款总额=null
        map.put("receivablesPrice", "");
        //付款结算总额=null
        map.put("payMoney", "");
        //付款总额=null
        map.put("payPrice", "");

        //起始时间
        String tv_startTime = this.tv_startTime.getText().toString();
        if (TextUtils.isEmpty(tv_startTime)) {
            ToastUtils.toast("起始时间不能为空");
            return;
        }
        map.put("startTime", tv_startTime);

        //终止时间
        String tv_endTime = this.tv_endTime.getText().toString();
        if (TextUtils.isEmpty(tv_endTime)) {
            ToastUtils.toast("终止时间不能为空");
            return;
        }
        map.put("entTime", tv_endTime);

        //状态=null
        map.put("state", "");

        //备注
        String tv_remarks = this.tv_remarks.getText().toString();
        map.put("remarks", tv_remarks);

        //上传的附件列表:networl_url
        String upPicUrls = "";
        String tempName = "";
        try {
            // Names are checked before joining because the list is comma separated. A name with a
            // comma, or with more than one dot such as "plan.v2.pdf", stops the whole submit.
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                String netUrl = fujianDataList.get(i).getNetUrl();

                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                int dotCount = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) {
                        dotCount++;
                    }
                }
                if (dotCount > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                // Each value gets a trailing comma that is trimmed after the loop; URLs u1 and u2
                // give "u1,u2".
                tempName += name + ",";
                upPicUrls += netUrl + ",";
            }
            if (!TextUtils.isEmpty(upPicUrls)) {
                tempName = tempName.substring(0, tempName.length() - 1);
                upPicUrls = upPicUrls.substring(0, upPicUrls.length() - 1);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
            upPicUrls = "";
        }
        // Appends picture URLs after the file URLs. When only the "add" tile is present,
        // upPicUrls2 is empty, the substring call throws, and the catch leaves upPicUrls holding
        // the files alone.
        try {
            String upPicUrls2 = "";
            for (tablayout_bean item : picGridList) {
                if (!item.getTitle().equals("add")) {
                    upPicUrls2 += item.getTitle() + ",";
                }
            }
            upPicUrls2 = upPicUrls2.substring(0, upPicUrls2.length() - 1);


            if (TextUtils.isEmpty(upPicUrls)) {
                upPicUrls = upPicUrls2;
            } else {
                upPicUrls += "," + upPicUrls2;
            }

        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // The video URL, if there is one, goes last: file u1, picture p1 and video v1 give
        // "u1,p1,v1".
        try {
            if (TextUtils.isEmpty(upPicUrls)) {
                upPicUrls = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                upPicUrls += "," + up_video_url;
            }
            ;
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        if (!TextUtils.isEmpty(upPicUrls)) {
            map.put("remarksUrl", upPicUrls);
        } else {
            map.put("remarksUrl", "");
        }

        // Edit mode adds the settlement amounts, the chosen state and the record id, replacing the
        // empty placeholders set above.
        if (id != -1) {
            map = pageUpdateStateSubmitAloneInputparam(map);
        }

        Log.e(logKeyName, "submit.param=" + new Gson().toJson(map));
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/erpProject/save", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean o = new Gson().fromJson(result, return_bean.class);
                // Only ret 200 counts as saved; any other ret shows the server's msg.
                if (o.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(o.getMsg());
                }
            }

            @Override
            public void onError(String meg) {
                print.all(meg);
                if (TextUtils.isEmpty(meg)) {
                    meg = "error";
                }
                mmdialog.showError(meg);
            }
        });

    }

    /**
     * Inserts at the front unless is_last is true, so with the default call new pictures come
     * before older ones and "add" stays last. When the list grows past pic_num, index pic_num is
     * removed. For example, eight pictures plus "add" is 9 items; a ninth picture makes 10, and
     * the item at index 9, which is "add", is dropped and not_up is set.
     */
    void init_data(tablayout_bean data, Boolean is_last) {

        if (!is_last) {//add
            picGridList.add(0, data);
        } else {
            picGridList.add(data);
        }
        picAdapter.notifyDataSetChanged();

        if (picGridList.size() > pic_num) {
            picGridList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * Receives grid tile events whose getCode is the tile index. A removal deletes that index,
     * then appends "add" again if there is room and no "add" remains, clearing not_up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //须要添加注解
    public void mmBusData(bus_bean_for_jiugongge data) {
        print.string(picGridList.get(data.getCode()).getTitle());
        print.string("接收普通：" + data.getCode() + "__" + data.getMessage());
        if (data.getMessage().equals("移除")) {
            picGridList.remove(data.getCode());

            // Room means at most pic_num - 1 items remain, for example eight after removing one of
            // nine.
            if (picGridList.size() <= pic_num - 1) {
                // contain_add stays true only when no "add" tile is found, which is the case where
                // one must be put back.
                Boolean contain_add = true;
                for (tablayout_bean item : picGridList) {
                    if (item.getTitle().equals("add")) {
                        contain_add = false;
                    }
                }
                if (contain_add) {
                    not_up = false;
                    tablayout_bean tmp = new tablayout_bean("add");
                    picGridList.add(tmp);
                }

            }


            picAdapter.notifyDataSetChanged();
        } else if (data.getMessage().equals("增加")) {

            // While the grid is full, add taps are ignored.
            if (not_up) {
                return;
            }

            // Only the last tile, which is the "add" one, opens the picker; an add message for any
            // other index does nothing.
            if (data.getCode() == picGridList.size() - 1) {
                select_mm_piccc(null);
            }
        }

    }

    /**
     * Offers the album or the camera. Both return through onActivityResult with request code 0 or
     * 1 and end in handle_picc.
     */
    public void select_mm_piccc(View view) {
        PromptButton mPromptButton1 = new PromptButton("取消", null);
        mPromptButton1.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, mPromptButton1,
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
                })
        );
    }

    /**
     * Request codes for the image selector; 0 is shared with REQUEST_CODE_IMAGE.
     */
    private static final int request_list_code = 0, request_camera_code = 1;

    /**
     * Allows up to 6 choices, but onActivityResult uploads only the first returned path.
     */
    public void Multiselect(View v) {
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);


    }

    /**
     * Single choice without cropping; the result arrives under request_list_code.
     */
    public void Single(View v) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);

    }

    /**
     * The camera result arrives under request_camera_code, with the path in the "result" extra.
     */
    public void Camera(View v) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            // The new name goes to the server first; the row is renamed only after the server
            // accepts it.
            String name = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }

        if (requestCode == jieshourenPageRequestCode && resultCode == 1) {
            String resultIds = data.getStringExtra("ids");
            if (TextUtils.isEmpty(resultIds)) {
                resultIds = "";
            }
            String resultNames = data.getStringExtra("names");
            if (TextUtils.isEmpty(resultNames)) {
                resultNames = "";
            }
            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + resultIds + " names=" + resultNames);
            accepterDataList.clear();
            // Ids and names are split separately and paired by position, and a missing name
            // becomes "". Ids "7,9" with names "x" give {7: "x", 9: ""}. A repeated id keeps the
            // last name paired with it.
            String[] idArr = TextUtils.isEmpty(resultIds) ? new String[0] : resultIds.split(",");
            String[] nameArr = TextUtils.isEmpty(resultNames) ? new String[0] : resultNames.split(",");
            for (int i = 0; i < idArr.length; i++) {
                accepterDataList.put(idArr[i], i >= nameArr.length ? "" : nameArr[i]);
            }
            byAccepterDataListCreateTvAccepterUi();
            return;
        }
        // The type chooser is launched with a "resultCode" extra of "4869", the value checked
        // here.
        if (requestCode == projectTypeChoosePageRequestCode && resultCode == 4869) {
            String type = data.getStringExtra("str");
            tv_projectType.setText(type);
            return;
        }
        // tv_projectState exists only in edit mode, which is also the only mode where its chooser
        // can be opened.
        if (requestCode == projectStateChoosePageRequestCode && resultCode == 4869) {
            String state = data.getStringExtra("str");
            tv_projectState.setText(state);
            return;
        }
        // PictureSelector results: pictures are only logged, and for videos only the first path is
        // uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    // 视频选择结果回调
                    List<LocalMedia> mSelectVedioList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : mSelectVedioList) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    // An empty list makes get(0) throw, and the catch ends the branch without
                    // uploading.
                    try {
                        up_loaddd_video(mSelectVedioList.get(0).getPath());
                    } catch (Exception e) {
                    }
                    break;

            }
        }

        // Only the first path is uploaded, even when several are returned.
        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            handle_picc(pathList.get(0));
        }
        if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }

    /**
     * The loading dialog appears 400 ms after the upload starts. upload_face waits the same 400 ms
     * before it dismisses the dialog or shows an error, so that step comes after the dialog
     * appears.
     */
    public void handle_picc(String path) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(path);
    }


    /**
     * Uploads one picture path. On ret 200 it closes the dialog 400 ms later and adds the first
     * returned URL to the grid; any other ret shows an error after the same delay.
     */
    public void upload_face(String photo_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", photo_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                up_picc_bean o = new Gson().fromJson(result, up_picc_bean.class);
                if (o.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);

                    //添加进入图片列表
                    String mm_piccc_url = o.getData().get(0);
                    print.string(mm_piccc_url);
                    if (!mm_piccc_url.isEmpty()) {
                        tablayout_bean item_data = new tablayout_bean(mm_piccc_url);
                        // The new picture goes to index 0 through init_data, so on a full grid it
                        // pushes the "add" tile out.
                        init_data(item_data, false);

                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(final String meg) {
                Log.e("-------", meg);
                // After the loading dialog that handle_picc shows 400 ms after the upload starts.
                showErrorLater(meg, 400);
            }
        });


    }

    /**
     * The limit counts the rows already in fujianDataList when the button is tapped, including
     * files loaded in edit mode.
     */
    public void upload_file(View view) {
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String st) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(st);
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
     * Adds a row only after the server returns a URL and the local file name passes the checks
     * below. Each rejected response dismisses the loading dialog that upload_file showed.
     */
    public void upload_face_filec(String file_path) {

        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                up_picc_bean o = new Gson().fromJson(result, up_picc_bean.class);
                if (o.getRet() == 200) {
                    String filec_url = o.getData().get(0);
                    if (TextUtils.isEmpty(filec_url)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }


                    // The name is the text after the last "/": "/sdcard/doc/report.pdf" gives
                    // "report.pdf".
                    int lastIndex = file_path.lastIndexOf("/");
                    String fileName = file_path.substring(lastIndex + 1);

                    // Names without an extension, such as "README" or "notes.", are rejected here,
                    // after the file has already been uploaded.
                    if (!fileName.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    if (fileName.lastIndexOf(".") == fileName.length() - 1) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // localUrl keeps the device path; rows restored in edit mode have it empty.
                    NewFabuFujianListBean.DataBean bean = new NewFabuFujianListBean.DataBean();
                    bean.setName(fileName);
                    bean.setNetUrl(filec_url);
                    bean.setLocalUrl(file_path);
                    fujianDataList.add(bean);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url=" + filec_url);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.dismissImmediately();
                    ToastUtils.toast("上传异常请重新上传");
                }
            }

            @Override
            public void onError(String meg) {
                print.string("上传结果：" + meg);
                mmdialog.showError("请求超时");
            }
        });

    }

    /**
     * Scrolling is turned off on the layout manager. The rename callback records the row index so
     * the result in onActivityResult knows which row to change.
     */
    private void fujianListRvInit() {
        RecyclerView rvFujian = (RecyclerView) findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        rvFujian.setLayoutManager(linearLayoutManager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rvFujian.setAdapter(fujianRvAdapter);

        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                String name = fujianDataList.get(position).getName();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);

                // Set right after startActivityForResult, which is still before the result can be
                // delivered on the main thread.
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });

    }

    /**
     * Posts the row's server URL together with the new name. The local row changes only when the
     * response has ret 200, and any error in that local update is ignored.
     */
    public void byFileNetUrlUpdateNetFileName(String newName) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + newName);
        // The row index saved when the rename page opened decides which server URL is renamed.
        String ufIp = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();

        ArrayList<HashMap<String, String>> systemFileList = new ArrayList<>();
        HashMap<String, String> firstChildData = new HashMap<>();
        firstChildData.put("fileName", newName);
        firstChildData.put("ufIp", ufIp);
        systemFileList.add(firstChildData);
        HashMap<String, Object> data = new HashMap<>();
        data.put("systemFileList", systemFileList);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                        try {
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(newName);
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    } else {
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
            public void onError(String meg) {
                print.all(meg);
                if (TextUtils.isEmpty(meg)) {
                    meg = "error";
                }
                mmdialog.showError("修改文件名称异常" + meg);
            }
        });
    }

    public void upload_videooo(View view) {
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    /**
     * The previous dialog is closed first and the loading one shown 200 ms later; the 500 ms
     * dismissal after a successful upload keeps that order.
     */
    public void up_loaddd_video(String video_path) {
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    /**
     * On ret 200 the first URL replaces up_video_url, so only one video is kept, and its preview
     * is drawn into the upload_videooo view.
     */
    public void upload_face_videooo(String photo_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", photo_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean o = new Gson().fromJson(result, up_picc_bean.class);
                if (o.getRet() == 200) {
                    String mm_piccc_url = o.getData().get(0);
                    up_video_url = mm_piccc_url;
                    print.string("up_video_url=" + up_video_url);
                    ImageView mm_img_view = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(mm_img_view);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String meg) {
                print.string("上传结果：" + meg);
                // Delayed 200 ms to match the delay before up_loaddd_video shows its loading
                // dialog.
                showErrorLater(meg, 200);
            }
        });

    }

    /**
     * Empty until a video upload succeeds; submit appends it after the picture URLs when it is not
     * empty.
     */
    String up_video_url = "";

    @Override
    public void onClick(View v) {
        // tv_projectState reaches here only in edit mode, where its listener is set; department
        // and type taps stop arriving in edit mode because their listeners are removed.
        switch (v.getId()) {
            case R.id.tv_accepter:
                Intent intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1");
                // The current choices are passed as comma-joined id and name strings built from
                // the same keySet, so their positions match.
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));
                startActivityForResult(intent, jieshourenPageRequestCode);
                break;
            case R.id.tv_department:
                departmentChoose();
                break;
            case R.id.tv_projectType:
                projectTypeChoose();
                break;
            case R.id.tv_startTime:
                select_date(0);
                break;
            case R.id.tv_endTime:
                select_date(1);
                break;
            case R.id.tv_projectState:
                projectStateChoose();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the names with commas for display; an empty map clears the label.
     */
    private void byAccepterDataListCreateTvAccepterUi() {
        String allnames = "";
        for (String userId : accepterDataList.keySet()) {
            String name = accepterDataList.get(userId);
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            allnames += name + ",";
        }
        if (!allnames.equals("")) {
            allnames = allnames.substring(0, allnames.length() - 1);
        } else {
            allnames = "";
        }
        tv_accepter.setText(allnames);
    }

    /**
     * opeType 0 joins the user ids and any other value joins the names. Both walk the same keySet,
     * so position i in each string refers to the same entry.
     */
    private String byAccepterDataListCreateKeyOrValueString2(int opeType) {
        String alluserId = "";
        for (String userId : accepterDataList.keySet()) {
            String name = accepterDataList.get(userId);
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            if (opeType == 0) {
                alluserId += userId + ",";
            } else {
                alluserId += name + ",";
            }
        }
        if (!alluserId.equals("")) {
            alluserId = alluserId.substring(0, alluserId.length() - 1);
        } else {
            alluserId = "";
        }
        return alluserId;
    }

    /**
     * Type 0 writes the start field and 1 the end field. The picker shows only year, month and
     * day, and the date is written in the yyyy-MM-dd pattern.
     */
    public void select_date(int type) {
        TimePickerBuilder pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String tempTime = simpleDateFormat.format(date);
                if (type == 0) {
                    tv_startTime.setText(tempTime);
                } else if (type == 1) {
                    tv_endTime.setText(tempTime);
                }
            }
        });
        pvTime.setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false).build()
                .show();
    }

    /**
     * Started without a request code, so no result comes back through onActivityResult; the field
     * changes only when a PmProjectmanageSectionBean event reaches the subscriber below.
     */
    private void departmentChoose() {
        Intent intent = new Intent(context, manger_list.class);
        intent.putExtra("from_sq", "from_sq");
        intent.putExtra("caller", 1);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //须要添加注解
    public void mmBusData(PmProjectmanageSectionBean data) {
        departmentChooseResultHanlde(data);
    }

    private String departmentId = "";

    /**
     * Rejects a null event, an empty title or id, and the id "-1". Only a complete pair updates
     * departmentId and the label, which keeps the two in step.
     */
    private void departmentChooseResultHanlde(PmProjectmanageSectionBean data) {
        if (data == null) {
            ToastUtils.toast("您选择的部门异常,请重新选择");
            return;
        }
        String atitle = data.getAtitle();
        String aid = data.getAid();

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
     * Fetches the type list on every tap, then opens the chooser with the names; a null name
     * becomes "" so positions still line up. Parse failures and request errors show a toast and
     * open nothing.
     */
    private void projectTypeChoose() {
        HashMap<String, Object> param = new HashMap<>();
        okhttp3net.getInstance().get("api-mg/erpProjectType/selectAll", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {

                    List<PmProjecttypeListBean.DataBean> mmdata = new Gson().fromJson(result, PmProjecttypeListBean.class).getData();
                    if (mmdata == null) {
                        mmdata = new ArrayList<>();
                    }

                    Intent intent = new Intent(context, SelectActivity.class);
                    ArrayList<String> strArray = new ArrayList<>();
                    for (int i = 0; i < mmdata.size(); i++) {
                        String name = mmdata.get(i).getName();
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        }
                        strArray.add(name);
                    }
                    intent.putExtra("strlist", strArray);
                    intent.putExtra("resultCode", "4869");
                    startActivityForResult(intent, projectTypeChoosePageRequestCode);


                } catch (Exception e) {
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String meg) {
                ToastUtils.toast("数据请求异常");
            }
        });
    }


    /**
     * Filters the amount as it is typed: at most two digits after the point, a lone "." becomes
     * "0.", and a leading 0 followed by a digit collapses to "0".
     */
    private void projectMoneyOnlyInputMoneyHanlde() {//只可以输入钱
        tv_projectMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_projectMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // The digits after the point are the length minus 1 minus the point's index.
                    // "12.345" gives 6 - 1 - 2 = 3, so it is cut to "12.34" and the cursor moves
                    // to the end. setText runs this watcher again, but the cut text passes every
                    // check unchanged.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString()
                                .indexOf(".") + 3);
                        tv_projectMoney.setText(s);
                        tv_projectMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a field that holds
                // just ".".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tv_projectMoney.setText(s);
                    tv_projectMoney.setSelection(2);
                }

                // "05" is reset to "0" with the cursor after it; "0.5" passes because its second
                // character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tv_projectMoney.setText(s.subSequence(0, 1));
                        tv_projectMoney.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Edit-mode fields, found only by pageUpdateStateAloneVInit. They stay null in create mode, so
     * code that touches them must run only when id is not -1.
     */
    private TextView tv_projectState;
    private EditText tv_collectionSettlement;
    private EditText tv_totalCollection;
    private EditText tv_totalPaymentSettlement;
    private EditText tv_totalPayment;

    /**
     * The views must be found before initValueCreateUi writes into them.
     */
    private void pageUpdateStateAloneInit() {//状态修改独有
        pageUpdateStateAloneVInit();

        initValueCreateUi();

    }

    /**
     * Shows both edit sections, then makes name, customer and manager non-focusable and removes
     * the department and type listeners, so those values come only from the passed map.
     */
    private void pageUpdateStateAloneVInit() {
        findViewById(R.id.ll_pageUpdateStateAlone).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_pageUpdateStateAlone2).setVisibility(View.VISIBLE);
        tv_projectState = (TextView) findViewById(R.id.tv_projectState);
        tv_projectState.setOnClickListener(this);
        tv_collectionSettlement = (EditText) findViewById(R.id.tv_collectionSettlement);
        tv_totalCollection = (EditText) findViewById(R.id.tv_totalCollection);
        tv_totalPaymentSettlement = (EditText) findViewById(R.id.tv_totalPaymentSettlement);
        tv_totalPayment = (EditText) findViewById(R.id.tv_totalPayment);

        aloneMoneyOnlyInputMoneyHanlde_pageUpdateState();

        //edittext 设置false
        tv_projectName.setFocusable(false);
        tv_projectName.setFocusableInTouchMode(false);
        tv_customerName.setFocusable(false);
        tv_customerName.setFocusableInTouchMode(false);
        tv_projectManager.setFocusable(false);
        tv_projectManager.setFocusableInTouchMode(false);
        //不可以点击
        tv_department.setOnClickListener(null);
        tv_projectType.setOnClickListener(null);

    }

    /**
     * Applies the same filter as projectMoneyOnlyInputMoneyHanlde to the four settlement fields;
     * finalI captures each loop index, so every watcher writes back to its own field.
     */
    private void aloneMoneyOnlyInputMoneyHanlde_pageUpdateState() {//只可以输入钱
        EditText[] editTextArr = new EditText[4];
        editTextArr[0] = tv_collectionSettlement;
        editTextArr[1] = tv_totalCollection;
        editTextArr[2] = tv_totalPaymentSettlement;
        editTextArr[3] = tv_totalPayment;

        for (int i = 0; i < editTextArr.length; i++) {
            editTextArr[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            int finalI = i;
            editTextArr[i].addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString()
                                    .indexOf(".") + 3);
                            editTextArr[finalI].setText(s);
                            editTextArr[finalI].setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        editTextArr[finalI].setText(s);
                        editTextArr[finalI].setSelection(2);
                    }

                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            editTextArr[finalI].setText(s.subSequence(0, 1));
                            editTextArr[finalI].setSelection(1);
                            return;
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * Keys are the Chinese labels of the passed map. A missing key yields null, which setText
     * shows as an empty field, and departmentId can become null the same way.
     */
    private void initValueCreateUi() {
        tv_projectName.setText(values.get("项目名称"));
        tv_department.setText(values.get("所属部门"));
        tv_projectType.setText(values.get("项目类型"));
        tv_customerName.setText(values.get("客户名称"));
        tv_projectManager.setText(values.get("项目经理"));
        tv_projectMoney.setText(values.get("项目金额"));
        tv_collectionSettlement.setText(values.get("收款结算"));
        tv_totalCollection.setText(values.get("收款总额"));
        tv_totalPaymentSettlement.setText(values.get("付款结算总额"));
        tv_totalPayment.setText(values.get("付款总额"));
        tv_startTime.setText(values.get("起始时间"));
        tv_endTime.setText(values.get("终止时间"));
        tv_projectState.setText(values.get("项目状态"));
        tv_remarks.setText(values.get("备注"));

        departmentId = values.get("所属部门Id");

        // Splits the attachment string on commas and skips empty parts. Names ending in ".jpg" or
        // ".png" go to the grid; everything else, ".mp4" included, goes to the file list.
        String attachment = values.get("附件");
        if (!TextUtils.isEmpty(attachment)) {
            String[] attArr = attachment.split(",");
            List<String> picList = new ArrayList<>();
            String videoArr = "";
            List<String> fileList = new ArrayList<>();
            for (int i = 0; i < attArr.length; i++) {
                if (TextUtils.isEmpty(attArr[i])) {
                    continue;
                }
                if (attArr[i].endsWith(".jpg") || attArr[i].endsWith(".png")) {
                    picList.add(attArr[i]);
                } else {
                    if (attArr[i].endsWith(".mp4")) {
                        if (TextUtils.isEmpty(videoArr)) {
                            videoArr = "";
                        }
                    }
                    fileList.add(attArr[i]);
                }
            }
            // init_data inserts at the front, so "a.jpg,b.png" ends up as [b.png, a.jpg, add].
            for (int i = 0; i < picList.size(); i++) {
                tablayout_bean item_data = new tablayout_bean(picList.get(i));
                init_data(item_data, false);
            }
            // Runs one name lookup per file; rows appear in the order the responses arrive, not
            // the order in the string.
            for (int i = 0; i < fileList.size(); i++) {
                byFileNetPathGetFileName(fileList.get(i));
            }

            if (!TextUtils.isEmpty(videoArr)) {
                up_video_url = "";
                ImageView mm_img_view = (ImageView) findViewById(R.id.upload_videooo);
                Handler handler_video = new Handler();
                MediaUtils.OnLoadVideoImageListener video_image_listener = new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(Bitmap bitmap) {
                        handler_video.post(new Runnable() {
                            @Override
                            public void run() {
                                mm_img_view.setImageBitmap(bitmap);

                            }
                        });

                    }
                };
                MediaUtils.getImageForVideo(up_video_url, video_image_listener);
            }
        }
    }

    /**
     * Asks the server for the display name of one stored file and adds a row for it; the request
     * body holds a single-item "ufIpList".
     */
    private void byFileNetPathGetFileName(String fileNetPath) {
        final String netPath = fileNetPath;
        Log.e(logKeyName, "byFileNetPathGetFileName.start");
        HashMap<String, Object> data = new HashMap<>();
        ArrayList<String> filePathList = new ArrayList<>();
        filePathList.add(fileNetPath);
        data.put("ufIpList", filePathList);

        okhttp3net.getInstance().postJson("api-f/file/getFileName", data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e(logKeyName, "byFileNetPathGetFileName.onSusscess.result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The response's data object is keyed by the requested path, so the lookup
                    // uses the same string that was sent.
                    String name = data.getString(netPath);
                    // getString returns "null" for a JSON null: with no name known, the attachment
                    // is kept as a failed lookup keeps it.
                    if (name.equals("null")) {
                        onError("no name for " + netPath);
                        return;
                    }

                    // A name that contains "/", lacks a dot or ends in a dot adds no row, so that
                    // file is absent from fujianDataList and from the next save's remarksUrl.
                    if (name.contains("/")) {
                        return;
                    }
                    if (!name.contains(".")) {
                        return;
                    }
                    if (name.lastIndexOf(".") == name.length() - 1) {
                        return;
                    }
                    NewFabuFujianListBean.DataBean bean = new NewFabuFujianListBean.DataBean();
                    bean.setName(name);
                    bean.setNetUrl(netPath);
                    bean.setLocalUrl("");
                    fujianDataList.add(bean);
                    fujianRvAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes to the same fallback as a failed request.
                    onError(e.toString());
                }
            }

            @Override
            public void onError(String meg) {
                Log.e(logKeyName, "byFileNetPathGetFileName.onError.meg=" + meg);
                print.all(meg);
                // Kept under the last part of its address, so saving does not drop it.
                NewFabuFujianListBean.DataBean bean = new NewFabuFujianListBean.DataBean();
                bean.setName(netPath.substring(netPath.lastIndexOf("/") + 1));
                bean.setNetUrl(netPath);
                bean.setLocalUrl("");
                fujianDataList.add(bean);
                fujianRvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Applies the same partial-decimal completion as the project amount to each settlement field,
     * then puts the state text and the record id. The map passed in is changed and returned, and
     * the method is called only in edit mode, where these views exist.
     */
    private HashMap pageUpdateStateSubmitAloneInputparam(HashMap map) {
        String tv_collectionSettlement = this.tv_collectionSettlement.getText().toString();
        if (tv_collectionSettlement.endsWith(".")) {
            tv_collectionSettlement += "00";
        }
        if (tv_collectionSettlement.startsWith(".")) {
            tv_collectionSettlement = "0" + tv_collectionSettlement;
        }
        map.put("receivablesMoney", tv_collectionSettlement);

        String tv_totalCollection = this.tv_totalCollection.getText().toString();

        if (tv_totalCollection.endsWith(".")) {
            tv_totalCollection += "00";
        }
        if (tv_totalCollection.startsWith(".")) {
            tv_totalCollection = "0" + tv_totalCollection;
        }
        map.put("receivablesPrice", tv_totalCollection);

        String tv_totalPaymentSettlement = this.tv_totalPaymentSettlement.getText().toString();
        if (tv_totalPaymentSettlement.endsWith(".")) {
            tv_totalPaymentSettlement += "00";
        }
        if (tv_totalPaymentSettlement.startsWith(".")) {
            tv_totalPaymentSettlement = "0" + tv_totalPaymentSettlement;
        }
        map.put("payMoney", tv_totalPaymentSettlement);

        String tv_totalPayment = this.tv_totalPayment.getText().toString();
        if (tv_totalPayment.endsWith(".")) {
            tv_totalPayment += "00";
        }
        if (tv_totalPayment.startsWith(".")) {
            tv_totalPayment = "0" + tv_totalPayment;
        }
        map.put("payPrice", tv_totalPayment);

        String tv_projectState = this.tv_projectState.getText().toString();
        map.put("state", tv_projectState);

        map.put("id", id);
        return map;
    }

    /**
     * Offers three fixed states; the choice comes back under projectStateChoosePageRequestCode
     * with result code 4869.
     */
    private void projectStateChoose() {
        Intent intent = new Intent(context, SelectActivity.class);
        ArrayList<String> strArray = new ArrayList<>();
        strArray.add("未开始");
        strArray.add("进行中");
        strArray.add("已完结");
        intent.putExtra("strlist", strArray);
        intent.putExtra("resultCode", "4869");
        startActivityForResult(intent, projectStateChoosePageRequestCode);
    }

}
