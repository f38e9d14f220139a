/*
 * Shows a paged list fetched from "/siteApi/goodsList" in an XRecyclerView with pull-refresh and
 * load-more. page_now is shared state: refresh resets it to 1 and load-more increments it, both
 * before get_mm_list_data sends it. A successful reply goes to mm_handle_adapter, which after one
 * second either replaces the list (page 1) or appends to it. A failed request lets
 * myfunction.listLoadFailed decide the new page_now. The first load starts from
 * setRefreshing(true) at the end of onCreate.
 */
package com.ixratix;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.adapter.shenpilisttext_Adapter;
import com.ixratix.data_bean.shenpilisttext_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class shenpilisttext extends myBaseActivity{
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private shenpilisttext_Adapter mAdapter;
    /**
     * The page number the next request sends. The listener, the request and the delayed handler
     * all read or change it.
     */
    private int page_now = 1;
    /**
     * Made visible when the first page comes back null or empty, and hidden again once a first
     * page has data.
     */
    LinearLayout no_datacc;
    /**
     * Restored as the load-more setting each time a first page returns data, after an empty first
     * page turned load-more off.
     */
    private Boolean is_load_more = true;//是否开启加载更多
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpilisttext);
        myfunction.setView(context,R.id.show_title,"erp数据预处理");
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);//防止嵌套滞后问题
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new shenpilisttext_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //添加no data 控件
        View footView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup)mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(footView);
        no_datacc = (LinearLayout)footView.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading),context.getString(R.string.mnomore));
        // 设置下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        // 设置上拉加载
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        //开始刷新事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page_now is reset before the request so that the request asks for page 1.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so from page 1 a load-more asks for page 2.
                page_now += 1;
                get_mm_list_data();
                // Runs right after the request is sent and only acts when page_now is now 2.
                handle_bottom_bug();
            }
        });
        //进入页面自动刷新，加载第一页数据
        mRecyclerView.setRefreshing(true);
    }
    public void get_mm_list_data(){
        Map<String, Object> map = new HashMap<>();
        // Sends page_now as it is when the request is built.
        map.put("page",page_now);
        map.put("cid","0");
        okhttp3net.getInstance().get("/siteApi/goodsList", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {//注意，如果在异步线程中发生UI处理，请使用runOnUiThread
                shenpilisttext_bean mData = new Gson().fromJson(result, shenpilisttext_bean.class);
                // getData() can be null, and mm_handle_adapter handles that case.
                List<shenpilisttext_bean.DataBean> mDatabean = mData.getData();
                mm_handle_adapter(mDatabean);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // page_now takes whatever listLoadFailed returns for the failed page.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    public void mm_handle_adapter(final List<shenpilisttext_bean.DataBean> mm_mydata){
        // Saves the page when the reply arrives, so a refresh during the one-second delay does not
        // change which branch runs for this reply.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page==1) {
                    // size() on a null list throws NullPointerException. The catch treats null
                    // data as an empty first page: it clears the list, turns off load-more, shows
                    // the no-data view and ends the refresh.
                    try {
                        int time = mm_mydata.size();
                    }catch (Exception e){
                        ArrayList<shenpilisttext_bean.DataBean> zsList_null = new ArrayList<>();
                        mAdapter.setListAll(zsList_null);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // Call refreshComplete to reset arrowImageView and progressbar
                    if (mm_mydata.size()==0){
                        // With an empty first page, load-more is turned off so page 2 is never
                        // requested.
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    }else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // Replaces the whole list, dropping any pages appended earlier.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();

                } else {
                    // On a later page, null data is treated as the end of the list: loading stops
                    // and the no-more state is set.
                    try {
                        int time = mm_mydata.size();
                    }catch (Exception e){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//没有更多数据时，调用这个方法
                        return;
                    }
                    if (mm_mydata.size()==0){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//没有更多数据时，调用这个方法
                        // Rolled back so the next load-more asks for the same page again. Example:
                        // an empty page 4 leaves page_now at 3.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now -= 1;
                        }
                    }else {
                        // A non-empty later page is added after the items already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }

            }
        }, 1000);
    }

    /**
     * After page 2 is requested (the first load-more after a refresh), the list is scrolled down
     * 80 pixels after a 200 ms delay. Later pages do not scroll.
     */
    public void handle_bottom_bug(){//加载第二页时，手动向下滚动一点
        if (page_now==2){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0,80);
                }
            },  200);
        }
    }


}
