/*
 * Shows a paged, pull-to-refresh list of push records inside a tab. Refresh sets page_now to 1 and
 * load-more increments it. get_mm_list_data then posts pageNum with a page size of 10, and the
 * parsed list goes to mm_handle_adapter, which replaces the rows for page 1 and appends them for
 * later pages. The same result toggles the empty-state header and the end-of-list footer. When a
 * request fails, myfunction.listLoadFailed decides the page number that page_now keeps.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.noticie_gonggao1_Adapter;
import com.news.data_bean.getpush_not_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class notice_gonggao_fragment1 extends ccBaseFragment {

    private Context context;
    private mmTablayout_bean data_bean;
    private View mmView;
    private XRecyclerView mRecyclerView;
    /**
     * Shared 1-based page counter; each response is matched against the value captured when it
     * arrives.
     */
    private int page_now = 1;
    private noticie_gonggao1_Adapter mAdapter;

    /**
     * Header view that is shown when the first page has no rows.
     */
    LinearLayout no_datacc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.activity_news_notice_fragment1, null);

        return mmView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        // Read from the arguments for logging only.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        Log.e("----", data_bean.getTitle());

        mRecyclerView = mmView.findViewById(R.id.mm_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);  //设置recyclerview适配item高度
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);////设置布局的显示方向为垂直显示
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new noticie_gonggao1_Adapter(context);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the list's parent to get layout params but not attached; addHeaderView
        // places it above the rows.
        View firstHeaderView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(firstHeaderView);
        no_datacc = (LinearLayout) firstHeaderView.findViewById(R.id.no_datacc);


        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));  //设置底部加载文字
        mRecyclerView.setPullRefreshEnabled(true);  //启用下拉刷新
        mRecyclerView.setLoadingMoreEnabled(true);  //启用加载更多

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the delayed update replace the rows instead of
                // appending to them.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request is built, so pageNum names the page being
                // fetched; a page that comes back empty moves it back.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        //首次进入页面，编程方法 下拉加载数据
        mRecyclerView.setRefreshing(true);


    }


    public void get_mm_list_data() {

        //网络post方式
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", page_now);
        // Each page asks for up to 10 records, and the size is sent as a string.
        params.put("pageSize", "10");

        okhttp3net.getInstance().post("api-m/pushRecord/getPushRecord", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                getpush_not_bean min_bean = gson.fromJson(data, getpush_not_bean.class);
                // A null parse result or a missing data object yields a null list, which
                // mm_handle_adapter handles as no data.
                List<getpush_not_bean.DataBean.ListBean> mm_mydata = (min_bean == null || min_bean.getData() == null) ? null : min_bean.getData().getList();
                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String data) {
                print.all(data);
                // The value returned here is the page number kept after the failure.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });


    }


    /**
     * new Handler() binds to the calling thread's Looper. The list update is delayed by 1000 ms,
     * but page_now is read when the response arrives, not when it runs.
     */
    public void mm_handle_adapter(final List<getpush_not_bean.DataBean.ListBean> mm_mydata) {

        final int page = page_now;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (page == 1) {

                    // For a null first page this line throws, and the catch shows the empty view,
                    // disables load-more and ends the refresh.
                    try {
                        int size = mm_mydata.size();
                    } catch (Exception e1) {
                        //数据为空
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    // Rows on page 1 re-enable load-more, which an earlier empty result may have
                    // disabled.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                        no_datacc.setVisibility(View.GONE);
                    }

                    // setListAll drops any rows left from earlier pages.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {

                    // For pages after the first, a null list counts as the end: the footer
                    // switches to no-more and page_now keeps its value.
                    try {
                        int size = mm_mydata.size();
                    } catch (Exception e1) {
                        // 到底了
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        // 到底了
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Undoes the increment from onLoadMore so page_now stays on the last page
                        // that returned records.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // New rows go after those already listed.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }

                }

            }
        }, 1000);
    }

    /**
     * 加载第二页时，将列表下移一段距离
     */
    public void handle_bottom_bug() {

        // Only a load-more that asks for page 2 triggers this; the list then scrolls down 1000
        // pixels after 200 ms.
        if (page_now == 2) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }

    }

}
