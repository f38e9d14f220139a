/*
 * Shows a paged, pull-to-refresh list of maintenance cost indicator records from the server, with
 * optional year and department filters. Every load goes through the XRecyclerView loading
 * listener: onRefresh resets page_now to 1 and onLoadMore increments it, and both then call
 * get_mm_list_data. That method posts the filters plus page and pageSize, and hands the parsed
 * list to mm_handle_adapter. After a one second delay, mm_handle_adapter replaces the adapter rows
 * for page 1 or appends them for later pages, and switches the empty panel and the load-more
 * state. The search screen returns filters through onActivityResult, which stores them in the
 * fields the request reads and starts a fresh refresh.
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

import com.adapter.submodule.produce_management.PmMcivtListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmMcivtListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * @功能: 维护费用指标核定表列表页面
 */
public class PmMcivtListActivity extends myBaseActivity {
    private Context context = this;

    /**
     * Page of the current or next request, starting at 1. The loading listener, the request, the
     * delayed adapter update and handle_bottom_bug all share it, and it is stepped back when a
     * later page comes back empty or a load fails.
     */
    private int page_now = 1;
    /**
     * Value the view's load-more flag is restored to whenever page 1 returns rows.
     */
    private Boolean is_load_more = true;
    private PmMcivtListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Empty-state panel inside the header view; made visible when page 1 has no rows and hidden
     * when it has some.
     */
    LinearLayout no_datacc;

    //页面值
    private String pageTitle;

    //筛选条件
    private String year;
    /**
     * Filters set by onActivityResult. Each one is sent only when it is non-empty, so a null or
     * empty value means no filtering on that field.
     */
    private String projectDepartment;
    private String projectDepartmentId;

    //搜索条件页面请求码
    private final int searchConditionPageRequestCode = 0;

    /**
     * When false, initView hides the search bar (rl_search).
     */
    private boolean isShowSearch = true;

    /**
     * @重写: 启动函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_mcivt_list);

        initData();
        initView();
    }

    /**
     * @功能: 获取数据
     */
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    /**
     * @功能: 初始化页面
     */
    private void initView() {
        //调用全局的set_title函数,设置头部,一个展示的,一个是功能名称
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "维护费用指标核定表" : pageTitle);

