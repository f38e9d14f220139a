/*
 * Shows a paged task list for one form, loaded ten rows at a time from the task-list endpoint,
 * with pull-to-refresh and load-more. onCreate reads the title and form name from the intent, then
 * initView builds the list and starts a refresh; the refresh listener calls refreshListData, which
 * resets page_now to 1 and calls get_mm_list_data. Each reply is parsed and handed to
 * mm_handle_adapter, which applies it one second later: page 1 replaces the rows and later pages
 * are appended. page_now is shared by the scroll listener, the request callbacks and the delayed
 * runnable, so each request captures its own page number.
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

import com.adapter.submodule.task.TaskReviewTaskListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.task.TaskListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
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

public class TaskReviewTaskListActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private String pageTitle;
    private String formName;

    //初始化recyclerview
    private XRecyclerView mRecyclerView;
    private TaskReviewTaskListAdapter mAdapter;
    /**
     * 1-based number of the last page asked for. Load-more raises it before the request, and a
     * failed or empty page steps it back.
     */
    private int page_now = 1;

    /**
     * Empty-state view that lives inside the list header; it is shown when page 1 comes back with
     * no rows.
     */
    LinearLayout no_datacc;
    private Boolean is_load_more = true;//是否加载更多//默认true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskreview_task_list);

        initData();
        initView();
    }

    //初始化数据
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // A missing extra becomes an empty string, so initView falls back to the default title.
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";

        //表单名称
        formName = getIntent().getStringExtra("formName");
        // Sent as-is in every list request, so a missing extra is sent as an empty string.
        if (TextUtils.isEmpty(formName)) formName = "";
        Log.e("TaskReviewTaskListAc", "initData.formName=" + formName);

    }

    //获取控件
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "任务列表" : pageTitle);

        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        register_event_bus();

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(manager);
        mAdapter = new TaskReviewTaskListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //无数据
        View emptyView = (LayoutInflater.from(context)).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty-state layout is added as a list header rather than as a separate view, so it
        // sits above the rows and scrolls with them.
        mRecyclerView.addHeaderView(emptyView);
        no_datacc = (LinearLayout) emptyView.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));//加载中或没有更多
        //下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);//下拉刷新
        //是否加载更多
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//加载更多


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshListData();//刷新
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so get_mm_list_data asks for the next page; onError or
                // an empty reply brings it back down.
                page_now++;
                get_mm_list_data();

                // Runs right after the request is sent, so its page_now check sees the new page
                // number.
                handle_bottom_bug();
            }
        });
        // The first page is loaded through this refresh, since onRefresh resets page_now to 1 and
        // sends the request.
        mRecyclerView.setRefreshing(true);//第一次手动刷新一次
    }

    //发布一次->通知广播监听接收一次
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String mm_stringData) {
        // Null events are turned into an empty string before they are logged.
        if (mm_stringData == null) mm_stringData = "";

        print.string("接收普通：" + mm_stringData);
    }


    public void get_mm_list_data() {
        Map<String, Object> mm_postMap = new HashMap<>();
        mm_postMap.put("page", page_now);
        mm_postMap.put("pageSize", 10);

        //表单名称
        mm_postMap.put("formName", formName);

        // Captured so that both callbacks use the page this request was for, even if page_now
        // changes before the reply arrives.
        final int requestPage = page_now;
        String TaskReviewTaskListUrl = "api-t/taskList/getTaskList";
        okhttp3net.getInstance().postJson(TaskReviewTaskListUrl, mm_postMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("TaskReviewTaskListAc", "get_mm_list_data.result" + result);

                Gson gson = new Gson();
                TaskListBean mm_modellistss = gson.fromJson(result, TaskListBean.class);
                // A reply with no data object or no list is treated as an empty page.
                List<TaskListBean.DataBean.ListBean> mm_mydata = mm_modellistss.getData() == null ? null : mm_modellistss.getData().getList();

                if (mm_mydata == null) mm_mydata = new ArrayList<>();

                // Puts page_now back to the requested page before mm_handle_adapter reads it.
                page_now = requestPage;
                mm_handle_adapter(mm_mydata, result);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // A failed page 1 only ends the refresh animation. A failed later page also steps
                // page_now back so the next load-more retries it; for example, a failed page 4
                // leaves page_now at 3.
                if (requestPage == 1) {
                    mRecyclerView.refreshComplete();
                } else {
                    page_now = requestPage - 1;
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }


    public void mm_handle_adapter(List<TaskListBean.DataBean.ListBean> mm_mydata_s, String returndatasssss) {
        final List<TaskListBean.DataBean.ListBean> mm_mydata = mm_mydata_s;
        // Copied now because page_now may change during the one-second delay below.
        final int page = page_now;

        // The result is applied one second later, so the rows and the footer state only change
        // after that pause.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {//请求失败
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);

                        mRecyclerView.refreshComplete();
                        return;
                    }
                    //是否有数据
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);//加载更多
                        no_datacc.setVisibility(View.GONE);
                    }
                    //首次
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
                    if (mm_mydata.size() == 0) {//没有更多了
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);

                        // Steps back so the same page is asked for again next time. Example: page
                        // 3 is empty, so page_now goes back to 2, and the next load-more asks for
                        // 3 again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // A non-empty later page is appended after the rows already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);//设定延迟
    }

    public void handle_bottom_bug() {
        //加载第二页时把列表往下滚动一段
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);//设定延迟
        }
    }

    //强刷
    private void refreshListData() {
        // Resetting to 1 makes the reply take the replace branch in mm_handle_adapter.
        page_now = 1;
        get_mm_list_data();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.danjian:

                break;
        }
    }

}
