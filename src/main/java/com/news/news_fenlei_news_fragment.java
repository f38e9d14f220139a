/*
 * Shows a paged news list for one column, passed in under "data_bean". Pull-to-refresh resets
 * page_now to 1; load-more increments it and then requests. Each response goes to
 * mm_handle_adapter, which after a 1 s delay either replaces the list (page 1) or appends to it.
 * page_now is shared by the listener, the request, the delayed handler and the error path. A top
 * icon shows the column's pinned state ("1") and toggles it on the server, then reloads either the
 * parent fragment or the whole activity.
 */
package com.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.quarevex.app.fastnavi_main.FastNaviMainFragment3;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.news_center_Adapter;
import com.news.data_bean.news_center_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.myConfig.myfunction;

public class news_fenlei_news_fragment extends ccBaseFragment {


    private View mmView;
    private Context context;

    private XRecyclerView mRecyclerView;
    private news_center_Adapter mAdapter;

    /**
     * Holds the 1-based page of the latest request. Refresh, load-more, an empty later page and a
     * failed request each change it.
     */
    private int page_now = 1;
    private mmTablayout_bean data_bean;
    /**
     * Holds the load-more setting that is restored when page 1 has items; nothing in this class
     * sets it to anything but true.
     */
    private Boolean is_load_more = true;

    LinearLayout no_datacc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmView = View.inflate(getActivity(), R.layout.activity_news_fenlei_news_fragment, null);

        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // news_fenlei_news's pager adapter supplies this argument. Without the key, data_bean is
        // null and the getTitle call below throws.
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        Log.e("----", data_bean.getTitle());


        mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setAutoMeasureEnabled(true);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(ms);

        mAdapter = new news_center_Adapter(context);
        mRecyclerView.setAdapter(mAdapter);


        /*no_data*/
        View noDataView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(noDataView);
        no_datacc = (LinearLayout) noDataView.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for the first page again, and mm_handle_adapter then
                // replaces the whole list.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so it asks for the next page. For example, after
                // page 1 the first load-more requests page 2, which is the case handle_bottom_bug
                // acts on.
                page_now++;

                get_mm_list_data();

                handle_bottom_bug();
            }
        });

        mRecyclerView.setRefreshing(true);
        try {
            // If getMstate() is null, this throws, and the catch leaves the icon as the layout set
            // it.
            if (data_bean.getMstate().equals("1")) {
                //已置顶
                ((ImageView) mmView.findViewById(R.id.toppp)).setImageResource(R.mipmap.top002);
            } else {
                ((ImageView) mmView.findViewById(R.id.toppp)).setImageResource(R.mipmap.top001);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        mmView.findViewById(R.id.toppp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends the opposite state: "1" becomes "0" and anything else becomes "1". If
                    // the state cannot be read, the request asks for "1".
                    if (data_bean.getMstate().equals("1")) {
                        //已置顶
                        post_okhttp3_data_setTop("0");
                    } else {
                        post_okhttp3_data_setTop("1");
                    }
                } catch (Exception e) {
                    post_okhttp3_data_setTop("1");
                }
            }
        });
    }

    //设置置顶
    public void post_okhttp3_data_setTop(String statee) {
        Map<String, Object> map = new HashMap<>();
        // getZpar() is the column id, the same value the list request sends as columnId.
        map.put("id", data_bean.getZpar());
        map.put("state", statee);

        Log.e("news_fenlei_news_f", "post_okhttp3_data_setTop.statee=" + statee + " id=" + data_bean.getZpar());

        okhttp3net.getInstance().postJson("api-m/newsColumnSetting/toTopOrNot", map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {

                        mmdialog.showSuccess("操作成功");

                        // After 1 s, tries to rebuild the parent FastNaviMainFragment3. If the
                        // parent is another type, the cast throws; if there is no parent, the call
                        // on null throws. Either way, the activity restarts news_fenlei_news and
                        // finishes, so the new pinned state is always reloaded.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                try {
                                    ((FastNaviMainFragment3) getParentFragment()).thisFragmentRebuild();
                                } catch (Exception e) {
                                    startActivity(new Intent(context, news_fenlei_news.class));
                                    getActivity().finish();
                                }
                            }
                        }, 1000);

                    }

                    @Override
                    public void onError(String error) {
                        print.all(error);

                        // An empty message is replaced, so the dialog never shows blank text.
                        if (TextUtils.isEmpty(error)) {
                            error = "error";
                        }
                        mmdialog.showError(error);
                    }
                });

    }


    public void get_mm_list_data() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page_now);
        map.put("columnId", data_bean.getZpar());
        map.put("where", 4);

        okhttp3net.getInstance().postJson("api-m/announcements/selectAllByUserIdConditions", map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {


                        news_center_bean xbean;
                        Gson gson = new Gson();
                        xbean = gson.fromJson(data, news_center_bean.class);
                        // A null body or a missing data object gives a null list, which
                        // mm_handle_adapter treats as no data.
                        List<news_center_bean.DataBean.ListBean> mmdata = (xbean == null || xbean.getData() == null) ? null : xbean.getData().getList();

                        mm_handle_adapter(mmdata);

                    }

                    @Override
                    public void onError(String error) {
                        print.all(error);
                        // The page returned by listLoadFailed becomes the new page_now.
                        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    }
                });

    }

    public void mm_handle_adapter(final List<news_center_bean.DataBean.ListBean> mm_mydata) {
        // Captures the page this response was for, so the delayed runnable branches correctly even
        // if a refresh changes page_now during the 1 s wait.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    try {
                        // size() on a null list throws, and the catch treats null as no data: it
                        // shows the empty view, disables load-more and ends the refresh.
                        int is_null = mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    // An empty first page shows the empty view and turns load-more off; otherwise
                    // the view is hidden and load-more is restored from is_load_more.
                    if (mm_mydata.size() == 0) {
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
                        // On a later page, a null list ends the load-more spinner and marks that
                        // there is no more data.
                        int is_null = mm_mydata.size();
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
                        // Steps back so that the next load-more asks for the same page number
                        // again instead of skipping one.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Appends the new page after the items already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();

                    }
                }

            }
        }, 1000);  //1秒

    }

    public void handle_bottom_bug() {
        // Acts only on the first load-more, reading page_now right after onLoadMore incremented
        // it: 200 ms later it scrolls the list down by 1000 pixels.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);

        }
    }


}
