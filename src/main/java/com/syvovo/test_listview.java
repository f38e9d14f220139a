package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.adapter.mmListAdapter;
import com.base.myBaseActivity;
import com.rendador.ProductListbean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

import rennevia.myConfig.myfunction;

public class test_listview extends myBaseActivity {

    private Context context = this;
    private int page_now = 1;
    private XRecyclerView mRecyclerView;
    private mmListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_listview);
        myfunction.setView(context, R.id.show_title, "列表");

        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //适配器
        mAdapter = new mmListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.setPullRefreshEnabled(true);//上下拉刷新效果
        mRecyclerView.setLoadingMoreEnabled(true);//上拉加载更多

        //事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before fetching; mm_handle_adapter undoes this step when
                // that page comes back empty.
                page_now++;
                get_mm_list_data();
            }
        });
        mRecyclerView.setRefreshing(true);//先刷新一下，显示加载动画。 第一次加载走onRefresh
    }

    public void get_mm_list_data() {
    }

    /**
     * Must run on a thread with a Looper, because the Handler below posts to the calling thread's
     * queue.
     */
    public void mm_handle_adapter(final List<ProductListbean.DataBean> mm_mydata) {
        //判断是否为null
        if (mm_mydata == null) {
            // A null list returns before refreshComplete or loadMoreComplete, so neither is called
            // for this result.
            return;
        }
        //延迟1秒再刷新数据
        final int page = page_now;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //先隐藏提示
                findViewById(R.id.no_data).setVisibility(View.GONE);

                // page_now was read when mm_handle_adapter was called, not when the runnable runs
                // 1000 ms later; a refresh during that delay does not change the branch.
                if (page == 1) {
                    //第一页刷新列表
                    //判断有无数据
                    if (mm_mydata.size() == 0) {
                        //显示提示
                        findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    //分页表示加载更多
                    if (mm_mydata.size() == 0) {
                        //数据全部加载完毕
                        mAdapter.notifyDataSetChanged();//数据全部加载完毕悬浮显示一下
                        mRecyclerView.loadMoreComplete();
                        myfunction.layout_ceng_alert(mRecyclerView, "没有数据了...");
                        // Keeps page_now on the last page that had data. Example: page 3 comes
                        // back empty, so page_now goes back to 2 and the next load-more asks for 3
                        // again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        //不为空则添加列表
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }

            }
        }, 1000);

    }


}
