/*
 * Collects a bid summary for one bid and posts it to api-ma/marketingTenderingSummary/save.
 * onCreate reads the intent extras first and then builds the views, filling the project text, the
 * bidder sentence and one analysis row per bidder from the comma-separated extras. Three kinds of
 * attachment are gathered along the way: images in a capped grid (picList), files in a list
 * (fujianDataList) that upload_file lets grow only while it holds fewer than three, and one video
 * (up_video_url). Each is uploaded to api-f/file/moreuploads as soon as it is picked. On submit
 * the file, image and video URLs are joined into one comma-separated string, and the analysis rows
 * are rendered as an HTML table. Twelve required text fields are checked before the request is
 * sent.
 */
package com.activity.submodule.market_manage.bidmanage.bidsummary;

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
import com.adapter.submodule.market_manage.MarketmanageBidsummaryFaqiBuqaAdapter;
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
 * Registered as click listener only on tv_date; onClick ignores any other view.
 */
public class MarketmanageBidsummaryFaqiActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;
    private final String logKeyName = "MmBidsummaryFaqiA";

    private int bidId;
    /**
     * 1 means won and 0 means not won, set by the switch listener. The default 1 stands until the
     * switch is toggled, and submission sends anything but 1 as winningState 2.
     */
    private int bidWinningStatus = 1;

    private Switch s_bidWinningStatus;
    private EditText et_projectIntroduction;
    private EditText et_personInChargeOfBidding;
    private EditText et_bidMember;
    private EditText et_evaluationCriteria;
    private EditText et_basePriceOfBidEvaluation;
    private EditText et_sixthChunks;
    private EditText et_tenderSummary;
    private EditText et_remarks;
    private EditText et_signatureOfPersonInChargeOfBidding;
    private EditText et_signatureOfBiddingMember;
    private TextView tv_date;
    private EditText et_address;
    private TextView tv_bidder;
    private RecyclerView rv;

    /**
     * Raw extras from the launching screen. initData replaces null or empty values with "" so that
     * initView can call setText and split on them.
     */
    private String projectDescribe;
    private String tenderer;
    private String tenderOffer;

    //生命周期函数区域
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_bidsummary_faqi);
        initData();
        initView();
    }


    /**
     * Must run before initView, which reads these fields. A missing bidId becomes -1 and is sent
     * as is on submit.
     */
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        bidId = getIntent().getIntExtra("bidId", -1);
        projectDescribe = getIntent().getStringExtra("projectDescribe");
        tenderer = getIntent().getStringExtra("tenderer");//参加投标人员，以逗号分隔
        tenderOffer = getIntent().getStringExtra("tenderOffer");//参加投标报价，以逗号分隔

        if (TextUtils.isEmpty(projectDescribe)) {
            projectDescribe = "";
        }

        if (TextUtils.isEmpty(tenderer)) {
            tenderer = "";
        }

        if (TextUtils.isEmpty(tenderOffer)) {
            tenderOffer = "";
        }
    }

    /**
     * Order matters here. picAdapter is created before init_data adds the first tile, because
     * init_data notifies it. rv is looked up before buqaAdapterCreate sets the adapter on it, and
     * every analysis row is in buqaListData before that adapter is built.
     */
    private void initView() {
        myfunction.setView(context,R.id.show_title, TextUtils.isEmpty(pageTitle) ? "发起投标总结":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //注册 EventBus 总线		
        register_event_bus();
        
        //初始化图片加载库!
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                //Glide 加载图片简单用法 !!
                Glide.with(context).load(path).into(imageView);
            }
        });


        //九宫格
        GridView mmrecyclerView = (GridView) findViewById(R.id.up_picc);

        // The adapter is built over picList, which init_data and mmBusData later change before
        // calling notifyDataSetChanged.
        picAdapter = new forUpPicAdapter( picList, context);
        mmrecyclerView.setAdapter(picAdapter);

        // The grid starts with one "add" tile. Uploads are inserted at index 0, so this tile stays
        // last, which is the position mmBusData checks for 增加.
        tablayout_bean addTile = new tablayout_bean("add");
        init_data(addTile, false);

        fujianListRvInit();


        //准备组建所有输入框的读取的变量
        s_bidWinningStatus = (Switch) findViewById(R.id.s_bidWinningStatus);
        et_projectIntroduction = (EditText) findViewById(R.id.et_projectIntroduction);
        et_personInChargeOfBidding = (EditText) findViewById(R.id.et_personInChargeOfBidding);
        et_bidMember = (EditText) findViewById(R.id.et_bidMember);
        et_evaluationCriteria = (EditText) findViewById(R.id.et_evaluationCriteria);
        et_basePriceOfBidEvaluation = (EditText) findViewById(R.id.et_basePriceOfBidEvaluation);
        et_sixthChunks = (EditText) findViewById(R.id.et_sixthChunks);
        et_tenderSummary = (EditText) findViewById(R.id.et_tenderSummary);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        et_signatureOfPersonInChargeOfBidding = (EditText) findViewById(R.id.et_signatureOfPersonInChargeOfBidding);
        et_signatureOfBiddingMember = (EditText) findViewById(R.id.et_signatureOfBiddingMember);
        tv_date = (TextView) findViewById(R.id.tv_date);
        et_address = (EditText) findViewById(R.id.et_address);
        tv_bidder = (TextView) findViewById(R.id.tv_bidder);

        s_bidWinningStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bidWinningStatus = isChecked ? 1 : 0;
                Log.e(logKeyName, "s_bidWinningStatus选中监听" + ".bidWinningStatus=" + bidWinningStatus);
            }
        });

        tv_date.setOnClickListener(this);

        et_projectIntroduction.setText(projectDescribe);//项目概述
        // 拼接招标人员及分别的招标报价
        String[] tenderer_s = new String[0];
        // Empty arrays are the fallback when an extra is empty, giving the text "共有0家参加投标，分别为："
        // and no table rows.
        String[] tenderOffer_s = new String[0];
        {
            if (!TextUtils.isEmpty(tenderer)) {
                tenderer_s = tenderer.split(",");
            }
            if (!TextUtils.isEmpty(tenderOffer)) {
                tenderOffer_s = tenderOffer.split(",");
            }
            // Example: tenderer "A,B" and tenderOffer "100" give the text "共有2家参加投标，分别为： 1.A 2.B"
            // and two rows, A with offer "100" and B with an empty offer.
            String bidder = "共有" + tenderer_s.length + "家参加投标，分别为：";
            for (int i = 0; i < tenderer_s.length; i++) {
                //字符串拼接
                bidder += " " + (i + 1) + "." + tenderer_s[i];
                //初始化一个表格类数据
                HashMap<String, String> row = new HashMap<>();
                // Each row gets all eight keys, so later reads of a known key never return null.
                // Only the name and the offer are filled here; the rest start empty.
                row.put(buqaDataAKeyname,tenderer_s[i]);
                // The offer list may be shorter than the bidder list, and a bidder with no offer
                // at its position gets "". Offers beyond the bidder count are ignored.
                row.put(buqaDataBKeyname, i > tenderOffer_s.length-1 ? "" : tenderOffer_s[i]);
                row.put(buqaDataCKeyname,"");
                row.put(buqaDataDKeyname,"");
                row.put(buqaDataEKeyname,"");
                row.put(buqaDataDValueKeyname,"");
                row.put(buqaDataDValuePKeyname,"");
                row.put(buqaDataSortKeyname,"");
                buqaListData.add(row);
            }
            tv_bidder.setText(bidder);
        }

        // rv must be assigned here before buqaAdapterCreate runs, since that method sets the
        // adapter on it.
        rv = (RecyclerView) findViewById(R.id.rv);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);//禁止上下滑动
        rv.setLayoutManager(layoutManager);
        //创建适配器
        buqaAdapterCreate();

    }



    /**
     * Only delegates to post_okhttp3_data_save; every check and the request happen there.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }

    //api-ma/marketingTenderingSummary/save
    public void post_okhttp3_data_save() {
        // Runs in stages: join attachment names and URLs, append grid image URLs, append the video
        // URL, build the HTML table, then read and check the text fields in order. Any failed
        // check shows a toast and returns before the request, so nothing is posted from a partly
        // filled form.
        HashMap<String, Object> params = new HashMap<>();


        //STEP1:拼接文件
        String filec_url = "";
        String filec_name = "";
        try {
            // Each attachment is checked before its URL is joined, and one bad name aborts the
            // whole submit rather than skipping that file.
            for (int i = 0; i < fujianDataList.size(); i++) {
                String mm3_name = fujianDataList.get(i).getName();
                String mm3_url = fujianDataList.get(i).getNetUrl();
                //文件名中含有","号会导致分割出问题，因此禁止文件名中含有逗号
                if (mm3_name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts every "." in the name, and more than one aborts the submit. Example:
                // "report.pdf" has one dot and passes; "v1.2.pdf" has two and is rejected. Names
                // changed through the rename flow are not checked there, so this loop is where
                // they are enforced.
                int dotCount = 0;
                for (int u = 0; u < mm3_name.length(); u++) {
                    String ch = mm3_name.substring(u, u + 1);
                    if (ch.equals(".")) {
                        dotCount++;
                        continue;
                    }
                }
                if (dotCount > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;

                }
                // Each entry ends with a comma, and the trailing one is cut below. Example: two
                // files give "u1,u2," and then "u1,u2".
                filec_name += mm3_name + ",";
                filec_url += mm3_url + ",";
            }
            // Trimming is keyed on filec_url only. With no attachments both strings stay "" and
            // are left alone.
            if (!TextUtils.isEmpty(filec_url)) {
                filec_name = filec_name.substring(0, filec_name.length() - 1);
                filec_url = filec_url.substring(0, filec_url.length() - 1);
            }
        } catch (Exception e) {
            // A null name throws on contains. The catch then clears filec_url, so the submit goes
            // on with no file URLs.
            print.all(e.getMessage());
            filec_url = "";
        }

        //在urls中插入里面的图片
        try {
            // Grid entries other than the "add" tile hold uploaded image URLs as titles. They are
            // collected in grid order, newest first, because uploads insert at index 0.
            String insidePicUrls = "";
            for (tablayout_bean tablayoutBean : picList) {
                if (!tablayoutBean.getTitle().equals("add")) {
                    insidePicUrls += tablayoutBean.getTitle() + ",";
                }
            }
            // With no uploaded images the string is "", so substring(0, -1) throws. The catch then
            // leaves filec_url as the file step built it.
            insidePicUrls = insidePicUrls.substring(0, insidePicUrls.length() - 1);
            if (!TextUtils.isEmpty(filec_url)) {
                filec_url += ("," + insidePicUrls);
            } else {
                filec_url = insidePicUrls;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        //把视频地址拼进去
        try {
            // The video URL goes last. Example: files "u1,u2", one image "p1" and video "v" give
            // annex "u1,u2,p1,v". With nothing else uploaded, annex is the video URL alone, or ""
            // if there is none.
            if (TextUtils.isEmpty(filec_url)) {
                filec_url = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                filec_url+= ("," + up_video_url);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }


        //STEP2:拼接分析表
        String doc = "";
        {
            //表头
            doc = "<table border=\"1\" >";
            // Ten header cells; each row below must emit ten cells in the same order.
            String file11 = "<tr><td>序号</td><td>投标单位名称</td><td>投标报价(万元)</td><td>评标基准价(所有单位)</td><td>差值</td>" +
                    "";
            String file12 = "<td>差值百分比</td><td>得分(50分)</td><td>最高值比</td><td>排序</td><td>备注</td></tr>";
            doc+= file11 + file12;
        }

        for (int i = 0; i < buqaListData.size(); i++) {
            // The variable names do not match their keys. xuhao holds the bidder name (A key),
            // tenderer_name the offer (B key), price the benchmark (C key), tender_point the score
            // (D key) and zhubei the remark (E key).
            String xuhao = buqaListData.get(i).get(buqaDataAKeyname);
            String tenderer_name = buqaListData.get(i).get(buqaDataBKeyname);
            String price = buqaListData.get(i).get(buqaDataCKeyname);
            String tender_point = buqaListData.get(i).get(buqaDataDKeyname);
            String zhubei = buqaListData.get(i).get(buqaDataEKeyname);

            //新增字段
            String chazhi = buqaListData.get(i).get(buqaDataDValueKeyname);
            String chazhipecent = buqaListData.get(i).get(buqaDataDValuePKeyname);
            String passort = buqaListData.get(i).get(buqaDataSortKeyname);

            //判空
            if(TextUtils.isEmpty(xuhao)){
                xuhao = "";
            }
            if(TextUtils.isEmpty(tenderer_name)){
                tenderer_name = "";
            }
            if(TextUtils.isEmpty(price)){
                price = "";
            }
            if(TextUtils.isEmpty(tender_point)){
                tender_point = "";
            }
            if(TextUtils.isEmpty(zhubei)){
                zhubei = "";
            }
            if(TextUtils.isEmpty(chazhi)){
                chazhi = "";
            }
            if(TextUtils.isEmpty(chazhipecent)){
                chazhipecent = "";
            }
            if(TextUtils.isEmpty(passort)){
                passort = "";
            }

            // Cells in order: position i + 1, bidder name, offer, benchmark and difference, then
            // difference percent, score, an always empty 最高值比 cell, sort value and remark,
            // matching the header. Empty values were turned into "" above, so concatenation never
            // writes "null".
            String file21 = "<tr><td>" + (i + 1) + "</td><td>" + xuhao + "</td><td>" + tenderer_name + "</td><td>"+ price +"</td><td>" +
                    chazhi+"</td>";
            String file22 = "<td>"+chazhipecent+"</td><td>"+ (tender_point) +"</td><td></td><td>"+
                    passort+"</td><td>" + zhubei + "</td></tr>";
            doc+= file21 + file22;
        }
        // The finished table string is sent as offerAnalysis.
        doc+= "</table>";
        Log.e(logKeyName,"提交分析表:" + "\n" + doc);

        //参数组装
        String assessmentMethod = et_evaluationCriteria.getText().toString();//评标方法
        // All twelve values read here are required. The checks below run in this same order and
        // stop at the first empty one with its own toast, so one missing field is reported per
        // attempt.
        String baseNumberTender = et_basePriceOfBidEvaluation.getText().toString();//评标标底
        String bidOpeningAdderss = et_address.getText().toString();//开标地址
        // Filled by select_riqi in yyyy-MM-dd form.
        String bidOpeningDate = tv_date.getText().toString();//开标日期
        String dutyOfficer = et_personInChargeOfBidding.getText().toString();//投标责任人
        String dutyOfficerSign = et_signatureOfPersonInChargeOfBidding.getText().toString();//负责人签字
        String projectDescribeText = et_projectIntroduction.getText().toString();//项目描述
        String remarkText = et_remarks.getText().toString();
        String tenderPople = et_bidMember.getText().toString();
        String tenderPopleSign = et_signatureOfBiddingMember.getText().toString();
        String tendererAnalysis = et_sixthChunks.getText().toString();
        String tenderingSummary = et_tenderSummary.getText().toString();

        //非空校验
        if (TextUtils.isEmpty(assessmentMethod)) {
            ToastUtils.toast("评标标准方法不能为空");
            return;
        }

        if (TextUtils.isEmpty(baseNumberTender)) {
            ToastUtils.toast("评标标底不能为空");
            return;
        }

        if (TextUtils.isEmpty(bidOpeningAdderss)) {
            ToastUtils.toast("开标地址不能为空");
            return;
        }

        if (TextUtils.isEmpty(bidOpeningDate)) {
            ToastUtils.toast("开标日期不能为空");
            return;
        }

        if (TextUtils.isEmpty(dutyOfficer)) {
            ToastUtils.toast("投标责任人不能为空");
            return;
        }

        if (TextUtils.isEmpty(dutyOfficerSign)) {
            ToastUtils.toast("负责人签字不能为空");
            return;
        }

        if (TextUtils.isEmpty(projectDescribeText)) {
            ToastUtils.toast("项目描述不能为空");
            return;
        }

        if (TextUtils.isEmpty(remarkText)) {
            ToastUtils.toast("备注不能为空");
            return;
        }

        if (TextUtils.isEmpty(tenderPople)) {
            ToastUtils.toast("投标成员不能为空");
            return;
        }

        if (TextUtils.isEmpty(tenderPopleSign)) {
            ToastUtils.toast("投标成员签字不能为空");
            return;
        }

        if (TextUtils.isEmpty(tendererAnalysis)) {
            ToastUtils.toast("各投标单位技术力量及优劣势分析不能为空");
            return;
        }

        if (TextUtils.isEmpty(tenderingSummary)) {
            ToastUtils.toast("投标总结不能为空");
            return;
        }

        //参数组装
        params.put("assessmentMethod",assessmentMethod);
        // Keys are the request field names. bidId is the intent value, or -1 if it was missing.
        params.put("baseNumberTender",baseNumberTender);
        params.put("bidId",bidId);
        params.put("bidOpeningAdderss", bidOpeningAdderss);
        params.put("bidOpeningDate", bidOpeningDate);
        // Integer.parseInt throws NumberFormatException if the stored userid text is not a number,
        // and the submit stops there without a request.
        params.put("createrId", Integer.parseInt(SPUtils.get(
                context, "userid", "").toString()));
        params.put("createrName", SPUtils.get(
                context, "RealName", "").toString());
        params.put("dutyOfficer", dutyOfficer);
        params.put("dutyOfficerSign", dutyOfficerSign);
        params.put("offerAnalysis", doc);
        params.put("projectDescribe", projectDescribeText);
        params.put("remark", remarkText);
        params.put("tenderPople", tenderPople);
        params.put("tenderPopleSign", tenderPopleSign);
        // tenderer is the original comma-separated extra, not anything edited on screen.
        params.put("tenderer", tenderer);
        params.put("tendererAnalysis", tendererAnalysis);
        params.put("tenderingSummary", tenderingSummary);
        // Maps the switch state to the server code: checked gives 1, unchecked gives 2.
        params.put("winningState", bidWinningStatus == 1 ? 1 : 2);
        params.put("annex", filec_url);

        Log.e(logKeyName, "submit.param=" + new Gson().toJson(params));

        // The reply is parsed as return_bean. ret 200 shows success and calls
        // myfunction.yanchi_finish; any other ret shows the server message. Request errors show
        // the error text, or "error" when it is empty.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingTenderingSummary/save", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean resultBean = new Gson().fromJson(result, return_bean.class);
                if(resultBean.getRet()==200){
                    mmdialog.showSuccess("发布成功");
                    myfunction.yanchi_finish(context);
                }else{
                    mmdialog.showError(resultBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                mmdialog.showError(TextUtils.isEmpty(error)?"error":error);
            }
        });
    }

//  图片上传-中间按钮
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Grid model shared by init_data, mmBusData and post_okhttp3_data_save. Each title is either
     * "add" or an uploaded image URL.
     */
    forUpPicAdapter picAdapter;
    /**
     * Adds one grid entry. add_end true appends it at the end; false inserts it at the front,
     * ahead of the "add" tile. Callers in this class always pass false.
     */
    void init_data(tablayout_bean picItem, Boolean add_end) {

        if (add_end) {
            picList.add(picItem);
        } else {
            picList.add(0, picItem);
        }
        picAdapter.notifyDataSetChanged();

        // Trimming removes index pic_num, the last entry. Example: eight images plus the add tile
        // make nine entries. A ninth upload makes ten, index 9 is the add tile, so it is dropped
        // and not_up blocks further adds.
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }
    /**
     * True while the grid is full and has no add tile. mmBusData ignores 增加 in that state and
     * clears the flag when it puts the tile back.
     */
    Boolean not_up = false;
    /**
     * Maximum number of grid entries, counting the add tile while it is present.
     */
    int pic_num = 9;


    /**
     * Receives grid events on the main thread; getMessage selects removal (移除) or adding (增加).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mb) {
        // mb.getCode() is an index into picList. It is read here before either branch, so an
        // index out of range throws at this line.
        print.string(picList.get(mb.getCode()).getTitle());
        print.string("接收普通：" + mb.getCode() + "__" + mb.getMessage());
        if (mb.getMessage().equals("移除")) {
            picList.remove(mb.getCode());
            // After a removal the grid has room once it holds at most eight entries, and an add
            // tile is appended only if none is present. Example: nine images, one removed, leaves
            // eight with no add tile, so the tile is appended last and not_up is cleared.
            if (picList.size() <= pic_num - 1) {
                //这里需要校验有没有添加的图标
                Boolean is_add = true;
                for (tablayout_bean picItem : picList) {
                    if (picItem.getTitle().equals("add")) {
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
        } else if (mb.getMessage().equals("增加")) {
            if (not_up) {
                return;
            }
            // Only the last position, where the add tile sits, opens the picker; 增加 for any other
            // position does nothing.
            if (mb.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }
    }
    /**
     * Offers album (Single) or camera (Camera). Both results arrive in onActivityResult and go
     * through handle_picc to upload.
     */
    public void select_mm_piccc(View v) {
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancel,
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
     * Shares REQUEST_CODE_IMAGE with Single. onActivityResult uploads only the first returned
     * path, so at most one image is added per pick even when six are chosen.
     */
    public void Multiselect(View v) {
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)//最大可选图片数量
                .statusBarColor(Color.parseColor("#3F51B5"))//状态栏颜色.
                .build();
        //跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }



    /**
     * Single-image picker without cropping; the chosen path comes back in the "result" string list
     * extra.
     */
    public void Single(View v) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))//状态栏颜色.
                .needCrop(false)
                .build();
        //跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }
    /**
     * Camera capture without cropping. The path comes back as the "result" string extra under
     * MMREQUEST_CODE_IMAGEEE.
     */
    public void Camera(View v) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, MMREQUEST_CODE_IMAGEEE);
    }

    /**
     * Request codes checked in onActivityResult: 0 for a gallery image, 1 for the camera,
     * REQUEST_CODE_VEDIO for video and updateFujianNamePageRequestCode for renames. They must stay
     * distinct from one another.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    private static final int MMREQUEST_CODE_IMAGEEE = 1;


    /**
     * Handles four results. The rename comes first and returns. Video is handled inside the
     * RESULT_OK switch and returns once its upload starts. Gallery and camera images are handled
     * in the final branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.e(logKeyName, "onActivityResult" + ".requestCode=" +requestCode + " resultCode=" + resultCode);

        // The rename page answers with result code 1 rather than RESULT_OK, so it is handled
        // before the RESULT_OK switch. data must carry a "name" extra.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String name = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }


        // The REQUEST_CODE_IMAGE case only logs and breaks; the upload for that code happens in
        // the block after the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList0 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList0) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> urls2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localmedia : urls2) {
                        Log.e("---获取视频路径成功:", localmedia.getPath());
                    }

                    // An empty selection makes get(0) throw. The empty catch then falls through to
                    // break, and nothing is uploaded.
                    try {
                        String video_path = urls2.get(0).getPath();
                        up_loaddd_video(video_path);
                        return;
                    } catch (Exception e) {
                    }

                    break;
            }
        }


        // pathList must hold at least one path.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            // Only the first path is uploaded; any further selected paths are ignored.
            String sd = pathList.get(0);
            handle_picc(sd);
        } else if (requestCode == MMREQUEST_CODE_IMAGEEE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }
    /**
     * The loading dialog appears 400 ms later, while the upload starts at once. upload_face
     * dismisses it 400 ms after a successful reply.
     */
    public void handle_picc(String sd) {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);

        upload_face(sd);
    }

    /**
     * Sends the local file to api-f/file/moreuploads and takes the first URL in the reply's data
     * list as the new grid entry, inserted ahead of the add tile.
     */
    public void upload_face(String sd) {
        okhttp3net.getInstance().post_face(
                "api-f/file/moreuploads",
                sd, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(final String result) {
                        Gson gson = new Gson();
                        up_picc_bean resultBean = gson.fromJson(result, up_picc_bean.class);

                        if (resultBean.getRet() == 200) {

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 400);

                            // getData must hold at least one element, or get(0) throws.
                            String UP_PIC_URL = resultBean.getData().get(0);
                            print.string(UP_PIC_URL);
                            // An empty URL adds nothing, though the loading dialog was still
                            // scheduled for dismissal above.
                            if (UP_PIC_URL.isEmpty()) {
                            } else {
                                tablayout_bean picItem = new tablayout_bean(UP_PIC_URL);
                                init_data(picItem, false);
                            }


                        } else {
                            showErrorLater("上传失败", 400);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("-------", error);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mmdialog.showError(TextUtils.isEmpty(error) ? "error" : error);
                            }
                        }, 400);
                    }
                });
    }

    //文件上传
    private static final int request_list_code = 0, request_camera_code = 1;
    /**
     * The check runs before the chooser opens, so no new file is started once three are held.
     */
    public void upload_file(View v) {

        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }

        // The listener receives the chosen path, shows loading and uploads it. upload_face_filec
        // later dismisses that dialog or replaces it with an error.
        FileChooser mFileChooser = new FileChooser((Activity) context,new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strson) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strson);
            }
        });
        mFileChooser.setBackIconRes(R.mipmap.cleftas);
        mFileChooser.setTitle("选择文件路径");
        mFileChooser.setDoneText("确定");
        mFileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        mFileChooser.setChooseType("type_file");
        mFileChooser.showFile(true);
        mFileChooser.open();
    }

    /**
     * Uploads first and validates the name after the reply. A rejected name therefore still leaves
     * an uploaded file, which is just not added to fujianDataList.
     */
    public void upload_face_filec(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",
                file_path, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(final String result) {

                        up_picc_bean resultBean = new Gson().fromJson(result, up_picc_bean.class);

                        if (resultBean.getRet() == 200) {
                            String filec_url = resultBean.getData().get(0);
                            if (TextUtils.isEmpty(filec_url)) {
                                mmdialog.showError("上传异常请重新上传");
                                return;
                            }
                            //字串转换为name
                            int slashIndex = file_path.lastIndexOf("/");
                            // The display name is the text after the last "/". With no "/",
                            // lastIndexOf gives -1 and the whole path is used.
                            String name_cc = file_path.substring(slashIndex + 1);
                            // A name must contain a dot that is not its last character. Example:
                            // "report.pdf" passes; "README" and "report." are rejected.
                            if (!name_cc.contains(".")) {
                                mmdialog.showError("上传文件异常");
                                return;
                            }
                            if (name_cc.lastIndexOf(".") == name_cc.length()-1) {
                                mmdialog.showError("上传文件异常");
                                return;
                            }

                            // The entry keeps the display name, the server URL used on submit and
                            // rename, and the local path.
                            NewFabuFujianListBean.DataBean mmbean = new NewFabuFujianListBean.DataBean();
                            mmbean.setName(name_cc);
                            mmbean.setNetUrl(filec_url);
                            mmbean.setLocalUrl(file_path);
                            fujianDataList.add(mmbean);
                            fujianRvAdapter.notifyDataSetChanged();
                            print.string("filec_url=" + filec_url);


                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 500);
                        } else {
                            mmdialog.showError("上传失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        print.string("上传结果：" + error);
                        mmdialog.showError("请求超时");
                    }
                });
    }

    //发布附件区域
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    /**
     * Created in fujianListRvInit and notified whenever fujianDataList changes.
     */
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Sets up the attachment list with scrolling off. Its rename callback records the position and
     * opens the rename page.
     */
    private void fujianListRvInit() {
        RecyclerView rv_fujian = (RecyclerView) findViewById(R.id.rv_fujian);

        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);//禁止上下滑动

        rv_fujian.setLayoutManager(layoutManager);

        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv_fujian.setAdapter(fujianRvAdapter);

        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                String name_src = fujianDataList.get(position).getName();
                String name = TextUtils.isEmpty(name_src) ? "" : name_src;

                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);

                // Saved for byFileNetUrlUpdateNetFileName, which reads it when the rename result
                // arrives.
                jumpUpdateFujiannameUpdateItemIndex = position;
            }
        });
    }
    /**
     * Request code for the rename page, checked first in onActivityResult.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    /**
     * -1 until a rename is started; byFileNetUrlUpdateNetFileName indexes fujianDataList with it.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    /**
     * Posts {"systemFileList":[{"fileName":new_name,"ufIp":net_url}]} to
     * api-f/file/updateFileName, naming the file by its server URL. The local name changes only
     * after a ret of 200.
     */
    public void byFileNetUrlUpdateNetFileName(String new_name) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + new_name);

        // Throws if the saved index does not fit the list.
        String net_url = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        List<Object> ms3Test = new ArrayList<>();
        HashMap<Object, Object> hashMap2222 = new HashMap<>();
        hashMap2222.put("fileName", new_name);
        hashMap2222.put("ufIp", net_url);

        ms3Test.add(hashMap2222);

        HashMap<String, Object> hashMapsss = new HashMap<>();
        hashMapsss.put("systemFileList", ms3Test);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", hashMapsss, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(final String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 200) {
                        mmdialog.showSuccess("修改成功");

                        //更新本地数据源
                        try {
                            // Has its own try, so a failure while updating the list after a
                            // successful reply does not show the failure message.
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(new_name);
                            fujianRvAdapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }
                        return;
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
                mmdialog.showError("修改文件名称异常" + (TextUtils.isEmpty(error)?"error":error));
            }
        });
    }


