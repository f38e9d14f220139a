/*
 * Shows goods from /siteApi/goodsList in a vertical list, with pull-to-refresh and load-more. The
 * refresh gesture resets page_now to 1 and load-more increments it; both then call
 * get_mm_list_data, which requests that page. On success Gson turns the body into product_bean,
 * and its data list goes to mm_handle_adapter, which after one second replaces the list for page 1
 * or appends for later pages. On failure myfunction.listLoadFailed sets page_now.
 */
package com.melvatra;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.adapter.okhttp3ListAdapter;
import com.base.myBaseActivity;
import com.rendador.product_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.myConfig.myfunction;

public class okhttp3_XRecyclerView_List extends myBaseActivity{
    private Context context;
    /**
     * Page last requested; starts at 1 and is shared by the loading listener, get_mm_list_data and
     * the delayed result handler.
     */
    private int page_now=1;
    private okhttp3ListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.okhttp3_listview);
        context=this;
        mRecyclerView = findViewById(R.id.mm_recyclerview);

        // One item per row, laid out vertically; auto-measure lets the manager size the list to
        // its content.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new okhttp3ListAdapter<>(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading),context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now=1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                page_now++;
                get_mm_list_data();
            }
        });
        // Placed after setLoadingListener: entering the refreshing state calls onRefresh, which
        // sets page 1 and starts the first load.
        mRecyclerView.setRefreshing(true);
    }

    public void get_mm_list_data()
    {

        // The request carries page_now as it is at this call, as an Integer, and cid as the string
        // "0".
        Map<String,Object> params = new HashMap<>();
        params.put("page", page_now);//第几页
        params.put("cid","0");//商品分类分类


        okhttp3net.getInstance().get("/siteApi/goodsList", params,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json)
            {

                Gson gson = new Gson();
                product_bean mydata = gson.fromJson(json, product_bean.class);
                final List<product_bean.DataBean> mm_mydata = mydata.getData();
                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String errmsg)
            {
                print.all(errmsg);
                // listLoadFailed gets the list view and the failed page number, and its return
                // value becomes the new page_now.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    public void mm_handle_adapter(final List<product_bean.DataBean> mm_mydata)
    {
        // A null list is ignored and nothing below runs for it.
        if(mm_mydata!=null)
        {
            // Applied after a fixed one-second delay. page_now is read when the response arrives,
            // not when this runs.
            final int page = page_now;
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    findViewById(R.id.no_data).setVisibility(View.GONE);
                    // Page 1 replaces the whole adapter list, so an empty result clears the list
                    // and shows the no_data view.
                    if (page == 1){
                        if(mm_mydata.size()==0){findViewById(R.id.no_data).setVisibility(View.VISIBLE);}
                        mAdapter.setListAll(mm_mydata);
                        mRecyclerView.refreshComplete();
                    } else {
                        // An empty later page ends paging: the footer switches to its no-more
                        // text.
                        if(mm_mydata.size()==0){
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setNoMore(true);
                            // Undoes the onLoadMore step. For example, if page 3 is empty,
                            // page_now goes back to 2, so a later load-more asks for 3 again.
                            // A refresh started meanwhile has reset page_now, and it is left alone.
                            if (page_now == page) {
                                page_now--;
                            }
                        }else{
                            // Non-empty later pages are appended after the items already shown.
                            mAdapter.addItemsToLast(mm_mydata);
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                }
            },1000);
        }



    }
}
