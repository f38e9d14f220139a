/*
 * Runs a form screen that starts a contract review and joint sign-off: it gathers contract fields,
 * a tax rate, up to 9 pictures, four attachment lists of at most 3 files each, and one media file,
 * then posts them all as one JSON map. Pictures, attachments and media are each uploaded to the
 * file endpoint when picked, and only the returned URLs are kept, in picList, the four
 * fujianDataList lists and up_video_url. The picture grid and this activity share picList: new
 * pictures go in front of a trailing "add" tile, and grid taps come back as EventBus messages to
 * mmBusData. Renaming an attachment is a round trip: the adapter click saves which list and item,
 * the name page returns a new name, and the server copy is renamed before the local entry. On
 * submit, every attachment name is checked first, then the required fields, then the request is
 * sent.
 */
package com.activity.submodule.market_manage.contractmanage.reviewJointlysign;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.SelectActivity;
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
 * onCreate sets the layout, reads the intent extras and only then wires the views, so every view
 * and adapter field stays null until initView has run; the OnClickListener it implements is
 * attached only to the tax-rate field.
 */
public class MarketmanageContractRjsFaqiActivity extends myBaseActivity implements View.OnClickListener{

    /**
     * 日志输出标志
     */
    private final String logKeyName = "MmContractRjsFaqiA";

    /**
     * 数据
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Adapter over picList for the picture grid; each change to picList in this class is followed
     * by notifyDataSetChanged on it.
     */
    forUpPicAdapter picAdapter;
    /**
     * Holds this activity itself; it is cast to Activity for FileChooser and the media gallery,
     * and passed to Glide, SPUtils and the adapters.
     */
    private Context context = MarketmanageContractRjsFaqiActivity.this;
    /**
     * Set true when picList goes past the limit and the "add" tile is dropped; while true, an "增加"
     * grid event does nothing. A removal that restores the tile sets it back to false.
     */
    Boolean not_up = false;
    /**
     * 上传图片限制数
     */
    int pic_num = 9;
    /**
     * 获取页面传值
     * */
    /**标题*/
    private String pageTitle;
    /**招标编号*/
    private String bidNo;
    /**
     * Becomes -1 when the intent has no "bidId" extra; unlike bidNo it is not checked before
     * submit and is sent as it is.
     */
    private int bidId;
    /**项目名称*/
    private String projectName;

