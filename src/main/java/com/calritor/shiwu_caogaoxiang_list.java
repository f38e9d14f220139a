/*
 * Paged list of transaction drafts, requested with status "3", using pull-to-refresh and load-more
 * on an XRecyclerView. The listener sets page_now, which is the only paging state: refresh resets
 * it to 1 and load-more increments it before get_mm_list_data posts it. Each reply is checked
 * against the page it asked for, then handed to mm_handle_adapter. That method runs 10 ms later
 * and either replaces the list (page 1) or appends to it.
 */
package com.calritor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.shiwu_caogaoxiang_list_Adapter;
import com.calritor.data_bean.wode_shenqing_list_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//事务草稿箱列表
public class shiwu_caogaoxiang_list extends myBaseActivity {
    private Context context = shiwu_caogaoxiang_list.this;
    /**
     * One-based page counter shared by the listener, the request and the reply handling.
     */
    private int page_now = 1;
    LinearLayout no_datacc;
    private shiwu_caogaoxiang_list_Adapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Never reassigned here; it is the load-more state restored whenever the first page has items.
     */
    private Boolean is_load_more = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiwu_caogaoxiang_list);
        myfunction.setView(context, R.id.show_title, "草稿箱");
        mRecyclerView = (XRecyclerView) this.findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new shiwu_caogaoxiang_list_Adapter(shiwu_caogaoxiang_list.this);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the recycler's parent without attaching, so it gets layout params from
        // that parent. It is then added as a header, so the empty-state view scrolls with the
        // list.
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
                page_now++;
                get_mm_list_data();
                // Only acts when page_now has just become 2, that is, on the first load-more.
                handle_bottom_bug();

            }
        });
        // onCreate never calls get_mm_list_data directly, so the first page depends on this
        // refresh reaching the loading listener.
        mRecyclerView.setRefreshing(true);
    }


    public void get_mm_list_data() {
        Map<String, Object> data_request_map = new HashMap<String, Object>();
        data_request_map.put("page", page_now);
        // A reply for a page other than the current one (a refresh started while a load more was
        // in flight) is dropped, so it neither replaces nor joins the refreshed list.
        final int request_page = page_now;
        data_request_map.put("status", "3");
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/selectAllByPaging", data_request_map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        if (request_page != page_now) {
                            return;
                        }
                        wode_shenqing_list_bean bean = new Gson().fromJson(data, wode_shenqing_list_bean.class);
                        // A reply that parses to null, or has no data, becomes a null list, which
                        // mm_handle_adapter handles through its size() probe.
                        List<wode_shenqing_list_bean.DataBean.ListBean> mm_mydata = (bean == null || bean.getData() == null) ? null : bean.getData().getList();
                        mm_handle_adapter(mm_mydata);
                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                        if (request_page != page_now) {
                            return;
                        }
                        // page_now becomes whatever page number listLoadFailed returns.
                        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    }

                }
        );

    }

    public void mm_handle_adapter(List<wode_shenqing_list_bean.DataBean.ListBean> mm_mydata) {
        // Captures the page at scheduling time. The delayed run then branches on the page this
        // reply belongs to, and the check before the step-back can tell whether a refresh reset
        // page_now in those 10 ms.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    try {
                        // Calling size() on a null list throws, so a missing first page is treated
                        // as empty: load-more is disabled and the empty view is shown. setListAll
                        // is not called, so the adapter keeps its current items.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page still reaches setListAll, so earlier items are replaced
                    // with nothing.
                    if (mm_mydata.size() == 0) {
                        //暂无新数据
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        // A null later page ends paging like an empty one, but page_now is not
                        // stepped back here.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // An empty later page ends paging and steps page_now back, so it stays on
                        // the last page that returned items.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Example: pages 1 and 2 returned items and page 3 comes back empty, so
                        // page_now drops back to 2. The next load-more asks for page 3 again.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 10);

    }

    public void handle_bottom_bug() {
        // On the second page the list is nudged by 1000 px after 200 ms.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //必须滑动或者手动调用 notifyDataSetChanged 才能显示 item
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);

        }
    }
}
