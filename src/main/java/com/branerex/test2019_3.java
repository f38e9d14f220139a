/*
 * Shows a paged three-column grid in an XRecyclerView, but each successful response reaches the
 * adapter as an empty list. Refresh resets page_now to 1 and load-more raises it. Both then call
 * get_mm_list_data, which requests that page and hands mm_handle_adapter an empty list. After 1000
 * ms, page 1 replaces the grid contents and toggles the no-data header. Later pages append or mark
 * the end and step page_now back when empty. A failed request lets myfunction.listLoadFailed set
 * the new page_now.
 */
package com.branerex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.adapter.test2019_3_Adapter;
import com.branerex.data_bean.test2019_3_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class test2019_3 extends myBaseActivity {

    private Context context = this;
    private XRecyclerView mRecyclerView;
    private int page_now = 1;
    LinearLayout no_datacc;
    /**
     * true lets setLoadingMoreEnabled turn load-more on when page 1 has rows; an empty page 1
     * turns it off.
     */
    private Boolean is_load_more = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2019_3);

        myfunction.setView(context, R.id.show_title, "APP_2019_03");

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        // Three columns, laid out vertically by the GridLayoutManager default.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new test2019_3_Adapter<>(this);
        mRecyclerView.setAdapter(mAdapter);

//        没有数据
        View view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The no-data view sits in the list as a header; mm_handle_adapter toggles its visibility.
        mRecyclerView.addHeaderView(view);
        no_datacc = (LinearLayout) view.findViewById(R.id.no_datacc);


        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //分页
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the result replaces the grid instead of extending it.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; mm_handle_adapter lowers it again if that page is
                // empty.
                page_now = page_now + 1;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // Comes after the listener is set so the refresh it starts calls onRefresh and loads page
        // 1.
        mRecyclerView.setRefreshing(true);

    }

    //    获取列表
    public void get_mm_list_data() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page_now);
        maps.put("cid", "0");

        okhttp3net.getInstance().get(rennevia.okhttp3net.ConstantUtil.local("http://api.example//siteApi/goodsList"), maps, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                List<test2019_3_bean.DataBean> dataa = new Gson().fromJson(data, test2019_3_bean.class).getData();
                // 设置模拟没有数据
                if (page_now >= 3){
                    dataa = new ArrayList<>();
                }
                // 始终模拟没有数据
                dataa = new ArrayList<>();

                // Rows were replaced with an empty list just above, so page 1 shows the no-data
                // header and turns load-more off.
                mm_handle_adapter(dataa);

            }


            @Override
            public void onError(String error) {
                print.all(error);
                // myfunction.listLoadFailed returns the value page_now takes after a failed
                // request.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }


    //    需要用的adapter
    private test2019_3_Adapter mAdapter;

    /**
     * adapter配置数据，备注：若有分页加载功能，本页可以共用
     */
    public void mm_handle_adapter(List<test2019_3_bean.DataBean> mm_mydata) {
        // Snapshot so the delayed branch matches the page this call was made for.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (page == 1) {
                    try {
                        // Probe only: a null list throws, and the catch shows the no-data header
                        // and ends the refresh.
                        int size_s = mm_mydata.size();
                    } catch (Exception e) {

                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
//              没有数据
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
//              还有数据
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // Replaces the grid contents even with an empty list, clearing earlier rows.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        int size_s = mm_mydata.size();
                    } catch (Exception e) {
                        // A null later page ends paging and shows the footer's no-more text.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
//              没有数据
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // The empty page is not counted, so the next load-more asks for it again,
                        // e.g. 3 → 2 → 3.
                        page_now = page_now - 1;

                    } else {
//              还有数据
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }


    /**
     * 处理底部异常加载
     */
    public void handle_bottom_bug() {
        // Only on the first load-more (page_now 2): after 200 ms the grid scrolls down 1000
        // pixels.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }
}
