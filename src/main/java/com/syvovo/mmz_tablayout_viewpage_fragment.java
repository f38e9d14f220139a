package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.mmListAdapter;
import com.base.ccBaseFragment;
import com.rendador.ProductListbean;
import com.rendador.mmTablayout_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class mmz_tablayout_viewpage_fragment extends ccBaseFragment {
    private View mmView;
    private Context context;
    private XRecyclerView mRecyclerView;
    private mmListAdapter mAdapter;
    private int page_now = 1;
    private mmTablayout_bean data_bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.mmz_tablayout_viewpage_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //开始加载数据--------------------------------------------------
        context = getActivity();
        // Requires the "data_bean" argument that MymmccAdapter.getItem sets; created without it,
        // getTitle below throws.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        Log.e("----",data_bean.getTitle());

        //XRecyclerView-----------------------------
        mRecyclerView = mmView.findViewById(R.id.mm_recyclerview);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //适配器
        mAdapter = new mmListAdapter(context);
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

        //先刷新一下，显示加载动画。 第一次加载走onRefresh
        mRecyclerView.setRefreshing(true);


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
            // A null list ends the refresh or load-more indicator and returns without touching
            // the list.
            if (page_now == 1) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            return;
        }
        //延迟1秒再刷新数据
        final int page = page_now;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //先隐藏提示
                mmView.findViewById(R.id.no_data).setVisibility(View.GONE);

                // page_now was read when mm_handle_adapter was called, not when the runnable runs
                // 1000 ms later; a refresh in between does not change the branch.
                if (page == 1) {
                    //第一页刷新列表
                    //判断有无数据
                    if (mm_mydata.size() == 0) {
                        //显示提示
                        mmView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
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
