/*
 * Runs a form screen for adding or editing a contract record. Text and money fields, attribute and
 * type choices fetched from dictionary endpoints, a year-month picker, a person picker, pictures,
 * up to three attachments and one video all feed a single JSON post to "api-mg/contract/save".
 * Every file is uploaded to "api-f/file/moreuploads" as soon as it is chosen, and only the
 * returned URLs are kept in picList, fujianDataList and up_video_url until submit joins them into
 * "annex". When the launching intent carries no "id" extra, the screen switches to edit mode. It
 * fills the fields from the passed dataBean, locks the identifying fields, and on submit overlays
 * the inputs onto that record's own fields. initData must run before initView, because initView
 * reads id and dataBean to decide whether edit mode applies.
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.submodule.produce_management.PmContractattrListBean;
import com.rendador.submodule.produce_management.PmContractmanageListBean;
import com.rendador.submodule.produce_management.PmContracttypeListBean;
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
 * Receives click events for the four picker fields through onClick. The picture grid talks to this
 * screen over EventBus, which is why register_event_bus is called during setup.
 */
public class PmContractAddActivity extends myBaseActivity implements View.OnClickListener {
    /**
     * Request code for the picture gallery result branch. It equals request_list_code (both 0), so
     * a gallery result with RESULT_OK goes through the switch in onActivityResult and also through
     * the later request_list_code branch.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;

    /**
     * Request codes handed to ISNav for the album and camera pages; onActivityResult tells the two
     * results apart by these values.
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;

    /**
     * Adapter for the picture grid. It draws picList directly, so every change to picList must be
     * followed by notifyDataSetChanged.
     */
    forUpPicAdapter picAdapter;

    private final String logKeyName = "PmFaqiActivity";
    private Context context = PmContractAddActivity.this;
    /**
     * Maps a chosen person id to that person's display name. It is rebuilt on every result from
     * the person picker, so duplicate ids collapse into one entry.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>();

    /**
     * Tiles of the picture grid: uploaded picture URLs plus at most one tile titled "add" that
     * acts as the "+" button. The upload path inserts at the front, so "add" stays last.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Becomes true when the grid holds pic_num pictures and the "add" tile has been dropped. While
     * it is true, "增加" events from the grid are ignored.
     */
    Boolean not_up = false;
    /**
     * Most tiles the grid may hold; init_data trims picList back to this size.
     */
    int pic_num = 9;

    private String pageTitle;
    /**
     * Taken from the "id" extra and sent as "projectId". The value -1, which is also the default
     * when the extra is absent, selects edit mode throughout this class.
     */
    private int id;
    /**
     * Original contract record, read from the intent only in edit mode. It supplies the prefilled
     * values and the base map that submission overlays.
     */
    private PmContractmanageListBean.DataBean.ListBean dataBean;

    /**
     * Request codes for the four child pages, counting up from 4869 to 4872. The first value is
     * also used as the result code expected back from the attribute and type selection pages.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    private final int jieshourenPageRequestCode = updateFujianNamePageRequestCode + 1;
    private final int contractAttrChoosePageRequestCode = jieshourenPageRequestCode + 1;
    private final int contractTypeChoosePageRequestCode = contractAttrChoosePageRequestCode + 1;

    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Row of the attachment list whose name is being edited. It is set when the rename page opens
     * and read again when that page returns.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;
    private TextView tv_accepter;

    private TextView tv_contractName;
    private TextView tv_contractNo;
    private TextView tv_contractAttribute;
    private TextView tv_contractType;
    private EditText tv_contractAmount;
    private EditText tv_totalRevenueAndExpenditure;
    private EditText tv_balance;
    private EditText tv_totalInvoiceAmount;
    private TextView tv_partyAOfTheContract;
    private TextView tv_personInChargeOfPartyA;
    private TextView tv_partyBOfTheContract;
    private TextView tv_personInChargeOfPartyB;
    private TextView tv_generalDirector;
    private EditText tv_totalSettlement;

    private TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_contract_add);
        // Reads the intent first, because initView branches on id and, in edit mode, fills fields
        // from dataBean.
        initData();
        initView();

    }

    /**
     * Leaves dataBean null whenever an "id" extra is present, so initValueCreateUi and the submit
     * merge must only run in edit mode.
     */
    private void initData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("pageTitle");
        id = intent.getIntExtra("id", -1);

