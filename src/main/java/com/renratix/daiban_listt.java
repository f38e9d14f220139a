/*
 * Shows a paged to-do list for the stored user and keeps it in step with pull-to-refresh and
 * load-more. The list's loading listener sets page_now (1 on refresh, one higher on load-more) and
 * calls get_mm_list_data. That method posts the page to one of two endpoints and hands the parsed
 * rows to mm_handle_adapter. A second later, mm_handle_adapter replaces the rows for page 1 or
 * appends them for later pages, and ends the matching spinner. page_now is shared by the listener,
 * the request callbacks and the delayed update. A String event "refresh_listc_finishc" closes the
 * screen, and each resume after the first reloads page 1.
 */
package com.renratix;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.adapter.daiban_listt_Adapter;
import com.renratix.data_bean.daiban_listt_bean;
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

public class daiban_listt extends myBaseActivity {

    private XRecyclerView mRecyclerView;//列表
    private daiban_listt_Adapter mAdapter;//适配器
    private Context context = daiban_listt.this;
    /**
     * Page the next request asks for, starting at 1; refresh and every resume after the first set
     * it back to 1 before fetching.
     */
    private int page_now = 1;//初始化页码
    /**
     * Never reassigned in this class, so a first page with rows always switches load-more back on.
     */
    private Boolean is_load_more = true;//初始化是否允许上拉加载更多
    /**
     * Empty-state view inside the list header; shown when page 1 comes back empty or null, hidden
     * when it has rows.
     */
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiban_listt);
        myfunction.setView(context, R.id.show_title, "待办列表");
        //注册REventBus
        register_event_bus();
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new daiban_listt_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //添加数据为空布局
        View v = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty view sits inside the list as a header, so the list and its pull-to-refresh
        // stay on screen while it shows.
        mRecyclerView.addHeaderView(v);
        no_datacc = v.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));//(加载，没有更多)
        mRecyclerView.setPullRefreshEnabled(true);
        // Only the starting state; mm_handle_adapter turns load-more off for an empty first page
        // and on again when page 1 has rows.
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so get_mm_list_data sends the new page; with
                // pages 1 and 2 shown, this asks for page 3.
                page_now++;
                get_mm_list_data();
                // Runs after the increment, so the page_now == 2 check there sees the page just
                // requested.
                handle_bottom_bug();
            }
        });
        //自动刷新
        mRecyclerView.setRefreshing(true);
    }

    //限制一下最底部的BUG
    public void handle_bottom_bug() {
        // True only right after the first load-more, since onLoadMore has just moved page_now from
        // 1 to 2; later pages skip the scroll.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolls 1000 pixels down, 200 ms after the load-more, through a Handler on
                    // the thread that created it.
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    //请求数据
    public void get_mm_list_data() {
        // With no stored id, the default "" is what gets sent as id.
        String user_id = SPUtils.get(context, "userid", "").toString();
        Map<String, Object> map = new HashMap();
        map.put("page", page_now);//当前页，第一页是1
        map.put("id", user_id);
        //转过来的
        String ttype = getIntent().getStringExtra("transactionType");
        // The filter key is sent only when the extra is non-empty; a null or empty extra sends
        // just page and id.
        if (!TextUtils.isEmpty(ttype)) {
            map.put("transactionType", ttype);
        }
        String api_url = "";
        // "任务管理" picks the task endpoint; any other non-empty type, or no type, picks the general
        // one. With no extra, the request goes to selectAllByUserId and carries no transactionType
        // key.
        if (!TextUtils.isEmpty(ttype)) {
            if (ttype.equals("任务管理")) {
                api_url = "api-m/taskNeedToDo/selectTaskByUserId";
            } else {
                api_url = "api-m/taskNeedToDo/selectAllByUserId";
            }
        } else {
            api_url = "api-m/taskNeedToDo/selectAllByUserId";
        }
        okhttp3net.getInstance().postJson(api_url, map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String results) {
                daiban_listt_bean in_mmlistt_bean = new Gson().fromJson(results, daiban_listt_bean.class);
                List<daiban_listt_bean.DataBean.ListBean> mm_pass_list = new ArrayList<>();
                // If getData() is missing, the call throws and an empty list is passed on; a null
                // from getList() is passed on as null, and mm_handle_adapter handles both cases.
                try {
                    mm_pass_list = in_mmlistt_bean.getData().getList();//设置成功
                } catch (Exception e) {
                    mm_pass_list = new ArrayList<>();//没有更多也要请求适配器，否则会出现已经到底部，又继续加载一次的情况
                }
                mm_handle_adapter(mm_pass_list);
            }

            @Override
            public void onError(String results) {
                print.all(results);
                // The failed page and the list go to listLoadFailed, and its return value becomes
                // the page for the next request.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //处理列表的加载刷新状态
    public void mm_handle_adapter(List<daiban_listt_bean.DataBean.ListBean> mm_mydata) {
        // Applied after a fixed 1000 ms. page_now is read when the response arrives, not when
        // this runs.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // page is the value captured when the response arrived, so a refresh or load-more
                // started during the delay does not change which branch runs.
                if (page == 1) {
                    //第一页的时候
                    try {
                        // This is the null check. A null first page shows the empty view and
                        // clears the adapter's old rows.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);//显示空布局
                        mAdapter.setListAll(new ArrayList<daiban_listt_bean.DataBean.ListBean>());
                        mRecyclerView.refreshComplete();//停止刷新
                        return;
                    }
                    // An empty first page turns load-more off so the list cannot ask for page 2;
                    // setListAll below still replaces the old rows with the empty list.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);//显示空布局
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);//设置上拉加载更多
                        no_datacc.setVisibility(View.GONE);//隐藏空布局
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();//停止刷新
                } else {
                    //第2页或最后一页
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        // A null later page redraws the existing rows, stops the load-more spinner
                        // and marks the end of the list.
                        mAdapter.notifyDataSetChanged(); //更新数据
                        mRecyclerView.loadMoreComplete();//停止刷新
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty later page means the previous page was the last. With pages 1 and 2
                    // loaded, a load-more asks for 3, gets none, the footer shows the no-more text
                    // and page_now goes back to 2.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged(); //更新数据
                        mRecyclerView.loadMoreComplete();//停止刷新
                        mRecyclerView.setNoMore(true);
                        // With this, the page count matches the last page that actually had rows.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;//没有更多数据，页码回退
                        }
                    } else {
                        // Rows from a later page go after the existing ones, so earlier pages stay
                        // in place.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();//停止刷新
                    }
                }
            }
        }, 1000);
    }


    //必须加上，否则收不到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(final String messageEvent) {
        // EventBus calls this on the main thread for each String event; only
        // "refresh_listc_finishc" closes the screen, and any other string is only logged.
        print.string("接收普通：" + messageEvent);
        if (messageEvent.equals("refresh_listc_finishc")) {
            this.finish();
        }
    }


    /**
     * Counts resumes of this screen; the first comes right after onCreate, whose refresh already
     * loads page 1.
     */
    private int onResumeExenum = 0;

    @Override
    protected void onResume() {
        super.onResume();
        onResumeExenum++;
        // From the second resume on, page 1 is fetched again; page_now is reset first, so
        // mm_handle_adapter replaces the whole list instead of appending.
        if (onResumeExenum > 1) {
            page_now = 1;
            get_mm_list_data();
        }
    }
}
