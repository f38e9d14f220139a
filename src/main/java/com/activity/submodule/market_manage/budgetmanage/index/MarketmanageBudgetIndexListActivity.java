/*
 * Shows the server-paged list of budget indicators, 10 rows per page, with pull-to-refresh,
 * load-more and filters chosen on a search screen. page_now holds the latest page asked for;
 * refresh resets it to 1 and load-more increments it before calling get_mm_list_data. Each request
 * captures its page, and any answer for a page that is no longer current is dropped.
 * mm_request_end closes the spinner and rolls page_now back after a failed load-more. Parsed rows
 * reach mm_handle_adapter, which applies them after a 1000 ms delay and checks the page again. A
 * search result stores the filters and starts a new refresh.
 */
package com.activity.submodule.market_manage.budgetmanage.index;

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
import com.adapter.submodule.market_manage.MarketmanageBudgetIndexAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageBudgetIndexListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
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

public class MarketmanageBudgetIndexListActivity extends myBaseActivity {

    /**
     * 上下文
     */
    private Context context = this;
    /**
     * 标题
     */
    private String pageTitle;
    /**
     * 请求msg code
     */
    private final int searchConditionPageRequestCode = 0;
    /**
     * Both filters are set only in onActivityResult; null or empty values are left out of the
     * request.
     */
    private String projectNameOrBidNo;//项目名称/投标信息登记编号
    private String contractName;//客户名称

