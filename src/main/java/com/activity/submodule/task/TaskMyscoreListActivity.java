/*
 * Shows a paged list of the current user's score records: each request asks the score endpoint for
 * 10 rows of page page_now with the stored user id, Gson parses the reply, and mm_handle_adapter
 * applies it to the adapter one second later. Pull-to-refresh resets page_now to 1 and replaces
 * the list. Load-more raises page_now before the request, and an error or an empty page lowers it
 * again, so the next load-more asks for the same page. A header view doubles as the empty-state
 * background, and EventBus string messages are only logged.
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

import com.adapter.submodule.task.TaskMyscoreListAdapter;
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

public class TaskMyscoreListActivity extends myBaseActivity implements View.OnClickListener{
    private Context context = this;
    private String pageTitle;
    public static final boolean isHideTaskScoreModule = true;

    //====xRecyclerView列表=====
    private XRecyclerView mRecyclerView;//列表控件
    private TaskMyscoreListAdapter  mAdapter;//列表适配器
    private int page_now = 1;//当前页码
    /**
     * Restored as the load-more setting whenever a first page comes back non-empty, after an empty
     * first page has switched load-more off.
     */
    private Boolean is_load_more = true;
    /**
     * Lives inside the header view, so it is shown and hidden together with the list's first row
     * instead of overlaying the list.
     */
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_myscore_list);
        initData();
        initView();

    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // A null extra becomes an empty string, so the single isEmpty check in initView picks the
        // default title.
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"我的评分" : pageTitle);

        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.guanliii)).setText("");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //===需要加载=======
        register_event_bus();
        //===需要加载=======

        //=======xRecyclerView相关设置=============
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //列表适配器
        mAdapter = new TaskMyscoreListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //背景设置
        View noData = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup)mRecyclerView.getParent(),false);
        // Added as a header rather than set as an empty view, so mm_handle_adapter decides its
        // visibility by the size of the first page.
        mRecyclerView.addHeaderView(noData);
        no_datacc =  (LinearLayout)noData.findViewById(R.id.no_datacc);//设置暂无数据背景

        //set加载提示文字
        mRecyclerView.setFootViewText(context.getString(R.string.mloading),context.getString(R.string.mnomore));
        //可以拉动
        mRecyclerView.setPullRefreshEnabled(true);
        //可以加载更多
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshListData();//刷新
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request so get_mm_list_data reads the new
                // value; handleLoadError and the empty-page branch lower it again.
                page_now++;//页码++
                get_mm_list_data();//请求下一页数据
                // Only has an effect on the first load-more, when page_now has just become 2.
                handle_bottom_bug();
            }
        });
        //开始刷新
        mRecyclerView.setRefreshing(true);
        //=======xRecyclerView相关设置=============


    }

    //事件总线: 接收普通消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String data) {
        // A null message is logged as an empty string.
        print.string("接收普通：" + (data == null ? "" : data));
    }

    //获取数据
    public void  get_mm_list_data(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page_now);
        // Captured so a failure is judged by the page this request asked for, even if page_now has
        // changed when the callback arrives.
        final int page = page_now;
        paramsMap.put("pageSize", 10);
        // The stored id must be numeric, because the empty-string default would make
        // Integer.valueOf throw before any request is sent.
        paramsMap.put("scorerId",Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
        // 接口请求
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/score/selectMyScore", paramsMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String o) {
                Log.e("TaskMyscoreListActivity", "get_mm_list_data.result" + o);
                Gson gson = new Gson();
                List<TaskListBean.DataBean.ListBean> moreData;
                // A malformed reply or a missing data object throws here and is handled like a
                // network error for the same page.
                try {
                    TaskListBean bean = gson.fromJson(o, TaskListBean.class);
                    moreData = bean.getData().getList();
                } catch (Exception e) {
                    handleLoadError(page);
                    return;
                }
                // A null list becomes an empty one, so mm_handle_adapter treats it as "no rows"
                // rather than failing.
                if (moreData == null) {
                    moreData = new ArrayList<TaskListBean.DataBean.ListBean>();// list为空，手动设置为空列表
                }
                //处理表数据
                mm_handle_adapter(moreData, o);
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
                handleLoadError(page);
            }
        });

    }

    //处理表数据
    public void mm_handle_adapter(final List<TaskListBean.DataBean.ListBean> mm_mydata, String net_result) {
        final List<TaskListBean.DataBean.ListBean> mm_data = mm_mydata;
        // The page is taken when the response arrives, not one second later when this runs.
        // A later page that is still pending when a refresh resets page_now is dropped.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //处理下拉刷新,请求成功执行..
                //设置查询到的数据
                if (page == 1) {
                    try {
                        // The size call only probes for a null list; a null first page is shown as
                        // the empty state with load-more off.
                        int mm_size = mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    //虚拟背景
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_data);

                    mRecyclerView.refreshComplete();
                } else {
                    // For example, if page 3 is captured and a refresh sets page_now to 1 before
                    // this runs, 1 != 3, so only the load-more spinner is stopped and the stale
                    // rows are dropped.
                    if (page_now != page) {
                        mRecyclerView.loadMoreComplete();
                        return;
                    }
                    try {
                        int mm_size = mm_mydata.size();
                    } catch (Exception e) {
                        //更新UI
                        mAdapter.notifyDataSetChanged();
                        //开启已加载全部提示
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty later page shows the no-more footer and steps page_now back to the
                    // last page that had rows, e.g. from 4 to 3.
                    if (mm_mydata.size() == 0) {
                        //更新UI
                        mAdapter.notifyDataSetChanged();
                        //开启已加载全部提示
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        page_now--;
                    } else {
                        //集合增加
                        mAdapter.addItemsToLast(mm_data);
                        //增加之后，打开
                        mRecyclerView.loadMoreComplete();

                    }
                }
            }

        }, 1000); //延时1秒
    }

    /*
    处理底部bug,如果只有第一页数据的时候检测，列表底部与xml尾部存在空白间隔，  底部刷新控件背景显示bug
    */
    public void handle_bottom_bug() {
        // Runs only on the first load-more, and scrolls 1000 pixels down after 200 ms so the
        // footer is brought into view.
        if (page_now == 2) {
            //特殊处理
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200); //延时200ms
        }
    }

    /**
     * A failed first page only ends the refresh spinner. A failed later page ends the load-more
     * spinner and undoes the increment only if page_now still equals the requested page, e.g. a
     * page 2 failure returns the counter to 1.
     */
    private void handleLoadError(int page) {
        if (page == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
            if (page_now == page) page_now--;
        }
    }

    private void refreshListData() {
        // Resetting to 1 makes mm_handle_adapter take the replace branch instead of appending.
        page_now = 1;
        get_mm_list_data();
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click routed here is ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }




}