//                        视频版块
    public void upload_videooo(View v) {
        // The result returns under REQUEST_CODE_VEDIO to onActivityResult, which uploads the first
        // path.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    public static final int REQUEST_CODE_VEDIO = 1111;

    /**
     * Dismisses any open dialog, shows loading after 200 ms and starts the upload at once.
     */
    public void up_loaddd_video(String video_path) {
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
     * Single video slot: each successful upload replaces it, and "" means no video.
     * post_okhttp3_data_save appends it to annex when it is not empty.
     */
    String up_video_url = "";
    public void upload_face_videooo(String sd) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",
                sd, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(final String result) {
                        up_picc_bean resultBean = new Gson().fromJson(result, up_picc_bean.class);
                        // On ret 200 the URL is stored and shown in the upload_videooo image view
                        // through Glide, then loading is dismissed after 500 ms.
                        if (resultBean.getRet() == 200) {
                            up_video_url = resultBean.getData().get(0);
                            print.string("up_video_url=" + up_video_url);
                            ImageView image_add = (ImageView) findViewById(R.id.upload_videooo);
                            Glide.with(MarketmanageBidsummaryFaqiActivity.this.context)
                                    .load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(image_add);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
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

    /**
     * Column labels used as row-map keys in buqaListData. initView writes rows and
     * post_okhttp3_data_save reads them only through these names, so changing a value changes the
     * key for every row. They are public static and not final, so any code can reassign them.
     */
    public static String
            buqaDataAKeyname = "投标单位名称",
            buqaDataBKeyname = "投标报价(万元)",
            buqaDataCKeyname = "评标基准价(所有单位)",
    buqaDataDKeyname = "得分(50分)",
    buqaDataDValueKeyname = "差值",
    buqaDataDValuePKeyname = "差值百分比",
    buqaDataEKeyname = "备注",
    buqaDataSortKeyname = "排序";
    /**
     * Built by buqaAdapterCreate over buqaListData after initView has added every row.
     */
    private MarketmanageBidsummaryFaqiBuqaAdapter buqaAdapter;

    //分析表各行的数据
    private ArrayList<HashMap<String,String>> buqaListData = new ArrayList<>();


    /**
     * Only tv_date registers this listener, so only that id is handled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_date) {
            select_riqi();
        }
    }

    /**
     * Must be called after rv is assigned.
     */
    public void buqaAdapterCreate() {
        buqaAdapter = new MarketmanageBidsummaryFaqiBuqaAdapter(context, buqaListData);
        rv.setAdapter(buqaAdapter);
    }

    //选择日期
    public void select_riqi() {
        // The picker shows year, month and day only; the flags turn off hour, minute and second.
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Written as a four-digit year and a two-digit month and day, joined by dashes.
                String riqi = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tv_date.setText(riqi);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build().show();
    }
}
