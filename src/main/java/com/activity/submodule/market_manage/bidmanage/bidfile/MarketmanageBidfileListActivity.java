/*
 * Shows a pull-to-refresh list of bid-file records that loads one page at a time from the
 * marketing API, filtered by the terms the search screen returns. Pull-to-refresh and load-more
 * set page_now and call get_mm_list_data, which posts the filters together with page and pageSize
 * 10. A parsed reply goes to mm_handle_adapter, which replaces or appends rows one second later;
 * failures go to mm_request_failed. Each step compares page_now with the page it captured, so rows
 * from a load-more that a refresh overtook are thrown away.
 */
package com.activity.submodule.market_manage.bidmanage.bidfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewSearchActivity;
import com.adapter.submodule.market_manage.MarketmanageBidfileAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageBidfileListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MarketmanageBidfileListActivity extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private MarketmanageBidfileAdapter mAdapter;
    /**
     * The page last asked for, starting at 1. onRefresh resets it to 1 and onLoadMore raises it.
     * An empty or failed load-more lowers it again, so the next load-more repeats that number.
     */
    private int page_now = 1;
    /**
     * Not changed in the shown code. After a refresh that brings rows it is written back into the
     * list, which turns load-more on again if an earlier empty page 1 had turned it off.
     */
    private Boolean is_load_more = true;
    LinearLayout no_datacc;
    private String pageTitle;
    private String projectNameOrBidNo;// 项目名称或招标标号【参数名称：bidNoOrProjectName】
    private String faqiPersonName;// 发起人名称【参数名称：createrName】

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_bidfile_list);
        initData();
        initView();
    }

    private void initData() {
        // getStringExtra gives null when the extra is missing. The assignment inside the test
        // keeps that value, and null or empty becomes "", so later code never sees null.
        if (TextUtils.isEmpty(pageTitle = getIntent().getStringExtra("pageTitle")))
            pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "投标文件" : pageTitle);
        // 管理
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This inherited call lets mmBusDataStringSs receive String events, which it only logs.
        register_event_bus();// 注册eventbus事件总线

        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MarketmanageBidfileAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // empty layout
        View emptyView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty-state layout is added as a list header rather than as a separate view. Only
        // its inner no_datacc part is shown or hidden later.
        mRecyclerView.addHeaderView(emptyView);
        no_datacc = emptyView.findViewById(R.id.no_datacc);
        // state layout
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        // add listener
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1. Setting page_now before the request also
                // marks any load-more still in flight as stale.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the request carries the new number; after page 1 is
                // shown, this asks for page 2.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // refresh
        mRecyclerView.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String data) {
        print.string("接收普通：" + (data == null ? "" : data));
    }

    /**
     * Each filter is sent only when it is non-empty, so a cleared search field drops its key
     * instead of sending "".
     */
    public void get_mm_list_data() {
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(faqiPersonName)) jsonMap.put("createrName", faqiPersonName);
        if (!TextUtils.isEmpty(projectNameOrBidNo)) jsonMap.put("bidNoOrProjectName", projectNameOrBidNo);
        jsonMap.put("page", page_now);// 当前页
        jsonMap.put("pageSize", 10);// 每页显示条数
        final int requestPage = page_now;
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingTenderingFileReview/selectAllByPaging", jsonMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // For example, load-more for page 3 is sent, then pull-to-refresh sets page_now to
                // 1. When the page-3 reply arrives, its rows are discarded and only the footer
                // spinner is stopped.
                if (requestPage != 1 && page_now == 1) {// a refresh started after this load-more was sent
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                try {
                    List<MarketmanageBidfileListBean.DataBean.ListBean> mm_mydata;
                    // Unparsable JSON, or a reply without a data object, throws here and lands in
                    // the catch, which stops the spinner instead of leaving it running.
                    mm_mydata = new Gson().fromJson(data, MarketmanageBidfileListBean.class).getData().getList();
                    if (mm_mydata == null) mm_mydata = new ArrayList<>();
                    // handle adapter
                    mm_handle_adapter(mm_mydata);
                } catch (Exception e) {
                    Log.e("MmBidfileLA", "get_mm_list_data.onSusscess.e=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    mm_request_failed(requestPage);
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                mm_request_failed(requestPage);
            }
        });
    }

    public void mm_handle_adapter(List<MarketmanageBidfileListBean.DataBean.ListBean> mm_mydata) {
        // The list changes one second after the response. The refresh-or-append branch is chosen
        // by page_now when the response arrives.
        final int handlePage = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (handlePage == 1) {// refresh
                    try {
                        // Called only to test for null; a null list takes the catch path and shows
                        // the empty state.
                        mm_mydata.size();
                    } catch (Exception e) {// no data
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Restores load-more after an empty page 1 may have turned it off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {// load more
                    if (page_now == 1) {// a refresh started after this response
                        mRecyclerView.loadMoreComplete();
                        return;
                    }
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {// no data
                        // A null list ends paging like an empty one, but page_now is not stepped
                        // back here.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0) {// no more
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        page_now = page_now - 1;// stay on the last page that had data
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    // ends the indicator of a request that brought no usable data
    private void mm_request_failed(int requestPage) {
        // A failed refresh only stops its spinner. For example, if page 3 fails while page_now is
        // still 3, page_now drops to 2 and the next load-more asks for 3 again. If a refresh has
        // already reset page_now to 1, it is left alone.
        if (requestPage == 1) {
            mRecyclerView.refreshComplete();
        } else {
            if (page_now == requestPage) page_now = requestPage - 1;// ask for the same page next time
            mRecyclerView.loadMoreComplete();
        }
    }

    // scroll the list a little after the first load-more
    public void handle_bottom_bug() {
        // True only right after the first load-more has raised page_now from 1 to 2. The
        // 1000-pixel scroll runs 200 ms later.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    // 去搜索页面
    public void searchClick(View view) {
        Intent intent = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        intent.putExtra("type", 1);
        this.startActivityForResult(intent, searchConditionPageRequestCode);
    }

    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 applies the returned filters; any other result keeps the current
        // filters and rows. Setting the refreshing state afterwards goes through onRefresh and
        // reloads page 1 with the new filters.
        if (requestCode == searchConditionPageRequestCode && resultCode == 1) {
            projectNameOrBidNo = data.getStringExtra("projectName");// 项目名称或招标标号【参数名称：bidNoOrProjectName】
            faqiPersonName = data.getStringExtra("userName");// 发起人名称【参数名称：createrName】
            // refresh
            mRecyclerView.setRefreshing(true);
        }
    }
}