    /**
     * 列表相关
     */
    private int page_now = 1;
    private XRecyclerView mRecyclerView;
    private MarketmanageBudgetIndexAdapter mAdapter;
    /**
     * The no-data view sits inside a list header, so it is shown or hidden by visibility rather
     * than added or removed.
     */
    LinearLayout no_datacc;
    /**
     * Assigned only here, so a non-empty first page always turns load-more back on.
     */
    private Boolean is_load_more = true;  //是否允许加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must exist before initView looks up views; initData runs first so the title
        // is ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_budgetindex_list);
        initData();
        initView();

    }

    private void initData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("pageTitle");
        // A missing extra becomes "", so initView falls back to the default title.
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "预算指标" : pageTitle);

        ((TextView) findViewById(R.id.guanliii)).setText("");

        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        register_event_bus();

        /*******xrecyclerview*******/
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        /************************recyclerview布局管理器************************/
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(this);
        /**
         *设置自动测量，和在xml文件定义宽高属性作用类似
         */
        myLayoutManager.setAutoMeasureEnabled(true);

        /**
         *设置recyclerview的布局方向
         */
        myLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 利用系统提供的LinearLayoutManager使得ListView和GridView效果
        mRecyclerView.setLayoutManager(myLayoutManager);

        mAdapter = new MarketmanageBudgetIndexAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        /*无数据显示*/
        View nodata = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // Adding the no-data view as a header keeps it inside the scrolling list.
        mRecyclerView.addHeaderView(nodata);
        no_datacc = (LinearLayout) nodata.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);  //是否允许下拉刷新
        mRecyclerView.setLoadingMoreEnabled(is_load_more);  //是否允许加载更多

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. A load-more answer still in flight will then see a
                // page mismatch and be discarded.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. It is stepped back if the request fails
                // or returns no rows.
                page_now += 1;
                get_mm_list_data();
                // This only acts when the new page is 2.
                handle_bottom_bug(); //处理底部bug
            }
        });

        // Puts the list into its refreshing state. There is no direct call to get_mm_list_data
        // here, so the first load goes through the listener's onRefresh.
        mRecyclerView.setRefreshing(true);

    }


    //事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String eventbusstring) {
        // A null event string is logged as "" instead of "null".
        eventbusstring = (eventbusstring == null) ? "" : eventbusstring;
        print.string("接收普通：" + eventbusstring);
    }

    /**
     * 获取列表数据
     */
    public void get_mm_list_data() {
        Map<String, Object> requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(projectNameOrBidNo)) {
            requestParams.put("projectNameOrBidNo", projectNameOrBidNo);
        }
        if (!TextUtils.isEmpty(contractName)) {
            requestParams.put("contractName", contractName);    //{string} 客户名称
        }
        requestParams.put("page", page_now);    //{int}    页
        requestParams.put("pageSize", 10);    //{int}    页显示多少条
        // The user id is stored as a string under "userid" and is sent as an int.
        requestParams.put("createrId",Integer.valueOf(SPUtils.get(context,"userid","").toString()));    //{int}    创建人Id
        // Tags the answer with its page. For example, after loading page 3 the user refreshes, so
        // page_now is 1; the page-3 answer then arrives, 3 != 1, and it is dropped.
        final int requestPage = page_now;

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingBudget/selectAllByPaging", requestParams,
                new okhttp3net.HttpCallBack() {

                    @Override
                    public void onSusscess(String megStr) {
                        // A response for a page other than the current one is outdated and is
                        // not shown.
                        if (requestPage != page_now) {
                            // For the dropped page-3 case, this only ends the load-more spinner.
                            // page_now is 1, not 3, so no rollback happens.
                            mm_request_end(requestPage);
                            return;
                        }
                        // Parse failures and a missing data object both end up here, show a toast
                        // and end the refresh or load-more.
                        try {
                            // A failed parse or a missing data object throws inside this try, so
                            // both end up in the catch.
                            MarketmanageBudgetIndexListBean mmlistbean = new Gson().fromJson(megStr, MarketmanageBudgetIndexListBean.class);
                            MarketmanageBudgetIndexListBean.DataBean data = mmlistbean.getData();
                            List<MarketmanageBudgetIndexListBean.DataBean.ListBean> mm_mydata = data.getList();
                            // A null list becomes empty, so the handler treats it as no rows.
                            if (mm_mydata == null) mm_mydata = new ArrayList<>();
                            mm_handle_adapter(mm_mydata);
                        } catch (Exception e) {
                            Log.e("MmBudgetIndexLA", "get_mm_list_data.onSusscess.e=" + e.toString());
                            ToastUtils.toast("数据解析异常");
                            mm_request_end(requestPage);
                        }
                    }

                    @Override
                    public void onError(String errorInfoStr) {
                        print.all(errorInfoStr);
                        // On a network error the spinner is closed; for a load-more the page is
                        // rolled back.
                        mm_request_end(requestPage);
                    }


                }
        );
    }

    /**
     * 处理适配器相关数据
     *
     * @param mm_mydata 接收到的参数
     */
    public void mm_handle_adapter(final List<MarketmanageBudgetIndexListBean.DataBean.ListBean> mm_mydata) {

        //处理数据
        final int page = page_now;
        final Handler handler = new Handler();
        // The rows are applied after a 1000 ms delay. The page is checked again in run because a
        // refresh or load-more may have started in between.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (page != page_now) {
                    mm_request_end(page);
                    return;
                }

                // Page 1 replaces the whole list; any later page is appended.
                if (page_now == 1) {


                    try {
                        // A null list throws here and is handled like an empty first page:
                        // load-more is turned off and the no-data view is shown.
                        mm_mydata.size();
                    } catch (Exception e) {
                        //显示无数据
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    // An empty first page hides load-more and shows the no-data view. A non-empty
                    // page hides that view and turns load-more back on.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);   //显示无数据
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // This is also called with an empty list, which clears rows from an earlier
                    // search.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else { // 加载更多时

                    try {
                        // A null list on a later page is handled as "no more", without changing
                        // page_now.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    // An empty later page marks the end of the list and steps page_now back. For
                    // example, if page 4 is empty, page_now returns to 3, so the next load-more
                    // asks for 4 again.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);

                        page_now -= 1;
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }

                }
            }
        }, 1000);
    }

    /**
     * Ends the spinner that matches the kind of request. For a load-more it rolls back only if
     * that page is still current. For example, a failed page 2 with page_now 2 gives 1, while a
     * refresh that already set page_now to 1 is left alone.
     */
    private void mm_request_end(int requestPage) {
        if (requestPage == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
            if (page_now == requestPage) page_now -= 1;
        }
    }

    //处理底部bug
    public void handle_bottom_bug() {
        // Acts only on the first load-more. It scrolls 1000 px after 200 ms so the loading footer
        // comes into view.
        if (page_now == 2) { //加载更多时,方便展示加载更多
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }

    }


    /**
     * //搜索
     */
    public void searchClick(View view) {

        // Passes type 5 to the search screen. Its answer comes back to onActivityResult under
        // searchConditionPageRequestCode.
        Intent intent = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        intent.putExtra("type", 5);
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    //处理返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (searchConditionPageRequestCode == requestCode) { //搜索条件页请求数据
            // Only result code 1 is used. The "projectName" extra becomes projectNameOrBidNo. A
            // missing extra gives null, which drops that filter on the next request.
            if (resultCode == 1) { //搜索条件返回
                projectNameOrBidNo = data.getStringExtra("projectName");
                contractName = data.getStringExtra("contractName");
                // Reloads from page 1 with the new filters, through the same refresh path as the
                // first load.
                mRecyclerView.setRefreshing(true);
            }
        }
    }

}
