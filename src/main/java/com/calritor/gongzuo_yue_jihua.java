/*
 * Shows the monthly work plans returned by the selectAllByUserDep endpoint as a list with
 * pull-to-refresh and load-more. The XRecyclerView listener sets page_now (1 on refresh, one
 * higher on load-more) and calls get_mm_list_data. That method's success callback parses the JSON
 * and hands the item list to mm_handle_adapter. mm_handle_adapter waits one second, then either
 * replaces the adapter contents and ends the refresh (page 1) or appends and ends the load-more
 * (later pages). page_now is shared by the listener, the network callbacks and the delayed
 * runnables, and on failure its new value comes from myfunction.listLoadFailed.
 */
package com.calritor;

import android.content.Context;
import android.content.Intent;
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
import com.calritor.adapter.gongzuo_yue_jihua_Adapter;
import com.calritor.data_bean.gongzuo_yue_jihua_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class gongzuo_yue_jihua extends myBaseActivity {

    private com.zhouyou.recyclerview.XRecyclerView mRecyclerView;
    private gongzuo_yue_jihua_Adapter mAdapter;
    private Context context = this;
    /**
     * Page of the request in flight or last loaded: set to 1 by refresh, raised by load-more,
     * lowered again when a later page comes back empty, and reassigned from listLoadFailed on
     * error.
     */
    private int page_now = 1;
    /**
     * Layout inside the header placeholder; it is shown when page 1 has no items and hidden
     * otherwise.
     */
    LinearLayout no_datacc;
    /**
     * Read only when page 1 has items, to turn load-more back on; nothing in this class assigns
     * it, so it stays true.
     */
    private Boolean is_load_more = true;//是否需要打开加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongzuo_yue_jihua);

        myfunction.setView(context, R.id.show_title, "工作月计划");

        mRecyclerView = (com.zhouyou.recyclerview.XRecyclerView) findViewById(R.id.mm_recyclerview);
        ///初始化
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setAutoMeasureEnabled(true);//不要忘记打开自动测量
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new gongzuo_yue_jihua_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //设置占位头
        View emptyView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The placeholder is added as a header, so it always sits at the top of the list and is
        // switched by visibility rather than added or removed.
        mRecyclerView.addHeaderView(emptyView);
        no_datacc = (LinearLayout) emptyView.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //设置下拉和加载更多
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //马上进行网络请求
                page_now = 1;
                get_mm_list_data();

            }

            @Override
            public void onLoadMore() {
                //马上进行网络请求
                page_now = page_now + 1;
                // page_now is already raised when this request goes out; an empty page lowers it
                // again in mm_handle_adapter, and the error path reassigns it from listLoadFailed.
                get_mm_list_data();
                //底部bug
                handle_bottom_bug();

            }
        });
        //刷新数据
        mRecyclerView.setRefreshing(true);
    }

    /**
     * Click handler whose View argument is ignored; it opens xinjian_jihua without asking for a
     * result.
     */
    public void jianlicccc(View view) {
        startActivity(new Intent(context, xinjian_jihua.class));
    }

    //获得列表数据
    public void get_mm_list_data() {

        Map<String, Object> map = new HashMap<>();
        // The body carries only the page number, read when the request is sent.
        map.put("page", page_now);
        okhttp3net.getInstance().postJson("api-m/monthlyWorkPlan/selectAllByUserDep", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String datas) {
                gongzuo_yue_jihua_bean bean = new Gson().fromJson(datas, gongzuo_yue_jihua_bean.class);
                // A null bean or a bean without data becomes a null list, which mm_handle_adapter
                // treats as no data instead of failing here.
                List<gongzuo_yue_jihua_bean.DataBean.ListBean> mm_mydata = (bean == null || bean.getData() == null) ? null : bean.getData().getList();

                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // The list and the current page are passed in, and the return value becomes the
                // new page_now.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //处理 adapter 数据源
    public void mm_handle_adapter(final List<gongzuo_yue_jihua_bean.DataBean.ListBean> mm_mydata) {
        //控制显示 数据,延迟 1 秒后处理
        final int page = page_now;
        // The captured page, not page_now, decides the branch, so a refresh or load-more started
        // during the one-second delay cannot move this result into the other branch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page_now was read when the response arrived, not when this runs one second
                // later. Page 1 replaces the list and ends the refresh; later pages append and end
                // the load-more.
                if (page == 1) {
                    try {
                        // size() here only detects a null list: the NullPointerException sends
                        // page 1 to the no-data state with an empty list.
                        mm_mydata.size();
                    } catch (Exception e) {
                        List<gongzuo_yue_jihua_bean.DataBean.ListBean> listt_test = new ArrayList<>();
                        mAdapter.setListAll(listt_test);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }


                    // An empty first page turns load-more off, so the footer cannot ask for page 2
                    // of nothing, and the placeholder is shown.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Turns load-more back on after an earlier refresh that returned no items
                        // had turned it off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // setListAll replaces the rows, so pages loaded before the refresh are
                    // dropped.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        // A null later page ends paging but, unlike the empty case below, leaves
                        // page_now raised.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Steps back to the last page that had items: if page 3 comes back empty,
                        // page_now returns to 2.
                        page_now = page_now - 1;
                    } else {

                        // Appends after the existing rows, keeping earlier pages in place.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    // 底部上拉 布局bug的时候
    public void handle_bottom_bug() {
        // Runs right after onLoadMore raises page_now, so it matches only the first load-more
        // after a refresh (1 to 2). The 200 ms scroll happens before the one-second delayed
        // append.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //第一次加载更多后,列表向下滚动 80 像素
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);
        }
    }


}
