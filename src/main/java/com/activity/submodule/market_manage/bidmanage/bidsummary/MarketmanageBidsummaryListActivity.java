/*
 * Shows a pull-to-refresh list of bid-summary records that loads one page at a time from the
 * marketing API. It filters by project name or bid number, initiator, bid-opening address and
 * winning state, all returned by the search screen. Refresh and load-more set page_now and call
 * get_mm_list_data, which posts the filters with page and pageSize 10. A parsed reply is applied
 * by mm_handle_adapter one second later. A reply or delayed update whose page no longer matches
 * page_now, and any failed request, goes to mm_end_request, which only stops the spinner and gives
 * back a failed load-more page.
 */
package com.activity.submodule.market_manage.bidmanage.bidsummary;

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
import com.adapter.submodule.market_manage.MarketmanageBidsummaryAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageBidsummaryListBean;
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

public class MarketmanageBidsummaryListActivity extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private MarketmanageBidsummaryAdapter mAdapter;
    /**
     * The page last asked for, starting at 1. onRefresh sets it to 1 and onLoadMore raises it.
     * mm_end_request and an empty load-more lower it, so the number is asked for again.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;
    LinearLayout no_datacc;
    private String pageTitle;
    private String projectNameOrBidNo;// 项目名称或招标标号【参数名称：bidNoOrProjectName】
    private String faqiPersonName;// 发起人名称【参数名称：createrName】
    private int bidwinningStatus = -1;// 中标状况，-1 表示不限【参数名称：winningState】
    private String bidopeningPlace;// 开标地址【参数名称：bidOpeningAdderss】

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_bidsummary_list);
        initData();
        initView();
    }

    private void initData() {
        // A missing extra comes back null. The test keeps that value, then replaces null or empty
        // with "".
        if (TextUtils.isEmpty(pageTitle = getIntent().getStringExtra("pageTitle")))
            pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "投标总结" : pageTitle);
        // 管理
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Inherited registration that lets mmBusDataStringSs receive String events.
        register_event_bus();// 注册eventbus事件总线

        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MarketmanageBidsummaryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // empty layout
        View emptyView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty-state layout lives inside the list as a header; only no_datacc within it is
        // toggled.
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
                // Resetting page_now first makes any pending load-more reply fail the page match
                // and be dropped.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the request carries the new page, e.g. 2 after
                // the first page.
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

    public void get_mm_list_data() {
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        // Text filters are sent only when non-empty, and winningState only when it is not -1, so
        // an unset filter leaves its key out.
        if (!TextUtils.isEmpty(faqiPersonName)) jsonMap.put("createrName", faqiPersonName);
        if (!TextUtils.isEmpty(projectNameOrBidNo)) jsonMap.put("bidNoOrProjectName", projectNameOrBidNo);
        if (!TextUtils.isEmpty(bidopeningPlace)) jsonMap.put("bidOpeningAdderss", bidopeningPlace);
        if (bidwinningStatus != -1) jsonMap.put("winningState", bidwinningStatus);
        jsonMap.put("page", page_now);// 当前页
        // Captured so both callbacks can tell whether page_now has moved on since this request
        // went out.
        final int req_page = page_now;
        jsonMap.put("pageSize", 10);// 每页显示条数
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingTenderingSummary/selectAllByPaging", jsonMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // For example, load-more for page 3 is pending when a refresh sets page_now to 1.
                // The page-3 reply fails this test, mm_end_request stops only the footer spinner,
                // and page_now stays 1.
                if (req_page != page_now) {
                    mm_end_request(req_page);
                    return;
                }
                try {
                    List<MarketmanageBidsummaryListBean.DataBean.ListBean> mm_mydata;
                    // Bad JSON, or a reply without a data object, throws and reaches the catch, so
                    // the spinner still stops.
                    mm_mydata = new Gson().fromJson(data, MarketmanageBidsummaryListBean.class).getData().getList();
                    if (mm_mydata == null) mm_mydata = new ArrayList<>();
                    // handle adapter
                    mm_handle_adapter(mm_mydata);
                } catch (Exception e) {
                    Log.e("MmBidsummaryLA", "get_mm_list_data.onSusscess.e=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    mm_end_request(req_page);
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                mm_end_request(req_page);
            }
        });
    }

    public void mm_handle_adapter(List<MarketmanageBidsummaryListBean.DataBean.ListBean> mm_mydata) {
        // The list changes one second after the response. Rows are dropped if page_now has moved
        // to another page by the time this runs.
        final int req_page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (req_page != page_now) {
                    mm_end_request(req_page);
                    return;
                }
                if (page_now == 1) {// refresh
                    try {
                        // Called only as a null test; a null list shows the empty state.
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
                        // Turns load-more back on if an earlier empty page 1 had turned it off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {// load more
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {// no data
                        // A null list ends paging but, unlike an empty one, leaves page_now
                        // unchanged.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0) {// no more
                        // For example, page 4 returns no rows: page_now falls back to 3 and
                        // setNoMore stops further load-more.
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

    // ends the spinner of a request whose rows are not shown; a failed load-more gives its page back
    private void mm_end_request(int req_page) {
        // A page-1 request only stops the refresh spinner. For load-more, page_now steps back only
        // when it still equals the failed page. If page 3 fails, page_now goes from 3 to 2; if
        // page_now is already 1 after a refresh, it is kept.
        if (req_page == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
            if (page_now == req_page) page_now = req_page - 1;
        }
    }

    // scroll the list a little after the first load-more
    public void handle_bottom_bug() {
        // Holds only right after the first load-more moved page_now from 1 to 2. The list is
        // scrolled 1000 pixels after 200 ms.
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
        // The search screen gets type 3; the bid-file list sends 1.
        intent.putExtra("type", 3);
        this.startActivityForResult(intent, searchConditionPageRequestCode);
    }

    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is acted on. All four filters are overwritten at once, and a missing
        // integer extra falls back to -1, meaning no winning-state filter. The refresh that
        // follows goes through onRefresh and reloads page 1.
        if (requestCode == searchConditionPageRequestCode && resultCode == 1) {
            projectNameOrBidNo = data.getStringExtra("projectName");// 项目名称或招标标号【参数名称：bidNoOrProjectName】
            faqiPersonName = data.getStringExtra("userName");// 发起人名称【参数名称：createrName】
            bidopeningPlace = data.getStringExtra("bidopeningPlace");// 开标地址【参数名称：bidOpeningAdderss】
            bidwinningStatus = data.getIntExtra("bidwinningStatus", -1);// 中标状况【参数名称：winningState】
            // refresh
            mRecyclerView.setRefreshing(true);
        }
    }
}
