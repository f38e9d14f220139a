/*
 * Shows a paged list of announcements fetched from the server, with pull-to-refresh and load-more.
 * onRefresh and onLoadMore set page_now and call get_mm_list_data. Each response's list goes to
 * mm_handle_adapter, which replaces the rows for page 1 and appends them otherwise. An empty later
 * page marks the end of the data and steps page_now back; an empty or missing first page shows the
 * no-data header.
 */
package com.news;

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
import com.news.adapter.news_center_Adapter;
import com.news.data_bean.news_center_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class news_center extends myBaseActivity {
    private news_center_Adapter mAdapter;
    private Context context = this;
    private XRecyclerView mRecyclerView;
    /**
     * page_now is the page to request next: 1 on refresh, incremented on load-more, and possibly
     * stepped back on an empty page or a failure.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;
    LinearLayout no_datacc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);

        myfunction.setView(context, R.id.show_title,"新闻中心");



        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//VERTICAL 垂直 ; HORIZONTAL 水平
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new news_center_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //如果没有数据就加载显示这个
        View no_data_head = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup)mRecyclerView.getParent(), false);
        // The no-data view is added as a header, so it scrolls with the list, and
        // mm_handle_adapter toggles no_datacc inside it.
        mRecyclerView.addHeaderView(no_data_head);
        no_datacc=no_data_head.findViewById(R.id.no_datacc);
        //自定义文字 正在加载 没有更多数据了
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//设置下拉刷新
        mRecyclerView.setLoadingMoreEnabled(true);//设置上拉加载
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Setting 1 makes the response go through the replace branch.
                page_now=1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                page_now++;
                get_mm_list_data();
                // This runs after page_now has been incremented, so it acts only on the first
                // load-more after a refresh.
                handle_bottom_bug();
            }
        });
        //自动触发下拉刷新以加载第一页
        mRecyclerView.setRefreshing(true);

    }



    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page_now);
        // "where" is always sent as the integer 5, and no page size is sent.
        params.put("where", 5);
        okhttp3net.getInstance().postJson("api-m/announcements/selectAllByUserIdConditions", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                news_center_bean bean= new Gson().fromJson(data, news_center_bean.class);
                // A response without data passes null on; mm_handle_adapter treats that as empty.
                List<news_center_bean.DataBean.ListBean> mm_mydata=(bean == null || bean.getData() == null) ? null : bean.getData().getList();
                mm_handle_adapter(mm_mydata);
            }
            @Override
            public void onError(String error) {
                print.all(error);
                // The value returned by listLoadFailed becomes the new page_now.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }


    /**
     * Runs one second after the response. page_now, read when the response arrives, decides
     * whether the list is replaced or appended to.
     */
    public void mm_handle_adapter(final List<news_center_bean.DataBean.ListBean> mm_mydata) {
        // The captured page is compared with page_now inside the runnable to see whether a refresh
        // started during the delay.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //加载首页数据
                if (page == 1) {
                    try {
                        // size() on a null list throws, and the catch treats a missing list like
                        // an empty first page.
                        int numm=mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        // The return skips setListAll, so earlier rows stay visible under the
                        // no-data header.
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        //沒有数据的时候显示
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // This also runs for an empty list, which clears the shown rows.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    //加载第一页之后的数据
                    try {
                        // Here a null list is treated as the end of the data, the same as an empty
                        // page.
                        int numm = mm_mydata.size();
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
                        // Steps back to the last page that had rows, so a later load-more asks for
                        // the same page again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Non-empty pages are appended, and no-more stays unset so the next
                        // load-more can run.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    public void handle_bottom_bug() {
        // After 200 ms the list scrolls 1000 pixels down.
        if (page_now == 2) {//加载第二页时让列表自动上移一段距离
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

}
