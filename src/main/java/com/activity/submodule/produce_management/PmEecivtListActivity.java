/*
 * Shows a paged list fetched ten rows at a time, with pull-to-refresh, load-more and an optional
 * project-name filter chosen on a search screen. page_now is the shared state: refresh sets it to
 * 1 and load-more adds 1, and then get_mm_list_data posts the request for that page. A parsed
 * response goes to mm_handle_adapter, which applies it one second later, replacing the list for
 * page 1 or appending for later pages. Failures go to finish_failed_request, which ends the
 * spinner and steps the page back. Returning from the search screen with result code 1 stores the
 * filter and triggers a refresh.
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

import com.adapter.submodule.produce_management.PmEecivtListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmEecivtListBean;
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

public class PmEecivtListActivity extends myBaseActivity {
    // 上下文
    private Context context = PmEecivtListActivity.this;
    // 页面标题
    private String pageTitle;
    // 项目名称
    private String projectName;

    // 视图组件
    private PmEecivtListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Empty-state view inside the list header; it is shown when page 1 comes back empty and hidden
     * when it has rows.
     */
    LinearLayout no_datacc;
    // 分页页号
    private int page_now = 1;
    // 是否加载更多
    private Boolean is_load_more = true;
    // 是否有检索显示
    private boolean isShowSearch = true;

    // 搜索条件请求码
    private final int searchConditionPageRequestCode = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_eecivt_list);
        // initData must run first because initView reads pageTitle for the title bar.
        initData();
        initView();
    }


    // 初始化数据函数
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }

    // 初始化视图
    private void initView() {
        // An empty or missing title extra falls back to the built-in heading.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "等检费用指标核定表" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // 注册事件总线
        register_event_bus();

        // 指定容器
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        // 创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        // 设置线性布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //实例化自定义适配器
        mAdapter = new PmEecivtListAdapter(PmEecivtListActivity.this);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        //添加空布局
        View nodata_view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty-state layout is added as a list header so it scrolls with the list, and
        // no_datacc inside it is toggled rather than the header itself.
        mRecyclerView.addHeaderView(nodata_view);
        //获取空布局控件id
        no_datacc = (LinearLayout) nodata_view.findViewById(R.id.no_datacc);

        //设置加载刷新样式
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //设置刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //设置是否可以加载更多
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        //刷新加载监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                page_now = 1;
                // A refresh always restarts at page 1, and its response replaces the adapter
                // content.
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // page_now is advanced before the request so the request asks for the next page.
                // An empty or failed page steps it back, so the next load-more asks for the same
                // page again.
                page_now = page_now + 1;
                get_mm_list_data();
                // Runs right after the request is sent and acts only on the first load-more, when
                // page_now has just become 2.
                handle_bottom_bug();
            }
        });
        //默认加载更新
        mRecyclerView.setRefreshing(true);

        //是否隐藏搜索框
        if (!isShowSearch)
            findViewById(R.id.rl_search).setVisibility(View.GONE);
    }

    // 接收事件总线的字符串消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String accept) {
        // Only logs the message, printing null as an empty string.
        print.string("接收普通：" + (accept == null ? "" : accept));
    }

    // 获取数据
    public void get_mm_list_data() {
        //生成参数
        Map params = new HashMap();
        // The filter key is left out entirely when no project name is set, so an empty or null
        // name means an unfiltered list.
        if (!TextUtils.isEmpty(projectName))
            params.put("projectName", projectName);
        params.put("page", page_now);
        // Captures the page this request is for, so the callbacks can tell whether page_now has
        // moved on before the answer arrives.
        final int page = page_now;
        // The page size is fixed at 10 rows.
        params.put("pageSize", 10);

        //发送请求
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/checkDetails/selectAllList", params, new okhttp3net.HttpCallBack() {
            //请求成功，做业务处理
            @Override
            public void onSusscess(String success) {
                try {
                    // 做相关操作
                    PmEecivtListBean resultBean = new Gson().fromJson(success, PmEecivtListBean.class);
                    // Walks data.data.list. If any level is missing, a NullPointerException is
                    // thrown and handled by the catch below as a parse failure.
                    List<PmEecivtListBean.DataBeanX.DataBean.ListBean> listBeans = resultBean.getData().getData().getList();
                    List<PmEecivtListBean.DataBeanX.DataBean.ListBean> mm_mydata;
                    if (listBeans != null) {
                        mm_mydata = listBeans;
                    } else {
                        mm_mydata = new ArrayList<>();
                    }
                    // 结束相关操作
                    mm_handle_adapter(mm_mydata);
                } catch (Exception e) {
                    Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    // A parse error is handled like a network failure for the same captured page.
                    finish_failed_request(page);
                }
            }

            //请求失败的处理
            @Override
            public void onError(String errortext) {
                // Failures are logged; the header or footer is completed and the page restored.
                print.all(errortext);
                // The adapter is left untouched on failure; only the indicator and page number are
                // restored.
                finish_failed_request(page);
            }

        });
    }

    // 请求失败时结束刷新或加载并恢复页码
    private void finish_failed_request(int page) {
        // For page 1, the refresh indicator is ended only while page_now is still 1. If a
        // load-more has already advanced it, the refresh is not marked complete here.
        if (page == 1) {
            if (page_now == 1) mRecyclerView.refreshComplete();
        } else {
            // For example, a load-more for page 3 fails while page_now is 3, so page_now drops to
            // 2 and the next load-more asks for page 3 again. If a refresh has meanwhile reset
            // page_now to 1, it is left at 1.
            if (page_now == page) page_now = page - 1;
            mRecyclerView.loadMoreComplete();
        }
    }


    //数据处理
    public void mm_handle_adapter(List<PmEecivtListBean.DataBeanX.DataBean.ListBean> mm_mydata) {
        //数据处理
        final int page = page_now;
        // The Handler is created on the thread that runs this method, and the runnable fires 1000
        // ms later on that same thread.
        new Handler().postDelayed(new Runnable() {
            // Runs one second after the response arrives. A refresh started in between makes
            // this response stale, and it is dropped.
            public void run() {
                // For example, page 3 arrives, then the user pulls to refresh and page_now becomes
                // 1. The page 3 rows are discarded, and only the footer's load-more state is
                // ended.
                if (page != page_now) {
                    if (page > 1) mRecyclerView.loadMoreComplete();
                    return;
                }
                //第一页
                if (page_now == 1) {
                    //数据为空引用的情况
                    try {
                        // size() is called only to catch a null list. A null first page is then
                        // treated like an empty one, with load-more turned off.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    //判断是否有数据去改变no_item布局是否显示
                    if (mm_mydata.size() == 0) {
                        // An empty first page turns load-more off, because there is nothing
                        // further to page through, and shows the empty view.
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // setListAll replaces the adapter's items with this first page.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                }
                // 第一页后续请求
                else {
                    //数据为空引用的情况
                    try {
                        // A null later page counts as the end of the data, but unlike the empty
                        // case below it does not step page_now back.
                        mm_mydata.size();
                    } catch (Exception e) {
                        // 刷新列表
                        mAdapter.notifyDataSetChanged();
                        //已经加载完成啦
                        mRecyclerView.loadMoreComplete();
                        //显示没有数据啦
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    //没数据情况
                    if (mm_mydata.size() == 0) {
                        // 刷新列表
                        mAdapter.notifyDataSetChanged();
                        //已经加载完成啦
                        mRecyclerView.loadMoreComplete();
                        //显示没有数据啦
                        mRecyclerView.setNoMore(true);
                        // 同步分页页码
                        page_now = page_now - 1;
                    } else {
                        // 加入集合
                        mAdapter.addItemsToLast(mm_mydata);
                        // A non-empty later page is appended, and load-more stays enabled for the
                        // following page.
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }


    //防止最后一条数据不能显示全解决方法
    public void handle_bottom_bug() {
        // Only on the first load-more, 200 ms later, the list is scrolled down by 1000 pixels so
        // its last row is pushed fully into view.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }


    //点击bar里面的搜索按钮
    public void searchClick(View view) {
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        // Passes "10" as showConditionCodes; the search screen's answer comes back through
        // onActivityResult under request code 0.
        intent.putExtra("showConditionCodes", "10");
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case searchConditionPageRequestCode:
                // Only result code 1 applies a new filter; any other result keeps the current
                // filter and list.
                if (resultCode == 1) {
                    // A missing extra gives null, which get_mm_list_data treats the same as no
                    // filter.
                    projectName = data.getStringExtra("projectName");
                    // Starts a refresh, which reloads from page 1 with the new project name.
                    mRecyclerView.setRefreshing(true);
                }
                break;
            default:
        }
    }
}
