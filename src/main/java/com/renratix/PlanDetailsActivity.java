/*
 * Shows one workflow transaction's details, its work plan and its filled-in form. onCreate shows a
 * loading dialog and calls get_okhttp3_data_get_details. That request's success callback stores
 * formName, fromDataId and workflowId in fields, then starts a chain: post_okhttp3_data_formmmm
 * fetches the form layout and hands it to post_okhttp3_data_get_data, which fetches the saved
 * values, merges them into the layout's fields, keeps the list in mmlistdata222 and renders it.
 * post_okhttp3_data_jihua reads workflowId and post_okhttp3_data_controllll reads mmlistdata222,
 * so both depend on that chain having run first. Two EventBus subscribers react to string events:
 * one closes the screen, the other redraws the form list.
 */
package com.renratix;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.adapter.NoteListAdapter;
import com.adapter.WeekListAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.json.mmm_static;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.data_bean.daiban_detailsss_bean;
import com.renratix.data_bean.jiedian_controll_bean;
import com.renratix.data_bean.jihua_beanca;
import com.calritor.adapter.shenqing_xiangqing_shenpi_Adapter;
import com.calritor.adapter.show_picccc_Adapter;
import com.calritor.data_bean.mmform_data_beann;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import myview.NoScrollListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.TimeUtils;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class PlanDetailsActivity extends myBaseActivity {
    private Context context = this;
    private NoScrollListView listView;
    private NoteListAdapter mAdapter;


    /**
     * Starts as an empty string and is replaced by the detail response. post_okhttp3_data_jihua
     * sends whatever value it holds at call time.
     */
    String workflowId="";
    /**
     * Both are set by the detail callback before the form requests run, and both are sent as
     * parameters of those requests. They stay null if the detail response has no data.
     */
    String fromDataId,formName;
    private ListView lv;
    private WeekListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_plan_details);
        myfunction.setView(this.context,R.id.show_title,"工作计划");

        // Registers the activity so that both @Subscribe methods below receive String events on
        // the main thread.
        register_event_bus();


        listView= (NoScrollListView) findViewById(R.id.list_view);

        mAdapter=new NoteListAdapter();
        listView.setAdapter(mAdapter);

        lv=(ListView)findViewById(R.id.week_list);
        adapter = new WeekListAdapter();
        lv.setAdapter(adapter);

        // The success callback of the detail request dismisses this dialog after 300 ms. The error
        // callback replaces it with an error message instead.
        mmdialog.showLoading("加载中...");
        get_okhttp3_data_get_details();
    }



    /**
     * Fetches the plan for the current workflowId and fills the plan text views. It also labels
     * type 1 with the month-plan text and type 2 with the week-plan text; any other type leaves
     * the label unchanged.
     */
    public void post_okhttp3_data_jihua() {

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("transactionId","");
        postParams.put("workflowId",workflowId);
        okhttp3net.getInstance().postJson("api-m/monthlyWorkPlan/selectByTransactionId", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                try {
                    // This is a separate try so that typetype is still set when the list lookup in
                    // the next block throws.
                    int type=new Gson().fromJson(data,jihua_beanca.class).getData().getType();
                    if(type==1)
                    {
                        ((TextView)findViewById(R.id.typetype)).setText("月计划");
                    } else if (type==2){
                        ((TextView)findViewById(R.id.typetype)).setText("周计划");
                    }

                } catch (Exception e) {
                    print.all(e.getMessage());

                }
                // get(0) throws when the nested list is empty or missing. The rest of this block,
                // including typetype2, is then skipped and the error is only logged.
                try {
                    jihua_beanca myBean = new Gson().fromJson(data, jihua_beanca.class);
                    ((TextView)findViewById(R.id.weekYear)).setText(myBean.getData().getList().getList().get(0).getWeekYear());
                    ((TextView)findViewById(R.id.workSummarize)).setText(myBean.getData().getList().getList().get(0).getWorkSummarize());
                    ((TextView)findViewById(R.id.completed)).setText(myBean.getData().getList().getList().get(0).getCompleted());
                    ((TextView)findViewById(R.id.unfinishedCause)).setText(myBean.getData().getList().getList().get(0).getUnfinishedCause());
                    int type=myBean.getData().getType();
                    if(type==1)
                    {
                        ((TextView)findViewById(R.id.typetype2)).setText("月计划");
                    } else if (type==2){
                        ((TextView)findViewById(R.id.typetype2)).setText("周计划");
                    }

                } catch (Exception e) {
                    print.all(e.getMessage());

                }



                try {
                    // The dialog closes one second after the response, whatever the parse outcome.
                    // The error path does not close it.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 1000);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }
            @Override
            public void onError(String errormsg) {
                print.all(errormsg);
            }
        });
    }

    //EventBus消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String messages) {
        print.string("接收普通：" + messages);
        // Every String event reaches both subscribers, and each one acts only on an exact match of
        // its own message; here the match closes the activity.
        if (messages.equals("refresh_listc_finishc")) {
            finish();
        }
    }

    /**
     * Loads the transaction record, fills the header views and starts the form request chain.
     */
    public void get_okhttp3_data_get_details() {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("id","");
        okhttp3net.getInstance().post("api-m/userTransactionInstance/selectByPrimaryKey", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                daiban_detailsss_bean myBean = new Gson().fromJson(data, daiban_detailsss_bean.class);

                // The loading dialog goes away 300 ms after any successful response, before the
                // fields are checked.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 300);

                // Each group has its own try, so a missing part of the response skips only that
                // group's views, not the rest.
                try {
                    formName=myBean.getData().getFormName();
                    fromDataId=myBean.getData().getFromDataId();
                    print.string("fromDataId="+fromDataId);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    workflowId=myBean.getData().getWorkflowId();
                    print.string("workflowId="+workflowId);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    myfunction.setView(PlanDetailsActivity.this.context, R.id.show_title, myBean.getData().getCaseName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                // Must run after formName and fromDataId are assigned above, because the chained
                // requests send them as parameters.
                post_okhttp3_data_formmmm();

                try {
                    ((TextView) findViewById(android.support.v4.R.id.title)).setText(myBean.getData().getFormName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    ((TextView) findViewById(R.id.jinji_chengdu)).setText(mmm_static.get_jinjichengdu(myBean.getData().getUrgentLevel()));
                    ((TextView) findViewById(R.id.jiezhi_time)).setText(myBean.getData().getExpire());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }



                try {
                    String title = myBean.getData().getPicture();
                    // An empty string hides the picture section. A non-empty value is parsed as a
                    // JSON array of strings, so ["a.jpg","b.jpg"] fills two cells of a
                    // three-column grid. A null value throws, the exception is swallowed, and the
                    // section is left as it is.
                    if (title.isEmpty()) {
                        findViewById(R.id.picccccca).setVisibility(View.GONE);
                    } else {
                        List<String> picccccc = new Gson().fromJson(title, new TypeToken<List<String>>() {
                        }.getType());
                        XRecyclerView worksAllRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc_ts);
                        // Nested scrolling, pull-to-refresh and load-more are turned off so the
                        // grid moves with the page and shows a fixed list.
                        worksAllRecyclerView.setNestedScrollingEnabled(false);
                        worksAllRecyclerView.setFocusable(false);
                        worksAllRecyclerView.setLayoutManager(new GridLayoutManager(PlanDetailsActivity.this.context, 3));
                        worksAllRecyclerView.setPullRefreshEnabled(false);
                        worksAllRecyclerView.setLoadingMoreEnabled(false);
                        show_picccc_Adapter shenqingAttachmentAdapter = new show_picccc_Adapter<String>(PlanDetailsActivity.this.context);
                        worksAllRecyclerView.setAdapter(shenqingAttachmentAdapter);
                        shenqingAttachmentAdapter.setListAll(picccccc);
                    }
                } catch (Exception e) {
                }




                try {
                    // The video section is hidden on every successful response.
                    findViewById(R.id.videooooo).setVisibility(View.GONE);
                } catch (Exception e) {
                }



            }
            @Override
            public void onError(String errormsg) {
                print.all(errormsg);

                try {
                    // Replaces the loading dialog with an error message. The error text is also
                    // logged on the line above.
                    mmdialog.showError("服务器异常！");
                } catch (Exception fw) {
                    print.all(fw.getMessage());
                }
            }
        });
    }

    //获取申请表弹数据
    public void post_okhttp3_data_formmmm() {
        // Fetches the form layout for formName and passes the parsed result to
        // post_okhttp3_data_get_data, which needs it to map the saved values onto fields.
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("formName",formName);
        okhttp3net.getInstance().postJson("api-ct/formCreateRecord/selectByCondition", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                mmform_data_beann mybean = new Gson().fromJson(data, mmform_data_beann.class);
                post_okhttp3_data_get_data(mybean);
            }
            @Override
            public void onError(String errormsg) {
                print.all(errormsg);
            }
        });
    }


    /**
     * Fetches the saved values for formName and fromDataId. It copies them into the fields of the
     * first layout entry and then renders that field list.
     */
    public void post_okhttp3_data_get_data(final mmform_data_beann all_data_bean) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("formName",formName);
        postParams.put("fromDataId",fromDataId);
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/getFormData", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                // Maps each key of the response's "data" object to its value as text. A JSON null
                // becomes the string "null", and nested objects become their JSON text.
                HashMap<String, String> myMap_data = new HashMap<String, String>();

                try {
                    JSONObject dataObject = new JSONObject(data);
                    JSONObject myobject = dataObject.getJSONObject("data");
                    Iterator<String> it = myobject.keys();
                    while (it.hasNext()) {
                        // Each key has its own try, so one bad entry does not stop the others from
                        // being copied.
                        try {
                            String key = it.next();
                            String value = myobject.get(key).toString();
                            myMap_data.put(key, value);

                        } catch (Exception z) {
                            print.all(z.getMessage());
                        }

                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                // Only the first entry of the layout response is used; any later entries are
                // ignored.
                if (all_data_bean.getData() != null) {
                    if (all_data_bean.getData().size() > 0) {
                        List<mmform_data_beann.DataBean.CustomListBean> myList = all_data_bean.getData().get(0).getCustomList();
                        for (mmform_data_beann.DataBean.CustomListBean list : myList) {
                            // Reset before matching so that switch state never carries over from
                            // an earlier fill.
                            list.setSwitch_state(false);
                            //筛选类型
                            String type = list.getInputMode();
                            if (type.equals("16") || type.equals("17") || type.equals("3") || type.equals("4") || type.equals("5") || type.equals("12")
                                    || type.equals("13") || type.equals("9") || type.equals("7") || type.equals("11") || type.equals("6")) {
                                String the_data_info = myMap_data.get(list.getName());
                                try {
                                    // Keeps the text after the first "@", so a stored "7@Sales"
                                    // displays as "Sales". A value with no "@" is kept whole. A
                                    // missing value throws here, and user_select is then set to
                                    // null.
                                    the_data_info = the_data_info.substring(the_data_info.indexOf("@") + 1);
                                } catch (Exception e) {
                                    print.all(e.getMessage());
                                }
                                list.setUser_select(the_data_info);
                                //保存 val id
                                try {
                                    String the_data_id = myMap_data.get(list.getName());
                                    int startIndex = 0;
                                    // Takes the text before the "@" as the id, so "7@Sales" gives
                                    // "7". With no "@", indexOf returns -1, substring throws, and
                                    // the id is left unset.
                                    int endIndex = the_data_id.indexOf("@");
                                    the_data_id = the_data_id.substring(startIndex, endIndex);
                                    list.setUser_select_id(the_data_id);
                                } catch (Exception e) {
                                    print.all(e.getMessage());
                                }


                                //匹配日期类型
                                if (type.equals("12")) {

                                    try {
                                        String user_select = myMap_data.get(list.getName());
                                        // A value that is not exactly 10 characters is reformatted
                                        // by TimeUtils.mm_formatemct first; the result is then cut
                                        // to its first 10 characters. A 10-character value is only
                                        // cut, which leaves it unchanged.
                                        if (user_select.length() != 10) {
                                            user_select = TimeUtils.mm_formatemct(user_select);
                                        }

                                        user_select = user_select.substring(0, 10);

                                        list.setUser_select(user_select);
                                    } catch (Exception e) {
                                        //任然获取不到就直接原值
                                        try {
                                            String user_select = myMap_data.get(list.getName());
                                            if (user_select == null) user_select = "--";
                                            list.setUser_select(user_select);
                                        } catch (Exception e1) {
                                        }
                                    }
                                }
                                //匹配日期时间类型
                                if (type.equals("13")) {
                                    try {
                                        // When formatting gives null, "--" is shown. When it gives
                                        // an empty string, the raw value is shown instead, with a
                                        // missing value or the text "null" also becoming "--".
                                        String user_select = TimeUtils.mm_formatemct222(myMap_data.get(list.getName()));
                                        if (user_select == null) user_select = "--";
                                        list.setUser_select(user_select);
                                        if (user_select.isEmpty()) {
                                            user_select = myMap_data.get(list.getName());
                                            if (user_select == null || user_select.equals("null"))
                                                user_select = "--";
                                            list.setUser_select(user_select);
                                        }
                                    } catch (Exception e) {
                                        try {
                                            //任然获取不到就直接原值
                                            String user_select = myMap_data.get(list.getName());
                                            if (user_select == null) user_select = "--";
                                            print.string("1111");
                                            list.setUser_select(user_select);
                                        } catch (Exception e1) {
                                        }
                                    }
                                }
                            } else if (type.equals("14")) {
                                //是否开关
                                if ("1".equals(myMap_data.get(list.getName()))) {
                                    list.setSwitch_state(true);
                                } else {
                                    list.setSwitch_state(false);
                                }
                            } else {
                                String the_data_info = myMap_data.get(list.getName());
                                // null and the text "null" become an empty string so that the
                                // substring below cannot throw. The text after "@" goes into
                                // user_input, not user_select.
                                if (the_data_info == null || the_data_info.equals("null")) {
                                    the_data_info = "";
                                }
                                try {
                                    the_data_info = the_data_info.substring(the_data_info.indexOf("@") + 1);
                                } catch (Exception e) {
                                    print.all(e.getMessage());
                                }
                                list.setUser_input(the_data_info);
                            }


                        }
                    }
                }
                //设置申请内容
                try {
                    // Stores the merged list and renders it. When the layout response had no data,
                    // this throws, the error is logged, and nothing is drawn.
                    mmlistdata222 = all_data_bean.getData().get(0).getCustomList();
                    mmdataccmm_code_formmm_bean222();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                print.all(mmlistdata222);

            }
            @Override
            public void onError(String errormsg) {
                print.all(errormsg);
            }
        });
    }

    /**
     * Form field list shared by the render, redraw and field-control methods. It is null until
     * post_okhttp3_data_get_data has stored it.
     */
    List<mmform_data_beann.DataBean.CustomListBean> mmlistdata222;
    /**
     * Builds a new adapter on every call and binds mmlistdata222 to it, so edits to that list show
     * up only after another call.
     */
    public void mmdataccmm_code_formmm_bean222() {
        XRecyclerView worksAllRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmccXs);
        worksAllRecyclerView.setNestedScrollingEnabled(false);
        worksAllRecyclerView.setFocusable(false);
        worksAllRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        worksAllRecyclerView.setPullRefreshEnabled(false);
        worksAllRecyclerView.setLoadingMoreEnabled(false);

        mAdapter_attr222 = new shenqing_xiangqing_shenpi_Adapter<mmform_data_beann.DataBean.CustomListBean>(context);

        worksAllRecyclerView.setAdapter(mAdapter_attr222);
        mAdapter_attr222.setListAll(mmlistdata222);

    }

    /**
     * Holds the adapter from the most recent rebuild; each render replaces it.
     */
    BaseAdapter mAdapter_attr222;//填写内容


    //EventBus消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String messages) {
        print.string("接收普通：" + messages);
        // Rebuilds the list with a fresh adapter so the visible rows match the current field
        // states.
        if (messages.equals("点击了switch按钮")) {
            mmdataccmm_code_formmm_bean222();
        }
    }

    /**
     * Loads per-field control flags and copies them onto mmlistdata222 by field name. It then
     * drops every field whose flag is "1" and redraws the list.
     */
    public void post_okhttp3_data_controllll() {

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("nodeId","");

        okhttp3net.getInstance().postJson("api-m/nodeFieldControl/selectByCondition", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                jiedian_controll_bean myBean = new Gson().fromJson(data, jiedian_controll_bean.class);
                HashMap<String, String> myMap = new HashMap<>();
                if (myBean.getData() != null) {
                    if (myBean.getData().size() > 0) {
                        for (jiedian_controll_bean.DataBean bean : myBean.getData()) {
                            // A null flag becomes the text "null" when concatenated with "", which
                            // never equals "1", so that field is kept.
                            myMap.put(bean.getFieldName(), bean.getIsReady() + "");
                        }
                    }
                }

                print.all(myMap);
                //设置申请内容
                if (mmlistdata222 != null) {
                    if (mmlistdata222.size() > 0) {
                        for (mmform_data_beann.DataBean.CustomListBean datama : mmlistdata222) {
                            try {
                                // Fields with no control entry get null here, and the removal step
                                // below keeps them.
                                datama.setIsReady(myMap.get(datama.getName()));
                            } catch (Exception e) {
                                print.all(e.getMessage());
                            }

                        }
                    }
                }

                try {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that list.remove would raise during the loop. A null flag throws inside the
                    // inner try, and that field stays in the list.
                    Iterator<mmform_data_beann.DataBean.CustomListBean> it = mmlistdata222.iterator();

                    //遍历的时候即时删除数据
                    while (it.hasNext()) {
                        try {
                            mmform_data_beann.DataBean.CustomListBean debug = it.next();
                            if (debug.getIsReady().equals("1")) {
                                it.remove();
                            }
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }

                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


                // Redraws 300 ms later, after the filtering above has finished.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdataccmm_code_formmm_bean222();
                    }
                }, 300);

            }
            @Override
            public void onError(String errormsg) {
                print.all(errormsg);
            }
        });
    }
}
