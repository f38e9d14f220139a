/*
 * Paged list screen on an XRecyclerView, driven by pull-to-refresh and load-more callbacks. Both
 * callbacks adjust page_now and call get_mm_list_data, which builds that page's items and passes
 * them to mm_handle_adapter. mm_handle_adapter applies them one second later, replacing the
 * adapter contents for page 1 and appending for later pages. An empty result turns off load-more
 * after a refresh, or marks the end of the list after a load-more. A "no data" view sits in the
 * list as its first header, and the activity also receives String events from an EventBus.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.TemplateListAdapter;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class TemplateListActivity extends myBaseActivity {

    private Context context;
    private String pageTitle;
    private TemplateListAdapter mAdapter;
    /**
     * One-based index of the page most recently requested; a refresh resets it to 1 and each
     * load-more advances it.
     */
    private int page_now = 1;
    private XRecyclerView mRecyclerView;
    /**
     * This field is never changed in this class, so load-more stays enabled whenever the first
     * page has items.
     */
    private Boolean is_load_more=true;//false不可以上拉加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_list);
        context = this;
        initData();
        initView();
    }

    LinearLayout no_datacc;

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "模板列表" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        findViewById(R.id.guanliii).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //功能
                context.startActivity(new Intent(context, TemplateActivity.class));
            }
        });
        register_event_bus();
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        //初始化LayoutManager(必需设置)
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);//这里用线性显示 类似于listview
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);//setLayoutManager 方法
        //初始化适配器(必需设置)
        mAdapter = new TemplateListAdapter(this);
        //设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        // The empty-state view is added as a header so it scrolls inside the list; it is then
        // shown or hidden rather than removed.
        View rl_nodatacc = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(rl_nodatacc);
        no_datacc = (LinearLayout) rl_nodatacc.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));//设置底部提示文字

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        //下拉刷新与加载更多回调
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request, and mm_handle_adapter steps it back if
                // that page comes back empty.
                page_now++;
                get_mm_list_data();//获取数据
                handle_bottom_bug();
            }
        });


        //自动刷新数据(首次进入页面都是走刷新操作)
        mRecyclerView.setRefreshing(true);


    }

    /**
     * Runs on the main thread for each String posted to the bus while this activity is registered
     * through register_event_bus; it only logs the text, showing null as "".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String str) {
        print.string("接收普通：" + (str == null ? "" : str));
    }

    /***********************************数据处理********************************************/

    public void get_mm_list_data() {
        // Pages 1 and 2 get ten items each, for example "20" to "29" for page 2; any page from 3
        // onward is empty, which ends paging.
        List<String> mListData = new ArrayList<>();
        //请求数据部分
        if (page_now < 3) {
            for (int j = 0; j < 10; j++) {
                mListData.add("" + page_now + j);
            }
        }

        mm_handle_adapter(mListData);
    }


    /**
     * 对数据进行处理
     *
     * @param mm_mydata 接受数据对象
     */

    public void mm_handle_adapter(final List<String> mm_mydata) {

        // Captures the requested page now, because page_now can change before the delayed code
        // runs, for example when a refresh starts during a pending load-more.
        final int page = page_now;
        // The Handler binds to the calling thread's looper, so the Runnable runs on that thread
        // one second later.
        Handler handler = new Handler();
        //延迟执行
        handler.postDelayed(new Runnable() {
            public void run() {
                //下拉刷新
                if (page == 1) {
                    //刷新处理
                    try {
                        // Calling size() on a null list throws; the catch treats that as an empty
                        // first page and finishes the refresh early.
                        mm_mydata.size();
                    } catch (Exception c) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page shows the empty view and disables load-more; otherwise
                    // the header is hidden and load-more follows is_load_more.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        //显示列表
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }

                    //更新适配器中的数据
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    //加载更多
                    //如果数据集合已经为空，则不再进行刷新操作
                    try {
                        // A null page ends paging here the same way an empty one does, but without
                        // stepping page_now back.
                        mm_mydata.size();
                    } catch (Exception c) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    // Trace: page 3 comes back empty, so the footer is marked no-more and page_now
                    // goes from 3 back to 2, and a later load-more asks for page 3 again.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;//转变page分页
                        }
                    } else {
                        //往集合尾部添加数据
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }

                }

            }
        }, 1000);//设置执行时间
    }

    //加载第二页时向下滚动列表
    public void handle_bottom_bug() {
        // Only the load-more that sets page_now to 2 scrolls the list; the scroll runs 200 ms
        // later, before that page's data is applied one second after the request.
        if (page_now == 2) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }
}
