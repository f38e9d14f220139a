/*
 * Shows a paged, filterable list of records fetched from the selectFileBuy endpoint, ten rows per
 * page, with pull-to-refresh and load-more. onCreate reads the title and workflowId from the
 * Intent, and initView wires the XRecyclerView so that each refresh or load-more adjusts page_now
 * and then calls get_mm_list_data. That request sends the current filters plus page_now, and a
 * parsed response goes to mm_handle_adapter, which a second later either replaces the rows (page
 * 1) or appends them. The filters live in fields that onActivityResult sets from the search
 * screen, and setting them starts a fresh refresh from page 1.
 */
package com.activity.submodule.market_manage.bidmanage.buytenderingfile;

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
import com.adapter.submodule.market_manage.MarketmanageBuytenderingfileAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListBean;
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

public class MarketmanageBuytenderingfileListActivity extends myBaseActivity {
    private Context context = this;
    private String pageTitle;
    private MarketmanageBuytenderingfileAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;
    /**
     * 1-based page of the most recent request: refresh sets it to 1, load-more increments it, and
     * the failure and empty-page paths move it back.
     */
    private int page_now = 1;
    /**
     * Load-more is switched to this value whenever page 1 returns rows; nothing here changes it,
     * so it stays true.
     */
    private Boolean is_load_more = true;
    private String faqiPersonName, projectNameOrBidNo, workflowId;
    /**
     * -1 means no status filter: the request only carries status when this differs from -1, and -1
     * is also the fallback when the search result has no such extra.
     */
    private int approvalStatus = -1;
    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_buytenderingfile_list);

        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // Missing extras become empty strings rather than null, because workflowId is put into
        // every request body.
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
        workflowId = getIntent().getStringExtra("workflowId");
        if (TextUtils.isEmpty(workflowId)) workflowId = "";
    }

    private void initView() {
        // Falls back to the built-in title when the Intent carried none.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "购买招标文件" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        register_event_bus();
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MarketmanageBuytenderingfileAdapter(MarketmanageBuytenderingfileListActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        // The no-data view is inflated with the list's parent only for layout params (attach
        // false) and added as a header, so it scrolls with the rows; mm_handle_adapter toggles
        // no_datacc inside it.
        View nodata = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(nodata);
        no_datacc = (LinearLayout) nodata.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which makes mm_handle_adapter replace the rows
                // instead of appending.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so it asks for the next page; after page 1 is
                // shown, the first load-more sends page 2.
                page_now++;
                get_mm_list_data();
                // Runs after the increment, so on the first load-more after a refresh it sees
                // page_now as 2.
                handle_bottom_bug();
            }
        });
        // Set only after the listener is installed, so the refresh it starts reaches onRefresh and
        // requests page 1.
        mRecyclerView.setRefreshing(true);
    }

    /**
     * EventBus 普通字符串消息接收
     *
     * @param mm_post_S 普通类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String mm_post_S) {
        // Only logs the message; a null message is logged as an empty string.
        print.string("接收普通：" + (mm_post_S == null ? "" : mm_post_S));
    }

    ///api-ma/userTransactionInstance/selectFileBuy
    public void get_mm_list_data() {
        Map<String, Object> mmdata = new HashMap<>();
        // Filters are added only when set, so an unset name or project key is absent from the JSON
        // instead of being sent as null.
        if (!TextUtils.isEmpty(faqiPersonName)) mmdata.put("userName", faqiPersonName);
        if (approvalStatus != -1) mmdata.put("status", "" + approvalStatus);
        Map<String, Object> marketingBidBefore;
        // The project name or bid number filter goes into a nested marketingBidBefore object, not
        // the top level.
        if (!TextUtils.isEmpty(projectNameOrBidNo)) {
            marketingBidBefore = new HashMap<>();
            marketingBidBefore.put("projectNameOrBidNo", projectNameOrBidNo);
            mmdata.put("marketingBidBefore", marketingBidBefore);
        }
        mmdata.put("workflowId", workflowId);
        mmdata.put("page", page_now);
        mmdata.put("pageSize", 10);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/userTransactionInstance/selectFileBuy"
                , mmdata, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String _result) {
                        try {
                            List<MarketmanagePrebidreviewListBean.DataBean.ListBean> mm_mydata =
                                    new Gson().fromJson(_result, MarketmanagePrebidreviewListBean.class).getData().getList();
                            // A null list counts as empty, so page 1 shows the no-data view and a
                            // later page ends load-more.
                            if (mm_mydata == null) mm_mydata = new ArrayList<>();
                            mm_handle_adapter(mm_mydata);
                        } catch (Exception e) {
                            Log.e("MmBuytenderingfileLA", "get_mm_list_data.onSusscess.e=" + e.toString());
                            ToastUtils.toast("数据解析异常");
                            // listLoadFailed gets the list and the page current at failure time,
                            // and its return value becomes the new page_now.
                            page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                        }
                    }

                    @Override
                    public void onError(final String msg) {
                        print.all(msg);
                        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    }
                });
    }

    /////////////////////下拉是要刷新，上拉是要加载更多///////////////////////////////

    public void mm_handle_adapter(final List<MarketmanagePrebidreviewListBean.DataBean.ListBean> mm_mydata) {
        // Rows are handled one second later, but page_now is read when the response arrives. So a
        // refresh or load-more started within that second does not change whether these rows
        // replace or append.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Page 1 means a refresh: rows replace the adapter contents and refreshComplete
                // ends the pull indicator.
                if (page == 1) {
                    try {
                        // size() is called only to raise a NullPointerException on a null list;
                        // the catch then handles it like an empty first page.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page shows the no-data header and turns load-more off, so the
                    // user cannot scroll on to page 2.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        // Marks the end of the data so the footer shows the no-more text.
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty later page means the end was passed; stepping page_now back, e.g.
                    // from 3 to 2, leaves it naming the last page that had rows.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Non-empty later pages are appended after the rows already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000L);
    }

    public void handle_bottom_bug() {
        // Acts only on the first load-more after a refresh, when page_now has just gone from 1 to
        // 2: 200 ms later it scrolls the list down by 1000 pixels. Later pages are left alone.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200L);
        }
    }


    /**
     * Public with a single View parameter so it can serve as a click handler; opens the search
     * screen and waits for its result under searchConditionPageRequestCode.
     */
    public void searchClick(View _v) {
        Intent it = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        startActivityForResult(it, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 counts as applied filters; any other result leaves the filters and
        // the list unchanged.
        if (requestCode == searchConditionPageRequestCode && resultCode == 1) {
            // Absent string extras give null, which get_mm_list_data treats as no filter;
            // approvalStatus falls back to -1 the same way.
            projectNameOrBidNo = data.getStringExtra("projectName");
            faqiPersonName = data.getStringExtra("userName");
            approvalStatus = data.getIntExtra("approvalStatus", -1);
            // Starts a refresh so the list reloads from page 1 with the new filters.
            mRecyclerView.setRefreshing(true);
        }
    }
}
