/*
 * Shows one tab's paged list for mmframenttext: a pull-to-refresh XRecyclerView requests pages
 * from /siteApi/goodsList, parses each reply with Gson and hands the list to
 * mmframenttext_Adapter. page_now is shared by the loading listener, which sets it,
 * get_mm_list_data, which sends it, and mm_handle_adapter, which may step it back. Page 1 replaces
 * the list and later pages append, with a no-data header and a no-more footer covering the empty
 * cases.
 */
package com.ixratix;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.adapter.mmframenttext_Adapter;
import com.ixratix.data_bean.mmframenttext_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.myConfig.myfunction;

/*
* tab 页的列表 fragment
* */

public class mmframenttext_fragment extends ccBaseFragment {

    private Context context;
    private View mmView;
    private mmTablayout_bean data_bean;
    private int page_now = 1;

    private mmframenttext_Adapter mAdapter;

    /**
     * Only read when a non-empty first page switches load-more back on; it is never reassigned, so
     * it stays true.
     */
    private Boolean is_load_more = true;
    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.activity_mmframenttext_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        // Put here by the pager adapter under data_bean; the bean is only logged, and the request
        // below does not use it.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        Log.e("----", data_bean.getTitle());
        mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);

        //设置adapter*************************start
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new mmframenttext_Adapter(context);
        mRecyclerView.setAdapter(mAdapter);
        //设置adapter*************************end

        View mm_no_viewmm = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(mm_no_viewmm);
        no_datacc = (LinearLayout) mm_no_viewmm.findViewById(R.id.no_datacc);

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
                // Incremented before the request, so get_mm_list_data sends the next page; after
                // page 1 the first load-more requests page 2.
                page_now++;
                get_mm_list_data();

                handle_bottom_bug();
            }
        });
        // Comes after setLoadingListener; get_mm_list_data is only called from that listener's
        // callbacks.
        mRecyclerView.setRefreshing(true);
    }


    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page_now);
        // The cid sent is always "0", whatever tab this fragment shows.
        params.put("cid", "0");
        okhttp3net.getInstance().get("/siteApi/goodsList", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                mmframenttext_bean mmSysTagsBean = gson.fromJson(data, mmframenttext_bean.class);

                // A null list from getData is passed on as is, and mm_handle_adapter handles it
                // apart from an empty list.
                List<mmframenttext_bean.DataBean> mm_mydata = mmSysTagsBean.getData();

                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String massage) {
                print.all(massage);
                // myfunction.listLoadFailed returns the page counter to use after a failure, and
                // that value replaces page_now.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }


    /**
     * Applies a page of results after a 1000 ms delay. page_now is read when the response arrives,
     * so a refresh or load-more started during that second does not change which branch is taken.
     */
    public void mm_handle_adapter(final List<mmframenttext_bean.DataBean> mm_mydata) {
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    try {
                        // Only a null check: size() on a null list throws NullPointerException,
                        // and the catch block handles that as the null-data case.
                        mm_mydata.size();
                    } catch (Exception e) {
                        //返回的数据为null
                        List<mmframenttext_bean.DataBean> mm_mynulldata = new ArrayList<>();
                        // Clears rows left from an earlier load before the no-data header is
                        // shown.
                        mAdapter.setListAll(mm_mynulldata);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Switched back on because an earlier empty first page may have turned
                        // load-more off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        // A null later page ends paging like an empty one, but page_now is not
                        // stepped back here.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Steps back so the next load-more asks for the same page again. For
                        // example, an empty page 3 leaves page_now at 2, and the next request is
                        // page 3 again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Appended, unlike page 1, which replaces the adapter contents through
                        // setListAll.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    public void handle_bottom_bug() {
        //加载第二页时稍后滚动 处理bottom 加载更多不消失的问题
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Runs 200 ms after the load-more and before the result is applied, which
                    // mm_handle_adapter holds for 1000 ms after the response arrives.
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);
        }
    }


}
