package com.renratix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.app.EvectionBaoxiaoMatterListActivity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.welrelio.jiedian_data_bean;
import com.base.mmApplication;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.json.mmm_static;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.data_bean.daiban_detailsss_bean;
import com.renratix.data_bean.is_persion_bean;
import com.renratix.data_bean.jiedian_controll_bean;
import com.renratix.data_bean.jihua_beanca;
import com.calritor.adapter.shenqing_xiangqing_shenpi_Adapter;
import com.calritor.adapter.show_picccc_Adapter;
import com.calritor.data_bean.feiyong_beanca;
import com.calritor.data_bean.mmform_data_beann;
import com.calritor.data_bean.shenqing_liucheng_beann;
import com.calritor.play_video_c;
import com.calritor.shenpi_liucheng;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.TimeUtils;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class chakan_detailsc extends myBaseActivity {
    /**
     * The activity itself serves as the Context for views, adapters, Glide and every intent it
     * starts.
     */
    private Context context = chakan_detailsc.this;
    /**
     * Both are filled from the details response; formName must be non-null before
     * post_okhttp3_data_formmmm sends anything, and both are sent again with the form-data query
     * and with the save request.
     */
    String fromDataId, formName ;
    /**
     * Node id from the intent; it may be null, in which case the field-control step after loading
     * the form data is skipped through the exception caught in post_okhttp3_data_get_data.
     */
    String nodeid;
    /**
     * Defaults to empty so the contains checks in onCreate work when the extra is absent; a
     * substring match there picks which extra section is shown.
     */
    String transactionType = "";
    private String logkeyName = "chakan_detailsc";
    /**
     * Adapter of the form list; a new one is created on every render, so it is null until the
     * first render, and saveEditData222, getCustomDataMap and post_okhttp3_data_saveeee always
     * read the current one.
     */
    BaseAdapter mAdapter_attr222;
    /**
     * Working list of form fields shared by the loading chain: post_okhttp3_data_get_data fills
     * it, post_okhttp3_data_controllll3 appends fields, post_okhttp3_data_controllll removes some,
     * and each render shows it.
     */
    List<mmform_data_beann.DataBean.CustomListBean> mmlistdata222;
    /**
     * Transaction id from the intent; without it onCreate stops before any request. It is the id
     * of the details, plan and expense requests and must parse as an int for the reimbursement
     * entry and for approvalProcessJump.
     */
    String TransactionId;

    // 流程的id
    String workflowId = "";
    /**
     * Video URL from the details response, shown as a thumbnail and handed to the player by
     * upload_videooo; it is null until that response arrives.
     */
    String video_url_string;

    /**
     * Raw JSON of the field definitions from post_okhttp3_data_controllll4, stored before
     * post_okhttp3_data_controllll runs so that post_okhttp3_data_controllll3 can look up each
     * field's defaultValue, inputMode and category by name.
     */
    private String post_okhttp3_data_controllll4_json = "";
    /**
     * Raw JSON of the saved form values from post_okhttp3_data_get_data;
     * post_okhttp3_data_controllll3 parses its data object again to fill the fields it adds.
     */
    private String post_okhttp3_data_controllll5 = "";

    // 是否允许app发起流程，-1 表示尚在加载
    private int allowIssueApp = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chakan_detsilsc);
        myfunction.setView(context, R.id.show_title, "审批");
        register_event_bus();
        TransactionId = getIntent().getStringExtra("TransactionId");
        print.string("TransactionId=" + TransactionId);
        // Without a transaction id the screen stays as laid out: no request, no loading dialog and
        // no approval button.
        if (TransactionId == null) {
            return;
        }

        nodeid = getIntent().getStringExtra("nodeid");
        print.string("nodeid=" + nodeid);
        // The hasExtra guard keeps the empty default, since getStringExtra returns null for an
        // absent extra and each contains call below would then throw into its catch, choosing no
        // section.
        if (getIntent().hasExtra("transactionType")){
            transactionType = getIntent().getStringExtra("transactionType");
            print.string("transactionType=" + transactionType);
        }
        try {
            // Transaction types containing this text replace the generic form list with the fixed
            // expense section filled by post_okhttp3_data_getfeiyongcccc.
            if (transactionType.contains("办公用品计划")){
                findViewById(R.id.feiyong_shenqing).setVisibility(View.VISIBLE);
                findViewById(R.id.mm_recyclerview_mmccXs).setVisibility(View.GONE);
                post_okhttp3_data_getfeiyongcccc();          }else {
                findViewById(R.id.feiyong_shenqing).setVisibility(View.GONE);            }
        } catch (Exception e) {
            print.all(e.getMessage());        }
        try {
            // Month and week plans each show their own section and hide the generic list; the
            // request waits 1000 ms, so workflowId, which starts empty, carries the details
            // response's value only if that response has arrived by then.
            if (transactionType.contains("工作月计划")){
                findViewById(R.id.yue_jihua).setVisibility(View.VISIBLE);
                findViewById(R.id.mm_recyclerview_mmccXs).setVisibility(View.GONE);
                mmdialog.showLoading("加载中");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        post_okhttp3_data_jihua();
                    }
                }, 1000);
            } else if (transactionType.contains("工作周计划")){
                findViewById(R.id.zhou_jihua).setVisibility(View.VISIBLE);
                findViewById(R.id.mm_recyclerview_mmccXs).setVisibility(View.GONE);
                mmdialog.showLoading("加载中");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        post_okhttp3_data_jihua();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            print.all(e.getMessage());        }

        // On success this dialog is dismissed 300 ms after the details response arrives; on error
        // it turns into the server-error message.
        mmdialog.showLoading("加载中...");
        // Starts the main chain: details, then form definition, form values and field controls,
        // plus the workflow check that sets allowIssueApp.
        get_okhttp3_data_get_details();
        // Runs right away from the intent extra, independent of every request.
        approvalBtnShow();
    }

    /**
     * Loads the month or week plan tied to this transaction and copies the first record of
     * data.list.list into both the month-plan and the week-plan views; an empty list throws inside
     * each try and leaves those views unchanged.
     */
    public void post_okhttp3_data_jihua() {
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("transactionId", TransactionId);
        m_ht.put("workflowId", workflowId);
        okhttp3net.getInstance().postJson("api-m/monthlyWorkPlan/selectByTransactionId", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                try {
                    Gson gson = new Gson();
                    jihua_beanca main_bean = gson.fromJson(json, jihua_beanca.class);
                    ((TextView) findViewById(R.id.theDate)).setText(main_bean.getData().getList().getList().get(0).getTheDate());
                    ((TextView) findViewById(R.id.workPlan)).setText(main_bean.getData().getList().getList().get(0).getWorkPlan());
                    ((TextView) findViewById(R.id.responsibleDepartmentName)).setText(main_bean.getData().getList().getList().get(0).getResponsibleDepartmentName());
                    ((TextView) findViewById(R.id.responsibleName)).setText(main_bean.getData().getList().getList().get(0).getResponsibleName());
                    ((TextView) findViewById(R.id.importantLevel)).setText(main_bean.getData().getList().getList().get(0).getImportantLevel());
                    ((TextView) findViewById(R.id.completedProgress)).setText(main_bean.getData().getList().getList().get(0).getCompletedProgress());
                    // Type 1 labels the record as a month plan and 2 as a week plan; any other
                    // value leaves the label as laid out.
                    int i = main_bean.getData().getType();
                    if (i==1){
                        ((TextView) findViewById(R.id.typetype)).setText("月计划");
                    }else if (i==2){
                        ((TextView) findViewById(R.id.typetype)).setText("周计划");
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                // Parsed again in its own try so a failure while filling the month fields does not
                // stop the week fields, and the reverse; inside one try, a failure stops the
                // remaining fields of that block.
                try {
                    Gson gson = new Gson();
                    jihua_beanca main_bean = gson.fromJson(json, jihua_beanca.class);
                    ((TextView) findViewById(R.id.weekYear)).setText(main_bean.getData().getList().getList().get(0).getWeekYear());
                    ((TextView) findViewById(R.id.workSummarize)).setText(main_bean.getData().getList().getList().get(0).getWorkSummarize());
                    ((TextView) findViewById(R.id.completed)).setText(main_bean.getData().getList().getList().get(0).getCompleted());
                    ((TextView) findViewById(R.id.unfinishedCause)).setText(main_bean.getData().getList().getList().get(0).getUnfinishedCause());

                    int i = main_bean.getData().getType();
                    if (i==1){
                        ((TextView) findViewById(R.id.typetype2)).setText("月计划");
                    }else if (i==2){
                        ((TextView) findViewById(R.id.typetype2)).setText("周计划");
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


                // Closes the loading dialog 1000 ms after a successful response; onError only
                // logs.
                try {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            mmdialog.dismissImmediately();
                        }
                    }, 1000);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });

    }

    /**
     * 消息总线
     *
     * @param value
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String value) {
        // Each String event delivered to this activity reaches both String subscribers; this one
        // finishes the screen only for this exact value and ignores the rest.
        print.string("接收普通：" + value);
        if (value.equals("refresh_listc_finishc")) {
            finish();
        }
    }

    /**
     * Fills the expense section from the first row of the office-expense list; the transaction id
     * is sent under the formDataId key, and any failure is only logged, leaving the section's
     * layout text.
     */
    public void post_okhttp3_data_getfeiyongcccc() {
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("formDataId", TransactionId);
        okhttp3net.getInstance().postJson("api-m/officeExpenses/selectAllOfficeExpenses", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                try {
                    Gson gson = new Gson();
                    feiyong_beanca main_bean = gson.fromJson(json, feiyong_beanca.class);
                    ((TextView) findViewById(R.id.itemName)).setText(main_bean.getData().getList().get(0).getItemName());
                    ((TextView) findViewById(R.id.specification)).setText(main_bean.getData().getList().get(0).getSpecification());
                    ((TextView) findViewById(R.id.unit)).setText(main_bean.getData().getList().get(0).getUnit());
                    ((TextView) findViewById(R.id.amount)).setText(main_bean.getData().getList().get(0).getAmount());
                    ((TextView) findViewById(R.id.unitPrice)).setText(main_bean.getData().getList().get(0).getUnitPrice());
                    ((TextView) findViewById(R.id.purpose)).setText(main_bean.getData().getList().get(0).getPurpose());
                    ((TextView) findViewById(R.id.signature)).setText(main_bean.getData().getList().get(0).getSignature());
                    ((TextView) findViewById(R.id.remarks)).setText(main_bean.getData().getList().get(0).getRemarks());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });

    }

    // 用户申情详情内容组合api的数据
    public void get_okhttp3_data_get_details(){
        // Details request; its success callback is where the rest of the loading chain starts.
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("id", TransactionId);
        Log.e(logkeyName, "details.param=" + new Gson().toJson(m_ht));
        okhttp3net.getInstance().post("api-m/userTransactionInstance/selectByPrimaryKey", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                Log.e(logkeyName, "details.result=" + json);
                Gson gson = new Gson();
                daiban_detailsss_bean main_bean = gson.fromJson(json, daiban_detailsss_bean.class);

                // Dismissal is posted before the remaining parsing, so a failure in a later step
                // does not keep the dialog open.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        mmdialog.dismissImmediately();
                    }
                }, 300);

                // 获取提交表单的名
                try {
                    // formName has to be set here, before post_okhttp3_data_formmmm further down,
                    // which returns early while it is null.
                    formName = main_bean.getData().getFormName();
                    fromDataId = main_bean.getData().getFromDataId();
                    print.string("fromDataId=" + fromDataId);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                try {
                    // Read before getWorkflowinfoByWorkflowid at the end of this callback, which
                    // sends it; a plan request posted from onCreate also sends whatever value it
                    // holds by then.
                    workflowId = main_bean.getData().getWorkflowId();
                    print.string("workflowId=" + workflowId);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                // 获取标题
                try {
                    // The marker @2 is stripped from the case name before it becomes the title, so
                    // "Leave@2" shows as "Leave".
                    myfunction.setView(context, R.id.show_title, main_bean.getData().getCaseName().replace("@2", ""));
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                // 获取附件的名称
                try {
                    // A null or empty annex keeps the attachment row hidden; otherwise the row is
                    // shown and its text view is handed to
                    // TaskListFujianListActivity.formItemContentIsFujianHandle together with the
                    // annex text.
                    String annex = main_bean.getData().getAnnex();
                    if (annex==null || annex.isEmpty()){            } else {
                        findViewById(R.id.fujian).setVisibility(View.VISIBLE);
                        TaskListFujianListActivity.formItemContentIsFujianHandle(
                                (TextView)findViewById(R.id.tv_fujian),annex,context,-1);
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                // Starts the form chain: definition, then saved values, then field controls when a
                // node id exists.
                post_okhttp3_data_formmmm();

                // title 表单的名称
                try {
                    ((TextView) findViewById(R.id.title)).setText(main_bean.getData().getFormName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                // 紧急程度与截止时间
                try {
                    // The urgency code is shown through mmm_static.get_jinjichengdu and the
                    // deadline as received.
                    String jinji_chengdu_string = main_bean.getData().getUrgentLevel();
                    ((TextView) findViewById(R.id.jinji_chengdu)).setText(mmm_static.get_jinjichengdu(jinji_chengdu_string));
                    ((TextView) findViewById(R.id.jiezhi_time)).setText(main_bean.getData().getExpire());

                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                // 图片列表的数据
                try {
                    // The picture field is a JSON array of URL strings shown in a three-column
                    // grid; an empty string hides the block, and a null value or malformed JSON
                    // throws so the catch hides it as well.
                    String pic_url_string = main_bean.getData().getPicture();
                    if (pic_url_string.isEmpty()) {
                        findViewById(R.id.picccccca).setVisibility(View.GONE);
                    } else {
                        List<String> url_list_data = new Gson().fromJson(pic_url_string, new TypeToken<List<String>>() {
                        }.getType());
                        XRecyclerView it_mm_rvRecycleView_ts = findViewById(R.id.mm_recyclerview_mmcc_ts);
                        // Nested scrolling, focus, pull-to-refresh and load-more are all turned
                        // off, so the grid only lays out the fixed set of pictures inside the
                        // page.
                        it_mm_rvRecycleView_ts.setNestedScrollingEnabled(false);
                        it_mm_rvRecycleView_ts.setFocusable(false);

                        // 三列网格
                        it_mm_rvRecycleView_ts.setLayoutManager(new GridLayoutManager(context, 3));
                        it_mm_rvRecycleView_ts.setPullRefreshEnabled(false);//不支持下拉刷新
                        it_mm_rvRecycleView_ts.setLoadingMoreEnabled(false);//不支持加载更多
                        //=======================================================================
                        final BaseAdapter mAdapter_ts = new show_picccc_Adapter(context);
                        it_mm_rvRecycleView_ts.setAdapter(mAdapter_ts);
                        mAdapter_ts.setListAll(url_list_data);
                    }
                } catch (Exception e) {
                    findViewById(R.id.picccccca).setVisibility(View.GONE);
                    print.all(e.getMessage());
                }

                try {
                    // Same rule for the video: empty hides the block and null throws into the
                    // catch, which hides it too; otherwise Glide loads the video URL into the
                    // image view that upload_videooo opens.
                    video_url_string = main_bean.getData().getVideo();
                    if (video_url_string.isEmpty()) {
                        findViewById(R.id.videooooo).setVisibility(View.GONE);
                    } else {
                        ImageView imageView28 = findViewById(R.id.upload_videooo);
                        Glide.with(context).load(video_url_string).apply(myfunction.get_glide4_config_hu()).into(imageView28);
                    }
                } catch (Exception e) {
                    findViewById(R.id.videooooo).setVisibility(View.GONE);
                    print.all(e.getMessage());
                }


                // 获取流程的信息
                getWorkflowinfoByWorkflowid();
            }

            @Override
            public void onError(String json) {
                // On failure the loading dialog is replaced by a server-error message and nothing
                // else in the chain runs.
                print.all(json);
                try {
                    mmdialog.showError("服务器异常！");
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads the form definition by name and hands it to post_okhttp3_data_get_data; with no
     * formName, as when the details response carried no data, the chain stops here.
     */
    public void post_okhttp3_data_formmmm() {
        if (formName == null) {
            return;
        }
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("formName", formName);
        Log.e(logkeyName, "formmmm.param=" + new Gson().toJson(m_ht));
        okhttp3net.getInstance().postJson("api-ct/formCreateRecord/selectByCondition", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                Log.e(logkeyName, "formmmm.result=" + json);
                Gson gson = new Gson();
                mmform_data_beann allll_data_bean = gson.fromJson(json, mmform_data_beann.class);
                post_okhttp3_data_get_data(allll_data_bean);
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });
    }

    /**
     * Loads the saved values of this form instance, merges them into the custom fields of the
     * definition passed in from post_okhttp3_data_formmmm, renders them and, when a node id
     * exists, continues to the field definitions.
     */
    public void post_okhttp3_data_get_data(mmform_data_beann allll_data_bean) {
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("formName", formName);
        m_ht.put("fromDataId", fromDataId);
        Log.e(logkeyName, "data.param=" + new Gson().toJson(m_ht));
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/getFormData", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                Log.e(logkeyName, "data.result=" + json);
                // Kept raw for post_okhttp3_data_controllll3, which parses it again for fields
                // added later.
                post_okhttp3_data_controllll5 = json;
                HashMap<String, String> json_hashmap = new HashMap<>();
                try {
                    // Every entry of data is flattened to its string form keyed by field name; a
                    // missing or non-object data leaves the map empty, so each field below reads
                    // null.
                    JSONObject data_json = new JSONObject(json).getJSONObject("data");
                    Iterator<String> iterator = data_json.keys();
                    while (iterator.hasNext()) {
                        try {
                            String key = iterator.next();
                            json_hashmap.put(key, data_json.get(key).toString());
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                if (allll_data_bean.getData()!=null)
                    if (allll_data_bean.getData().size()>0) {
                        // Only the first form of the definition is used; each field takes its
                        // value from the map by its name, with the switch state reset first so
                        // fields of other kinds read as off.
                        for (mmform_data_beann.DataBean.CustomListBean item : allll_data_bean.getData().get(0).getCustomList()) {
                            item.setSwitch_state(false);
                            String inputMode = item.getInputMode();
                            // These input modes are treated as selection fields whose stored value
                            // has the form id@label; the same list of modes appears in
                            // post_okhttp3_data_controllll3, post_okhttp3_data_saveeee and
                            // getCustomDataMap, and the four lists need to stay equal.
                            if (inputMode.equals("16") || inputMode.equals("17") || inputMode.equals("3")
                                    || inputMode.equals("4") || inputMode.equals("5")
                                    || inputMode.equals("12") || inputMode.equals("13")
                                    || inputMode.equals("9") || inputMode.equals("7")
                                    || inputMode.equals("11") || inputMode.equals("6")) {  //选择框
                                String user_select = json_hashmap.get(item.getName());
                                try {
                                    // The label is the text after the first @, so "7@Finance"
                                    // gives "Finance"; with no @, indexOf gives -1 and the whole
                                    // value is kept, and a null value throws and leaves
                                    // user_select null.
                                    user_select = user_select.substring(user_select.indexOf("@") + 1);
                                } catch (Exception e) {
                                    print.all(e.getMessage());
                                }
                                item.setUser_select(user_select);/// 显示的内容
                                try {
                                    String obj_id = json_hashmap.get(item.getName());
                                    // The id is the text before the first @, "7" in that example;
                                    // without an @, substring(0, -1) throws and the id is left as
                                    // it was.
                                    String user_select_id = obj_id.substring(0, obj_id.indexOf("@"));
                                    item.setUser_select_id(user_select_id);// id的的值
                                } catch (Exception e) {
                                    print.all(e.getMessage());
                                }
                                // Dates: a value of exactly 10 characters is used as is, anything
                                // else goes through TimeUtils.mm_formatemct first, and the first
                                // 10 characters are shown; if that fails the raw value is shown,
                                // or "--" when there is none.
                                if (inputMode.equals("12")) {// 日期显示
                                    try {
                                        String obj_id = json_hashmap.get(item.getName());
                                        if (obj_id.length() != 10){
                                            obj_id = TimeUtils.mm_formatemct(obj_id);
                                        }
                                        user_select = obj_id.substring(0, 10);
                                        item.setUser_select(user_select);
                                    } catch (Exception e) {
                                        try {
                                            user_select = json_hashmap.get(item.getName());
                                            if (user_select==null){
                                                user_select = "--";
                                            }
                                            item.setUser_select(user_select);
                                        } catch (Exception e2) {

                                        }
                                    }
                                }
                                // Date-times go through TimeUtils.mm_formatemct222; a null result
                                // shows "--", an empty result falls back to the raw value, and a
                                // raw value that is missing or the text "null" shows "--".
                                if (inputMode.equals("13")) {// 日期时间显示
                                    try {
                                        user_select = TimeUtils.mm_formatemct222(json_hashmap.get(item.getName()));
                                        if (user_select==null){
                                            user_select = "--";
                                        }
                                        item.setUser_select(user_select);
                                        if (user_select.isEmpty()){
                                            String obj_id = json_hashmap.get(item.getName());
                                            if (obj_id==null || obj_id.equals("null")) {
                                                obj_id = "--";
                                            }
                                            item.setUser_select(obj_id);
                                        }
                                    } catch (Exception e) {
                                        try {
                                            String obj_id = json_hashmap.get(item.getName());
                                            if (obj_id==null) {
                                                obj_id = "--";
                                            }
                                            print.string("1111");
                                            item.setUser_select(obj_id);
                                        } catch (Exception e2) {

                                        }
                                    }
                                }
                            } else if (inputMode.equals("14")) { //开关
                                // Mode 14 is a switch that is on only for the stored value "1"; a
                                // missing value reads as off.
                                if ("1".equals(json_hashmap.get(item.getName()))) {
                                    item.setSwitch_state(true);
                                } else {
                                    item.setSwitch_state(false);
                                }
                            } else {//输入框
                                // Every other mode is a text input: a missing value or the text
                                // "null" becomes empty, and any prefix through the first @ is
                                // dropped, so "3@abc" shows "abc".
                                String user_input = json_hashmap.get(item.getName());
                                if (user_input == null || user_input.equals("null")) {
                                    user_input = "";
                                }
                                try {
                                    user_input = user_input.substring(user_input.indexOf("@") + 1);
                                } catch (Exception e) {
                                    print.all(e.getMessage());
                                }
                                item.setUser_input(user_input);
                            }
                        }
                    }


                try {
                    // 数据加载控制结束后在进行控制台的显示隐藏
                    mmlistdata222 = allll_data_bean.getData().get(0).getCustomList();
                    mmdataccmm_code_formmm_bean222();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                print.all(mmlistdata222);

                try {
                    // A null nodeid or an empty field list throws here and is caught, which skips
                    // the field-control step; otherwise the formCreateId of the first field
                    // selects the field definitions.
                    if (!nodeid.isEmpty()) {
                        post_okhttp3_data_controllll4(mmlistdata222.get(0).getFormCreateId());
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });
    }

    /**
     * Renders mmlistdata222 into the form list with a fresh adapter each time it is called.
     */
    public void mmdataccmm_code_formmm_bean222() {
        final XRecyclerView it_mm_rvRecycleView = findViewById(R.id.mm_recyclerview_mmccXs);
        it_mm_rvRecycleView.setNestedScrollingEnabled(false);
        it_mm_rvRecycleView.setFocusable(false);
        it_mm_rvRecycleView.setLayoutManager(new LinearLayoutManager(context));
        it_mm_rvRecycleView.setPullRefreshEnabled(false);//不支持下拉刷新
        it_mm_rvRecycleView.setLoadingMoreEnabled(false);//不支持加载更多
        //=======================================================================
        mAdapter_attr222 = new shenqing_xiangqing_shenpi_Adapter(context);
        List<mmform_data_beann.DataBean.CustomListBean> mmlistdata_temp = new ArrayList<>();
        // A list of exactly 13 fields is shown rotated, indices 5 to 12 first and then 0 to 4, so
        // shown positions 0 to 7 hold fields 5 to 12 and positions 8 to 12 hold fields 0 to 4; any
        // other size, null included, is passed unchanged.
        if (mmlistdata222 != null && mmlistdata222.size() == 13) {
            mmlistdata_temp.addAll(mmlistdata222.subList(5, 13));
            mmlistdata_temp.addAll(mmlistdata222.subList(0, 5));

            it_mm_rvRecycleView.setAdapter(mAdapter_attr222);
            mAdapter_attr222.setListAll(mmlistdata_temp);
        } else {
            it_mm_rvRecycleView.setAdapter(mAdapter_attr222);
            mAdapter_attr222.setListAll(mmlistdata222);
        }

    }


    /**
     * 点击 switch 按钮后刷新表单列表
     *
     * @param value
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String value) {
        // Rebuilds the form list from mmlistdata222 when the switch-click event is posted.
        print.string("接收普通：" + value);
        if (value.equals("点击了switch按钮")) {
            mmdataccmm_code_formmm_bean222();
        }
    }

    /**
     * Loads the field controls for this node and applies them to mmlistdata222: fields missing
     * from the form are added by post_okhttp3_data_controllll3, then each field whose flag is "1"
     * is removed and the list is rendered again. It runs only after post_okhttp3_data_controllll4
     * has stored the field definitions.
     */
    public void post_okhttp3_data_controllll() {
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("nodeId", nodeid);
        Log.e(logkeyName, "controllll.param=" + new Gson().toJson(m_ht));
        okhttp3net.getInstance().postJson("api-m/nodeFieldControl/selectByCondition", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                Gson gson = new Gson();
                jiedian_controll_bean all_data_bean = gson.fromJson(json, jiedian_controll_bean.class);
                post_okhttp3_data_controllll2(all_data_bean);

                // 解析是否填写
                HashMap<String, String> post_okhttp3_data_controllll_hashmap = new HashMap<>();

                if (all_data_bean.getData()!=null){
                    if (all_data_bean.getData().size()>0) {
                        for (jiedian_controll_bean.DataBean data : all_data_bean.getData()) {
                            // The flag is stored as text keyed by field name, and each control
                            // record is also offered to post_okhttp3_data_controllll3, which adds
                            // a field only when no field of that name exists yet.
                            post_okhttp3_data_controllll_hashmap.put(data.getFieldName(), data.getIsReady() + "");
                            post_okhttp3_data_controllll3(data);
                        }
                    }
                }


                print.all(post_okhttp3_data_controllll_hashmap);
                if (mmlistdata222!=null) {
                    if (mmlistdata222.size() > 0) {
                        for (mmform_data_beann.DataBean.CustomListBean item : mmlistdata222) {
                            try {
                                // Fields with no control record get a null flag.
                                String data = post_okhttp3_data_controllll_hashmap.get(item.getName());
                                item.setIsReady(data);
                            }catch (Exception e){
                                print.all(e.getMessage());
                            }
                        }

                        // 删除不需要显示的
                        try {
                            // Removal goes through the iterator, since removing from the list
                            // inside a for-each would throw; a null flag throws on equals, is
                            // caught, and that field stays.
                            Iterator<mmform_data_beann.DataBean.CustomListBean> iterator = mmlistdata222.iterator();
                            while (iterator.hasNext()) {
                                try {
                                    String data = iterator.next().getIsReady();
                                    if (data.equals("1")){
                                        iterator.remove();
                                    }
                                } catch (Exception e) {
                                    print.all(e.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }

                    }
                }


                // Renders again 300 ms after processing; the first render already happened in
                // post_okhttp3_data_get_data.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        mmdataccmm_code_formmm_bean222();
                    }
                }, 300);
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });
    }

    /**
     * Creates the shared list if needed and logs each field and each control record as JSON; it
     * changes nothing else.
     */
    private void post_okhttp3_data_controllll2(jiedian_controll_bean all_data_bean_json) {
        if (mmlistdata222 == null){
            mmlistdata222 = new ArrayList<>();
        }

        for (int i = 0; i < mmlistdata222.size(); i++) {
            Log.e(logkeyName, "controllll.mmlistdata222打印" + new Gson().toJson(mmlistdata222.get(i)));
        }
        if (all_data_bean_json.getData()!=null) {
            for (int i = 0; i < all_data_bean_json.getData().size(); i++) {
                Log.e(logkeyName, "controllll.all_data_bean.getData打印" + new Gson().toJson(all_data_bean_json.getData().get(i)));
            }
        }


    }

    /**
     * Builds a form field for a control record whose name is not yet in mmlistdata222 and appends
     * it; its value comes from post_okhttp3_data_controllll5 and its kind from
     * post_okhttp3_data_controllll4_json, decoded with the same rules as
     * post_okhttp3_data_get_data.
     */
    private void post_okhttp3_data_controllll3(jiedian_controll_bean.DataBean
                                                       all_data_bean_json) {
        try {
            String name = all_data_bean_json.getFieldName();
            // The control flag as text; it is copied onto the new field so the removal pass in
            // post_okhttp3_data_controllll applies to added fields too.
            String IsReady = all_data_bean_json.getIsReady() + "";

            if (mmlistdata222 == null){
                mmlistdata222 = new ArrayList<>();
            }
            boolean is_save = false;
            // Names are compared as text, with an empty or null field name counted as empty.
            for (int i = 0; i < mmlistdata222.size(); i++) {
                String fieldName222 = mmlistdata222.get(i).getName();
                if (TextUtils.isEmpty(fieldName222)) {
                    fieldName222 = "";
                }
                if (name.equals(fieldName222)) {
                    is_save = true;
                }

            }
            if (is_save) {
                return;
            }

            mmform_data_beann.DataBean.CustomListBean temp_bean = new mmform_data_beann.DataBean.CustomListBean();

            // 根据key值获取相应的输入
            String user_input = "";
            String user_select = "";
            String user_select_id = "";
            String defaultValue = "";
            String inputMode = "";
            String category = "";
            try {
                // Start value for user_input: the raw saved value for this name; when the name is
                // absent, JSONObject.get throws and the value stays empty.
                JSONObject data_json = new JSONObject(post_okhttp3_data_controllll5).getJSONObject("data");
                if (data_json.get(name) != null) {
                    user_input = data_json.get(name).toString();
                }
                if (TextUtils.isEmpty(user_input)) {
                    user_input = "";
                }
                Log.e(logkeyName, "controllll.Tracking.user_input=" + user_input);
            } catch (Exception e) {

            }

            // 根据key值获取input属性
            try {
                // Scans every definition and keeps the attributes of one whose name matches, the
                // last one winning when several match; a failure while building the list leaves
                // all four attributes empty, which makes the field a text input below.
                JSONArray jsonarray = new JSONObject(post_okhttp3_data_controllll4_json).getJSONArray("data");
                List<HashMap<String, Object>> mmlisttttt = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject mobj = (JSONObject) jsonarray.opt(i);
                    HashMap<String, Object> m_ht = new HashMap<>();
                    if (mobj.getString("name") == null) {
                        m_ht.put("name", "");
                    } else {
                        m_ht.put("name", mobj.getString("name").toString());
                    }
                    if (mobj.getString("defaultValue") == null) {
                        m_ht.put("defaultValue", "");
                    } else {
                        m_ht.put("defaultValue", mobj.getString("defaultValue").toString());
                    }

                    if (mobj.getString("inputMode") == null) {
                        m_ht.put("inputMode", "");
                    } else {
                        m_ht.put("inputMode", mobj.getString("inputMode").toString());
                    }

                    if (mobj.getString("category") == null) {
                        m_ht.put("category", "");
                    } else {
                        m_ht.put("category", mobj.getString("category").toString());
                    }
                    mmlisttttt.add(m_ht);
                }
                for (int i = 0; i < mmlisttttt.size(); i++) {
                    String name_value = mmlisttttt.get(i).get("name").toString();
                    if (name_value == null) {
                        name_value = "";
                    }
                    if (name_value.equals(name)) {
                        defaultValue = mmlisttttt.get(i).get("defaultValue").toString();
                        inputMode = mmlisttttt.get(i).get("inputMode").toString();
                        category = mmlisttttt.get(i).get("category").toString();
                        if (TextUtils.isEmpty(defaultValue)) {
                            defaultValue = "";
                        }
                        if (TextUtils.isEmpty(inputMode)) {
                            inputMode = "";
                        }
                        if (TextUtils.isEmpty(category)) {
                            category = "";
                        }
                        Log.e(logkeyName, "controllll.Tracking.defaultValue=" + new Gson().toJson(mmlisttttt.get(i)));
                    }
                }
            } catch (Exception e) {

            }

            // 根据key值获取相应的输入
            try {
                // Same flattening as in post_okhttp3_data_get_data, rebuilt from the stored JSON.
                HashMap<String, String> json_hashmap = new HashMap<>();
                try {
                    JSONObject data_json = new JSONObject(post_okhttp3_data_controllll5).getJSONObject("data");
                    Iterator<String> iterator = data_json.keys();
                    while (iterator.hasNext()) {
                        try {
                            String key = iterator.next();
                            json_hashmap.put(key, data_json.get(key).toString());
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {

                }


                temp_bean.setSwitch_state(false);
                // Selection, date and date-time decoding match post_okhttp3_data_get_data but
                // write into locals that are copied onto temp_bean at the end.
                if (inputMode.equals("16") || inputMode.equals("17") || inputMode.equals("3")
                        || inputMode.equals("4") || inputMode.equals("5")
                        || inputMode.equals("12") || inputMode.equals("13")
                        || inputMode.equals("9") || inputMode.equals("7")
                        || inputMode.equals("11") || inputMode.equals("6")) {  //选择框
                    user_select = json_hashmap.get(name);
                    try {
                        user_select = user_select.substring(user_select.indexOf("@") + 1);
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }

                    try {
                        String obj_id = json_hashmap.get(name);
                        user_select_id = obj_id.substring(0, obj_id.indexOf("@"));
                    } catch (Exception e) {
                    }
                    if (inputMode.equals("12")) {// 日期显示
                        try {
                            String obj_id = json_hashmap.get(name);
                            if (obj_id.length() != 10){
                                obj_id = TimeUtils.mm_formatemct(obj_id);
                            }
                            user_select = obj_id.substring(0, 10);
                        } catch (Exception e) {
                            try {
                                user_select = json_hashmap.get(name);
                                if (user_select==null){
                                    user_select = "--";
                                }
                            } catch (Exception e2) {

                            }
                        }
                    }
                    if (inputMode.equals("13")) {// 日期时间显示
                        try {
                            user_select = TimeUtils.mm_formatemct222(json_hashmap.get(name));
                            if (user_select==null){
                                user_select = "--";
                            }
                            if (user_select.isEmpty()){
                                String obj_id = json_hashmap.get(name);
                                if (obj_id==null || obj_id.equals("null")) {
                                    obj_id = "--";
                                }
                                user_select = obj_id;
                            }
                        } catch (Exception e) {
                            try {
                                String obj_id = json_hashmap.get(name);
                                if (obj_id==null) {
                                    obj_id = "--";
                                }
                                print.string("1111");
                                user_select = obj_id;
                            } catch (Exception e2) {
                            }
                        }
                    }

                } else if (inputMode.equals("14")) { //开关
                    // A switch with no saved value throws here, and the outer catch then returns
                    // without adding the field.
                    if (json_hashmap.get(name).equals("1")) {
                        temp_bean.setSwitch_state(true);
                    } else {
                        temp_bean.setSwitch_state(false);
                    }
                } else {//输入框
                    String user_input_temp = json_hashmap.get(name);
                    if (user_input_temp == null || user_input_temp.equals("null")) {
                        user_input_temp = "";
                    }
                    try {
                        user_input_temp = user_input_temp.substring(user_input_temp.indexOf("@") + 1);
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    // For text inputs this replaces the raw value read earlier with the stripped
                    // one.
                    user_input = user_input_temp;
                }
            } catch (Exception e) {
                // Any failure during decoding drops this field: nothing is appended.
                Log.e(logkeyName, "controllll.Tracking.e=" + e.toString());
                return;
            }


            Log.e(logkeyName, "controllll.Tracking.user_input2=" + user_input);
            // The field is appended to the shared list last, so the removal pass and the render in
            // post_okhttp3_data_controllll see it.
            temp_bean.setName(name);
            temp_bean.setIsReady(IsReady);

            temp_bean.setUser_input(user_input);
            temp_bean.setUser_select(user_select);
            temp_bean.setUser_select_id(user_select_id);
            temp_bean.setDefaultValue(defaultValue);
            temp_bean.setInputMode(inputMode);
            temp_bean.setCategory(category);

            mmlistdata222.add(temp_bean);
        } catch (Exception e) {
            Log.e(logkeyName, "controllll.Tracking.e=" + e.toString());
        }

    }

    /**
     * Fetches the field definitions for the form; the JSON is stored before
     * post_okhttp3_data_controllll starts because its per-record step reads it, and on error the
     * field-control step does not run at all.
     */
    private void post_okhttp3_data_controllll4(int formCreateId) {
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("formCreateId", formCreateId);
        Log.e(logkeyName, "controllll2.param=" + new Gson().toJson(m_ht));
        okhttp3net.getInstance().postJson("api-ct/customBean/selectByCondition", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                Log.e(logkeyName, "controllll2.result=" + json);
                post_okhttp3_data_controllll4_json = json;
                post_okhttp3_data_controllll();
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });
    }

    /**
     * Takes a position in the adapter's shown list, which for 13-field forms is the rotated order
     * from mmdataccmm_code_formmm_bean222; a bad position or a missing adapter is ignored.
     */
    public void saveEditData222(int position, String input_value) {
        try {
            mmform_data_beann.DataBean.CustomListBean item = (mmform_data_beann.DataBean.CustomListBean) mAdapter_attr222.getList().get(position);
            item.setUser_input(input_value);
        } catch (Exception e) {

        }
        print.string(position + "_______" + input_value);
    }

    /**
     * Sends the given node id to the permissions endpoint and parses data through is_persion_bean.
     */
    public void get_okhttp3_data_check_Permissions(String nodeid) {
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("nodeId", nodeid);
        okhttp3net.getInstance().post("api-m/taskNeedToDo/selectPermissions", m_ht, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                Gson gson = new Gson();
                is_persion_bean main_bean = gson.fromJson(json, is_persion_bean.class);
                if (main_bean.getData().equals("0")){

                }
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });
    }

    /**
     * Handler of the process button: checks required inputs, saves the form when allowed, then
     * opens the approval screen or, when the isApprovalprocess2 extra is non-zero, walks the
     * process tree first.
     */
    public void gogogo_liuchenggg(View view) {
        try {
            for (mmform_data_beann.DataBean.CustomListBean item : mmlistdata222) {
                // A flag of "4" marks a required input: a field whose input is empty but not null
                // stops here with its name in the error; a null list throws, is caught, and the
                // checks are skipped.
                if ("4".equals(item.getIsReady()) && item.getUser_input() != null && item.getUser_input().isEmpty()){
                    mmdialog.showError(item.getName()+"必须输入");
                    return;
                }
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }

        // Type 0 returns 1 only when allowIssueApp is 1, so the form is saved only then; while
        // loading or after a failure nothing is saved and the flow goes on.
        if (isExeFormDataSave(0) == 1) {
            post_okhttp3_data_saveeee("0");
        }
        // 直接跳转到流程
        if (getIntent().getIntExtra("isApprovalprocess2", 0) == 0) {
            //跳转审批
            Intent it = new Intent(context, shenpi_liuchengm.class);
            it.putExtra("TransactionId", TransactionId);
            it.putExtra("nodeid", nodeid);
            // HashMap is Serializable, so the form values can travel as an extra.
            it.putExtra("customData", getCustomDataMap()); //传输表单提交的内容，方便在时间节点接口中使用

            // Type 1 returns 0 while loading or after a failure, showing a toast and leaving the
            // screen unopened; otherwise customDataEffective is true only for allowIssueApp 1.
            if(isExeFormDataSave(1) == 0){ return;}
            if (isExeFormDataSave(1)==1) {  // 是否允许app发起流程
                it.putExtra("customDataEffective", true);
            }else {
                it.putExtra("customDataEffective", false);
            }

            startActivity(it);
        } else {
            // The transaction id must be numeric here; the empty case name, time and user are
            // passed through to the process screen.
            approvalProcessJump(Integer.parseInt(TransactionId), "", "", "");
        }
    }

    /**
     * Posts the form values and instance identifiers to the create endpoint; the values come from
     * the adapter's list, so they follow what is shown, and the response is only parsed and
     * logged.
     */
    public void post_okhttp3_data_saveeee(String json_value) {
        // 提交生情所需数据
        HashMap<String, Object> m_m_ht = new HashMap<>();
        String user_select_value = "";
        try {
            for (mmform_data_beann.DataBean.CustomListBean item : (List<mmform_data_beann.DataBean.CustomListBean>) mAdapter_attr222.getList()) {
                String inputMode = item.getInputMode();
                if (inputMode.equals("16") || inputMode.equals("17") || inputMode.equals("3")
                        || inputMode.equals("4") || inputMode.equals("5")
                        || inputMode.equals("12") || inputMode.equals("13")
                        || inputMode.equals("9") || inputMode.equals("7")
                        || inputMode.equals("11") || inputMode.equals("6")) {  //选择框
                    try {
                        // A selection field goes back as id@label, so id "7" with label "Finance"
                        // sends "7@Finance", the form that post_okhttp3_data_get_data splits; an
                        // empty or null id sends the label alone.
                        if (!item.getUser_select_id().isEmpty()) {
                            user_select_value = item.getUser_select_id() + "@";
                        } else {
                            user_select_value = "";
                        }
                    } catch (Exception e) {
                        user_select_value = "";
                    }
                    m_m_ht.put(item.getName(), user_select_value + item.getUser_select());
                    // For this one field, an empty or "--" value is left out of the request
                    // instead of being sent.
                    if (item.getName().equals("销假时间")) {
                        String name = item.getName();
                        String name_dddddd_value = "";
                        if (m_m_ht.get(name) == null) {
                            name_dddddd_value = "";
                        } else {
                            name_dddddd_value = m_m_ht.get(name).toString();
                        }

                        if (name_dddddd_value.equals("--") || name_dddddd_value.equals("")) {
                            m_m_ht.remove(name);
                        }
                    }
                } else {
                    // Text inputs fall back to the definition's default value when empty or null.
                    String user_input = item.getUser_input();
                    if (user_input == null || user_input.isEmpty()) {
                        user_input = item.getDefaultValue();
                    }
                    m_m_ht.put(item.getName(), user_input);
                }


                // Switches, which took the text-input branch above, are overwritten with "1" or
                // "0".
                if (item.getInputMode().equals("14")) {
                    if (item.isSwitch_state()) {
                        m_m_ht.put(item.getName(), "1");
                    } else {
                        m_m_ht.put(item.getName(), "0");
                    }
                }

            }
        } catch (Exception e) {
            // A failure on one field ends the loop; the fields already added are still sent.
            print.all(e.getMessage());
        }

        SPUtils.get(context, "RealName", "").toString();
        // All identifiers except TransactionId come from the details response, so a save before it
        // arrives sends them null or empty.
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("id", TransactionId);
        mHashMap.put("workflowId", workflowId);  // 流程的id
        mHashMap.put("fromDataId", fromDataId);
        mHashMap.put("formName", formName);
        mHashMap.put("customData", m_m_ht);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/userTransactionInstance/create", mHashMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                print.string("result=" + json);
                try {
                    Gson gson = new Gson();
                    return_bean main_bean = gson.fromJson(json, return_bean.class);
                    main_bean.getRet();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                print.all(json);
            }
        });
    }


    /**
     * Opens the player with the URL from the details response; before that response it is null.
     */
    public void upload_videooo(View view) {
        Intent it = new Intent(context, play_video_c.class);
        it.putExtra("video_url_string", video_url_string);
        startActivity(it);
    }

    /**
     * 获取表单提交数据
     *
     * @return
     */
    private HashMap<String, String> getCustomDataMap() {
        // Builds the same values as post_okhttp3_data_saveeee, as strings, for the approval
        // screen; a null adapter throws at the loop and the map comes back empty.
        HashMap<String, String> m_m_ht = new HashMap<>();
        String user_select_value = "";
        try {
            for (mmform_data_beann.DataBean.CustomListBean item : (List<mmform_data_beann.DataBean.CustomListBean>) mAdapter_attr222.getList()) {
                String inputMode = item.getInputMode();
                if (inputMode.equals("16") || inputMode.equals("17") || inputMode.equals("3")
                        || inputMode.equals("4") || inputMode.equals("5")
                        || inputMode.equals("12") || inputMode.equals("13")
                        || inputMode.equals("9") || inputMode.equals("7")
                        || inputMode.equals("11") || inputMode.equals("6")) {  //选择框
                    try {
                        if (!item.getUser_select_id().isEmpty()) {
                            user_select_value = item.getUser_select_id() + "@";
                        } else {
                            user_select_value = "";
                        }
                    } catch (Exception e) {
                        user_select_value = "";
                    }
                    m_m_ht.put(item.getName(), user_select_value + item.getUser_select());
                    if (item.getName().equals("销假时间")) {
                        String name = item.getName();
                        String name_dddddd_value = "";
                        if (m_m_ht.get(name) == null) {
                            name_dddddd_value = "";
                        } else {
                            name_dddddd_value = m_m_ht.get(name).toString();
                        }

                        if (name_dddddd_value.equals("--") || name_dddddd_value.equals("")) {
                            m_m_ht.remove(name);
                        }
                    }
                } else {
                    String user_input = item.getUser_input();
                    if (user_input == null || user_input.isEmpty()) {
                        user_input = item.getDefaultValue();
                    }
                    m_m_ht.put(item.getName(), user_input);
                }


                if (item.getInputMode().equals("14")) {
                    if (item.isSwitch_state()) {
                        m_m_ht.put(item.getName(), "1");
                    } else {
                        m_m_ht.put(item.getName(), "0");
                    }
                }

            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        return m_m_ht;
    }

    private void approvalProcessJump(final int id, final String finalCaseName,
                                     final String finalCreateTime, final String finalUserName) {
        // Resets the open counter so this walk can open the process screen once.
        approvalProcessJump4ExeCount = 0;
        HashMap<String, Object> m_ht = new HashMap<>();
        m_ht.put("id", id + "");
        // The details endpoint is read again, here with GET, to obtain the root node and its
        // nested userNodeList.
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey",
                m_ht, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String json) {
                        shenqing_liucheng_beann main_bean = new Gson().fromJson(json, shenqing_liucheng_beann.class);
                        try {
                            // 1.先将相应的数据保存到本地数据库中
                            mmApplication.getDaoInstant().getJiedian_data_beanDao().deleteAll();
                            shenqing_liucheng_beann.DataBean.UserTransactionNodeBean userTransactionNode = main_bean.getData().getUserTransactionNode();
                            jiedian_data_bean insert_data = new jiedian_data_bean();
                            insert_data.setId(userTransactionNode.getId());
                            insert_data.setTransactionId(userTransactionNode.getTransactionId());
                            insert_data.setNodeId(userTransactionNode.getNodeId());
                            insert_data.setHandleResult(userTransactionNode.getHandleResult());
                            insert_data.setSuperStepId(0);
                            insert_data.setRemarks(userTransactionNode.getRemarks());
                            insert_data.setHandleId(userTransactionNode.getHandleId());
                            insert_data.setHandleUserName(userTransactionNode.getHandleUserName());
                            insert_data.setNodeName(userTransactionNode.getNodeName());
                            insert_data.setFollowStepName(userTransactionNode.getFollowStepName());
                            insert_data.setAssignCheckId(userTransactionNode.getAssignCheckId());
                            insert_data.setAssignCheckName(userTransactionNode.getAssignCheckName());
                            insert_data.setOpinionView(userTransactionNode.getOpinionView());
                            insert_data.setCheckTime(userTransactionNode.getCheckTime());
                            mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(insert_data);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }

                        // The raw JSON is passed on because the nested node list is read as text,
                        // not through the bean.
                        try {
                            // 将获取到的流程的数据交给下例方法处理
                            approvalProcessJump2(json, id, finalCaseName, finalCreateTime, finalUserName);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String json) {
                        print.all(json);
                        // A failed request shows a toast and opens nothing.
                        ToastUtils.toast("审批流程获取失败");
                    }
                });
    }

    private void approvalProcessJump2(String json, int id, String caseName, String createTime, String userName) {
        // 解析出节点列表
        try {
            JSONObject rootJson = new JSONObject(json);
            JSONObject dataJson = rootJson.getJSONObject("data");
            JSONObject nodeJson = dataJson.getJSONObject("userTransactionNode");
            // getString returns the nested array as its JSON text, which approvalProcessJump3
            // parses one level per call; both walk counters restart right after.
            String userNodeList = nodeJson.getString("userNodeList");
            print.all(userNodeList);
            approvalProcessJumpIndexnumXunhuan = 0;
            approvalProcessJumpPendingCount = 0;
            approvalProcessJump3(userNodeList, id, caseName, createTime, userName);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    int approvalProcessJumpIndexnumXunhuan = 0;

    // Child lists posted to the Handler and not walked yet.
    private int approvalProcessJumpPendingCount = 0;

    /**
     * Walks the nested userNodeList tree, storing every node and visiting each child's own
     * userNodeList 10 ms later through the Handler. The counter counts calls across the whole
     * walk, not depth, so after 522 calls nothing more is stored. A leaf ("[null]", "null" or
     * empty) hands off to approvalProcessJump4, which opens the approval screen on the first leaf
     * reached once no other branch is still waiting to be stored.
     */
    private void approvalProcessJump3(final String userNodeList_json, final int id, final String finalCaseName,
                                      final String finalCreateTime, final String finalUserName) {
        approvalProcessJumpIndexnumXunhuan++;
        // A call stopped here neither stores anything nor reaches approvalProcessJump4.
        if (approvalProcessJumpIndexnumXunhuan >= 523) {
            print.string("停止循环....（防止）无线死循环...index_num_xunhuan=" + approvalProcessJumpIndexnumXunhuan);
            return;
        }

        // The leaf checks come before parsing; "[null]" is a list holding only null.
        if (userNodeList_json.equals("[null]")) {
            approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);

            return;
        }

        if (userNodeList_json == null) {
            print.string("循环结束..........................");
            approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
            return;
        }
        if (userNodeList_json.isEmpty()) {
            print.string("循环结束..........................");
            approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
            return;
        }
        if (userNodeList_json.equals("null")) {
            print.string("循环结束..........................");
            approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
            return;
        }
        try {
            JSONArray jsonarray = new JSONArray(userNodeList_json);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject mobj = (JSONObject) jsonarray.opt(i);
                jiedian_data_bean insert_data = new jiedian_data_bean();
                // Numeric fields are parsed from text, so a missing or non-numeric one throws and
                // ends the loop over this array; children already posted still run.
                insert_data.setId(Integer.valueOf(mobj.getString("id")));
                insert_data.setTransactionId(Integer.valueOf(mobj.getString("transactionId")));
                insert_data.setNodeId(Integer.valueOf(mobj.getString("nodeId")));
                insert_data.setHandleResult(Integer.valueOf(mobj.getString("handleResult")));
                insert_data.setSuperStepId(Integer.valueOf(mobj.getString("superStepId")));
                insert_data.setRemarks(mobj.getString("remarks"));
                insert_data.setHandleId(mobj.getString("handleId"));
                insert_data.setHandleUserName(mobj.getString("handleUserName"));
                insert_data.setNodeName(mobj.getString("nodeName"));
                insert_data.setFollowStepName(mobj.getString("followStepName"));
                insert_data.setAssignCheckId(mobj.getString("assignCheckId"));
                insert_data.setAssignCheckName(mobj.getString("assignCheckName"));
                insert_data.setOpinionView(mobj.getString("opinionView"));
                insert_data.setCheckTime(mobj.getString("checkTime"));
                mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(insert_data);

                // Counted before posting and uncounted at the start of the runnable, so
                // approvalProcessJump4 sees zero only when no posted child is waiting. With two
                // children whose lists are "[null]", the first runnable leaves the count at 1 and
                // its leaf is ignored, the second brings it to 0 and its leaf opens the screen.
                approvalProcessJumpPendingCount++;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        approvalProcessJumpPendingCount--;
                        try {
                            String userNodeList = mobj.getString("userNodeList");
                            approvalProcessJump3(userNodeList, id, finalCaseName, finalCreateTime, finalUserName);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                            // A child without userNodeList counts as a leaf.
                            approvalProcessJump4(id, finalCaseName, finalCreateTime, finalUserName);
                        }
                    }
                }, 10);

            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    /**
     * Screens opened during the current walk; reset by approvalProcessJump.
     */
    private int approvalProcessJump4ExeCount = 0;

    private void approvalProcessJump4(int id, final String finalCaseName,
                                      final String finalCreateTime, final String finalUserName) {
        // Only the first leaf of a walk opens the screen, once no branch is pending.
        // approvalProcessJump resets the counter, so each jump opens one screen at most.
        if (approvalProcessJumpPendingCount > 0) return;
        approvalProcessJump4ExeCount++;
        if (approvalProcessJump4ExeCount > 1) return;

        // 跳转审批
        Intent it = new Intent(context, shenpi_liucheng.class);
        // The id travels as text.
        it.putExtra("id", id + "");
        it.putExtra("mc_name", finalCaseName);
        it.putExtra("mc_time", finalCreateTime);
        it.putExtra("mc_user",finalUserName);
        it.putExtra("isConstantHideRemind", true);
        // 流程页面隐藏顶部消息
        it.putExtra("isHideTopcard", 1);
        context.startActivity(it);

    }

    // 能否允许app发起流程
    private void getWorkflowinfoByWorkflowid() {
        Map<String, Object> params_map = new HashMap<>();
        // Without a usable workflow id no request is made and allowIssueApp becomes 2, which
        // blocks the approval screen; workflowId is empty when the details response had none.
        if (TextUtils.isEmpty(workflowId) || workflowId.equals("-1")) {
            allowIssueApp = 2;
            return;
        }
        params_map.put("id", workflowId);
        // The formCreateId parameter carries fromDataId.
        params_map.put("formCreateId", fromDataId);
        okhttp3net.getInstance().post("api-m/customWorkflow/selectByPrimaryKey", params_map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                Log.e("是否允许app发起", "-------->" + "逻辑");
                boolean isException = true;
                try {
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    // isException turns false only after allowIssueApp is read, so a failure
                    // before that sets 3, while a later failure, such as a missing name, keeps the
                    // value read.
                    allowIssueApp = data.getInt("allowIssueApp");
                    isException = false;
                    String businessType = data.getString("name");
                    businessType = TextUtils.isEmpty(businessType) ? "" : businessType;
                    // For this workflow name the travel reimbursement entry is shown; tapping it
                    // opens the matter list with the transaction id as an int, or shows a toast
                    // when the id is empty or "-1".
                    if (businessType.equals("差旅费报销")) {
                        findViewById(R.id.ll_businessTripReimbursement).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_businessTripReimbursement).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, EvectionBaoxiaoMatterListActivity.class);
                                if (TextUtils.isEmpty(TransactionId) || TransactionId.equals("-1")) {
                                    ToastUtils.toast("相关信息获取失败无法操作");
                                } else {
                                    intent.putExtra("transactionId", Integer.valueOf(TransactionId));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    if (isException) {   //json解析异常时视为获取失败
                        allowIssueApp = 3;
                        return;
                    }
                }
            }

            @Override
            public void onError(String json) {
                allowIssueApp = 3; //获取失败
            }
        });
    }

    /**
     * 数据提交时的判断
     *
     * @param type (表示哪个类型的校验 0:审批跳转时 1审批提交时)
     * @return
     */
    private int isExeFormDataSave(int type) {
        // Return codes: 0 stop, 1 allowed with saved data, 2 go on without it. Type 0 never stops:
        // only allowIssueApp 1 gives 1, everything else 2. Type 1: -1 toasts and stops, 0 gives 2,
        // 1 gives 1, any other value toasts and stops, so 3 after a failed workflow request stops
        // with the failure toast.
        if (type == 0) {
            if (allowIssueApp == 1) { //可以保存
                return 1;
            } else { //保存false
                return 2;
            }
        } else {
            if (allowIssueApp == -1) { //获取数据
                ToastUtils.toast("数据加载中,请稍后");
                return 0;
            } else if (allowIssueApp == 0) {
                return 2;
            } else if (allowIssueApp == 1) {
                return 1;
            } else if (allowIssueApp == 2) {  //获取失败
                ToastUtils.toast("相关信息获取失败,无法操作");
                return 0;
            } else {  //获取失败
                ToastUtils.toast("相关信息获取失败,无法操作");
                return 0;
            }
        }

    }

    /**
     * Opens the same screen behind the same gate as the default path of gogogo_liuchenggg, without
     * the required-field check or the save, and with isAutomaticJumpApproval set.
     */
    public void approval_click(View view) {
        //跳转审批
        Intent it = new Intent(context, shenpi_liuchengm.class);
        it.putExtra("TransactionId", TransactionId);
        it.putExtra("nodeid", nodeid);
        it.putExtra("customData", getCustomDataMap()); //传输表单提交的内容，方便在时间节点接口中使用
        // The intent is built before the gate, but a 0 result returns without starting it.
        if (isExeFormDataSave(1) == 0) {
            return;
        }
        if (isExeFormDataSave(1) == 1) {
            it.putExtra("customDataEffective", true);
        } else {
            it.putExtra("customDataEffective", false);
        }
        it.putExtra("isAutomaticJumpApproval", 1);
        startActivity(it);
    }

    /**
     * 根据传递过来的isShowApproval,确定是否显示审批按钮
     */
    private void approvalBtnShow() {
        // Only the value 1 makes the approval button visible; otherwise it keeps the layout's
        // visibility.
        int isShowApproval = getIntent().getIntExtra("isShowApproval", 0);
        if (isShowApproval == 1) {
            findViewById(R.id.tv_approval).setVisibility(View.VISIBLE);
        }
    }
}
