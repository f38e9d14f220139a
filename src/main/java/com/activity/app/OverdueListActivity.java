/*
 * Shows a paged list of overdue items from the server, ten rows per page. Pull-to-refresh resets
 * page_now to 1, and load-more increments it before get_mm_list_data sends it. A successful
 * response goes to mm_handle_adapter, which one second later replaces the rows for page 1 or
 * appends them for later pages. An empty first page shows the placeholder in the list header,
 * while an empty later page marks the end and steps page_now back. The screen also subscribes to
 * EventBus String events but only logs them.
 */
package com.activity.app;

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

import com.adapter.app.OverdueListAdapter;
import com.base.myBaseActivity;
import com.rendador.app.OverdueListBean;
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

public class OverdueListActivity extends myBaseActivity {
    private Context context = this;
    private String pageTitle;//从上页传过来的title
    private OverdueListAdapter mAdapter;
    private int page_now = 1;
    private XRecyclerView mRecyclerView;
    /**
     * Never changed here, so load-more is turned back on whenever a first page has rows.
     */
    private Boolean is_load_more = true;
    /**
     * Placeholder layout that lives inside the list header, so it appears above any rows.
     */
    LinearLayout no_datacc;

    //------------------------onCreate------------------------
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdue_list);
        //数据初始化
        initData();
        //ui初始化
        initView();
    }

    private void initData() {
        //获取页面title
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }

    //ui初始化
    private void initView() {
        //头部title
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "逾期列表" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //注册eventBus
        register_event_bus();

        //---------------RecyclerView--------------------
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new OverdueListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with the recycler's parent for layout parameters but not attached, because
        // addHeaderView attaches it.
        View header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(header);
        no_datacc = (LinearLayout) header.findViewById(R.id.no_datacc);


        //依赖ZhouYou第三方加载更多组件----------------------------
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset first, so both the request and the delayed handler see page 1 and replace
                // the rows.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so it sends the next page number; an empty
                // response undoes this in mm_handle_adapter.
                page_now++;
                //网络请求
                get_mm_list_data();
                //处理更多的底部bug
                handle_bottom_bug();
            }
        });

        // Starts the initial refresh; initView itself never calls get_mm_list_data directly.
        mRecyclerView.setRefreshing(true);

    }


    //接收eventBus通讯
    @Subscribe(threadMode = ThreadMode.MAIN)//threadMode = ThreadMode.MAIN 表示在主线程工作 否则子线程工作
    public void mmBusDataStringSs(String event_data) {
        //mm事件处理
        event_data = (event_data == null) ? "" : event_data;
        // A null event is turned into an empty string before it is logged.
        print.string("接收普通：" + event_data);
    }

    //--------------------------网络请求---------------------------------
    /*
     * 逾期列表
     */
    public void get_mm_list_data() {
        Map<String, Object> map = new HashMap<>();
        // Sends the current page_now, which starts at 1 and returns to 1 on refresh, together with
        // a fixed page size of ten.
        map.put("page", page_now);//当前页数
        map.put("pageSize", 10);//每页显示条数

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/pushTimeout/selectTimeout", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    //解析
                    OverdueListBean m_bean = new Gson().fromJson(data, OverdueListBean.class);
                    List<OverdueListBean.DataBean.ListBean> mm_data = m_bean.getData().getList();
                    // A missing list becomes an empty one. Page 1 then shows the placeholder, and
                    // later pages mark the end instead of failing.
                    mm_data = (mm_data == null) ? new ArrayList<OverdueListBean.DataBean.ListBean>() : mm_data;

                    //adapter处理
                    final List<OverdueListBean.DataBean.ListBean> finalMm_data = mm_data;
                    mm_handle_adapter(finalMm_data);

                } catch (Exception e) {
                    // Parse errors are logged with the exception text and shown as a toast, and
                    // page_now is left as it was.
                    Log.e("==逾期列表页面==", "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String error_data) {
                print.all(error_data);
                ToastUtils.toast("请求失败");
                // page_now is replaced by the value listLoadFailed returns for the failed page.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /*
     * 处理列表的adapter
     */
    public void mm_handle_adapter(final List<OverdueListBean.DataBean.ListBean> mm_mydata) {
        // Each call posts its own delayed update, and nothing here cancels an earlier one.
        final Handler handler = new Handler();
        // page_now is read when the response arrives, so a refresh or load-more in the one second
        // before this runnable runs does not change whether rows replace or append.
        final int page = page_now;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) //第一页 重置数据集合
                {
                    try {
                        // Calling size on a null list throws, which puts page 1 into the no-data
                        // state with load-more off.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // When there are rows, load-more follows is_load_more, which is true on this
                    // screen.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);//无数据 隐藏更多
                        no_datacc.setVisibility(View.VISIBLE);//展示无数据图片
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);//有数据 恢复更多是否
                        no_datacc.setVisibility(View.GONE);//隐藏无数据图片
                    }
                    // Page 1 always replaces the adapter contents, even with an empty list, so a
                    // refresh clears old rows.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else//后续页 添加数据集合
                {
                    try {
                        // A null list on a later page is handled like an empty one: the end is
                        // reached and no rows are added.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//显示底部no more
                        return;
                    }

                    //加载更多无数据 处理
                    if (mm_mydata.size() == 0) {
                        // Example: if page 3 returns nothing, page_now goes from 3 back to 2 and
                        // the footer shows the no-more text.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//显示底部no more
                        // Undoes the increment made in onLoadMore, so page_now stays at the last
                        // page that returned rows. A further load-more asks for that empty page
                        // number again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;//最后一页不增加  防止继续网络请求
                        }
                    } else {
                        // Rows from later pages are appended after the existing ones.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }

        }, 1000);
    }

    /**
     * 加载第二页时 延迟滚动列表 处理加载更多的底部问题
     */
    public void handle_bottom_bug() {
        // Only the first load-more, the one that raised page_now to 2, scrolls the list down 1000
        // pixels after 200 ms; later pages do not scroll.
        if (page_now == 2) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }

    }
}
