/*
 * Shows the dictionary entries of one category for selection. onCreate makes the status bar
 * transparent, reads the "rtype" extra and calls post_okhttp3_data_getdataaaa. That method posts
 * the value as dictCategory to the dictionary query endpoint, parses the reply with Gson into
 * select_zidiannnn_bean and hands the whole list to a select_zidiannnn_Adapter.
 */
package com.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.select_zidiannnn_Adapter;
import com.news.data_bean.select_zidiannnn_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class select_zidiannnn extends myBaseActivity {
    private Context context = this;
    /**
     * Category key for the query. It is null when the intent has no "rtype" extra, and null is
     * then sent as dictCategory.
     */
    String rtype;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zidiannnn);
        setStatusBar_chen_toumcc();//沉浸式头部


        rtype = getIntent().getStringExtra("rtype");
        print.string("rtype="+rtype);

        post_okhttp3_data_getdataaaa();
    }












    public void post_okhttp3_data_getdataaaa(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dictCategory",rtype);
        okhttp3net
                .getInstance()
                .postJson("api-m/erpDictInfo/selectByCondition",params, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {

                        select_zidiannnn_bean bean = new Gson().fromJson(data, select_zidiannnn_bean.class);



                        // The list is set up inside the callback, so each successful reply builds
                        // a fresh layout manager and adapter. With refresh and load-more disabled,
                        // this happens once per screen.
                        XRecyclerView mRecyclerView = (XRecyclerView)findViewById(R.id.mm_recyclerview_mmcc);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setFocusable(false);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        mRecyclerView.setLayoutManager(manager);
                        mRecyclerView.setPullRefreshEnabled(false);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        BaseAdapter mAdapter = new select_zidiannnn_Adapter(context);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setListAll(bean.getData());
                    }
                    @Override
                    public void onError(String msg) {
                        // On error the list keeps no adapter and nothing is retried.
                        print.all(msg);
                    }
                });

    }








    /*
     *  沉浸式状态栏
     */
    protected void setStatusBar_chen_toumcc() {
        // Has the same effect as the copy in select_zhiwei. On API 21 and later, content goes
        // under a transparent status bar; below that, the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
