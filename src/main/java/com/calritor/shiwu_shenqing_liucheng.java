/*
 * Lists the workflows a user can start for one category, given by the required "sp_name" extra.
 * The "常用" value switches to a personal endpoint and sends no category. Meeting-room extras, when
 * present, are put in a map handed to the list adapter. The header button is shown only for the
 * leave-request category, where it opens wode_shenqing_list filtered to workflowType "2".
 */
package com.calritor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.home_gzt_Adapter;
import com.calritor.adapter.shiwu_dlist_Adapter;
import com.calritor.data_bean.shiwu_list_bennnn;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//事务申请-流程列表
public class shiwu_shenqing_liucheng extends myBaseActivity {
    private Context context = shiwu_shenqing_liucheng.this;
    /**
     * Must be present in the intent: it is compared with equals() in onCreate, so a null value
     * throws there.
     */
    String sp_name;
    String huiyi_roomname, huiyi_address;
    /**
     * Stays empty unless the intent carries "huiyi_roomname"; the adapter receives this map either
     * way.
     */
    HashMap<String, String> mmm_requst_data = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiwu_shenqing_liucheng);
        myfunction.setView(context, R.id.show_title, "事务申请");
        //在这里显示我的申请逻辑
        sp_name = getIntent().getStringExtra("sp_name");
        print.string("sp_name=" + sp_name);
        TextView mm = (TextView) findViewById(R.id.guanliii);
        // Hidden by default and shown below only for "请假申请". The click handler repeats the check,
        // so a click on any other category does nothing.
        mm.setVisibility(View.GONE);
        mm.setText("我的申请");

        mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp_name.equals("请假申请")) {
                    Intent intent = new Intent(context, wode_shenqing_list.class);
                    intent.putExtra("workflowType", "2");
                    // Forwards only the page number, unlike the category screen, which also
                    // forwards type and toggle-bar data.
                    home_gzt_Adapter.wbMdRpPagejumpNumDatainto(intent, home_gzt_Adapter.wbMdRpPageNumDataintoGet((Activity) context)+"");
                    startActivity(intent);
                }
            }
        });
        if( sp_name.equals("请假申请")){
            mm.setVisibility(View.VISIBLE);
        }
        /*会议室预定需要用到的数据*/
        if (getIntent().hasExtra("huiyi_roomname")) {
            huiyi_roomname = getIntent().getStringExtra("huiyi_roomname");
            print.string("huiyi_roomname=" + huiyi_roomname);
            huiyi_address = getIntent().getStringExtra("huiyi_address");
            print.string("huiyi_address=" + huiyi_address);
            mmm_requst_data.put("会议室名称", huiyi_roomname);
            mmm_requst_data.put("会议室地址", huiyi_address);
        }


        // Replaces the fixed title set at the start of onCreate with the category name.
        myfunction.setView(context, R.id.show_title, sp_name);
        post_okhttp3_data();



        home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint),this);

    }


    public void post_okhttp3_data() {
        HashMap<String, Object> data_request_map = new HashMap<String, Object>();
        data_request_map.put("page", 1);
        // Limits the query to workflows flagged effective and allowed to be started from the app.
        data_request_map.put("isEffective", "1");
        if (!sp_name.equals("常用")) {
            data_request_map.put("category", sp_name);
        }
        data_request_map.put("allowIssueApp", 1);
        String url_2 = "api-m/customWorkflow/selectAllByPaging";
        // For "常用" the URL changes and the category filter above was already left out. Every other
        // value searches all workflows by category.
        if (sp_name.equals("常用")) {
            url_2 = "api-m/customWorkflowPersonalSettings/selectUsualCustomWorkflow";
        }
        okhttp3net.getInstance().postJson(url_2, data_request_map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        shiwu_list_bennnn shiwu_list_bennnn = new Gson().fromJson(data, shiwu_list_bennnn.class);
                        XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setFocusable(false);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setPullRefreshEnabled(false);//不能下啦刷新
                        mRecyclerView.setLoadingMoreEnabled(false);//不能上啦加载


                        // Each successful response builds a new adapter around the shared
                        // meeting-room map.
                        BaseAdapter mAdapter = new shiwu_dlist_Adapter(context, mmm_requst_data);
                        mRecyclerView.setAdapter(mAdapter);


                        mAdapter.setListAll(shiwu_list_bennnn.getData().getList());
                        // A null or empty list still goes to the adapter first and then shows a
                        // "no data" toast.
                        if (shiwu_list_bennnn.getData().getList() == null || shiwu_list_bennnn.getData().getList().size() == 0) {
                            ToastUtils.toast("暂无数据");
                        }


                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }


                }
        );


    }
}