    /**
     * 页面组件
     */
    private EditText
            et_contractName//         : 合同名称
            ,et_contractAmount//      : 合同总额
            ,et_nameOfTheOtherParty//        : 对方名称
            ,et_paymentAndSettlementMethod//  : 付款进度
            ,et_contractPeriod,//    : 合同周期
            et_scopeOfWork;//     : 工作范围及内容描述
    /**税率*/
    private TextView tv_taxRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_contractrjs_faqi);
        // initData must run before initView, because initView reads pageTitle to choose the page
        // title.
        initData();
        initView();
    }

    private void initData() {
        /**获取跳转传值*/
        pageTitle = getIntent().getStringExtra("pageTitle");
        bidId = getIntent().getIntExtra("bidId", -1);
        bidNo = getIntent().getStringExtra("bidNo");
        projectName = getIntent().getStringExtra("projectName");
        /**判空*/
        if (TextUtils.isEmpty(bidNo)) bidNo = "";
        // Missing extras become "", so the submit checks on bidNo and projectName fail only when
        // the caller sent nothing or an empty value.
        if (TextUtils.isEmpty(projectName)) projectName = "";
    }

    /**
     * Sets the title (or a fixed default when pageTitle is empty), blanks the guanliii view,
     * registers for grid events, installs the ISNav image loader, binds the picture grid and the
     * four attachment lists, and looks up the form fields.
     */
    private void initView() {
        /**页面标题设置*/
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"发起合同评审会签":pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("");
        /**上传图片代码开始*/

        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // mmBusData is an EventBus subscriber, so the activity has to be registered before any
        // grid tap can reach it.
        register_event_bus();
        //图片加载器
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // This loader is global to ISNav and draws thumbnails on its picker pages, so it
                // has to be set before Single, Multiselect or Camera are used.
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView picGridView = findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        picGridView.setAdapter(picAdapter);
        // Puts the lone "add" tile into the grid, so picList starts as [add]; every uploaded
        // picture is later inserted at index 0, in front of it.
        init_data(new tablayout_bean("add"), false);
        /**上传图片代码结束*/

        fujianListRvInit();

        et_contractName = (EditText) findViewById(R.id.et_contractName);//  : 合同名称
        et_contractAmount = (EditText) findViewById(R.id.et_contractAmount);//      : 合同总额
        et_nameOfTheOtherParty = (EditText) findViewById(R.id.et_nameOfTheOtherParty);//  : 对方名称
        tv_taxRate = (TextView) findViewById(R.id.tv_taxRate);//     : 税率
        et_paymentAndSettlementMethod = (EditText) findViewById(R.id.et_paymentAndSettlementMethod);// 付款进度
        et_contractPeriod = (EditText) findViewById(R.id.et_contractPeriod);//    : 合同周期
        et_scopeOfWork = (EditText) findViewById(R.id.et_scopeOfWork);//     : 工作范围及内容描述

        // The tax rate is picked from a fixed list, not typed; the click opens the choice page
        // handled in onClick.
        tv_taxRate.setOnClickListener(this);
    }

    /**
     * 发起评审会签
     * api-ma/userTransactionInstance/initiateContract
     *
     * @param view
     */
    public void mmfaqi_shenqing_x(View view) {
        /**图片数据*List<tablayout_bean>*/
        post_okhttp3_data_save();
    }
    /**
     * 附件list
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    /**
     * 附件list2
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList2 = new ArrayList<>();

    /**
     * 附件list3
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList3 = new ArrayList<>();
    /**
     * 附件list4
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList4 = new ArrayList<>();
    /**
     * 附件adapter
     */
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * All four adapters are created in fujianListRvInit; upload_face_filec and the rename result
     * call notifyDataSetChanged on them, so those paths need initView to have run.
     */
    private FujianRvAdapter fujianRvAdapter2 = null;
    private FujianRvAdapter fujianRvAdapter3 = null;
    private FujianRvAdapter fujianRvAdapter4 = null;

    /**
     * 上次跳转修改名称的adapterIndex
     */
    private int jumpUpdateFujiannameUpdateAdapterIndex = -1;

    /**
     * 上次跳转修改名称的index
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;
    /**
     * futureSelectedFujianAdapterIndex = 0  中标通知书
     * futureSelectedFujianAdapterIndex = 1  未来合作的业务内容
     * futureSelectedFujianAdapterIndex = 2  社会责任办需要的技术标准或规格
     * futureSelectedFujianAdapterIndex = 3  公司的安全管理目标及指标、公司的环保措施及要求
     */
    public void post_okhttp3_data_save() {



       /**
        附件拼接开始，中标通知书上传图片有附件
        * */
        HashMap<String, Object> param = new HashMap<>();
        // filec_url_list is reused as a running value: each attachment section overwrites it with
        // its own joined URLs, so by the picture step it holds only the fourth list's URLs.
        String
                up_pic_url = ""//图片和附件url没有先后关系
                ,filec_name_list = ""
                ,filec_url_list = ""
        ;

        // First list, sent as letterOfAcceptanceUrl. A name with a comma or with more than one dot
        // stops the whole submit with a toast, before any form field is checked; commas are the
        // separator in every joined value.
        try {
            for (int i = 0; i < fujianDataList.size(); i++) {
                //拼接名字
                String name = fujianDataList.get(i).getName();
                String netUrl = fujianDataList.get(i).getNetUrl();
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                //附件名中最多只能有一个"."
                int dotCount = 0;
                for (int j = 0; j < name.length(); j++) {
                    // Counts dots one character at a time: "plan.pdf" gives 1 and passes,
                    // "plan.v2.pdf" gives 2 and is rejected.
                    if (name.substring(j, j + 1).equals(".")) dotCount++;
                }
                if (dotCount > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                //拼接url
                filec_name_list += name + ",";
                filec_url_list += netUrl + ",";
            }
            // Cuts the trailing comma: URLs u1 and u2 build "u1,u2," and this leaves "u1,u2". An
            // empty list keeps "" and skips the cut, so substring is never called with -1 here.
            if (!TextUtils.isEmpty(filec_url_list)) {
                filec_name_list = filec_name_list.substring(0, filec_name_list.length() - 1);
                filec_url_list = filec_url_list.substring(0, filec_url_list.length() - 1);
            }
            // Put even when the list is empty, in which case the value is "".
            param.put("letterOfAcceptanceUrl", filec_url_list);
        } catch (Exception e) {
            // A null name or URL throws inside the loop; the catch logs it, the key above is then
            // never put, and the submit goes on to the next section.
            print.all(e.getMessage());
            filec_url_list = "";
        }
        String business_url_list = "";
        try {
            // Same name rules as the first list, applied to the second; only URLs are joined here,
            // and the names are checked but not sent.
            for (int i = 0; i < fujianDataList2.size(); i++) {
                String name = fujianDataList2.get(i).getName();
                String netUrl = fujianDataList2.get(i).getNetUrl();
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                //附件名中最多只能有一个"."
                int dotCount = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) dotCount++;
                }
                if (dotCount > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                //拼接url
                business_url_list += netUrl + ",";
            }
            if (!TextUtils.isEmpty(business_url_list)) {
                business_url_list = business_url_list.substring(0, business_url_list.length() - 1);
            }
            // businessUrl holds list 1 only. Later sections fill technologyUrl and safetyUrl the
            // same way, and the pictures and video are joined to safetyUrl.
            param.put("businessUrl", business_url_list);
            // After this, filec_url_list no longer holds the first list's URLs; it is overwritten
            // again by each of the next two sections.
            filec_url_list = business_url_list;
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        String technology_url_list = "";
        try {
            // Third list, sent as technologyUrl, with the same checks and joining as the sections
            // above it.
            for (int i = 0; i < fujianDataList3.size(); i++) {
                String name = fujianDataList3.get(i).getName();
                String netUrl = fujianDataList3.get(i).getNetUrl();
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                //附件名中最多只能有一个"."
                int dotCount = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) dotCount++;
                }
                if (dotCount > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                //拼接url
                technology_url_list += netUrl + ",";
            }
            if (!TextUtils.isEmpty(technology_url_list)) {
                technology_url_list = technology_url_list.substring(0, technology_url_list.length() - 1);
            }
            param.put("technologyUrl", technology_url_list);
            filec_url_list = technology_url_list;
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        String safety_url_list = "";
        try {
            // Fourth list; its joined URLs are what the picture and media steps below build on.
            for (int i = 0; i < fujianDataList4.size(); i++) {
                String name = fujianDataList4.get(i).getName();
                String netUrl = fujianDataList4.get(i).getNetUrl();
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                //附件名中最多只能有一个"."
                int dotCount = 0;
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) dotCount++;
                }
                if (dotCount > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                //拼接url
                safety_url_list += netUrl + ",";
            }
            if (!TextUtils.isEmpty(safety_url_list)) {
                safety_url_list = safety_url_list.substring(0, safety_url_list.length() - 1);
            }
            param.put("safetyUrl", safety_url_list);
            filec_url_list = safety_url_list;
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        /**附件拼接结束*/


        /**图片开始*/
        try {
            // Joins every grid entry except the "add" tile; each title is an uploaded URL that
            // upload_face put there.
            String image_list = "";
            //添加图片
            for (tablayout_bean bean : picList) {
                if (!bean.getTitle().equals("add")) image_list += bean.getTitle() + ",";
            }
            //去掉最后一个,号
            image_list = image_list.substring(0, image_list.length() - 1);
            // Reached only when there is at least one picture: with none, image_list is "", the
            // trim above throws, and the catch leaves filec_url_list as the fourth list's URLs.
            if (!TextUtils.isEmpty(filec_url_list)) {
                filec_url_list += "," + image_list;
            } else {
                filec_url_list = image_list;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        /**视频开始*/
        try {
            // up_video_url is "" until a media upload succeeds, and an empty value adds nothing.
            // Example: fourth list "s1", picture "p1", media "v1" give "s1,p1,v1".
            if (TextUtils.isEmpty(filec_url_list)) {
                filec_url_list = up_video_url;

            } else if (!TextUtils.isEmpty(up_video_url)) {
                filec_url_list += "," + up_video_url;

            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // Put under a key that the fourth section already filled; HashMap keeps only this later
        // value, which includes the pictures and media.
        param.put("safetyUrl", filec_url_list);

        // The text is taken raw, not trimmed, so a field holding only spaces passes the empty
        // checks below.
        String
                et_contractAmount0 = et_contractAmount.getText().toString()
                ,et_contractName0 = et_contractName.getText().toString()//         : 合同名称
                ,et_contractPeriod0 = et_contractPeriod.getText().toString()//    : 合同周期
                ,et_nameOfTheOtherParty0 = et_nameOfTheOtherParty.getText().toString()//  : 对方名称
                ,et_paymentAndSettlementMethod0 = et_paymentAndSettlementMethod.getText().toString()//付款进度
                ,tv_taxRate0 = tv_taxRate.getText().toString()//     : 税率
                ,et_scopeOfWork0 = et_scopeOfWork.getText().toString()//     : 工作范围及内容描述

        ;
        /**判空*/
        if (TextUtils.isEmpty(bidNo)) {
            // bidNo and projectName come from the intent and can't be edited on this page, so
            // these two messages name a problem with the data that opened the page.
            ToastUtils.toast("招标编号不能为空,招标编号获取异常");
            return;
        }
        if (TextUtils.isEmpty(et_contractAmount0)) {
            ToastUtils.toast("合同金额不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_contractName0)) {
            ToastUtils.toast("合同名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_contractPeriod0)) {
            ToastUtils.toast("合同期限不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_nameOfTheOtherParty0)) {
            ToastUtils.toast("对方名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_paymentAndSettlementMethod0)) {
            ToastUtils.toast("付款方式不能为空");
            return;
        }
        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.toast("项目名称不能为空,项目名称获取异常");
            return;
        }
        if (TextUtils.isEmpty(tv_taxRate0)) {
            ToastUtils.toast("税率不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_scopeOfWork0)) {
            ToastUtils.toast("工作范围及内容描述不能为空");
            return;
        }
        try {
            // Only a whole number in int range passes: "12000" does, while "12000.50" or
            // "3000000000" throw and are rejected. The original string, not the parsed number, is
            // what gets sent.
            Integer.valueOf(et_contractAmount0);
        } catch (Exception e) {
            ToastUtils.toast("合同金额格式错误");
            return;
        }
        /**
         * int bidId 招标id
         * String bidNo 招标编号
         * String contractMoney    合同金额
         * String contractName     合同名称
         * String contractPeriod  合同期限
         * String createrId      创建者ID
         * String createrName 创建者名称
         * String oppositeSideName 对方名称
         * String payType       付款方式
         * String projectName   项目名称
         * String rate      税率
         * String scopeOfWorkDescribe    工作范围及内容描述
         * */

        param.put("bidId", bidId);
        param.put("bidNo", bidNo);
        param.put("contractMoney", et_contractAmount0);
        param.put("contractName", et_contractName0);
        param.put("contractPeriod", et_contractPeriod0);
        // The stored "userid" has to parse as an integer, since there is no catch around this
        // Integer.valueOf.
        param.put("createrId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
        param.put("createrName", SPUtils.get(context, "RealName", "").toString());
        param.put("oppositeSideName", et_nameOfTheOtherParty0);
        param.put("payType", et_paymentAndSettlementMethod0);
        param.put("projectName", projectName);
        // Drops the label from the chosen option, so "9%增值税" is sent as "9%".
        param.put("rate", tv_taxRate0.replace("增值税",""));
        param.put("scopeOfWorkDescribe", et_scopeOfWork0);



        // Logs the whole request body as JSON, including every joined URL list.
        Log.e(logKeyName, "submit.param="+new Gson().toJson(param));

        // The endpoint is the one named in the method comment above. Any ret value other than 200
        // shows the server's msg and leaves the form as it is, so the user can submit again.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/userTransactionInstance/initiateContract", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                return_bean bean = new Gson().fromJson(json, return_bean.class);
                if (bean.getRet() == 200) {
                    // On success, yanchi_finish is called with this activity's context after the
                    // dialog is shown.
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(bean.getMsg());
                }
            }
            @Override
            public void onError(String errmms) {
                print.all(errmms);
                // Falls back to "error" so the dialog never shows an empty message.
                String error = TextUtils.isEmpty(errmms)?"error":errmms;
                mmdialog.showError(error);
            }
        });

    }
    /**
     * 初始化图片的数据
     *
     * @param mmdataa
     * @param addd    添加类型  true=addLast  false=addFirst
     */
    void init_data(tablayout_bean mmdataa, Boolean addd) {
        // picList must already be bound to picAdapter, because notifyDataSetChanged is
        // called on it right after.
        if (addd) picList.add(mmdataa);
        else picList.add(0, mmdataa);
        picAdapter.notifyDataSetChanged();
        // Because pictures go in at index 0, the "add" tile stays last, and index 9 is that tile
        // once the list goes past 9. Example: 8 pictures plus the tile make 9 entries; one more
        // upload makes 10, the tile is removed, 9 pictures remain, and not_up blocks further adds.
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * Runs on the main thread, so picList and the adapter are changed on the UI thread. getCode()
     * is the grid position; "移除" removes and "增加" opens the picker, and any other message is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mmbus_bean) {
        // Reads the item at getCode() before anything is removed, so getCode() must be a valid
        // index into picList or this line throws.
        print.string(picList.get(mmbus_bean.getCode()).getTitle());
        print.string("接收普通：" + mmbus_bean.getCode() + "__" + mmbus_bean.getMessage());
        if(mmbus_bean.getMessage().equals("移除")){
            // The tile is added back only when it is missing. With 9 pictures and no tile,
            // removing one leaves 8, so the tile is appended at the end and not_up is cleared.
            picList.remove(mmbus_bean.getCode());
            if (picList.size() <= pic_num - 1) {
                Boolean not_setAdd = true;
                for (tablayout_bean checkBean : picList) {
                    if (checkBean.getTitle().equals("add")) {
                        not_setAdd = false;
                        break;
                    }
                }
                if (not_setAdd) {
                    not_up = false;
                    tablayout_bean newaddDataa = new tablayout_bean("add");
                    picList.add(newaddDataa);
                }
            }
            picAdapter.notifyDataSetChanged();
        }else if(mmbus_bean.getMessage().equals("增加")){
            //增加：点击的是最后一个
            if (not_up) {
                return;
            }

            // Only a tap on the last position opens the picker; while the tile is present that
            // position is the tile, so a tap on a picture does nothing here.
            if (mmbus_bean.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }

    }

    /**
     * 选择方式弹窗
     *
     * @param view
     */
    public void select_mm_piccc(View view) {
        // The cancel button has no listener and only closes the sheet. 相册 calls Single and 拍照
        // calls Camera, and both results come back in onActivityResult.
        PromptButton cancel_button = new PromptButton("取消", null);
        cancel_button.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, //点击空白是否关闭对话框
                cancel_button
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
     * 多选模式
     */
    public void Multiselect(View view) {
        // At most 6 pictures per pick, but the result uses request 0, the same path as Single, and
        // that path uploads only the first returned path.
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }


    /**
     * 单选模式
     */
    public void Single(View view) {
        // Single pick, without cropping; the ISNav list page returns its paths under "result" with
        // request code 0.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }


    /**
     * 直接调相机拍照
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        // The photo path comes back under request_camera_code (1) in the "result" extra.
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    public void handle_picc(String photoPath) {
        // The loading dialog appears 400 ms later while the upload starts at once; a successful
        // upload also dismisses the dialog after 400 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(photoPath);
    }

    public void upload_face(String phota_path) {
        // The first entry of data is the stored URL. It becomes a new grid tile's title and is
        // later joined into the submitted list.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", phota_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                up_picc_bean bean = new Gson().fromJson(json, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();

                        }
                    }, 400);
                    String piccc = bean.getData().get(0);
                    print.string(piccc);
                    // An empty URL adds nothing to the grid; the delayed dismiss above still runs.
                    if (!piccc.isEmpty()) {
                        tablayout_bean newaddData = new tablayout_bean(String.valueOf(bean.getData().get(0)));
                        init_data(newaddData, false);
                    }
                } else {
                    // The error text is shown 400 ms later, not at once.
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("-------", errorMsg);
                showErrorLater(TextUtils.isEmpty(errorMsg) ? "error" : errorMsg, 400);
            }
        });
    }

    //----从这里开始：是挑选文件的附件----

    /**
     * 上传中标通知书附件
     *
     * @param view
     */
    public void upload_file(View view) {
        // Each list holds at most 3 files; the check is made on the current size before the
        // chooser opens, so a 4th pick is refused at this point.
        if(fujianDataList.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        // The chosen file is uploaded with list index 0, which upload_face_filec maps to
        // fujianDataList.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(filePath, 0);
            }
        });

        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file"); // file/folder/all 文件/文件夹/全部(default)
        fileChooser.showFile(true); //是否显示文件,default true
        fileChooser.open();
    }
    /**
     * 上传业务内容附件
     *
     * @param view
     */
    public void upload_file2(View view) {
        // Same limit and flow for the second list; index 1 maps to fujianDataList2.
        if(fujianDataList2.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(filePath, 1);
            }
        });

        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file"); // file/folder/all 文件/文件夹/全部(default)
        fileChooser.showFile(true); //是否显示文件,default true
        fileChooser.open();
    }

    /**
     * 上传技术标准附件
     *
     * @param view
     */
    public void upload_file3(View view) {
        // Same limit and flow for the third list; index 2 maps to fujianDataList3.
        if(fujianDataList3.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(filePath, 2);
            }
        });

        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file"); // file/folder/all 文件/文件夹/全部(default)
        fileChooser.showFile(true); //是否显示文件,default true
        fileChooser.open();
    }


    /**
     * 上传安全及环保要求附件
     *
     * @param view
     */
    public void upload_file4(View view) {
        // Same limit and flow for the fourth list; index 3 maps to fujianDataList4.
        if(fujianDataList4.size()>=3){
            ToastUtils.toast("上传附件上限");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(filePath, 3);
            }
        });

        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file"); // file/folder/all 文件/文件夹/全部(default)
        fileChooser.showFile(true); //是否显示文件,default true
        fileChooser.open();
    }

    /**
     * futureSelectedFujianAdapterIndex picks the target list, 0 to 3 in the order of the four
     * upload_file methods; any other value still uploads but adds no entry.
     */
    public void upload_face_filec(String file_path, int futureSelectedFujianAdapterIndex) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                up_picc_bean bean = new Gson().fromJson(json, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    // An empty URL counts as a failed upload even though ret was 200.
                    String filec_url = bean.getData().get(0);
                    if(TextUtils.isEmpty(filec_url)){
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    // The display name is the part after the last '/': "/sdcard/docs/plan.pdf"
                    // gives "plan.pdf". A path with no '/' gives -1 here, and the whole path is
                    // used.
                    int fileName_start = file_path.lastIndexOf("/");
                    String filec_name = file_path.substring(fileName_start + 1);//文件名
                    // A name with no dot, or one that ends in a dot such as "plan.", is refused
                    // after the upload, so the returned URL is dropped and no entry is added.
                    if (!filec_name.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    } else if (filec_name.lastIndexOf(".") == (filec_name.length() - 1)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    //文件名设置对适配器，
                    NewFabuFujianListBean.DataBean fujianBean2 = new NewFabuFujianListBean.DataBean();
                    fujianBean2.setName(filec_name);
                    fujianBean2.setNetUrl(filec_url);
                    // The entry keeps three values: the display name, which can be renamed later;
                    // the uploaded URL, which is what gets submitted; and the local path.
                    fujianBean2.setLocalUrl(file_path);
                    if (futureSelectedFujianAdapterIndex == 0) {
                        fujianDataList.add(fujianBean2);
                        fujianRvAdapter.notifyDataSetChanged();
                    } else if (futureSelectedFujianAdapterIndex == 1) {
                        fujianDataList2.add(fujianBean2);
                        fujianRvAdapter2.notifyDataSetChanged();
                    } else if (futureSelectedFujianAdapterIndex == 2) {
                        fujianDataList3.add(fujianBean2);
                        fujianRvAdapter3.notifyDataSetChanged();
                    } else if (futureSelectedFujianAdapterIndex == 3) {
                        fujianDataList4.add(fujianBean2);
                        fujianRvAdapter4.notifyDataSetChanged();
                    }
                    print.string("filec_url="+filec_url);

                    // The loading dialog is closed 500 ms after the list has been updated.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();

                        }
                    }, 500);
                } else {
                    // A ret other than 200 shows an error and leaves every list unchanged.
                    mmdialog.showError("上传失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                print.string("上传结果：" + errorMsg);
                // Every request error shows the same timeout text; errorMsg is only logged.
                mmdialog.showError("请求超时");
            }
        });
    }

    /*
     * 多媒体文件
     * */

    public static final int REQUEST_CODE_IMAGE = 0;
    /**
     * Request code for the media gallery opened by upload_videooo; its result is uploaded through
     * up_loaddd_video.
     */
    public static final int REQUEST_CODE_VEDIO = 1111;
    private static final int request_camera_code = 1;
    /**
     * request_list_code has the same value as REQUEST_CODE_IMAGE, so both names stand for request
     * 0 in onActivityResult.
     */
    private static final int request_list_code = 0;
    /**
     * The uploaded media URL, or "" when none; only one is kept, and submit appends it to
     * safetyUrl.
     */
    String up_video_url = "";
    /**
     * 初始化四个附件列表
     * 中标通知书
     */
    private void fujianListRvInit() {
        // Each of the four lists gets the same setup: a layout manager with scrolling off, an
        // adapter over its own data list, and a rename listener that records which list was
        // tapped.
        RecyclerView rv_fujian = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        //设置后可以实现recyclerview 包裹内容，就是不滚动
        noScrollLinearLayoutManager.setScrollEnabled(false);
        // With scrolling off, the list grows with its content inside the page rather than
        // scrolling on its own.
        rv_fujian.setLayoutManager(noScrollLinearLayoutManager);
//        fujianDataList设置对数据源
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv_fujian.setAdapter(fujianRvAdapter);

        //修改附件名称
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int index) {
                // The index comes from this adapter and is used on the same list it was built
                // from; an empty name is sent to the name page as "".
                String fujianName = fujianDataList.get(index).getName();
                if (TextUtils.isEmpty(fujianName)) fujianName = "";
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", fujianName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // The list and item indexes are saved right after the name page is launched; its
                // result arrives later, and byFileNetUrlUpdateNetFileName reads them. Opening the
                // name page again overwrites them, so only the last launch is tracked.
                jumpUpdateFujiannameUpdateAdapterIndex = 0;
                jumpUpdateFujiannameUpdateItemIndex = index;


            }
        });




        /**
         * 业务内容
         */
        RecyclerView rv_fujian2 = findViewById(R.id.rv_fujian2);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager2 = new NoScrollLinearLayoutManager(context);
        //设置后可以实现recyclerview 包裹内容，就是不滚动
        noScrollLinearLayoutManager2.setScrollEnabled(false);
        rv_fujian2.setLayoutManager(noScrollLinearLayoutManager2);
