/*
 * Loads the top-level departments once and shows them in a fixed list. onCreate sets the layout
 * and title, then calls post_okhttp3_data_bumen. That method posts departmentGrade 1 to the
 * department query endpoint, parses the JSON reply with Gson and hands the whole list to a
 * bumennnn_1_Adapter. The list view is set up only inside the success callback, so it has no
 * adapter until the reply arrives, and it stays empty if the request fails.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.bumennnn_1_Adapter;
import com.news.data_bean.bumen_data_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class select_bumen_1 extends myBaseActivity {
    private Context context = this;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bumen_1);
        myfunction.setView(context, R.id.show_title, "选择部门");
        post_okhttp3_data_bumen();
    }







    /**
     * The query has no paging, and pull-refresh and load-more are both switched off. Every
     * department in the reply is therefore shown in one pass, and the request is not repeated
     * while the screen is open.
     */
    public void post_okhttp3_data_bumen(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("departmentGrade",1);
        okhttp3net
                .getInstance()
                .postJson("api-m/erpDepartmentInfo/selectByCondition",params, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        bumen_data_bean bean = new Gson().fromJson(data, bumen_data_bean.class);
                        XRecyclerView mRecyclerView = (XRecyclerView)findViewById(R.id.mm_recyclerview_mmcc);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setFocusable(false);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        mRecyclerView.setLayoutManager(manager);
                        mRecyclerView.setPullRefreshEnabled(false);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        BaseAdapter mAdapter = new bumennnn_1_Adapter(context);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setListAll(bean.getData());
                    }
                    @Override
                    public void onError(String msg) {
                        // A failure is only passed to print.all; nothing is retried and the list
                        // keeps no adapter.
                        print.all(msg);
                    }
                });

    }






}
