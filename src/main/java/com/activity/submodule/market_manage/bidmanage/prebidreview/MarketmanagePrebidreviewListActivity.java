/*
 * Shows a paged, filterable list of pre-bid review records from the selectBidBefore endpoint and
 * lets the user start a new one. Refresh and load-more callbacks adjust page_now, get_mm_list_data
 * posts the filters and the page, and a parsed response reaches mm_handle_adapter, which a second
 * later replaces rows for page 1 or appends them. Failed requests go to mm_request_failed with the
 * page they asked for. The "发起" button first looks up the workflow by name and only then opens the
 * start screen with the returned form id and workflow id.
 */
package com.activity.submodule.market_manage.bidmanage.prebidreview;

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

import com.adapter.submodule.market_manage.MarketmanagePrebidreviewAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListBean;
import com.rendador.submodule.market_manage.MarketmanageWorkflownameGetIdBean;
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

public class MarketmanagePrebidreviewListActivity extends myBaseActivity {
    private Context context = this;
    private String pageTitle;
    private MarketmanagePrebidreviewAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;
    /**
     * 1-based page of the most recent request: refresh sets it to 1, load-more increments it, and
     * the failure and empty-page paths step it back.
     */
    private int page_now = 1;
    /**
     * Load-more is switched to this value whenever page 1 returns rows; nothing here changes it,
     * so it stays true.
     */
    private Boolean is_load_more = true;
    private String faqiPersonName, projectNameOrBidNo, workflowId;
    /**
     * -1 means no status filter: status is sent only when it differs from -1, and -1 is also the
     * fallback when the search result lacks the extra.
     */
    private int approvalStatus = -1;
    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_prebidreview_list);

        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
        workflowId = getIntent().getStringExtra("workflowId");
        // Missing extras become empty strings rather than null, because workflowId is put into
        // every list request.
        if (TextUtils.isEmpty(workflowId)) workflowId = "";
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "标前评审" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("发起");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqiEntrance();
            }
        });
        register_event_bus();
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MarketmanagePrebidreviewAdapter(MarketmanagePrebidreviewListActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with the list's parent only for layout params and added as a header;
        // mm_handle_adapter toggles no_datacc inside it.
        View nodata = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(nodata);
        no_datacc = (LinearLayout) nodata.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which makes the handlers replace rows and complete
                // the pull indicator.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so it asks for the next page; the first load-more
                // after a refresh sends page 2.
                page_now++;
                get_mm_list_data();
                // Runs after the increment, so it acts only on the first load-more after a
                // refresh.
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

    public void get_mm_list_data() {
        Map<String, Object> mmdata = new HashMap<>();
        // Filters are added only when set, so unset ones are absent from the JSON instead of sent
        // as null.
        if (!TextUtils.isEmpty(faqiPersonName)) mmdata.put("userName", faqiPersonName);
        if (approvalStatus != -1) mmdata.put("status", "" + approvalStatus);
        Map<String, Object> marketingBidBefore;
        // The project name or bid number filter is nested under marketingBidBefore rather than
        // placed at the top level.
        if (!TextUtils.isEmpty(projectNameOrBidNo)) {
            marketingBidBefore = new HashMap<>();
            marketingBidBefore.put("projectNameOrBidNo", projectNameOrBidNo);
            mmdata.put("marketingBidBefore", marketingBidBefore);
        }
        mmdata.put("workflowId", workflowId);
        mmdata.put("page", page_now);
        mmdata.put("pageSize", 10);
        // Snapshot of the page this request asks for; the failure path uses it, so a refresh or
        // load-more started before the reply does not change which case applies.
        final int mm_page = page_now;
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/userTransactionInstance/selectBidBefore"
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
                            Log.e("MmPrebidreviewLA", "get_mm_list_data.onSusscess.e=" + e.toString());
                            ToastUtils.toast("数据解析异常");
                            mm_request_failed(mm_page);
                        }
                    }

                    @Override
                    public void onError(final String msg) {
                        print.all(msg);
                        mm_request_failed(mm_page);
                    }
                });
    }

    /**
     * Ends whichever indicator the failed request started, judged by the page it asked for rather
     * than the current page_now.
     */
    private void mm_request_failed(int mm_page) {
        if (mm_page == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
            // Example: a load-more for page 3 fails while page_now is still 3, so it returns to 2
            // and the next load-more asks for page 3 again; if a refresh reset page_now to 1
            // meanwhile, it is left alone.
            if (page_now == mm_page) page_now--;
        }
    }
    /////////////////////下拉是要刷新，上拉是要加载更多///////////////////////////////

    public void mm_handle_adapter(final List<MarketmanagePrebidreviewListBean.DataBean.ListBean> mm_mydata) {
        // Handled one second later, for the page that was current when the response arrived.
        final int mm_page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Page 1 means a refresh: rows replace the adapter contents and refreshComplete
                // ends the pull indicator.
                if (mm_page == 1) {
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
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty later page means the end was passed: the footer shows the no-more
                    // text and page_now steps back, e.g. from 3 to 2.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Steps back only if no refresh or load-more has moved page_now since this
                        // response arrived.
                        if (page_now == mm_page) page_now--;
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
        // Only on the first load-more after a refresh (page 2) does it scroll the list down 1000
        // pixels, 200 ms later.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200L);
        }
    }

    /**
     * 发起：点击“发起”进入新增申请页
     */
    private void faqiEntrance() {
        //1，接口获取“标前评审”的表单formId和workflowId
        byWorkflownameGetId();
    }

    /**
     * 2，通过workflow_name获取workflow_id
     */
    private void byWorkflownameGetId() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The lookup uses this fixed workflow name, not the workflowId extra this screen received,
        // so the start screen gets the ids the server returns.
        paramsMap.put("name", "标前评审");
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/customWorkflow/selectByName",
                paramsMap, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String _result) {
                        MarketmanageWorkflownameGetIdBean.DataBean messagesbean =
                                new Gson().fromJson(_result, MarketmanageWorkflownameGetIdBean.class).getData();
                        // Without workflow data nothing is opened; the user only sees the failure
                        // toast.
                        if (messagesbean == null) {
                            ToastUtils.toast("工作流信息获取失败");
                            return;
                        }
                        int formID = messagesbean.getFormId();
                        int workflowid = messagesbean.getId();
                        Intent it = new Intent(context, MarketmanagePrebidreviewFaqiActivity.class);
                        // Both ids are passed on as strings, built by concatenating onto an empty
                        // string.
                        it.putExtra("formID", "" + formID);
                        it.putExtra("workflowId", "" + workflowid);
                        context.startActivity(it);
                        Log.e("MmPrebidreviewLA", "byWorkflownameGetId.formID=" + formID + " =" + workflowid);
                    }

                    @Override
                    public void onError(final String msg) {
                        // Logs a fixed marker instead of the message when the message is null or
                        // empty.
                        print.all(TextUtils.isEmpty(msg) ? "MarketmanagePrebidreviewListActivity.byWorkflownameGetId.megNullOrNullstr" : msg);
                        ToastUtils.toast("工作流信息获取失败");
                    }
                });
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
            // approvalStatus falls back to -1.
            projectNameOrBidNo = data.getStringExtra("projectName");
            faqiPersonName = data.getStringExtra("userName");
            approvalStatus = data.getIntExtra("approvalStatus", -1);
            // Starts a refresh so the list reloads from page 1 with the new filters.
            mRecyclerView.setRefreshing(true);
        }
    }
}
