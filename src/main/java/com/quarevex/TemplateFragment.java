/*
 * Shows a vertical list with pull-to-refresh and load-more, paged by the shared counter page_now.
 * onActivityCreated sets context and runs initView, which builds the list, a no-data header and a
 * listener. Refresh sets page_now to 1, load-more raises it, and both call get_mm_list_data. That
 * method makes a page of test strings and passes it to mm_handle_adapter, which applies it one
 * second later through a Handler. Page 1 replaces the rows and toggles the no-data header, while
 * later pages append rows or end paging.
 */
package com.quarevex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adapter.TemplateListAdapter;
import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends ccBaseFragment {
    private mmTablayout_bean data_bean;
    private View mmView;
    private Context context;
    private XRecyclerView mRecyclerView;
    private TemplateListAdapter mAdapter;
    /**
     * Shared by both listeners and the delayed handler: refresh sets 1, load-more adds 1, and an
     * empty later page takes 1 back.
     */
    private int page_now = 1;
    LinearLayout no_datacc;
    private Boolean is_load_more = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.fragment_template, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initView();
    }

    private void initView() {
        // A missing Bundle or a value of another type throws here, and the empty catch then leaves
        // data_bean null.
        try {
            data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        } catch (Exception e) {

        }
        //加载数据、开始
        mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TemplateListAdapter(context);
        mRecyclerView.setAdapter(mAdapter);

        View headview = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(headview);
        no_datacc = (LinearLayout) headview.findViewById(R.id.no_datacc);


        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so get_mm_list_data and handle_bottom_bug see the new
                // number, for example 2 on the first load-more.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();

            }
        });
        mRecyclerView.setRefreshing(true);
    }

    //自带的下拉刷新和上拉加载可能遇到bug，该方法可解决
    public void handle_bottom_bug() {
        // True right after onLoadMore moves page_now from 1 to 2, since it increments before
        // calling here.
        if (page_now == 2) {
            // This Handler uses the calling thread's looper; after 200 ms the list scrolls 80
            // pixels further down.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);

        }
    }
    /**
     * 添加数据的具体逻辑
     */
    public void get_mm_list_data() {
        // Page 1 yields "10" to "19", page 2 yields "20" to "29", and page 3 onward yields an
        // empty list, which ends paging.
        List<String> mm_mydata=new ArrayList<String>();
        //测试用代码
        if (page_now<3){
            for(int i = 0;i<10;i++){
                mm_mydata.add(""+page_now+(i));
            }
        }
        mm_handle_adapter(mm_mydata);
    }


    public void mm_handle_adapter(final List<String> mm_mydata) {
        // Applied after 1000 ms on this thread's Handler; page_now is read when the response
        // arrives, so a refresh during the delay does not change the branch.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    try {
                        // This call only probes the list: any exception, such as one from a null
                        // list, takes the empty-state path.
                        int x = mm_mydata.size();
                    } catch (Exception e) {
                        //没数据、重新设置没数据显示
                        List<String> aa = new ArrayList<>();
                        mAdapter.setListAll(aa);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    // An empty first page turns load-more off so page 2 is not requested;
                    // otherwise is_load_more decides.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    //第一次进来直接set
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        int x = mm_mydata.size();
                    } catch (Exception e) {
                        //没数据、重新设置没数据显示

                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // Example: page 3 arrives empty, so setNoMore(true) is called and page_now
                    // goes from 3 back to 2.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Stepping back means the next load-more requests the same page number
                        // again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Rows from later pages go after the rows already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }
}
