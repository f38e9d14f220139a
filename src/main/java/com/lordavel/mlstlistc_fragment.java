/*
 * Shows a paged product list in a pull-to-refresh list inside a fragment, fetching each page from
 * a list endpoint and appending it. page_now is shared by the refresh and load-more callbacks, the
 * request and the response handler: refresh resets it to 1, load-more raises it before requesting,
 * and get_mm_list_data sends its current value as "page". Responses go through mm_handle_adapter,
 * which one second later either replaces the list and toggles the empty-state header (page 1) or
 * appends items and flags the end of data (later pages). The fragment expects a serializable tab
 * bean under "data_bean" in its arguments.
 */
package com.lordavel;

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
import com.lordavel.adapter.mlstlistc_Adapter;
import com.lordavel.data_bean.mlstlistc_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.myConfig.myfunction;

public class mlstlistc_fragment extends ccBaseFragment {

    private View mmView;
    private Context context;
    private XRecyclerView mRecyclerView;
    private mlstlistc_Adapter mAdapter;
    private mmTablayout_bean data_bean;
    LinearLayout no_datacc;
    /**
     * Page number of the current or latest request; starts at 1 and is changed by onRefresh,
     * onLoadMore, onError and the empty-page step-back.
     */
    private int page_now = 1;
    /**
     * Handed to setLoadingMoreEnabled after each non-empty first page; it is never changed here,
     * so such a page turns load-more back on.
     */
    private Boolean is_load_more = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.activity_mlstlistc_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Throws if the arguments lack a serializable "data_bean", since its title is read right
        // after.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        String title = data_bean.getTitle();
        Log.e("----", title);
        mRecyclerView = mmView.findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);/*默认线性布局*/
        layoutManager.setAutoMeasureEnabled(true);/*自动测量高度*/
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);/*垂直方向*/
        mRecyclerView.setLayoutManager(layoutManager);/*设置布局管理器*/
        mAdapter = new mlstlistc_Adapter(context);
        mRecyclerView.setAdapter(mAdapter);/*设置Adapter*/
        // The empty-state view is inflated against the list's parent for its layout params but not
        // attached, then added as a header so it scrolls with the list; no_datacc inside it is
        // shown or hidden by page-1 results.
        View view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(view);
        no_datacc = view.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));/*设置底部显示文本*/
        mRecyclerView.setPullRefreshEnabled(true);/*设置下拉刷新*/
        mRecyclerView.setLoadingMoreEnabled(is_load_more);/*设置上拉加载更多*/
        /*设置滑动监听*/
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request so it asks for the next page; an empty
                // reply later lowers it again.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // Called after setLoadingListener so a refresh it starts reaches onRefresh, which loads
        // page 1.
        mRecyclerView.setRefreshing(true);
    }

    public void get_mm_list_data() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page_now);
        // cid is always "0", so every page comes from the same listing.
        map.put("cid", "0");
        okhttp3net.getInstance().get(rennevia.okhttp3net.ConstantUtil.local("http://api.example//siteApi/goodsList"), map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                mlstlistc_bean list_bean = new Gson().fromJson(data, mlstlistc_bean.class);
                List<mlstlistc_bean.DataBean> data_bean_list = list_bean.getData();
                // Pages 3 and up are passed on as an empty list whatever the server sent, so the
                // list holds at most two pages of items and page 3 brings the no-more state.
                if (page_now >= 3) {/*模拟数据为空的情况*/
                    List<mlstlistc_bean.DataBean> mm_data_list = new ArrayList<>();
                    mm_handle_adapter(mm_data_list);
                } else {
                    mm_handle_adapter(data_bean_list);
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // page_now takes whatever listLoadFailed returns for this list, so the counter
                // after a failure depends on that helper.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /*
     * 处理数据list到adapter
     * */
    public void mm_handle_adapter(List<mlstlistc_bean.DataBean> mm_mydata) {
        // page_now is read when the response arrives, not when this runs one second later. A
        // refresh or load-more started within that second does not change which branch is taken.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    // size() on a null list throws, so a null page 1 is handled like an empty one
                    // and returns early without touching the adapter.
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // setListAll replaces the contents on page 1, also with an empty list, so a
                    // refresh clears the old items.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    // A null later page ends loading like an empty one but skips the page_now
                    // step-back below.
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);/*没有更多数据了*/
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);/*没有更多数据了*/
                        // An empty page steps the counter back to the last page that had data. For
                        // example, an empty page 3 sets page_now back to 2.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    /*
     * 处理底部没有更多数据后的底部部分显示bug
     * */
    public void handle_bottom_bug() {
        // Acts only on the first load-more, when page_now has just become 2; 200 ms later it
        // scrolls the list 1000 pixels down.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

}