//        fujianDataList2设置对数据源
        fujianRvAdapter2 = new FujianRvAdapter(context, fujianDataList2);
        rv_fujian2.setAdapter(fujianRvAdapter2);

        //修改附件名称
        fujianRvAdapter2.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int index) {
                String fujianName = fujianDataList2.get(index).getName();
                if (TextUtils.isEmpty(fujianName)) fujianName = "";
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", fujianName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // 1 makes the rename lookup use fujianDataList2.
                jumpUpdateFujiannameUpdateAdapterIndex = 1;
                jumpUpdateFujiannameUpdateItemIndex = index;


            }
        });



        /**
         * 技术标准
         */
        RecyclerView rv_fujian3 = findViewById(R.id.rv_fujian3);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager3 = new NoScrollLinearLayoutManager(context);
        //设置后可以实现recyclerview 包裹内容，就是不滚动
        noScrollLinearLayoutManager3.setScrollEnabled(false);
        rv_fujian3.setLayoutManager(noScrollLinearLayoutManager3);
//        fujianDataList3设置对数据源
        fujianRvAdapter3 = new FujianRvAdapter(context, fujianDataList3);
        rv_fujian3.setAdapter(fujianRvAdapter3);

        //修改附件名称
        fujianRvAdapter3.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int index) {
                String fujianName = fujianDataList3.get(index).getName();
                if (TextUtils.isEmpty(fujianName)) fujianName = "";
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", fujianName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // 2 makes the rename lookup use fujianDataList3.
                jumpUpdateFujiannameUpdateAdapterIndex = 2;
                jumpUpdateFujiannameUpdateItemIndex = index;


            }
        });




        /**
         * 安全及环保要求
         */
        RecyclerView rv_fujian4 = findViewById(R.id.rv_fujian4);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager4 = new NoScrollLinearLayoutManager(context);
        //设置后可以实现recyclerview 包裹内容，就是不滚动
        noScrollLinearLayoutManager4.setScrollEnabled(false);
        rv_fujian4.setLayoutManager(noScrollLinearLayoutManager4);
