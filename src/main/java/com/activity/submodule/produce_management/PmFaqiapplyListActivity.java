/*
 * Shows a paged list from the customWorkflow paging endpoint, fetched ten rows at a time with
 * fixed filters and pull-to-refresh and load-more, plus an optional template name and type filter
 * from a search screen. page_now is shared by every callback: refresh sets it to 1, and load-more
 * adds 1 before get_mm_list_data posts the request. A parsed response goes to mm_handle_adapter,
 * which applies it one second later, replacing the list for page 1 and appending for later pages.
 * Failures go to mm_handle_fail, which ends the spinner and steps the page back. The search bar is
 * hidden at start because isShowSearch is false, yet searchClick and onActivityResult still apply
 * a filter when the search screen returns result code 1.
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

import com.adapter.submodule.produce_management.PmFaqiapplyListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmFaqiapplyListBean;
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

public class PmFaqiapplyListActivity extends myBaseActivity {
    // 上下文
    private Context context = PmFaqiapplyListActivity.this;
    // 页面标题
    private String pageTitle;

    // 视图组件
    private PmFaqiapplyListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Empty-state view inside the list header, toggled according to whether the first page has
     * rows.
     */
    LinearLayout no_datacc;
    // 分页页号
    private int page_now = 1;
    // 是否加载更多
    private Boolean is_load_more = true;
    // 是否有检索显示
    private boolean isShowSearch = false;

    // 模板名称
    private String inputTemplate;
    // 模板类型
    private int choiceTemplate = -1;

    // 搜索条件请求码
    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_faqiapply_list);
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
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "发起申请" : pageTitle);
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
        mAdapter = new PmFaqiapplyListAdapter(PmFaqiapplyListActivity.this);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        //添加空布局
        View nodata_view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty-state layout is added as a list header so it scrolls with the list, and
        // no_datacc inside it is toggled rather than the header.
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
                // An empty or failed later page steps it back again.
                page_now = page_now + 1;
                get_mm_list_data();
                // Acts only on the first load-more, when page_now has just become 2.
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
        // The template name is sent only when non-empty, so a null or empty name means no name
        // filter.
        if (!TextUtils.isEmpty(inputTemplate))
            params.put("inputTemplate", inputTemplate);
        // -1 means no template type has been chosen; any other value is sent as a string, for
        // example 3 becomes "3".
        if (choiceTemplate != -1)
            params.put("choiceTemplate", "" + choiceTemplate);
        params.put("page", page_now);
        // Captures the page this request is for, so a failure can roll back the right page even if
        // page_now has moved on.
        final int request_page = page_now;
        params.put("pageSize", 10);
        // The remaining keys are sent unchanged with every request: empty name and date, the fixed
        // category, and "1" for both isEffective and allowIssueApp.
        params.put("name", "");
        params.put("category", "生产经营");
        params.put("date", "");
        params.put("isEffective", "1");
        params.put("allowIssueApp", "1");

        //发送请求
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/customWorkflow/selectAllByPaging", params, new okhttp3net.HttpCallBack() {
            //请求成功，做业务处理
            @Override
            public void onSusscess(String success) {
                try {
                    // 做相关操作
                    PmFaqiapplyListBean resultBean = new Gson().fromJson(success, PmFaqiapplyListBean.class);
                    // Walks data.list. A missing data object throws a NullPointerException, which
                    // the catch below treats as a parse failure.
                    List<PmFaqiapplyListBean.DataBean.ListBean> listBeans = resultBean.getData().getList();
                    List<PmFaqiapplyListBean.DataBean.ListBean> mm_mydata;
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
                    mm_handle_fail(request_page);
                }
            }

            //请求失败的处理
            @Override
            public void onError(String errortext) {
                // Failures are logged; only the spinner and the page number are reset here.
                print.all(errortext);
                // The adapter is left untouched on failure; only the indicator and page number are
                // restored.
                mm_handle_fail(request_page);
            }

        });
    }


    //数据处理
    public void mm_handle_adapter(List<PmFaqiapplyListBean.DataBean.ListBean> mm_mydata) {
        //数据处理
        final int page = page_now;
        // The Handler posts to the thread that runs this method. For example, if a page 2 response
        // is waiting here and the user refreshes, page 2 is still appended after the refresh has
        // begun.
        new Handler().postDelayed(new Runnable() {
            // Runs one second after the response arrives. The page number is taken when the
            // response arrives, so a refresh started in between does not change the branch.
            public void run() {
                //第一页
                if (page == 1) {
                    //数据为空引用的情况
                    try {
                        // size() is called only to catch a null list. A null first page is treated
                        // like an empty one, with load-more off.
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
                        // A null later page counts as the end of the data, but it does not step
                        // page_now back as the empty case below does.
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


    // 请求失败时结束刷新或加载，并退回分页页号
    private void mm_handle_fail(int request_page) {
        // A failed first page always ends the refresh indicator, whatever page_now is now.
        if (request_page == 1) {
            mRecyclerView.refreshComplete();
        } else {
            // For example, a load-more for page 4 fails while page_now is still 4, so page_now
            // becomes 3 and the next load-more retries page 4. If a refresh has already reset
            // page_now, it is left as it is.
            if (page_now == request_page) page_now = request_page - 1;
            mRecyclerView.loadMoreComplete();
        }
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


    //点击搜索按钮
    public void searchClick(View view) {
        Intent intent = new Intent(this.context, PmSearchConditionActivity.class);
        // Passes an empty showConditionCodes; the search screen's answer comes back under request
        // code 0.
        intent.putExtra("showConditionCodes", "");
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case searchConditionPageRequestCode:
                // Only result code 1 applies new filters; any other result keeps the current ones.
                if (resultCode == 1) {
                    // A missing name extra gives null, which get_mm_list_data treats as no name
                    // filter.
                    inputTemplate = data.getStringExtra("inputTemplate");
                    // A missing type extra gives -1, which means no type filter.
                    choiceTemplate = data.getIntExtra("choiceTemplate", -1);
                    // Starts a refresh, which reloads from page 1 with the new filters.
                    mRecyclerView.setRefreshing(true);
                }
                break;
            default:
        }
    }
}