        //头部多功能模块
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            // The header action button is cleared and given a listener that does nothing, so
            // tapping it has no effect on this page.
            @Override
            public void onClick(View v) {
            }
        });


        //注册EventBus
        register_event_bus();

        //实例化控件
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        //线性布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        //竖直方向
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        //实例化适配器
        mAdapter = new PmMcivtListAdapter(PmMcivtListActivity.this);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

        //空布局
        View headerView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty layout is added as a header rather than swapped in for the list, so it sits
        // above any rows and is only toggled by visibility in mm_handle_adapter.
        mRecyclerView.addHeaderView(headerView);
        no_datacc = (LinearLayout) headerView.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        // Starts from is_load_more; mm_handle_adapter turns it off when page 1 is empty and
        // restores it when page 1 has rows.
        mRecyclerView.setLoadingMoreEnabled(is_load_more);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新页面
                page_now = 1;
                // A pull-down always goes back to page 1, so the response replaces every row
                // instead of appending.
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so that it asks for the next page; if
                // that page comes back empty, mm_handle_adapter subtracts the 1 again.
                page_now = page_now + 1;
                get_mm_list_data();
                //解决底部加载loading经常卡在页面中央的bug
                handle_bottom_bug();
            }
        });

        // Starts a refresh as if the user had pulled down. Nothing else in the screen's setup
        // issues a request, so this is what leads to the first page being loaded.
        mRecyclerView.setRefreshing(true);

        if (!this.isShowSearch) {
            findViewById(R.id.rl_search).setVisibility(View.GONE);
        }
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String bus_object) {
        // Logs every String event delivered on the main thread; a null event is logged as empty
        // text.
        print.string("接收普通：" + (bus_object == null ? "" : bus_object));
    }

    /**
     * @功能: 列表请求数据
     */
    public void get_mm_list_data() {
        //获取接口信息
        HashMap<String, Object> httpParams = new HashMap<String, Object>();
        //http传参
        if (!TextUtils.isEmpty(year)) {
            // Server keys differ from the field names: year is sent as years and the department as
            // departmentName and departmentId.
            httpParams.put("years", year);
        }
        if (!TextUtils.isEmpty(projectDepartment)) {
            httpParams.put("departmentName", projectDepartment);
        }
        if (!TextUtils.isEmpty(projectDepartmentId)) {
            httpParams.put("departmentId", projectDepartmentId);
        }
        // page and pageSize are sent on every request, and the page size is fixed at 10.
        httpParams.put("page", page_now);
        httpParams.put("pageSize", 10);

        //调用okhttp3net进行请求
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/maintainBudget/selectAllList", httpParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    PmMcivtListBean bean = new Gson().fromJson(data, PmMcivtListBean.class);
                    // A missing level anywhere in data.data.list throws here and goes to the
                    // catch. A null list alone becomes an empty list, so page 1 shows the empty
                    // panel and a later page counts as the end.
                    List<PmMcivtListBean.DataBeanX.DataBean.ListBean> bean_list = bean.getData().getData().getList();
                    List<PmMcivtListBean.DataBeanX.DataBean.ListBean> list = bean_list == null ? new ArrayList<>() : bean_list;
                    mm_handle_adapter(list);
                } catch (Exception e) {
                    Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    // Parse failures pass page_now to listLoadFailed and take the page it returns,
                    // so the counter follows whatever that helper decides after a failed load.
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // Request failures go through the same page handling as parse failures, but with
                // no toast.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /**
     * @功能: 适配器适配
     */
    public void mm_handle_adapter(final List<PmMcivtListBean.DataBeanX.DataBean.ListBean> mm_mydata) {
        // The result is applied one second later. page_now is read when the response arrives, not
        // when the delayed update runs, so it decides replace versus append.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //延迟1秒执行的代码
                if (page == 1) {
                    //如果是第一次加载，表示是下拉刷新的，清空原来的数据再添加，如果不是，表示是底部刷新的，继续添加
                    //判断长度，是否继续执行上拉刷新的功能
                    try {
                        // size() on a null list throws, so this catch stands in for a null check:
                        // it disables load-more, shows the empty panel and ends the refresh
                        // without changing the adapter.
                        mm_mydata.size();
                    } catch (Exception e) {
                        //加载更多关闭
                        mRecyclerView.setLoadingMoreEnabled(false);
                        //显示空布局
                        no_datacc.setVisibility(View.VISIBLE);
                        //完成加载
                        mRecyclerView.refreshComplete();

                        return;
                    }
                    // For example, a page 1 with 0 rows shows the empty panel and blocks
                    // load-more, while a page 1 with 10 rows hides the panel and allows it again.
                    if (mm_mydata.size() == 0) {
                        //空了的话把没有数据的内容提示给显示出来
                        //加载更多关闭
                        mRecyclerView.setLoadingMoreEnabled(false);
                        //显示空布局
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        //加载更多开启
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        //隐藏空布局
                        no_datacc.setVisibility(View.GONE);
                    }
                    //添加数据
                    mAdapter.setListAll(mm_mydata);
                    // The pull-down indicator is closed only after the new rows are set, so the
                    // list never shows it finished with the old rows still in place.
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        // For a later page, a null list ends loading and marks the list as having
                        // no more rows.
                        mm_mydata.size();
                    } catch (Exception e) {
                        //加载错误
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);

                        return;
                    }
                    // An empty later page means the end: the footer shows the no-more text and
                    // page_now drops back, for example from 4 to 3, so the next load-more asks for
                    // page 4 again.
                    if (mm_mydata.size() == 0) {
                        //加载完数据没有
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);

                        //到底了，把前面自增的1抹去
                        page_now = page_now - 1;
                    } else {
                        //添加数据
                        mAdapter.addItemsToLast(mm_mydata);
                        // Rows are appended after the existing ones, and only the load-more footer
                        // is closed; the empty panel is left as page 1 set it.
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    /**
     * @功能: 解决底部加载loading经常卡在页面中央的bug
     */
    public void handle_bottom_bug() {
        // Only the first load-more, when page_now has just become 2, gets this step: 200 ms later
        // the list scrolls down 1000 px so that the footer spinner does not stay in the middle of
        // the screen.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //延迟0.2秒执行的代码
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    /**
     * 搜索
     *
     * @param v
     */
    public void searchClick(View v) {
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        // The condition code string is passed unchanged under showConditionCodes. The result comes
        // back to onActivityResult with searchConditionPageRequestCode.
        intent.putExtra("showConditionCodes", "8,9");
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters are applied only when the search screen returns result code 1; any other result,
        // such as a back press giving RESULT_CANCELED, keeps the current filters.
        if (requestCode == searchConditionPageRequestCode && resultCode == 1) {
            year = data.getStringExtra("year");
            projectDepartment = data.getStringExtra("projectDepartment");
            projectDepartmentId = data.getStringExtra("projectDepartmentId");
            // The refresh restarts from page 1 with the new filters and replaces the current rows.
            mRecyclerView.setRefreshing(true);
        }
    }
}
