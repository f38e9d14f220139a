/*
 * Shows a paged, pull-to-refresh list of contract review and countersign entries, filtered by
 * conditions picked on a search page. onRefresh resets to page 1 and bumps refresh_seq, and
 * onLoadMore advances page_now; get_mm_list_data then sends the filters with that page and tags
 * the request with the current page and sequence. Parsed replies go to mm_handle_adapter, which
 * updates the list one second later, and errors go to mm_handle_failure. Both of them drop replies
 * whose sequence no longer matches. Conditions returned by the search page are stored in fields
 * read by the next request, and a new refresh follows.
 */
package com.activity.submodule.market_manage.contractmanage.reviewJointlysign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewSearchActivity;
import com.adapter.submodule.market_manage.MarketmanageContractRjsAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageContractRjsListBean;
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

//评审会签_列表页面
public class MarketmanageContractRjsListActivity extends myBaseActivity {

    private Context context = MarketmanageContractRjsListActivity.this;
    private MarketmanageContractRjsAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;
    /**
     * 1-based page number sent as "page". onRefresh sets it to 1 and onLoadMore raises it; an
     * empty or failed load-more steps it back by one.
     */
    private int page_now = 1;
    // Raised on each refresh; results of requests sent before it are ignored.
    private int refresh_seq = 0;
    /**
     * Starts true and is applied again after every non-empty first page, because an empty first
     * page switches load-more off.
     */
    private Boolean is_load_more = true;

    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_contractrjs_list);
        initData();
        initView();
    }

    private void initData() {
        // A missing or empty pageTitle becomes "", and initView then shows the default title.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {pageTitle = "";}
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "合同评审会签" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        //注册eventbus
        register_event_bus();
        //列表
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MarketmanageContractRjsListActivity.this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MarketmanageContractRjsAdapter(MarketmanageContractRjsListActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        //头 无内容
        View inflate = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(inflate);
        no_datacc = inflate.findViewById(R.id.no_datacc);
        //尾
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //加载更多
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        //监听事件
        final XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                // Because mm_handle_adapter compares sequences only when its delayed runnable
                // runs, even a reply that already arrived but is still waiting out its one second
                // is dropped.
                refresh_seq++;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; get_mm_list_data records this value with the
                // request, and the result is applied as that page.
                page_now++;
                get_mm_list_data();
                // This runs after the increment, so it scrolls only on the first load-more after a
                // refresh, when page_now is 2.
                handle_bottom_bug();
            }
        };
        mRecyclerView.setLoadingListener(loadingListener);
        //开始下拉刷新
        mRecyclerView.setRefreshing(true);
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String r) {
        // A null post is printed as an empty string; the event is only logged and leaves the list
        // alone.
        if (r == null) {r = "";}
        print.string("接收普通：" + r);
    }

    //获取列表数据
    public void get_mm_list_data() {
        // Filters are added only when set: empty strings are skipped and approvalStatus -1 means
        // no state filter. An unfiltered request therefore carries just page and pageSize.
        Map<String, Object> myhashmap = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(faqiPersonName)) {
            myhashmap.put("createrName", faqiPersonName);
        }
        if (!TextUtils.isEmpty(projectNameOrBidNo)) {
            myhashmap.put("projectNameOrBidNo", projectNameOrBidNo);
        }
        if (approvalStatus != -1) {
            myhashmap.put("state", approvalStatus + "");
        }
        final int request_page = page_now;
        final int request_seq = refresh_seq;
        myhashmap.put("page", page_now);
        // The reply gives no total, so the end of the list is found only when a load-more page
        // comes back empty or null; a short page does not end it.
        myhashmap.put("pageSize", 10);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingContractReview/selectAllByPaging", myhashmap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String str) {
                try {
                    // Malformed JSON and a missing data object, whose getData() is null, both
                    // throw here and are handled below like a network error.
                    List<MarketmanageContractRjsListBean.DataBean.ListBean> mmdata_list = new Gson().fromJson(str, MarketmanageContractRjsListBean.class).getData().getList();
                    if (mmdata_list == null) {
                        mmdata_list = new ArrayList<>();
                    }
                    mm_handle_adapter(mmdata_list, request_page, request_seq);
                } catch (Exception e) {
                    Log.e("MmContractRjsLA", "get_mm_list_data.onSusscess.e=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    mm_handle_failure(request_page, request_seq);
                }
            }

            @Override
            public void onError(String err) {
                print.all(err);
                mm_handle_failure(request_page, request_seq);
            }
        });
    }

    //处理适配器
    public void mm_handle_adapter(List<MarketmanageContractRjsListBean.DataBean.ListBean> mm_mydata) {
        // Uses the current page and sequence, so the result is dropped only if a refresh starts
        // during the one-second delay.
        mm_handle_adapter(mm_mydata, page_now, refresh_seq);
    }

    private void mm_handle_adapter(final List<MarketmanageContractRjsListBean.DataBean.ListBean> mm_mydata, final int request_page, final int request_seq) {
        // new Handler() binds to the calling thread's Looper, so that thread must have one; the
        // runnable runs there after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The page recorded with the request decides the branch; a refresh sent after the
                // request makes its result stale, so it is dropped.
                if (request_seq != refresh_seq) {
                    return;
                }
                if (request_page == 1) {
                    //首次加载 和 刷新
                    try {//null
                        // Calling size() acts as a null test. A null list shows the no-data header
                        // and ends the refresh without touching the adapter, so the old rows stay.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();//———>相当于停止刷新
                        return;
                    }
                    // When rows arrive, load-more is restored, since an earlier empty first page
                    // may have switched it off.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // A first page replaces all rows instead of appending them.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();//———>相当于停止刷新
                } else {
                    //加载更多
                    try {//null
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
                        // Lets the next load-more ask for the same page again. For example, an
                        // empty page 4 leaves page_now at 3, and the next load-more requests 4.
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
     * Runs at once, without the one-second delay, and ignores requests overtaken by a refresh.
     */
    private void mm_handle_failure(int request_page, int request_seq) {
        if (request_seq != refresh_seq) {
            return;
        }
        if (request_page == 1) {
            mRecyclerView.refreshComplete();
        } else {
            // A failed page 3 sets page_now back to 2, so the next load-more retries page 3.
            page_now--;
            mRecyclerView.loadMoreComplete();
        }
    }

    //处理底部bug
    public void handle_bottom_bug() {
        // Scrolls 1000 pixels after 200 ms; later load-mores do nothing here.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }


    //////////////////////////////////////////////////////////////////////
    /**
     * 点击查询按钮事件
     */
    private String projectNameOrBidNo; //项目名称或招标编号
    private String faqiPersonName; //发起人名称
    private int approvalStatus = -1; //审批状态
    private final int searchConditionPageRequestCode = 0;

    public void searchClick(View view){
        Intent intent = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is applied; any other code keeps the old filters and list.
        if(requestCode == searchConditionPageRequestCode && resultCode == 1){
            // A missing string extra becomes null and is then left out of the request, which
            // removes that filter.
            projectNameOrBidNo = data.getStringExtra("projectName");
            faqiPersonName = data.getStringExtra("userName");
            approvalStatus = data.getIntExtra("approvalStatus", -1);
            // Reloads from page 1 with the new filters through the refresh callback.
            mRecyclerView.setRefreshing(true);
        }
    }
}
