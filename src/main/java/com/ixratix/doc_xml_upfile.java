/*
 * Loads a paged file list from apc-c/siteApi/filelist into an XRecyclerView with pull-to-refresh
 * and load more, and sets a title naming the document types it is testing. The loading listener
 * resets or increments page_now and calls get_mm_list_data. Its Gson-parsed result goes to
 * mm_handle_adapter, which replaces the items for page 1 and appends them for later pages. A null
 * or empty first page shows the empty-state header instead. page_now is the one piece of state
 * that the listener, the request, the delayed result and handle_bottom_bug all read or change.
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
import com.ixratix.adapter.doc_xml_upfile_Adapter;
import com.ixratix.data_bean.doc_xml_upfile_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class doc_xml_upfile extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private doc_xml_upfile_Adapter mAdapter;
    /**
     * Reset to 1 by onRefresh and increased by 1 in onLoadMore before each request is sent.
     */
    private int page_now = 1;//分页
    /**
     * Never changed in this class, so a non-empty first page always turns load more back on.
     */
    private Boolean is_load_more = true;
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_xml_upfile);
        myfunction.setView(context, R.id.show_title, "测试文件上传（doc，pdf，excel，ppt，text）");

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);//设置高度自适应
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new doc_xml_upfile_Adapter(this);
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
                // Example: after a refresh, the first load more raises page_now from 1 to 2 and
                // requests page 2. Since page_now is then 2, handle_bottom_bug schedules a scroll.
                // Page 3 and later pages get no scroll.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // The listener is set before this call, so the refresh it triggers runs onRefresh and
        // fetches page 1.
        mRecyclerView.setRefreshing(true);
    }

    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();
        // The request sends page_now as it is at this moment, after the listener's change.
        params.put("page", page_now);
        params.put("cid", "0");
        // Unlike the other lists, this path has no leading slash; how it is joined to a base
        // address is up to okhttp3net.
        okhttp3net.getInstance().get("apc-c/siteApi/filelist", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                // getData() can be null, which mm_handle_adapter treats differently from an empty
                // list.
                final List<doc_xml_upfile_bean.DataBean> mm_mydata = new Gson().fromJson(json, doc_xml_upfile_bean.class).getData();
                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String info) {
                print.all(info);
                // page_now is replaced by the value listLoadFailed returns, which sets the page
                // the next load more will ask for.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /**
     * Applies the result 1000 ms later via a Handler on the calling thread's looper. page_now is
     * read when the response arrives, not when it runs.
     */
    public void mm_handle_adapter(final List<doc_xml_upfile_bean.DataBean> mm_mydata) {
        final int page = page_now;
        Handler mHandler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                //判断是不是第一页
                if (page == 1) {
                    //--判断是否有数据
                    try {
                        // Called only to detect null: a null list throws here, and the catch
                        // branch clears the old items, disables load more and shows the empty
                        // header.
                        mm_mydata.size();
                    } catch (Exception dataIsEmptyEx) {
                        List<doc_xml_upfile_bean.DataBean> newList = new ArrayList<>();
                        mAdapter.setListAll(newList);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        //没有更多数据
                        return;
                    }
                    // With no items, load more is turned off and the empty header is shown;
                    // otherwise load more follows is_load_more and the header is hidden. The
                    // adapter is refilled either way.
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
                        // For a null later page the catch branch marks the list as having no more
                        // and returns, without stepping page_now back.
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
                        // Rolls back so the next load more asks for the same page again. For
                        // example, if page 4 is empty, page_now becomes 3 and the next request is
                        // 4.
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
     * Runs only when page_now is 2, the first load more after a refresh. It scrolls down 80 pixels
     * after 200 ms, which is before the page's result is applied 1000 ms after its response.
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
