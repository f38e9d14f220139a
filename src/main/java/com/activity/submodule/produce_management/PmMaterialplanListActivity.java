/*
 * Shows a paged, pull-to-refresh list of material plans and lets the user filter it through a
 * search-condition page. Refresh resets page_now to 1 and load-more increments it; both call
 * get_mm_list_data, which builds the request from page_now and the stored filter fields. A
 * response is applied only if page_now still equals the page it was requested for, checked when it
 * arrives and again after mm_handle_adapter's delay; otherwise finishUnusedRequest closes the
 * refresh or load-more spinner. onActivityResult stores new filters and triggers a refresh, so
 * filtered results start from page 1.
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

import com.adapter.submodule.produce_management.PmMaterialplanListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmMaterialplanListBean;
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

//生产经营->材料计划
public class PmMaterialplanListActivity extends myBaseActivity {
    private Context context = this;
    //记录（请求）当前页编号
    private int page_now = 1;
    //控制   是否可以加载更多
    private Boolean is_load_more = true;

    private boolean isShowSearch = true;

    private XRecyclerView mRecyclerView;
    private PmMaterialplanListAdapter mAdapter;
    /**
     * Shown when the first page comes back empty or null, and hidden again on the next non-empty
     * first page.
     */
    LinearLayout no_datacc;
    private String pageTitle;

    /**
     * Filter values from the search page; they are null until a search result arrives, and then
     * get_mm_list_data sends no filter keys.
     */
    private String department;
    private String departmentId;
    private String applicationTime;
    private String status;
    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_materialplan_list);

        initData();
        //初始化界面
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "材料计划" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("添加");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result; this class reloads only on pull-to-refresh, load-more
                // or a search result.
                Intent intent = new Intent(context, PmMaterialplanAddActivity.class);
                startActivity(intent);
            }
        });

        register_event_bus();
        //初始化列表
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PmMaterialplanListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //动态添加view到指定ViewGroup中
        View nodata = LayoutInflater.from(context)
                .inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The no-data view is added as a list header, so it sits above any rows; its inner
        // no_datacc layout is toggled rather than the header itself.
        mRecyclerView.addHeaderView(nodata);
        //获取到view
        no_datacc = (LinearLayout) nodata.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //是否启用下拉刷新功能
        mRecyclerView.setPullRefreshEnabled(true);
        //是否加载更多
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 means a full replace in mm_handle_adapter, so refresh resets the counter
                // before requesting.
                page_now = 1;
                get_mm_list_data();

            }

            @Override
            public void onLoadMore() {
                // page_now is advanced before the request; if the request fails or returns no
                // rows, finishUnusedRequest or mm_handle_adapter steps it back so the same page is
                // requested next time.
                page_now = page_now + 1;
                get_mm_list_data();
                handle_bottom_bug();
            }

        });
        //设置为刷新状态，自动获取数据
        mRecyclerView.setRefreshing(true);

        //需要控制再使用
        if (!isShowSearch) {
            findViewById(R.id.rl_search).setVisibility(View.GONE);
        }
    }


    /**
     * Logs any String posted on the bus, turning null into "" first; it does not change the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String result) {
        if (result == null) {
            result = "";
        }
        print.string("接收普通：" + result);

    }

    //按当前页和筛选条件请求列表数据
    public void get_mm_list_data() {

        Map<String, Object> map = new HashMap<>();
        // Department is filtered only when an id is present, and the name is sent alongside the
        // id, never alone.
        if (!TextUtils.isEmpty(departmentId)) {
            map.put("departmentId", departmentId);
            map.put("departmentName", department);
        }
        if (!TextUtils.isEmpty(applicationTime)) {
            // applicationTime holds start and end joined by "至"; the part before becomes startDate
            // and the part after becomes endDate.
            String[] split = applicationTime.split("至");
            map.put("startDate", split[0]);
            map.put("endDate", split[1]);
        }
        if (!TextUtils.isEmpty(status)) {
            // Maps the status label to a code: "进行中" gives "1", "已通过" gives "2", and any other
            // non-empty label gives "3".
            map.put("state", status.equals("进行中") ? "1" : status.equals("已通过") ? "2" : "3");
        }
        map.put("page", page_now);
        map.put("pageSize", 10);

        // Captured so the callbacks can tell whether the user refreshed or loaded another page
        // while this request was in flight. Example: load-more sets page_now to 3, then a refresh
        // sets it to 1; the late page-3 response sees 3 != 1 and is dropped.
        final int requestPage = page_now;
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/materialPlan/selectAllByPaging",
                map, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        if (requestPage != page_now) {
                            finishUnusedRequest(requestPage);
                            return;
                        }
                        try {
                            PmMaterialplanListBean pmMaterialplanListBean = new Gson().fromJson(result, PmMaterialplanListBean.class);
                            // A null getData() throws here and is handled by the catch as a parse
                            // failure.
                            List<PmMaterialplanListBean.DataBean.ListBean> list = pmMaterialplanListBean.getData().getList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            mm_handle_adapter(list);
                        } catch (Exception e) {
                            Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获=" + e.toString());
                            ToastUtils.toast("数据解析异常");
                            finishUnusedRequest(requestPage);
                        }

                    }

                    @Override
                    public void onError(String data) {
                        print.all(data);
                        finishUnusedRequest(requestPage);
                    }
                });
    }

    //请求结果未使用时结束刷新/加载状态，失败的加载更多退回页码
    private void finishUnusedRequest(int requestPage) {
        // Example: a load-more for page 3 fails while page_now is still 3, so page_now drops to 2
        // and the next load-more asks for page 3 again; if page_now has already moved on, the
        // counter is left alone.
        if (requestPage == 1) {
            mRecyclerView.refreshComplete();
        } else {
            if (requestPage == page_now) {
                page_now = page_now - 1;
            }
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * On page 1 it replaces all items and decides whether load-more and the no-data header are
     * shown; on later pages it appends rows, or, for an empty page, marks the list as having no
     * more rows.
     */
    public void mm_handle_adapter(final List<PmMaterialplanListBean.DataBean.ListBean> mm_mydata) {

        // The result is applied after a fixed 1000 ms delay, and is dropped if page_now has
        // changed since the response arrived.
        final int handledPage = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (handledPage != page_now) {
                    finishUnusedRequest(handledPage);
                    return;
                }
                if (page_now == 1) {
                    try {
                        // A null list throws on size(), which is handled like an empty first page
                        // but without touching the adapter.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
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
                    //加载更多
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
                        // The empty page is stepped back so page_now keeps pointing at the last
                        // page that had rows.
                        page_now = page_now - 1;
                    } else {
                        // Non-empty later pages are appended without setNoMore, so load-more stays
                        // available until a page comes back empty.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1 * 1000);
    }

    /**
     * Only when the page just requested is 2, scrolls the list down by 1000 px after 200 ms.
     */
    public void handle_bottom_bug() {
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    public void searchClick(View view) {
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        // Asks the search page for the condition set named by these codes;
        // PmSearchConditionActivity decides what each code shows.
        intent.putExtra("showConditionCodes", "14,12,15");
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 applies the filters; each of the four extras replaces the stored
        // value, and an absent extra yields null, which clears that filter. setRefreshing(true)
        // then starts a refresh from page 1 with the new conditions.
        if (requestCode == searchConditionPageRequestCode && resultCode == 1) {
            departmentId = data.getStringExtra("departmentId");
            department = data.getStringExtra("department");
            applicationTime = data.getStringExtra("applicationTime");
            status = data.getStringExtra("status");
            mRecyclerView.setRefreshing(true);
        }
    }
}
