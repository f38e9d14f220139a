/*
 * Shows the current user's tasks as a paged, pull-to-refresh list. initView builds the
 * XRecyclerView with a no-data header and starts an automatic refresh. A refresh resets page_now
 * to 1 and load-more raises it, and both then call get_mm_list_data. That method posts the page,
 * page size, formName and stored user id to api-t/taskList/getTaskList and hands the parsed items
 * to mm_handle_adapter. After a one-second delay, mm_handle_adapter either replaces the rows (page
 * 1) or appends to them, and page_now is the state that links these steps.
 */
package com.activity.submodule.task;

import android.content.Context;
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

import com.adapter.submodule.task.TaskMyTaskListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.task.TaskListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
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
 * 我的任务列表页
 */
public class TaskMyTaskListActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;//上下文
    private XRecyclerView mRecyclerView;
    private TaskMyTaskListAdapter mAdapter;//适配器
    LinearLayout no_datacc;
    /**
     * One-based page number sent with each request; onLoadMore raises it before fetching, and a
     * refresh sets it back to 1.
     */
    private int page_now = 1;
    /**
     * Never reassigned in the shown code; it only decides whether load-more is re-enabled once
     * page 1 has items.
     */
    private Boolean is_load_more = true;// 判断是否需要加载更多
    private String pageTitle;//标题
    /**
     * Sent as a filter with every list request; initData stores an empty string when the extra is
     * absent.
     */
    private String formName; //任务类型名称


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_mytasklist);
        initData();
        initView();
    }
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        formName = getIntent().getStringExtra("formName");
        if (TextUtils.isEmpty(formName)) {
            formName = "";
        }

        Log.e("TaskMyTaskListAc","initData.formName=" + formName);
    }
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle)?"我的任务":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //注册
        register_event_bus();
        //初始化
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setAutoMeasureEnabled(true);
        llm.setOrientation(LinearLayoutManager.VERTICAL); //设置线性布局为竖向布局
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new TaskMyTaskListAdapter(this);//构建适配器
        mRecyclerView.setAdapter(mAdapter);//将适配器传递给RecyclerView
        // 添加无数据头部
        View headerView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(headerView);
        no_datacc = (LinearLayout) headerView.findViewById(R.id.no_datacc);
        // 设置底部加载文字
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);// 判断是否需要加载更多
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新
                refreshListData();//刷新数据
            }
            @Override
            public void onLoadMore() {//加载更多
                // Raised before the request, so get_mm_list_data asks for the next page; for
                // example, after page 1 it sends page 2.
                page_now++;
                get_mm_list_data();
                // Runs right after the request is queued, so page_now already holds the new value;
                // only the first load-more, at page 2, triggers the scroll.
                handle_bottom_bug();
            }
        });
        //设置自动刷新
        mRecyclerView.setRefreshing(true);
    }
    //eventbus收到的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String s) {
        String msg = "接收普通：" + (s == null ? "" : s);
        print.string(msg);
    }
    //获取任务列表数据
    public void get_mm_list_data() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page_now);//当前页码
        map.put("pageSize", 10);//每页条数
        map.put("formName", formName);//任务类型名称
        // The user id is stored as a string in shared preferences and sent as an integer.
        map.put("releaseId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));//发布人id
        //获取任务列表数据
        okhttp3net.getInstance().postJson("api-t/taskList/getTaskList",map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Log.e("TaskMyTaskListAc","get_mm_list_data.result" + result);
                        TaskListBean taskListBean = new Gson().fromJson(result, TaskListBean.class);
                        // A null bean or a missing data section gives null here, and the next line
                        // swaps that for an empty list, so mm_handle_adapter sees an empty page.
                        final List<TaskListBean.DataBean.ListBean> mm_mydata = (taskListBean == null || taskListBean.getData() == null) ? null : taskListBean.getData().getList();
                        mm_handle_adapter(mm_mydata == null ? new ArrayList<TaskListBean.DataBean.ListBean>() : mm_mydata,result);
                    }
                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                        // The value returned by listLoadFailed replaces page_now, so it decides
                        // which page the next load-more requests.
                        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    }
                });
    }
    //列表数据适配器
    public void mm_handle_adapter(final List<TaskListBean.DataBean.ListBean> mm_mydata, final String result) {
        //用Handler来设置延时，1000毫秒
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {//第一页时，刷新数据
                    try {
                        // Throws only for a null list, which sends it to the empty-state handling
                        // below.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);// 判断是否需要加载更多
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // With no items on page 1, load-more is switched off and the no-data header is
                    // shown; otherwise load-more follows is_load_more.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);// 判断是否需要加载更多
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {//有数据
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);// 判断是否需要加载更多
                        no_datacc.setVisibility(View.GONE);
                    }
                    // Replaces every row, so page 1 covers both the first load and each later
                    // refresh.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {//加载更多
                    try {
                        // Same null probe as on page 1; a null page here is treated as the end of
                        // the list.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//显示没有更多了
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//显示没有更多了
                        // Undoes the increment from onLoadMore. For example, an empty page 3 puts
                        // page_now back to 2.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {//有数据
                        // Appends the new page after the rows already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        },1000);
    }
    //处理最下面加载更多显示问题
    public void handle_bottom_bug() {
        //下面是修改bug:在第二页底部显示“没有更多”问题
        if (page_now == 2) {
            //用Handler来设置延时，200毫秒
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);//修改滚动到底部
                }
            }, 200);
        }
    }

    private void refreshListData() {
        // Resets paging before fetching, so the response takes the replace path in
        // mm_handle_adapter.
        page_now = 1;
        get_mm_list_data();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
