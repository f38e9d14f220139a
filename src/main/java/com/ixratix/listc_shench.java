/*
 * Shows a three-column paged grid in its own activity: a pull-to-refresh XRecyclerView requests
 * pages from /siteApi/goodsList, parses each reply with Gson and applies it to
 * listc_shench_Adapter. The loading listener sets page_now, get_mm_list_data sends it, and
 * mm_handle_adapter replaces the grid on page 1 or appends on later pages after a 1000 ms delay. A
 * no-data header and the no-more footer cover the empty cases.
 */
package com.ixratix;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.adapter.listc_shench_Adapter;
import com.ixratix.data_bean.listc_shench_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/*
 * 三列网格列表
 * */

public class listc_shench extends myBaseActivity {

    private Context context = this;
    private listc_shench_Adapter mAdapter;

    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;

    private int page_now = 1;
    /**
     * Read when page 1 has rows to decide whether load-more is switched back on; it is never
     * reassigned, so it stays true.
     */
    private Boolean is_load_more = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listc_shench);

        myfunction.setView(context,R.id.show_title,"APP");
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        //设置adapter*************************start
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new listc_shench_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //设置adapter*************************end

        View mm_no_viewmm = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup)mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(mm_no_viewmm);
        no_datacc= (LinearLayout) mm_no_viewmm.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now=1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so get_mm_list_data asks for the next page; after
                // page 1 the first load-more requests page 2.
                page_now++;
                get_mm_list_data();

                handle_bottom_bug();
            }
        });
        // Comes after the listener is set; get_mm_list_data is only called from that listener's
        // callbacks.
        mRecyclerView.setRefreshing(true);
    }

    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page_now);
        params.put("cid", "0");
        okhttp3net.getInstance().get("/siteApi/goodsList", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                listc_shench_bean fenleil_zuliu_bean = gson.fromJson(data, listc_shench_bean.class);

                // A null list from getData is passed on unchanged, and mm_handle_adapter treats it
                // apart from an empty list.
                List<listc_shench_bean.DataBean> mm_mydata = fenleil_zuliu_bean.getData();

                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String massage) {
                print.all(massage);
                // The value returned by myfunction.listLoadFailed replaces page_now, so the page
                // counter after a failure is decided there.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }


    /**
     * Applies a page of results after a 1000 ms delay. page_now is read when the response arrives,
     * not when the runnable runs.
     */
    public void mm_handle_adapter(final List<listc_shench_bean.DataBean> mm_mydata) {
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    try{
                        // Used only as a null check: size() on a null list throws
                        // NullPointerException, which lands in the catch block as the null-data
                        // case.
                        mm_mydata.size();
                    }catch (Exception e){
                        //返回的数据为null
                        mRecyclerView.setLoadingMoreEnabled(false);
                        // Rows from an earlier load are cleared from the adapter.
                        mAdapter.setListAll(new ArrayList<listc_shench_bean.DataBean>());
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Load-more is turned back on, since an earlier empty first page may have
                        // turned it off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try{
                        mm_mydata.size();
                    }catch (Exception e){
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
                        // Steps back so the next load-more requests the same page again. For
                        // example, an empty page 3 leaves page_now at 2.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Non-empty later pages are appended, unlike page 1, which replaces the
                        // adapter contents through setListAll.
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
                    // This grid scrolls 1000 px; the 200 ms delay means the scroll runs before the
                    // result, which mm_handle_adapter holds for 1000 ms after the response.
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }
}