//        fujianDataList4设置对数据源
        fujianRvAdapter4 = new FujianRvAdapter(context, fujianDataList4);
        rv_fujian4.setAdapter(fujianRvAdapter4);

        //修改附件名称
        fujianRvAdapter4.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int index) {
                String fujianName = fujianDataList4.get(index).getName();
                if (TextUtils.isEmpty(fujianName)) fujianName = "";
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", fujianName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // 3 makes the rename lookup use fujianDataList4.
                jumpUpdateFujiannameUpdateAdapterIndex = 3;
                jumpUpdateFujiannameUpdateItemIndex = index;


            }
        });

    }

    /**
     * 4869 here is a request code; the tax-rate page also returns 4869, but as a result code. The
     * requestCode checks in onActivityResult keep the two apart.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    private final int taxrateChoicePageRequestCode = 4870;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is logged before it is dispatched, which helps trace the request and result
        // code pairs used below.
        Log.e(logKeyName, "onActivityResult.requestCode="+requestCode+" resultCode="+resultCode);

        /**修改附件名称返回，同步修改网络端该文件的名称*/
        if (requestCode == updateFujianNamePageRequestCode) {
            // The name page reports success with result code 1 and returns the new name in "name";
            // any other code on this request falls through below and matches no branch.
            if (resultCode == 1) {

                String updateName = intent.getStringExtra("name");

                byFileNetUrlUpdateNetFileName(updateName);
                return;
            }
        } else if (requestCode == taxrateChoicePageRequestCode) {
            // SelectActivity was given "4869" as its result code; the chosen text comes back in
            // "str", for example "13%增值税", and is shown as is.
            if (resultCode == 4869) {
                String str = intent.getStringExtra("str");
                tv_taxRate.setText(str);
                return;
            }
        }

        if(resultCode==RESULT_OK){
            switch(requestCode){
                case REQUEST_CODE_IMAGE:
                    // For request 0 this case only logs. The upload happens in the
                    // request_list_code branch below, which has the same code and also runs.
                    List<LocalMedia> selectImage = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia measdia : selectImage) {
                        Log.e("---获取图片路径成功:", measdia.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectVedio = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia measdia : selectVedio) {
                        Log.e("---获取视频路径成功:", measdia.getPath());
                    }

                    try {
                        // Only the first selected media file is uploaded; an empty selection
                        // throws on get(0) and is caught without any message.
                        LocalMedia media = selectVedio.get(0);
                        String vedioPath = media.getPath();

                        up_loaddd_video(vedioPath);

                    } catch (Exception e) {
                    }
                    break;
            }
        }

        if (requestCode == request_list_code && resultCode == RESULT_OK &&intent!=null) {
            // The ISNav list page returns its paths under "result"; only the first one is
            // uploaded, and any others are ignored.
            List<String>  picPaths = intent.getStringArrayListExtra("result");
            for (String p : picPaths) {
            }
            handle_picc(picPaths.get(0));
        } else if (requestCode == request_camera_code && resultCode == RESULT_OK&&intent!=null) {
            // The camera page returns a single path, which is uploaded the same way as a gallery
            // pick.
            String picPath = intent.getStringExtra("result");
            handle_picc(picPath);
        }
    }

    /**
     * 更新文件名名称
     * @param name
     */
    public void byFileNetUrlUpdateNetFileName(String name){

        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name="+name);


        String filec_url = "";
         // Uses the list and item saved when the name page was opened. If the adapter index is
         // still -1, filec_url stays "" and is sent that way.
         if(jumpUpdateFujiannameUpdateAdapterIndex==0){
             filec_url = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }else if(jumpUpdateFujiannameUpdateAdapterIndex==1){
             filec_url = fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }else if(jumpUpdateFujiannameUpdateAdapterIndex==2){
             filec_url = fujianDataList3.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }else if(jumpUpdateFujiannameUpdateAdapterIndex==3){
             filec_url = fujianDataList4.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        }

        //systemFileList
        List<HashMap<String,Object>> systemFileList = new ArrayList<>();
        // Request body: {"systemFileList":[{"fileName": name, "ufIp": url}]}; the server file is
        // found by the URL that the upload returned.
        HashMap<String,Object> net0 = new HashMap<>();
        net0.put("fileName",name);
        net0.put("ufIp",filec_url);
        systemFileList.add(net0);
        HashMap<String,Object> param = new HashMap<>();
        param.put("systemFileList",systemFileList);



        // The dialog stays up until the reply replaces it with a success or error message.
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {

                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result="+json);

                //更新本地的名称
                try {
                    // ret is read with org.json; bad JSON or a missing ret goes to the catches,
                    // shows failure, and leaves the local name unchanged.
                    JSONObject jsonObject = new JSONObject(json);
                    int ret = jsonObject.getInt("ret");
                    if(ret==200){
                        mmdialog.showSuccess("修改成功");
                    }else{
                        // Failure is shown through showError, with failure text.
                        mmdialog.showError("修改失败");
                        return;
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                    mmdialog.showError("修改失败");
                    return;
                }catch (Exception e) {
                    mmdialog.showError("修改失败");
                    return;
                }

                try {
                    // The local name changes only after the server confirms. An index that no
                    // longer fits its list throws and is ignored by the empty catch.
                    if (jumpUpdateFujiannameUpdateAdapterIndex == 0) {
                        fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                        fujianRvAdapter.notifyDataSetChanged();
                    } else if (jumpUpdateFujiannameUpdateAdapterIndex == 1) {
                        fujianDataList2.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                        fujianRvAdapter2.notifyDataSetChanged();
                    } else if (jumpUpdateFujiannameUpdateAdapterIndex == 2) {
                        fujianDataList3.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                        fujianRvAdapter3.notifyDataSetChanged();
                    } else if (jumpUpdateFujiannameUpdateAdapterIndex == 3) {
                        fujianDataList4.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                        fujianRvAdapter4.notifyDataSetChanged();
                    }
                }catch (Exception e){

                }




            }
            @Override
            public void onError(String errmms) {
                print.all(errmms);
                String error = TextUtils.isEmpty(errmms)?"error":errmms;
                // The error text is put after a fixed prefix, with "error" used when the message
                // is empty.
                mmdialog.showError("修改文件名称异常"+error);
            }
        });


    }

    /**
     * 多媒体文件
     */
    public void upload_videooo(View view) {
        // Opens the media gallery with REQUEST_CODE_VEDIO (1111); the pick returns to
        // onActivityResult, which calls up_loaddd_video.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }


    public void up_loaddd_video(String video_path) {
        // Closes any open dialog first, then shows the processing dialog 200 ms later while the
        // upload starts at once.
        mmdialog.dismissImmediately();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);

        print.string("video_path=" + video_path);

        upload_face_videooo(video_path);
    }

    public void upload_face_videooo(String phota_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", phota_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                up_picc_bean bean = new Gson().fromJson(json, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    // Replaces any earlier media URL, so only the latest upload is submitted.
                    up_video_url = bean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);

                    ImageView vedioImg = findViewById(R.id.upload_videooo);
                    // Shows the uploaded media in the upload_videooo view, loaded from the
                    // returned URL with the shared Glide options.
                    Glide
                            .with(context)
                            .load(up_video_url)
                            .apply(myfunction.get_glide4_config_hu())
                            .into(vedioImg);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();

                        }
                    }, 500);



                } else {
                    // A ret other than 200 leaves up_video_url as it was and shows an error after
                    // 500 ms.
                    showErrorLater("上传失败", 500);
                }


            }

            @Override
            public void onError(String errorMsg) {
                print.string("上传结果：" + errorMsg);
                // The raw errorMsg is shown after 200 ms, without the "error" fallback used
                // elsewhere.
                showErrorLater(errorMsg, 200);
            }
        });
    }

    /**
     * 选择税率的点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_taxRate) {
            Intent intent = new Intent(context, SelectActivity.class);
            ArrayList<String> strList = new ArrayList<>();
            // The four options are fixed here; submit strips the "增值税" part, so only the
            // percentage is sent.
            strList.add("13%增值税");
            strList.add("9%增值税");
            strList.add("6%增值税");
            strList.add("3%增值税");
            intent.putExtra("strlist", strList);
            // Passed as the string "4869"; onActivityResult expects the int 4869 back as the
            // result code for taxrateChoicePageRequestCode.
            intent.putExtra("resultCode", "4869");
            startActivityForResult(intent, taxrateChoicePageRequestCode);
        }
    }




}