        if (id == -1) {
            dataBean = (PmContractmanageListBean.DataBean.ListBean) intent.getSerializableExtra("dataBean");
        }
    }

    /**
     * Builds the whole screen. The title falls back to "添加合同" when the intent gives none, and the
     * right-hand header text is cleared with an empty click handler.
     */
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "添加合同" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //注册ev
        register_event_bus();
        // The album and camera pages opened by Single, Multiselect and Camera draw thumbnails
        // through this Glide loader, so it must be set before those pages open.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        GridView picc_grid = (GridView) findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        picc_grid.setAdapter(picAdapter);
        // Seeds the grid with the lone "+" tile; every picture uploaded later is inserted in front
        // of it.
        tablayout_bean tb = new tablayout_bean("add");
        init_data(tb, false);

        fujianListRvInit();

        tv_accepter = findViewById(R.id.tv_accepter);
        tv_contractName = findViewById(R.id.tv_contractName);
        tv_contractNo = findViewById(R.id.tv_contractNo);
        tv_contractAttribute = findViewById(R.id.tv_contractAttribute);
        tv_contractType = findViewById(R.id.tv_contractType);
        tv_contractAmount = findViewById(R.id.tv_contractAmount);
        tv_totalRevenueAndExpenditure = findViewById(R.id.tv_totalRevenueAndExpenditure);
        tv_balance = findViewById(R.id.tv_balance);
        tv_totalInvoiceAmount = findViewById(R.id.tv_totalInvoiceAmount);
        tv_partyAOfTheContract = findViewById(R.id.tv_partyAOfTheContract);
        tv_personInChargeOfPartyA = findViewById(R.id.tv_personInChargeOfPartyA);
        tv_partyBOfTheContract = findViewById(R.id.tv_partyBOfTheContract);
        tv_personInChargeOfPartyB = findViewById(R.id.tv_personInChargeOfPartyB);
        tv_generalDirector = findViewById(R.id.tv_generalDirector);
        tv_totalSettlement = findViewById(R.id.tv_totalSettlement);

        tv_time = findViewById(R.id.tv_time);


        tv_accepter.setOnClickListener(this);
        tv_contractAttribute.setOnClickListener(this);
        tv_contractType.setOnClickListener(this);
        tv_time.setOnClickListener(this);


        // Must run after the five money EditTexts have been looked up above, since it wraps them
        // in watchers.
        moneyTvOnlyInputMoneyHanlde();

        // In edit mode the listeners set just above are removed again by
        // pageUpdateStateAloneVInit, so this call has to come after them.
        if (id == -1) {
            pageUpdateStateAloneInit();
        }
    }

    //点击提交保存
    public void mmfaqi_shenqing_x(View v) {

        post_okhttp3_data_save();
    }

    /**
     * Validates the inputs, builds the request map, composes "annex" from attachments, pictures
     * and video, and posts it. Any failed check shows a toast and returns before a request is
     * sent.
     */
    public void post_okhttp3_data_save() {

        HashMap<String, Object> param = new HashMap<>();

        String dataBean_name = tv_contractName.getText().toString();
        // Only name, number, attribute and type are required. The money fields, parties, persons
        // and month may be sent empty.
        if (TextUtils.isEmpty(dataBean_name)) {
            ToastUtils.toast("合同名称不能为空");
            return;
        }

        String dataBean_fabu_contract_no = tv_contractNo.getText().toString();
        if (TextUtils.isEmpty(dataBean_fabu_contract_no)) {
            ToastUtils.toast("合同编号不能为空");
            return;
        }

        String dataBean_contract_attribute = tv_contractAttribute.getText().toString();
        if (TextUtils.isEmpty(dataBean_contract_attribute)) {
            ToastUtils.toast("合同属性不能为空");
            return;
        }

        String dataBean_contract_type = tv_contractType.getText().toString();
        if (TextUtils.isEmpty(dataBean_contract_type)) {
            ToastUtils.toast("合同类型不能为空");
            return;
        }

        String dataBean_contract_money = tv_contractAmount.getText().toString();
        // Each money string is completed the same way before sending: "12." becomes "12.00" and
        // ".5" becomes "0.5". An empty string matches neither test and is sent as "".
        if (dataBean_contract_money.endsWith(".")) {
            dataBean_contract_money = dataBean_contract_money + "00";
        }
        if (dataBean_contract_money.startsWith(".")) {
            dataBean_contract_money = "0" + dataBean_contract_money;
        }

        String dataBean_contract_pay_money = tv_totalRevenueAndExpenditure.getText().toString();
        if (dataBean_contract_pay_money.endsWith(".")) {
            dataBean_contract_pay_money = dataBean_contract_pay_money + "00";
        }
        if (dataBean_contract_pay_money.startsWith(".")) {
            dataBean_contract_pay_money = "0" + dataBean_contract_pay_money;
        }

        String dataBean_contract_balance = tv_balance.getText().toString();
        if (dataBean_contract_balance.endsWith(".")) {
            dataBean_contract_balance = dataBean_contract_balance + "00";
        }
        if (dataBean_contract_balance.startsWith(".")) {
            dataBean_contract_balance = "0" + dataBean_contract_balance;
        }

        String dataBean_contract_invoice = tv_totalInvoiceAmount.getText().toString();
        if (dataBean_contract_invoice.endsWith(".")) {
            dataBean_contract_invoice = dataBean_contract_invoice + "00";
        }
        if (dataBean_contract_invoice.startsWith(".")) {
            dataBean_contract_invoice = "0" + dataBean_contract_invoice;
        }

        String dataBean_contract_accout = tv_totalSettlement.getText().toString();
        if (dataBean_contract_accout.endsWith(".")) {
            dataBean_contract_accout = dataBean_contract_accout + "00";
        }
        if (dataBean_contract_accout.startsWith(".")) {
            dataBean_contract_accout = "0" + dataBean_contract_accout;
        }

        String dataBean_contract_time = tv_time.getText().toString();

        param.put("balance", dataBean_contract_balance);//余额
        param.put("contractMoney", dataBean_contract_money);
        param.put("invoiceMoney", dataBean_contract_invoice);
        param.put("name", dataBean_name);
        param.put("number", dataBean_fabu_contract_no);
        param.put("partyA", tv_partyAOfTheContract.getText().toString());
        param.put("partyB", tv_partyBOfTheContract.getText().toString());
        param.put("payMoney", dataBean_contract_pay_money);
        param.put("personA", tv_personInChargeOfPartyA.getText().toString());
        param.put("personB", tv_personInChargeOfPartyB.getText().toString());
        param.put("personZ", tv_generalDirector.getText().toString());
        param.put("property", dataBean_contract_attribute);
        param.put("settlementMoney", dataBean_contract_accout);
        param.put("type", dataBean_contract_type);
        param.put("theDate", "");
        // In edit mode id is -1 here, and the merge at the end of this method does not copy
        // "projectId" from this map.
        param.put("projectId", id);

        // 指定项目的id 来源于上个页面的跳转传值
        param.put("year", TextUtils.isEmpty(dataBean_contract_time) ? "" : Integer.valueOf(dataBean_contract_time.split("-")[0]));//年
        // tv_time holds "yyyy-MM" text from select_time or initValueCreateUi, so part 0 is the
        // year and part 1 the month; a month part "07" is sent as the integer 7. An empty field
        // sends "" for both keys.
        param.put("month", TextUtils.isEmpty(dataBean_contract_time) ? "" : Integer.valueOf(dataBean_contract_time.split("-")[1]));//月

        // 所有的附件  整个合并
        String attnames = "";
        String attpaths = "";
        try {
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                String urll = fujianDataList.get(i).getNetUrl();
                String new_name = name;
                // Commas are refused because names and URLs are later joined with "," as the
                // separator.
                if (new_name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                // Counts the dots in the name and refuses more than one, so "report.pdf" passes
                // while "a.b.pdf", with two, stops the submit.
                int count_dian = 0;
                for (int j = 0; j < new_name.length(); j++) {
                    if (new_name.substring(j, j + 1).equals(".")) {
                        count_dian++;
                    }
                }
                if (count_dian > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                // Each pass appends a trailing comma; with two files the strings end as "n1,n2,"
                // and "u1,u2," before trimming.
                attnames = attnames + name + ",";
                attpaths = attpaths + urll + ",";
            }
            // The trim only runs when at least one attachment was added, because substring(0, -1)
            // on an empty string would throw.
            if (!TextUtils.isEmpty(attpaths)) {
                // 去除末尾参数项的  ,   符号
                attnames = attnames.substring(0, attnames.length() - 1);
                attpaths = attpaths.substring(0, attpaths.length() - 1);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
            attpaths = "";
        }

        // 图片和合同一起整个传
        try {
            // Collects every grid tile except "add" as a comma-joined URL list, then appends it
            // after the attachment URLs.
            String all_picc = "";
            for (tablayout_bean pic_item : picList) {
                String apicc = pic_item.getTitle();
                if (!apicc.equals("add")) {
                    all_picc = all_picc + pic_item.getTitle() + ",";
                }
            }
            // When the grid holds only the "add" tile, all_picc is empty here and substring
            // throws. The catch then leaves attpaths as the attachment list alone.
            all_picc = all_picc.substring(0, all_picc.length() - 1);
            if (!TextUtils.isEmpty(attpaths)) {
                attpaths = attpaths + "," + all_picc;
            } else {
                attpaths = all_picc;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        try {
            //视频
            if (TextUtils.isEmpty(attpaths)) {
                attpaths = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                attpaths = attpaths + "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // The final order in "annex" is attachments, then pictures, then video, all separated by
        // commas. For example, one file, two pictures and a video give "u1,p1,p2,v1".
        param.put("annex", attpaths);
        // 更新操作
        if (id == -1) {
            // 以原数据为基础，覆盖本页面的输入项
            param = pageUpdateStateSubmitAloneInputparam(param);
        }

        Log.e(logKeyName, "submit.param=" + new Gson().toJson(param));


        // A ret of 200 counts as success and closes the screen through yanchi_finish. Any other
        // ret shows the server's msg, and a network error shows the error text, or "error" when
        // that text is empty.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/contract/save", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean ret_bean = new Gson().fromJson(result, return_bean.class);
                if (ret_bean.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(ret_bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                String err;
                if (TextUtils.isEmpty(error)) {
                    err = "error";
                } else {
                    err = error;
                }
                mmdialog.showError(err);
            }
        });
    }

    /**
     * Adds a tile and keeps picList within pic_num. A true flag appends to the end, and false
     * inserts at index 0 ahead of existing tiles, which keeps the "add" tile last.
     */
    void init_data(tablayout_bean data, Boolean is_delete) {
        if (is_delete) {
            picList.add(data);
        } else {
            picList.add(0, data);
        }

        picAdapter.notifyDataSetChanged();

        // With 9 pictures plus "add" the list holds 10, so remove(9) drops the trailing "add" tile
        // and not_up blocks further adds; the grid then shows 9 pictures and no "+".
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * message.getCode() is an index into picList, so it must be in range. It is read here before
     * any removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge message) {
//接受来自九宫格的普通
        print.string(picList.get(message.getCode()).getTitle());
        print.string("接收普通：" + message.getCode() + "__" + message.getMessage());


        // The grid sends "移除" to delete the tile at the given index, and "增加" when a tile is
        // tapped.
        if (message.getMessage().equals("移除")) {
//            移除_按下，把此元素从数组中抽出来，刷新适配器
            picList.remove(message.getCode());
            // After a removal leaves 8 or fewer tiles, an "add" tile is appended if none exists
            // and not_up is reset. This is the counterpart of the trim in init_data: removing one
            // of 9 pictures brings the "+" back as the ninth tile.
            if (picList.size() <= pic_num - 1) {//少于9时，加“+”号
                Boolean exist_add = true;
                for (tablayout_bean pic_item : picList) {
                    if (pic_item.getTitle().equals("add")) {//有了就不要在加了
                        exist_add = false;
                    }
                }
                if (exist_add) {
                    not_up = false;
                    tablayout_bean tab_data = new tablayout_bean("add");
                    picList.add(tab_data);
                }
            }
            picAdapter.notifyDataSetChanged();

        } else if (message.getMessage().equals("增加")) {
            if (not_up) {
                return;
            }
            // Only a tap on the last tile opens the picker, since that position holds "add"
            // whenever adding is allowed.
            if (message.getCode() == picList.size() - 1) {//点击了‘+’号  弹出选择框
                select_mm_piccc(null);
            }
        }
    }

    /**
     * Bottom sheet offering album (Single) or camera (Camera); the cancel button has a null
     * listener and only closes the sheet.
     */
    public void select_mm_piccc(View v) {
//        底下灰色按钮
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));

// 显示提示框
        mmdialog.showAlertSheet("", true, cancel,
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
     * Allows up to 6 images, but the gallery branch of onActivityResult uploads only the first
     * returned path.
     */
    public void Multiselect(View v) {
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * Single-image album pick without cropping; the result comes back under request_list_code.
     */
    public void Single(View v) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)// 是否多选, 默认true
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }


    /**
     * Camera capture without cropping; its result arrives as one "result" string rather than a
     * list.
     */
    public void Camera(View v) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    /**
     * Routes child-page results. Most request codes are checked together with a specific result
     * code: 1 for the rename and person pages, and 4869 for the attribute and type pages. A final
     * independent if-chain then handles the album and camera results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        // Passes the edited name on to a server rename of the attachment at
        // jumpUpdateFujiannameUpdateItemIndex.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {// 此页面上传附件编辑
            String newName = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(newName);
        } else if (requestCode == jieshourenPageRequestCode && resultCode == 1) {// 接收人选择
            String ids = data.getStringExtra("ids");
            ids = TextUtils.isEmpty(ids) ? "" : ids;
            String names = data.getStringExtra("names");
            names = TextUtils.isEmpty(names) ? "" : names;

            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + ids + " names=" + names);
            // Pairs ids and names by position, filling "" when names run short. For example, ids
            // "3,5" with names "A" give {3: "A", 5: ""}. An empty ids string clears the selection.
            accepterDataList.clear();
            String[] idsArr = new String[]{};
            String[] nameArr = new String[]{};
            if (!TextUtils.isEmpty(ids)) {
                idsArr = ids.split(",");
            }

            if (!TextUtils.isEmpty(names)) {
                nameArr = names.split(",");
            }

            for (int i = 0; i < idsArr.length; i++) {
                accepterDataList.put(idsArr[i], (i >= nameArr.length) ? "" : nameArr[i]);
            }

            byAccepterDataListCreateTvAccepterUi();
        } else if (requestCode == contractAttrChoosePageRequestCode && resultCode == updateFujianNamePageRequestCode) {
            String dataBean_contract_attr = data.getStringExtra("str");
            tv_contractAttribute.setText(dataBean_contract_attr);

        } else if (requestCode == contractTypeChoosePageRequestCode && resultCode == updateFujianNamePageRequestCode) {
            String dataBean_contract_type = data.getStringExtra("str");
            tv_contractType.setText(dataBean_contract_type);

        } else if (resultCode == RESULT_OK) {
            // The video branch takes the first picked item and starts its upload. If the list is
            // empty, get(0) throws and the empty catch drops the result.
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    // 视频选择结果回调
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListPic) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        String path = selectListPic.get(0).getPath();
                        up_loaddd_video(path);
                    } catch (Exception e) {

                    }
                    break;
            }
        }


        // Not part of the else-if chain above, so it runs for every result. Album results read the
        // "result" list and upload only its first entry.
        if (requestCode == request_list_code && resultCode == Activity.RESULT_OK && data != null) {

            // Image Path list
            List<String> pathList = data.getStringArrayListExtra("result");

            handle_picc(pathList.get(0));
        } else if (requestCode == request_camera_code && resultCode == Activity.RESULT_OK && data != null) {
            String pathList = data.getStringExtra("result");


            handle_picc(pathList);


        }
    }

    /**
     * Upload starts at once while the loading dialog appears 400 ms later; upload_face dismisses
     * it on success after its own 400 ms delay.
     */
    public void handle_picc(String first) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");


            }
        }, 400);
        upload_face(first);


    }

    //上传图片，回到原地
    public void upload_face(String fst) {
        // On ret 200 the first returned URL is inserted into the grid through init_data, and an
        // empty URL is skipped. Any other ret or a network error shows "上传失败" after 400 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", fst, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //结束加载
                            mmdialog.dismissImmediately();

                        }
                    }, 400);
                    String zu = up_result_data.getData().get(0);
                    print.string(zu);


                    if (!zu.isEmpty()) {
                        tablayout_bean tab_data = null;
                        tab_data = new tablayout_bean(zu);
                        // 把这个放到正确的显示位置
                        init_data(tab_data, false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }

            }

            @Override
            public void onError(String error) {
                Log.e("-------", error);
                showErrorLater("上传失败", 400);
            }
        });
    }

    /*
        * 上传文件
        * */
    public void upload_file(View view) {
        /*
         * 判断附件数量是否超过限制
         * */
        if (fujianDataList.size() >= 3) {
            // Three attachments is the limit; the check runs before the chooser opens, so a fourth
            // file is never uploaded.
            ToastUtils.toast("上传附件上限");
            return;
        }

        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(filePath);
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
     * Uploads one chosen file and, on success, adds it to fujianDataList with its display name,
     * returned URL and local path. Each failure path closes the loading dialog and shows a message
     * instead of adding a row.
     */
    public void upload_face_filec(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {
                    String filec_url = up_result_data.getData().get(0);
                    if (TextUtils.isEmpty(filec_url)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }

                    // The display name is the last path segment, so "/a/b/report.pdf" gives
                    // "report.pdf".
                    int lastXiegang = file_path.lastIndexOf("/");
                    String substring = file_path.substring(lastXiegang + 1);

                    if (!substring.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // Refuses a name without an extension. "report" fails the contains check
                    // above, and "report." fails here because its only dot is the last character.
                    if (substring.lastIndexOf(".") == substring.length() - 1) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // The row is added only after the server returned a URL and the name passed
                    // both checks, so every row has a non-empty net URL.
                    NewFabuFujianListBean.DataBean fujian_item = new NewFabuFujianListBean.DataBean();
                    fujian_item.setName(substring);
                    fujian_item.setNetUrl(filec_url);
                    fujian_item.setLocalUrl(file_path);
                    fujianDataList.add(fujian_item);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url=" + filec_url);

                    new Handler().postDelayed(new Runnable() {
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
                print.string("上传结果：" + error);
                mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * Sets up the attachment list with scrolling turned off inside the page, and wires its rename
     * button to NewFabuFujianNameUpdateActivity.
     */
    private void fujianListRvInit() {
        RecyclerView fujianRv = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        fujianRv.setLayoutManager(linearLayoutManager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        fujianRv.setAdapter(fujianRvAdapter);

        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(final int itemIndex) {
                String name = fujianDataList.get(itemIndex).getName();
                name = TextUtils.isEmpty(name) ? "" : name;
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // Setting the index after startActivityForResult is enough, because the result is
                // delivered later on the main thread and reads it then.
                jumpUpdateFujiannameUpdateItemIndex = itemIndex;
            }
        });
    }

    /**
     * Asks the file service to rename the uploaded file identified by its URL. The local row is
     * renamed only when the response has ret 200, so the list keeps the old name on failure.
     */
    public void byFileNetUrlUpdateNetFileName(String name) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + name);
        // Relies on jumpUpdateFujiannameUpdateItemIndex still pointing at the row chosen before
        // the rename page opened.
        String fileNetUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        List<Map<String, String>> temp1List = new ArrayList<>();
        Map<String, String> temp1Map = new HashMap<>();
        temp1Map.put("fileName", name);
        temp1Map.put("ufIp", fileNetUrl);
        temp1List.add(temp1Map);
        Map<String, Object> param = new HashMap<>();
        param.put("systemFileList", temp1List);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        // The body is {"systemFileList": [{"fileName": name, "ufIp": url}]}, a list holding this
        // single file.
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    JSONObject resultJson = new JSONObject(result);
                    if (resultJson.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                        try {
                            // The update sits in its own try so that a missing row still leaves
                            // the success message shown.
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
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
            public void onError(String error) {
                print.all(error);
                String err;
                if (TextUtils.isEmpty(error)) {
                    err = "error";
                } else {
                    err = error;
                }
                mmdialog.showError("修改文件名称异常" + err);
            }
        });
    }

    /**
     * Opens the media gallery under REQUEST_CODE_VEDIO; the picked path returns through
     * onActivityResult to up_loaddd_video.
     */
    public void upload_videooo(View view) {
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    /**
     * URL of the last uploaded video. It starts as "" and is replaced on each successful upload,
     * so only one video is ever sent in "annex".
     */
    String up_video_url = "";

    /**
     * Closes any open dialog first, then shows "处理中..." 200 ms later while the upload runs.
     */
    public void up_loaddd_video(String path) {
        mmdialog.dismissImmediately();
        String video_path = path;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    //上传视频
    public void upload_face_videooo(String fst) {
        // video 和图片共用上传地址
        String url = "api-f/file/moreuploads";
        // On ret 200 the returned URL replaces up_video_url and is loaded into the upload button's
        // ImageView as a preview. An error shows the raw error text after 200 ms.
        okhttp3net.getInstance().post_face(url, fst, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {
                    up_video_url = up_result_data.getData().get(0);
                    print.string("up_video_url=" + up_video_url);
                    ImageView ag = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(ag);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //结束加载
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                showErrorLater(error, 200);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatches the four picker fields registered in initView; in edit mode only the person
        // and month fields still reach here.
        switch (view.getId()) {
            case R.id.tv_accepter:
                // Opens the organization page in choose mode, seeded with the current selection as
                // comma-joined ids and names.
                Intent intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1");
                // Both strings walk the same unchanged map, so the i-th id and the i-th name refer
                // to the same person.
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));
                startActivityForResult(intent, jieshourenPageRequestCode);
                break;

            case R.id.tv_contractAttribute:
                contractAttributeChoose();
                break;

            case R.id.tv_contractType:
                contractTypeChoose();
                break;

            case R.id.tv_time:
                select_time();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the chosen people as comma-joined names in map iteration order, which need not match
     * the order they were picked in.
     */
    private void byAccepterDataListCreateTvAccepterUi() {
        String personUserIdsStr = "";
        Set<String> personUserIds = accepterDataList.keySet();
        for (String personUserId : personUserIds) {
            String personName = accepterDataList.get(personUserId);
            personName = TextUtils.isEmpty(personName) ? "" : personName;

            personUserIdsStr = personUserIdsStr + personName + ",";
        }

        // Removes the trailing comma; an empty map leaves the text "".
        if (!personUserIdsStr.equals("")) {
            personUserIdsStr =
                    personUserIdsStr.substring(0, personUserIdsStr.length() - 1);
        }

        tv_accepter.setText(personUserIdsStr);
    }

    /*
     * type = 0  key拼接  1 value拼接
     * */
    private String byAccepterDataListCreateKeyOrValueString2(int type) {
        // Joins the map keys when type is 0 and the values otherwise, for example "3,5" or "A,".
        // Empty names stay as empty slots so the positions still line up.
        String personUserIdsStr = "";
        Set<String> personUserIds = accepterDataList.keySet();
        for (String personUserId : personUserIds) {
            String personName = accepterDataList.get(personUserId);
            personName = TextUtils.isEmpty(personName) ? "" : personName;

            if (type == 0) {
                personUserIdsStr = personUserIdsStr + personUserId + ",";
            } else {
                personUserIdsStr = personUserIdsStr + personName + ",";
            }
        }

        if (!personUserIdsStr.equals("")) {
            personUserIdsStr =
                    personUserIdsStr.substring(0, personUserIdsStr.length() - 1);
        }
        return personUserIdsStr;
    }

    /**
     * Shows a year-and-month-only picker and writes the choice as "yyyy-MM", the format that
     * submit later splits on "-".
     */
    public void select_time() {
        TimePickerBuilder pv = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM");
                String formatTime = formatter1.format(date);
                tv_time.setText(formatTime);

            }
        });

// 年月日时分秒 的显示与否，不设置则默认全部显示
        pv = pv.setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false);

        TimePickerView pickerView = pv.build();
        pickerView.show();
    }


    /**
     * Restricts each money field to a decimal number with at most two fraction digits, with a
     * leading "." turned into "0." and no extra leading zeros.
     */
    private void moneyTvOnlyInputMoneyHanlde() {
        //限制输入框输入的是 数字 和 "."

        EditText[] editTexts = new EditText[]{
                tv_contractAmount, tv_totalRevenueAndExpenditure, tv_balance, tv_totalInvoiceAmount, tv_totalSettlement
        };
        for (int i = 0; i < editTexts.length; i++) {
            // Numeric decimal input type limits the keyboard; the watcher below enforces the
            // format on text that does reach the field.
            editTexts[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            final int finalI = i;
            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Truncates extra decimals: for "12.345" the dot is at 2 and 6-1-2 = 3 > 2, so
                    // the text becomes subSequence(0, 5) = "12.34". setText fires this watcher
                    // again, but the shorter text passes the check.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            //小数点后最多保留两位
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            editTexts[finalI].setText(s);
                            editTexts[finalI].setSelection((s.length()));
                        }
                    }

                    //不能直接输入小数点。
                    if (s.toString().trim().substring(0).equals(".")) {
                        //直接输入小数点，会自己添加一个零在小数点前面
                        s = "0" + s;
                        // A lone "." becomes "0." with the cursor after the dot, at position 2.
                        editTexts[finalI].setText(s);
                        editTexts[finalI].setSelection(2);
                    }

                    //首位0的情况
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        // A leading zero may only be followed by ".": typing "05" resets the field
                        // to "0", while "0.5" is kept.
                        if (!s.toString().substring(1, 2).equals(".")) {
                            editTexts[finalI].setText(s.subSequence(0, 1));
                            editTexts[finalI].setSelection(1);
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
     * Loads the dictionary entries of category "合同属性" and opens SelectActivity with their names. A
     * null data list opens it with an empty list, and a parse failure shows a toast instead.
     */
    private void contractAttributeChoose() {
        Map<String, Object> param = new HashMap<>();
        param.put("dictCategory", "合同属性");
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/erpDictInfo/selectByCondition", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    PmContractattrListBean bean = new Gson().fromJson(result, PmContractattrListBean.class);
                    List<PmContractattrListBean.DataBean> list = bean.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    Intent intent = new Intent(context, SelectActivity.class);
                    ArrayList<String> temp = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        String name = list.get(i).getName();
                        name = TextUtils.isEmpty(name) ? "" : name;
                        temp.add(name);
                    }
                    intent.putExtra("strlist", temp);
                    // The selection page is given 4869 as text; onActivityResult expects that same
                    // number back as the result code.
                    intent.putExtra("resultCode", updateFujianNamePageRequestCode + "");
                    startActivityForResult(intent, contractAttrChoosePageRequestCode);
                } catch (Exception e) {
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.toast("数据请求异常");
            }
        });
    }

    /**
     * Loads every contract type and offers only the names whose property equals the chosen
     * attribute.
     */
    private void contractTypeChoose() {
        Map<String, Object> param = new HashMap<>();
        param.put("property", "");
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/contractType/selectByCondition", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    PmContracttypeListBean bean = new Gson().fromJson(result, PmContracttypeListBean.class);
                    List<PmContracttypeListBean.DataBean> list = bean.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    Intent intent = new Intent(context, SelectActivity.class);
                    ArrayList<String> temp = new ArrayList<>();
                    String dataBean_contract_attr = tv_contractAttribute.getText().toString();
                    for (int i = 0; i < list.size(); i++) {
                        String name = list.get(i).getName();
                        String property = list.get(i).getProperty();
                        name = TextUtils.isEmpty(name) ? "" : name;
                        property = TextUtils.isEmpty(property) ? "" : property;

                        // With no attribute chosen yet, every type name is offered.
                        if (TextUtils.isEmpty(dataBean_contract_attr)) {
                            temp.add(name);
                        } else {
                            if (dataBean_contract_attr.equals(property)) {
                                temp.add(name);
                            }
                        }
                    }
                    intent.putExtra("strlist", temp);
                    intent.putExtra("resultCode", updateFujianNamePageRequestCode + "");
                    startActivityForResult(intent, contractTypeChoosePageRequestCode);
                } catch (Exception e) {
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.toast("数据请求异常");
            }
        });
    }

    /**
     * Edit-mode setup: lock the identifying fields first, then fill all fields from dataBean.
     */
    private void pageUpdateStateAloneInit() {
        // 只能进行修改
        pageUpdateStateAloneVInit();
        // value填充进来
        initValueCreateUi();
    }

    /**
     * Name and number stop taking focus so they cannot be typed into, and attribute and type lose
     * the click handlers that open their pickers.
     */
    private void pageUpdateStateAloneVInit() {
        tv_contractName.setFocusable(false);
        tv_contractName.setFocusableInTouchMode(false);

        tv_contractNo.setFocusable(false);
        tv_contractNo.setFocusableInTouchMode(false);

        tv_contractAttribute.setOnClickListener(null);
        tv_contractType.setOnClickListener(null);
    }

    /**
     * Copies the record into the form, turning every null or empty value into "". The money values
     * are set through setText, which runs the input watchers on them.
     */
    private void initValueCreateUi() {
        String name = dataBean.getName();
        String number = dataBean.getNumber();
        String type = dataBean.getType();
        String property = dataBean.getProperty();
        String partyA = dataBean.getPartyA();
        String partyB = dataBean.getPartyB();
        String contractMoney = dataBean.getContractMoney();
        String settlementMoney = dataBean.getSettlementMoney();
        String payMoney = dataBean.getPayMoney();
        String balance = dataBean.getBalance();
        String invoiceMoney = dataBean.getInvoiceMoney();
        String personA = dataBean.getPersonA();
        String personB = dataBean.getPersonB();
        String personZ = dataBean.getPersonZ();
        String year = dataBean.getYear();
        String month = dataBean.getMonth();

        name = TextUtils.isEmpty(name) ? "" : name;
        number = TextUtils.isEmpty(number) ? "" : number;
        type = TextUtils.isEmpty(type) ? "" : type;
        property = TextUtils.isEmpty(property) ? "" : property;
        partyA = TextUtils.isEmpty(partyA) ? "" : partyA;
        partyB = TextUtils.isEmpty(partyB) ? "" : partyB;
        contractMoney = TextUtils.isEmpty(contractMoney) ? "" : contractMoney;
        settlementMoney = TextUtils.isEmpty(settlementMoney) ? "" : settlementMoney;
        payMoney = TextUtils.isEmpty(payMoney) ? "" : payMoney;
        balance = TextUtils.isEmpty(balance) ? "" : balance;
        invoiceMoney = TextUtils.isEmpty(invoiceMoney) ? "" : invoiceMoney;
        personA = TextUtils.isEmpty(personA) ? "" : personA;
        personB = TextUtils.isEmpty(personB) ? "" : personB;
        personZ = TextUtils.isEmpty(personZ) ? "" : personZ;
        year = TextUtils.isEmpty(year) ? "" : year;
        month = TextUtils.isEmpty(month) ? "" : month;

        tv_contractName.setText(name);
        tv_contractNo.setText(number);
        tv_contractAttribute.setText(property);
        tv_contractType.setText(type);
        tv_contractAmount.setText(contractMoney);
        tv_totalRevenueAndExpenditure.setText(payMoney);
        tv_balance.setText(balance);
        tv_totalInvoiceAmount.setText(invoiceMoney);
        tv_partyAOfTheContract.setText(partyA);
        tv_personInChargeOfPartyA.setText(personA);
        tv_partyBOfTheContract.setText(partyB);
        tv_personInChargeOfPartyB.setText(personB);
        tv_generalDirector.setText(personZ);
        tv_totalSettlement.setText(settlementMoney);

        // The month is padded to two digits, so year with month "7" shows as "-07" after the year,
        // matching the picker's "yyyy-MM" format. The field stays empty unless both parts exist.
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
            tv_time.setText(year + "-" + (month.length() <= 1 ? ("0" + month) : month));
        }
    }

    /**
     * Returns the original record as a map with matching keys replaced by this screen's values.
     * Param keys that the record does not have are dropped from the request.
     */
    private HashMap pageUpdateStateSubmitAloneInputparam(HashMap param) {
        String json = new Gson().toJson(dataBean);
        // Gson leaves null fields out of the JSON by default, so a field that is null in dataBean
        // is absent from this map. Its form value is then not sent. Numbers read back through
        // HashMap become Double.
        HashMap dataBeanHashMap = new Gson().fromJson(json, HashMap.class);
        // 只覆盖原数据中已有的字段，projectId 保留原值
        Set<String> dataBeanKeys = dataBeanHashMap.keySet();
        Set<String> paramKeys = param.keySet();
        // Copies only keys the record already has, skipping "projectId", so the record's own
        // project id is the one sent.
        for (String paramKey : paramKeys) {
            if (dataBeanKeys.contains(paramKey)) {
                if (!paramKey.equals("projectId")) {
                    dataBeanHashMap.put(paramKey, param.get(paramKey));
                }
            }
        }
        return dataBeanHashMap;
    }

}
