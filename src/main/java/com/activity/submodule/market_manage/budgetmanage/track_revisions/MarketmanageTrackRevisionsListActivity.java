/*
 * Shows a paged, pull-to-refresh list of transaction instances for one workflow, fetched from a
 * JSON POST endpoint and rendered by an adapter inside an XRecyclerView. The launching intent
 * supplies the title and workflow id, and initView wires the list and triggers the first refresh.
 * A refresh resets page_now to 1 before calling get_mm_list_data, while load more increments it
 * first. Replies are parsed with Gson and passed to mm_handle_adapter, which after a one-second
 * delay either replaces or appends items. Both stages compare a captured page number with page_now
 * so that results for a page the list has moved away from are dropped, and filters returned by the
 * search screen are kept in fields and applied on the next refresh.
 */
package com.activity.submodule.market_manage.budgetmanage.track_revisions;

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
import com.adapter.submodule.market_manage.MarketmanageTrackrevisionsAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageTrackrevisionsListBean;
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

/**
 * 预算管理-跟踪修订
 */
public class MarketmanageTrackRevisionsListActivity extends myBaseActivity {

    private Context context = this;

    private MarketmanageTrackrevisionsAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;
    /**
     * Page number of the current request: reset to 1 on refresh, incremented on load more, and set
     * back by listLoadFailed on failure or decremented when a later page comes back empty.
     */
    private int page_now = 1;//分页初始页
    private Boolean is_load_more = true;//是否加载更多
    private String pageTitle;
    private String workflowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_trackrevisions_list);
        initData();
        initView();
    }

    private void initData() {
        // Missing or empty extras become "" so later code never sees null; workflowId is always
        // sent in the request body, even when empty.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }

        workflowId = getIntent().getStringExtra("workflowId");
        if (TextUtils.isEmpty(workflowId)) {
            workflowId = "";
        }
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "跟踪修订" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        register_event_bus();

        mRecyclerView = findViewById(R.id.mm_recyclerview);



        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);//这里用线性显示 类似于listview
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MarketmanageTrackrevisionsAdapter(this);
        mRecyclerView.setAdapter(mAdapter);


        //无数据显示
        View inflate = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(inflate);
        no_datacc = inflate.findViewById(R.id.no_datacc);

        /**设置加载更多的底部文字*/
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//允许下拉刷新
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//允许加载更多
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so get_mm_list_data asks for the next page.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }

        });

        // Shows the refresh animation and runs onRefresh, which loads page 1, so no separate first
        // request is needed.
        mRecyclerView.setRefreshing(true);//显示刷新动画并执行刷新回调
    }


    /**
     * 接收通知
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String data) {
        String message = data == null ? "" : data;
        print.string("接收普通：" + message);
    }

    /**
     * Search filters set by onActivityResult; null, empty or -1 means that filter is left out of
     * the request.
     */
    private String faqiPersonName;
    private int approvalStatus = -1;
    private String projectName;
    //获取数据
    public void get_mm_list_data() {

        // Only non-empty filters are added, e.g. projectName "A" is sent as customData {"项目名称":
        // "A"} while a null userName adds no key.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(faqiPersonName)) {
            map.put("userName", faqiPersonName);
        }
        if (approvalStatus != -1) {
            map.put("status", approvalStatus + "");
        }
        if (!TextUtils.isEmpty(projectName)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("项目名称", projectName);
            map.put("customData", hashMap);
        }
        map.put("workflowId", workflowId);

        map.put("page", page_now);
        // Captured so the callbacks can tell whether page_now has changed since this request was
        // sent (for example a refresh during a load more) and ignore the stale reply.
        final int requestPage = page_now;
        // The list never stops by comparing the count with 10; paging ends only when a later page
        // comes back empty.
        map.put("pageSize", 10);

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/userTransactionInstance/selectByWorkflowId", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                if (requestPage != page_now) {
                    return;
                }
                // Any failure here, including a reply without a data object, lands in the catch
                // block, which shows a toast and takes page_now from listLoadFailed.
                try {
                    Gson gson = new Gson();
                    MarketmanageTrackrevisionsListBean mm_first_modelBean = gson.fromJson(data, MarketmanageTrackrevisionsListBean.class);
                    List<MarketmanageTrackrevisionsListBean.DataBean.ListBean> mm_fmArray = mm_first_modelBean.getData().getList();
                    // A null list becomes empty so page 1 shows the no-data view instead of
                    // failing.
                    if (null == mm_fmArray) {
                        mm_fmArray = new ArrayList<>();
                    }
                    //数据处理加载
                    mm_handle_adapter(mm_fmArray);
                } catch (Exception e) {
                    Log.e("MmTrackRevisionsLA","get_mm_list_data.onSusscess.e=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String error) {
                // Logged before the stale check, so errors for abandoned pages are still printed.
                print.all(error);
                if (requestPage != page_now) {
                    return;
                }
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //数据处理
    public void mm_handle_adapter(List<MarketmanageTrackrevisionsListBean.DataBean.ListBean> mm_mydata) {

        // Checked again after the delay, because another refresh or load more can start during
        // that second.
        final int requestPage = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (requestPage != page_now) {
                    return;
                }
                if (page_now == 1) {
                    try {
                        // Calling size() on a null list throws and is caught here; the list from
                        // onSusscess is never null because it was already replaced with an empty
                        // one.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);//不显示加载更多
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page turns off load more and shows the no-data view;
                    // otherwise load more is set back to is_load_more and the view is hidden.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // Page 1 goes through setListAll, while later pages go through addItemsToLast.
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
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Steps back so the empty page is requested again next time, e.g. page_now
                        // 4 returns nothing and becomes 3, and the next load more asks for 4
                        // again.
                        page_now--;
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);

    }


    /**
     * 处理底部bug
     */
    public void handle_bottom_bug() {
        // Only runs on the first load more (page 1 to 2), scrolling the list down 1000 pixels
        // after 200 ms.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }



    public void searchClick(View v) {
        Intent i = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        i.putExtra("type", 6);
        // The result comes back to onActivityResult under request code 0.
        startActivityForResult(i, searchConditionPageRequestCode);
    }
    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 applies the filters; any other result leaves them unchanged, and data
        // is read without a null check in this branch.
        if (requestCode == searchConditionPageRequestCode && resultCode == 1) {
            projectName = data.getStringExtra("projectName2");
            faqiPersonName = data.getStringExtra("userName");
            // A missing status falls back to -1, which get_mm_list_data treats as no status
            // filter.
            approvalStatus = data.getIntExtra("approvalStatus", -1);
            // Triggers onRefresh, so page 1 is reloaded using the new filters.
            mRecyclerView.setRefreshing(true);//设置刷新中
        }

    }
}
