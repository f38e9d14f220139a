/*
 * Shows a paged, pull-to-refresh list of production contracts, filtered by year, name or number,
 * property and type chosen on a shared search-condition page. onRefresh resets to page 1 and
 * onLoadMore advances page_now; get_mm_list_data then posts the filters with that page. A parsed
 * reply goes to mm_handle_adapter, which captures page_now on arrival and updates the list one
 * second later. Parse and network failures go to myfunction.listLoadFailed, whose return value
 * becomes the new page_now. The search page stores its conditions in four fields read by every
 * later request, and a refresh then reloads from page 1.
 */
package com.activity.submodule.produce_management;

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

import com.adapter.submodule.produce_management.PmContractmanageListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmContractmanageListBean;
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
 * 生产经营 》合同管理 》列表页面
 */
public class PmContractmanageListActivity extends myBaseActivity {

    private Context context = PmContractmanageListActivity.this;
    private PmContractmanageListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;
    /**
     * 1-based page sent as "page". It is set to 1 on refresh and raised on load-more; an empty
     * load-more page steps it back, and after a failure it is replaced by the value listLoadFailed
     * returns.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;

    /**
     * These four filters stay null until the search page returns, and each is sent only when
     * non-empty.
     */
    private String projectStartYear; //项目开工年份
    private String contractNameOrNo; //合同名称编号
    private String contractAttr; //合同属性
    private String contractType; //合同类型

    private String pageTitle;
    /**
     * rl_search is hidden at the end of initView only when this is false; it starts true.
     */
    private boolean isShowSearch = true;//是否显示搜索功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_contractmanage_list);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // A missing or empty title becomes "", and initView then shows the default title.
        if (TextUtils.isEmpty(pageTitle)) {pageTitle = "";}
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "合同管理" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        //注册eventbus
        register_event_bus();
        //列表
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PmContractmanageListActivity.this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PmContractmanageListAdapter(PmContractmanageListActivity.this);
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
                // Replies are matched to a page only through page_now as read when each reply
                // arrives.
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; mm_handle_adapter reads it when the response
                // arrives, not when the delayed update runs.
                page_now++;
                get_mm_list_data();
                // Runs after the increment, so it scrolls only when page_now is 2, the first
                // load-more after a refresh.
                handle_bottom_bug();
            }
        };
        mRecyclerView.setLoadingListener(loadingListener);
        //开始下拉刷新
        mRecyclerView.setRefreshing(true);

        if(!isShowSearch) {
            findViewById(R.id.rl_search).setVisibility(View.GONE);//是否显示搜索功能
        }
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String r) {
        // A null post prints as an empty string; the event is only logged.
        if (r == null) {r = "";}
        print.string("接收普通：" + r);
    }

    //获取列表数据
    public void get_mm_list_data() {
        // Each filter is sent only when non-empty, so with no search done the request carries just
        // page and pageSize.
        Map<String, Object> myhashmap = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(projectStartYear)) {
            myhashmap.put("year", projectStartYear); //项目开工年份
        }
        if(!TextUtils.isEmpty(contractNameOrNo)){
            myhashmap.put("nameOrNumber", contractNameOrNo); //合同名称编号
        }
        if(!TextUtils.isEmpty(contractAttr)){
            myhashmap.put("property", contractAttr); //合同属性
        }
        if(!TextUtils.isEmpty(contractType)){
            myhashmap.put("type", contractType); //合同类型
        }
        myhashmap.put("page", page_now);
        // The reply carries no total. The end is marked only when a load-more page comes back
        // empty or null, not when it has fewer than ten rows.
        myhashmap.put("pageSize", 10);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/contract/selectAllByPaging", myhashmap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String str) {
                try {
                    // A missing data object or malformed JSON throws here and takes the failure
                    // path below.
                    List<PmContractmanageListBean.DataBean.ListBean> mmdata_list = new Gson().fromJson(str, PmContractmanageListBean.class).getData().getList();
                    if (mmdata_list == null) {
                        mmdata_list = new ArrayList<>();
                    }
                    mm_handle_adapter(mmdata_list);
                } catch (Exception e) {
                    Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    // listLoadFailed receives the list and the current page, and its return value
                    // replaces page_now.
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String err) {
                print.all(err);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //处理适配器
    public void mm_handle_adapter(List<PmContractmanageListBean.DataBean.ListBean> mm_mydata) {
        final int page = page_now;
        // new Handler() uses the calling thread's Looper, so the callback thread must have one;
        // the update runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // page_now was read when the response arrived, so a refresh or load-more started
                // in the meantime does not change the branch.
                if (page == 1) {
                    //首次加载 和 刷新
                    try {//null
                        // Calling size() serves as a null test. On null the no-data header shows
                        // and the refresh ends without touching the adapter, so the old rows
                        // remain.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();//———>相当于停止刷新
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Rows restore load-more, which an earlier empty first page may have
                        // switched off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // The first page replaces all rows instead of appending them.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();//———>相当于停止刷新
                } else {
                    //加载更多
                    try {//null
                        // A null load-more page ends loading and marks the list as having no more
                        // rows.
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
                        // Steps back so the next load-more asks for the same page again. For
                        // example, if page 4 comes back empty, page_now returns to 3.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Later pages are appended after the existing rows.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    //处理底部bug
    public void handle_bottom_bug() {
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Scrolls 1000 pixels, 200 ms after that first load-more.
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }


    ////////////////////////////////////////////////////////////////////////
    /**
     * 点击查询按钮事件
     */
    private final int searchConditionPageRequestCode = 0;

    public void searchClick(View view){
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        // Passes a fixed code list to the search page under showConditionCodes.
        intent.putExtra("showConditionCodes", "1,5,6,7");
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is applied; any other code keeps the old filters and list.
        if(requestCode==searchConditionPageRequestCode && resultCode==1){
            // A missing extra becomes null and is left out of the next request, which drops that
            // filter.
            projectStartYear = data.getStringExtra("projectStartYear");
            contractNameOrNo = data.getStringExtra("contractNameOrNo");
            contractAttr = data.getStringExtra("contractAttr");
            contractType = data.getStringExtra("contractType");
            // Reloads from page 1 with the new filters through the refresh callback.
            mRecyclerView.setRefreshing(true);
        }
    }
}
