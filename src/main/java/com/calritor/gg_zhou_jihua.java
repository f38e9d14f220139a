/*
 * Shows a paged list of weekly work plans for the monthly plan whose id arrives as
 * "monthlyWorkId". The XRecyclerView's refresh and load-more callbacks set page_now and call
 * get_mm_list_data, which posts the page and the id. The parsed rows go to mm_handle_adapter,
 * which applies them after a delay, replacing the list for page 1 or appending for later pages. A
 * header view holds the no-data placeholder that this step toggles. Tapping the create control
 * opens xinjian_jihua.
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
import com.calritor.adapter.gg_zhou_jihua_Adapter;
import com.calritor.data_bean.gg_zhou_jihua_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class gg_zhou_jihua extends myBaseActivity {
    private Context context = this;
    /**
     * Placeholder inside the header view, shown when page 1 is empty or missing.
     */
    LinearLayout no_datacc;

    private XRecyclerView mRecyclerView;
    private gg_zhou_jihua_Adapter mAdapter;
    /**
     * 1-based page sent to the server. A refresh resets it to 1, and load-more increments it
     * before requesting.
     */
    private int page_now = 1;
    /**
     * Only assigned false in this class, so load-more stays disabled even after a non-empty first
     * page.
     */
    private Boolean is_load_more = false;
    String monthlyWorkId = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_zhou_jihua);
        myfunction.setView(context, R.id.show_title, "工作周计划");

        monthlyWorkId = getIntent().getStringExtra("monthlyWorkId");
        print.string("monthlyWorkId=" + monthlyWorkId);

        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new gg_zhou_jihua_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // 设置头部和底部的提示语。
        View header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(header);
        no_datacc = header.findViewById(R.id.no_datacc);

        // Footer texts for the loading state and the end-of-data state set by setNoMore.
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; mm_handle_adapter rolls it back if this page comes
                // back empty.
                page_now++;
                get_mm_list_data();

                // Acts only on the first load-more (page_now == 2), scrolling the list by 80
                // pixels after 200 ms.
                handle_bottom_bug();
            }
        });
        // onCreate issues no request of its own, so the first page is loaded only when this
        // refresh reaches onRefresh.
        mRecyclerView.setRefreshing(true);
    }

    public void jianlicccc(View v) {
        startActivity(new Intent(context, xinjian_jihua.class));
    }

    public void get_mm_list_data() {
        Map<String, Object> map = new HashMap<>();
        // The server receives the current page number together with the monthly plan id.
        map.put("page", page_now);
        map.put("monthlyWorkId", monthlyWorkId);
        okhttp3net.getInstance().postJson("api-m/weekWorkPlan/selectWeekWorkPlan", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String responese) {
                // A response whose data is null is passed on as null; mm_handle_adapter treats
                // that as no data.
                gg_zhou_jihua_bean data_bean = new Gson().fromJson(responese, gg_zhou_jihua_bean.class);
                List<gg_zhou_jihua_bean.DataBean> mm_mydata = data_bean.getData();
                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // On failure only the refresh indicator is stopped; a failed load-more leaves
                // page_now advanced and the footer unchanged.
                mRecyclerView.refreshComplete();
            }
        });
    }

    public void mm_handle_adapter(final List<gg_zhou_jihua_bean.DataBean> mm_mydata) {
        // The result is applied after 1000 ms. page_now is read when the response arrives, not
        // when the delayed update runs.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
//            第一页
                if (page == 1) {
                    try {
                        // size() is called only to detect a null list. The resulting
                        // NullPointerException lands in the catch, which clears the list and shows
                        // the placeholder.
                        mm_mydata.size();
                    } catch (Exception e) {
                        List<gg_zhou_jihua_bean.DataBean> list = new ArrayList<>();
                        mAdapter.setListAll(list);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Since is_load_more is false, a non-empty first page hides the
                        // placeholder but still leaves load-more off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }

                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
//                    之后的页
                    try {
                        // A null later page is treated as end of data. Unlike the empty case
                        // below, page_now stays advanced here.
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
                        // Rolls the page back so the next load asks for the same page again. For
                        // example, an empty page 3 sets page_now back to 2, and the next load asks
                        // for 3 again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Non-empty later pages are appended after the existing rows instead of
                        // replacing them.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    public void handle_bottom_bug() {
        // Applies only on the first load-more, when page_now has just moved from 1 to 2.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);
        }
    }

}
