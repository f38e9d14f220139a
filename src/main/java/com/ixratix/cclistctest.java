/*
 * Loads a paged list from /siteApi/goodsList into an XRecyclerView with pull-to-refresh and load
 * more, and shows an empty-state header when the first page has no items. The loading listener
 * sets page_now and calls get_mm_list_data. Its success callback parses the JSON with Gson and
 * hands the items to mm_handle_adapter, which replaces the list for page 1 and appends for later
 * pages. page_now is shared by the listener, the request, the delayed result handler and
 * handle_bottom_bug, and it is the value the request sends. On failure, page_now is passed to
 * myfunction.listLoadFailed and the returned value is stored.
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
import com.ixratix.adapter.cclistctest_Adapter;
import com.ixratix.data_bean.cclistctest_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class cclistctest extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private cclistctest_Adapter mAdapter;
    /**
     * Starts at 1. onRefresh resets it to 1, and onLoadMore adds 1 before each request.
     */
    private int page_now = 1;//分页
    /**
     * It is never changed here, so load more is turned back on whenever a non-empty first page
     * arrives.
     */
    private Boolean is_load_more = true;
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cclistctest);
        myfunction.setView(context, R.id.show_title, "APP");
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);//设置高度自适应
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new cclistctest_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //默认布局--下面是加载headerview
        View header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(header);
        no_datacc = (LinearLayout) header.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //支持下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //支持上拉加载
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Example: after a refresh page_now is 1. The first load more makes it 2, requests
                // page 2, and, because page_now is 2, handle_bottom_bug schedules its scroll. The
                // next load more requests page 3 with no scroll.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // Runs after the listener is set, so the refresh it starts goes through onRefresh and
        // loads page 1.
        mRecyclerView.setRefreshing(true);
    }

    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();
        // page_now is read at this point, so the request carries the value left by the listener's
        // reset or increment.
        params.put("page", page_now);
        params.put("cid", "0");
        okhttp3net.getInstance().get("/siteApi/goodsList", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                // getData() may return null here, and mm_handle_adapter handles a null list apart
                // from an empty one.
                final List<cclistctest_bean.DataBean> mm_mydata = new Gson().fromJson(json, cclistctest_bean.class).getData();
                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String info) {
                print.all(info);
                // The returned value replaces page_now, so the page asked for by the next load
                // more depends on what listLoadFailed returns.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /**
     * The Handler binds to the calling thread's looper and applies the result 1000 ms later.
     * page_now is read when the response arrives, not at that moment.
     */
    public void mm_handle_adapter(final List<cclistctest_bean.DataBean> mm_mydata) {
        final int page = page_now;
        Handler mHandler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                //判断是不是第一页
                if (page == 1) {
                    //--判断是否有数据
                    try {
                        // This call only tests for null. A null list throws NullPointerException
                        // here, and the catch branch clears the adapter, turns load more off and
                        // shows the empty header.
                        mm_mydata.size();
                    } catch (Exception dataIsEmptyEx) {
                        List<cclistctest_bean.DataBean> newList = new ArrayList<>();
                        mAdapter.setListAll(newList);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        //没有更多数据
                        return;
                    }
                    // An empty first page turns load more off and shows the empty header; a
                    // non-empty one restores is_load_more and hides the header. In both cases the
                    // adapter's items are replaced below.
                    if (mm_mydata.size() == 0) { //无网络数据
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    //--------------先刷新数据
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {//处理分页
                    //--------------先判断是否有更多数据
                    try {
                        // A null later page ends loading with the footer set to no more. Unlike
                        // the empty case below, page_now keeps its incremented value here.
                        mm_mydata.size();
                    } catch (Exception dataIsEmptyEx) {
                        //没有更多数据
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0) { //无网络数据
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Steps back so the next load more asks for the same page again. For
                        // example, if page 3 is empty, page_now returns to 2 and the next request
                        // is page 3 again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        //有更多数据
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        };
        mHandler.postDelayed(r, 1000);
    }


    /**
     * Acts only when page_now is 2, which is the first load more after a refresh. It scrolls the
     * list down 80 pixels 200 ms later. Because the result is applied 1000 ms after the response
     * arrives, the scroll runs before the new items are added.
     */
    public void handle_bottom_bug() {
        //加载第二页时延迟向下滚动
        if (page_now == 2) {
            Handler mHandleHttpMsg = new Handler();
            Runnable mRunnAble = new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 80);//x,y
                }
            };
            mHandleHttpMsg.postDelayed(mRunnAble, 200);
        }
    }


}
