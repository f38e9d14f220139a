/*
 * Shows a paged list of production daily reports with pull-to-refresh and load-more, in the same
 * refresh/load-more/delayed-bind flow as the fee list. Four filters from the search-condition
 * screen are used: date range, approval state, report number and department. Approval state is
 * mapped to a numeric audit code before sending. Each request remembers the page it asked for. A
 * response or delayed bind whose page no longer matches page_now is dropped, and only the loading
 * footer is finished. Failures go through mm_handle_fail, which rolls page_now back so the next
 * load-more retries the same page.
 */
package com.activity.submodule.produce_management;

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

import com.adapter.submodule.produce_management.PmPdpListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmPdpListBean;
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
 * 生产日报-日报列表
 */
public class PmPdpListActivity extends myBaseActivity {

    private Context context = this;
    private String pageTitle;//界面标题

    //界面控件
    private XRecyclerView mRecyclerView;
    private PmPdpListAdapter mAdapter;

    //变量
    private int page_now = 1;
    /**
     * Value that load-more is switched back to when a first page has rows; it is not changed in
     * this class.
     */
    private Boolean is_load_more = true;
    private boolean isShowSearch = true;//是否显示搜索
    /**
     * launchTime2 is "start至end"; departmentId must parse as an Integer. All four are set only by
     * onActivityResult and persist across pages.
     */
    private String launchTime2,approvalState,productionDailyNo,departmentId;
    LinearLayout no_datacc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_pdp_list);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    /**
     * Request code for the search-condition screen; onActivityResult matches it before reading the
     * filters.
     */
    final int searchConditionPageRequestCode = 0;

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "生产日报" : pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        register_event_bus();

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PmPdpListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        View mEmptyView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The no-data view is added as a list header and toggled by visibility rather than
        // replacing the list.
        mRecyclerView.addHeaderView(mEmptyView);
        no_datacc = mEmptyView.findViewById(R.id.no_datacc);

        //设置底部显示格式
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so mm_handle_adapter replaces the rows.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the request asks for the next page; mm_handle_fail
                // undoes this if the request fails.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        mRecyclerView.setRefreshing(true);//自动刷新

        if (!isShowSearch) {
            findViewById(R.id.rl_search).setVisibility(View.GONE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String message) {
        print.string("接收普通：" + (message == null ? "" : message));
    }


    //拿数据

    /**
     * 获取列表数据
     */
    public void get_mm_list_data() {
        Map<String, Object> int_map = new HashMap<>();
        if (!TextUtils.isEmpty(departmentId)){
            List<Integer> depIds=new ArrayList<>();
            // Integer.valueOf throws for a non-numeric id. A valid id is sent as a one-element
            // list.
            depIds.add(Integer.valueOf(departmentId));
            int_map.put("depIds",depIds);
        }
        if (!TextUtils.isEmpty(launchTime2)){
            // "A至B" gives startDate A and endDate B. A value without 至 throws on [1] before any
            // request is sent.
            int_map.put("startDate",launchTime2.split("至")[0]);
            int_map.put("endDate",launchTime2.split("至")[1]);
        }
        if (!TextUtils.isEmpty(approvalState)) {
            String auditState="";
            // "待审批" maps to "1" and "审批通过" to "2". Any other non-empty state maps to "3".
            if(approvalState.equals("待审批")){
                auditState="1";
            }else if(approvalState.equals("审批通过")){
                auditState="2";
            }else {
                auditState="3";
            }
            int_map.put("auditState",auditState);
        }
        if(!TextUtils.isEmpty(productionDailyNo)){
            int_map.put("reportNo",productionDailyNo);
        }

        int_map.put("page", page_now);
        int_map.put("pageSize", 10);

        // Records which page this request is for so late responses can be recognised.
        final int requestPage = page_now;
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/productionReport/selectAllByPaging", int_map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                // Drops a stale response. For example, if a refresh resets page_now to 1 while
                // page 3 is in flight, the page-3 reply is ignored and only the footer is
                // finished.
                if (requestPage != page_now) {
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                try {
                    Gson gson = new Gson();
                    PmPdpListBean bean = gson.fromJson(result, PmPdpListBean.class);
                    // A missing data object throws here and is handled as a parse failure.
                    List<PmPdpListBean.DataBean.ListBean> list = bean.getData().getList();
                    if(list==null){
                        list=new ArrayList<>();
                    }
                    mm_handle_adapter(list);
                } catch (Exception e) {
                    Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    mm_handle_fail(requestPage);
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                mm_handle_fail(requestPage);
            }
        });
    }

    /**
     * Ends the spinner for a failed page. For example, if page 4 fails while page_now is 4,
     * page_now returns to 3 and the next load-more asks for page 4 again. A stale failure leaves
     * page_now alone.
     */
    private void mm_handle_fail(int requestPage) {
        if (requestPage == 1) {
            mRecyclerView.refreshComplete();
        } else {
            if (requestPage == page_now) {
                page_now--;
            }
            mRecyclerView.loadMoreComplete();
        }
    }

    //处理数据，加载ui

    /**
     * 处理数据
     */
    public void mm_handle_adapter(final List<PmPdpListBean.DataBean.ListBean> mm_mydata) {
        // page_now equals the requested page here, because onSusscess has already dropped stale
        // replies.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Drops the data if a refresh or another load-more changed page_now during the
                // one-second delay.
                if (page != page_now) {
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                if (page_now == 1) {
                    try {
                        // size() is a null probe; get_mm_list_data never passes null, so this
                        // catch covers only other callers.
                        int datasize = mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page shows the no-data header and disables load-more;
                    // otherwise load-more is restored from is_load_more.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }

                    // Page 1 replaces all adapter rows, so new filters do not mix with old
                    // results.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        int datasize = mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//无更多内容
                        return;
                    }
                    // An empty later page marks the end of the list, and the footer shows the
                    // no-more text.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//无更多内容
                        // page_now is still this page because of the check above. Stepping back
                        // leaves it on the last page with rows; an empty page 3 sets it to 2.
                        page_now--;
                    } else {
                        // Rows from page 2 and later are appended after the existing ones.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }


    /**
     * 加载第二页时列表向下滚动一段距离
     */
    public void handle_bottom_bug() {
        // Only the page-2 load scrolls. The 1000-pixel scroll fires after 200 ms, before the
        // one-second delayed append.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    public void searchClick(View view) {
        // Opens the search-condition screen and asks it to show the conditions listed in
        // showConditionCodes.
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        //展示搜索条件
        intent.putExtra("showConditionCodes", "12,16,17,18");
        startActivityForResult(intent, searchConditionPageRequestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case searchConditionPageRequestCode:
                // Only result code 1 replaces the filters; any other result keeps the current
                // filters and list.
                if (resultCode == 1) {
                    launchTime2 = data.getStringExtra("launchTime2");
                    approvalState = data.getStringExtra("approvalState");
                    productionDailyNo = data.getStringExtra("productionDailyNo");
                    departmentId = data.getStringExtra("departmentId");

                    // Reloads from page 1 with the new filters.
                    mRecyclerView.setRefreshing(true);
                }
                break;
        }
    }
}
