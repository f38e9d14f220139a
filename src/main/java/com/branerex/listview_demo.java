/*
 * Shows a paged list of goods fetched from /siteApi/goodsList in an XRecyclerView, with
 * pull-to-refresh and load-more. page_now is the shared page counter: onRefresh sets it to 1,
 * onLoadMore adds 1, and get_mm_list_data sends it as the page parameter. Each reply is parsed
 * with Gson and passed to mm_handle_adapter. One second later that method either replaces the rows
 * (page 1) or appends to them, and it toggles the no-data header and the load-more footer. A
 * failed request hands page_now to myfunction.listLoadFailed and stores its result.
 */
package com.branerex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.adapter.listview_demo_Adapter;
import com.branerex.data_bean.listview_demo_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class listview_demo extends myBaseActivity {


    private Context context = this;
    private XRecyclerView mRecyclerView;
    private listview_demo_Adapter mAdapter;
    /**
     * Layout inside the header view built in onCreate; it is shown when page 1 brings no items and
     * hidden otherwise.
     */
    LinearLayout no_datacc;

    private int page_now = 1;
    /**
     * Load-more is switched back to this value when page 1 has items; the empty cases switch it
     * off.
     */
    private Boolean is_load_more = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_demo);
        myfunction.setView(context, R.id.show_title, "APP");


        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new listview_demo_Adapter<>(this);
        mRecyclerView.setAdapter(mAdapter);


        // Inflated against the list's parent only for layout parameters and not attached there
        // (false); it becomes a header of the list itself.
        View nodata_view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(nodata_view);
        no_datacc = nodata_view.findViewById(R.id.no_datacc);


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


                page_now++;
                get_mm_list_data();
                // Runs after the request is sent, so it sees the page_now that was just increased.
                handle_bottom_bug();

            }
        });
        mRecyclerView.setRefreshing(true);
    }

    /**
     * 获取网络数据的方法
     */
    public void get_mm_list_data() {

        Map<String, Object> mm_post_data = new HashMap<>();
        // cid is always sent as "0"; only page changes between requests.
        mm_post_data.put("page", page_now);
        mm_post_data.put("cid", "0");

        okhttp3net.getInstance().get("/siteApi/goodsList", mm_post_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                // getData may return null when the reply has no data field; mm_handle_adapter
                // treats a null list as its own case.
                listview_demo_bean mmjson = new Gson().fromJson(data, listview_demo_bean.class);
                List<listview_demo_bean.DataBean> mm_mydata = mmjson.getData();


                mm_handle_adapter(mm_mydata);


            }

            @Override
            public void onError(String statusCode) {
                print.all(statusCode);
                // Whatever listLoadFailed returns becomes the page counter, so the next load asks
                // for that page.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });


    }

    /**
     * 处理数据
     */
    public void mm_handle_adapter(final List<listview_demo_bean.DataBean> mm_mydata) {

        // page_now is read when the data arrives, not when the runnable runs one second later.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {


                if (page == 1) {


                    // size() on a null list throws, so a null reply takes this branch: load-more
                    // off, no-data view shown, refresh ended.
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {

                        mRecyclerView.setLoadingMoreEnabled(false);

                        no_datacc.setVisibility(View.VISIBLE);

                        mRecyclerView.refreshComplete();

                        return;
                    }


                    if (mm_mydata.size() == 0) {

                        mRecyclerView.setLoadingMoreEnabled(false);

                        no_datacc.setVisibility(View.VISIBLE);

                    } else {

                        // Example: a first page of 10 items hides the no-data view, restores
                        // load-more and replaces all rows with those 10.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);

                        no_datacc.setVisibility(View.GONE);
                    }


                    mAdapter.setListAll(mm_mydata);


                    mRecyclerView.refreshComplete();


                } else {

                    // On a later page, a null list ends loading and marks the footer as having no
                    // more pages; page_now is kept.
                    try {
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

                        // Undoes the increment from onLoadMore, so the next load-more asks for
                        // this same page again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }

                    } else {

                        // Items of page 2 and later go after the rows already shown.
                        mAdapter.addItemsToLast(mm_mydata);

                        mRecyclerView.loadMoreComplete();

                    }
                }


            }
        }, 1000);


    }


    /**
     * When the first load-more (page 2) is running, scrolls the list 1000 pixels down 200 ms
     * later; other pages do nothing.
     */
    public void handle_bottom_bug() {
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
