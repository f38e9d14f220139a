/*
 * Searches files by the keyword from the "key_word" intent extra and lists the results page by
 * page. onCreate sets up an XRecyclerView with a no-data header and a loading listener, then
 * starts a refresh. A refresh resets page_now to 1 and load-more increments it; both then call
 * get_mm_list_data, which posts the page and keyword to the fuzzy-search endpoint. The parsed list
 * goes to mm_handle_adapter. After one second that method replaces the rows for page 1 or appends
 * them for later pages, toggling the no-data view and the load-more footer. page_now is shared by
 * the listener, the request and the delayed handler.
 */
package com.ixratix;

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
import com.ixratix.adapter.zhidu_list_home_Adapter;
import com.ixratix.data_bean.zhidu_list_home_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class zhidu_sousuo extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private zhidu_list_home_Adapter mAdapter;

    LinearLayout no_datacc;

    /**
     * This is the page most recently requested. It is 1 after a refresh, one higher after each
     * load-more, stepped back after an empty later page, and replaced by listLoadFailed's result
     * on a network error.
     */
    private int page_now = 1;
    /**
     * Load-more is re-enabled with this value after a non-empty first page. Nothing in this class
     * assigns it again.
     */
    private Boolean is_load_more = true;
    /**
     * It is read once in onCreate. zhidu_list_home opens this screen only with a non-empty
     * keyword. A missing extra leaves it null, and null is then sent as userOrName.
     */
    String key_word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhidu_sousuo);
        myfunction.setView(context, R.id.show_title, "制度搜索");

        key_word = getIntent().getStringExtra("key_word");
        print.string("key_word=" + key_word);


        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager m_Manager = new LinearLayoutManager(this);
        m_Manager.setAutoMeasureEnabled(true);
        m_Manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(m_Manager);

        mAdapter = new zhidu_list_home_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //添加空数据
        View MMN;
        // The no-data layout is added as a header above the rows. It is inflated against the
        // list's parent for layout parameters but not attached there.
        MMN = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(MMN);
        no_datacc = (LinearLayout) MMN.findViewById(R.id.no_datacc);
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
                // page_now has already been incremented, so handle_bottom_bug acts only on the
                // first load-more after a refresh.
                handle_bottom_bug();
            }
        });
        // This must follow setLoadingListener. With pull refresh enabled, it triggers onRefresh,
        // which requests page 1.
        mRecyclerView.setRefreshing(true);
    }

    //加载数据;
    public void get_mm_list_data() {
        Map<String, Object> mm = new HashMap<String, Object>();
        mm.put("page", page_now);
        // Unlike the category list, no typeName is sent. The keyword alone goes in as userOrName.
        mm.put("userOrName", key_word);
        okhttp3net.getInstance().postJson("api-m/SystemManagement/fuzzySearch", mm,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        Gson gson = new Gson();
                        zhidu_list_home_bean getdata = gson.fromJson(data, zhidu_list_home_bean.class);
                        // A response without a data object, like a null list, is passed on as null
                        // and treated as no results.
                        List<zhidu_list_home_bean.DataBean.ListBean> mmm_data = (getdata == null || getdata.getData() == null) ? null : getdata.getData().getList();
                        mm_handle_adapter(mmm_data);
                    }

                    @Override
                    public void onError(String error) {
                        print.all(error);
                        // The helper's return value becomes the new page_now. The rows already
                        // shown are left unchanged.
                        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    }
                });
    }

    //加载适配器;
    public void mm_handle_adapter(final List<zhidu_list_home_bean.DataBean.ListBean> mm_mydata) {
        // The result is applied 1000 ms later, but page_now is read when the response arrives, not
        // then.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    try {
                        // The call only detects a null list. For page 1 that shows the no-data
                        // view, clears the old rows and turns load-more off.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);

                        no_datacc.setVisibility(View.VISIBLE);
                        mAdapter.setListAll(new ArrayList<zhidu_list_home_bean.DataBean.ListBean>());

                        mRecyclerView.refreshComplete();
                        return;
                    }
                }

                // For page 1 the whole list is replaced. An empty result turns load-more off and
                // shows the no-data header, so no page 2 is asked for.
                if (page == 1) {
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
                        mm_mydata.size();
                    } catch (Exception e) {
                        // A null later page ends loading like an empty one, but page_now keeps its
                        // value.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // The counter steps back to the last page that had items. For example, an
                        // empty page 3 leaves page_now at 2. A refresh started meanwhile has
                        // reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // A non-empty later page is appended after the existing rows, and the
                        // footer returns to its idle state.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000L);
    }

    /////////////////////////////其他;
    public void handle_bottom_bug() {
        // This acts only when page_now is 2, the first load-more after a refresh. 200 ms later it
        // scrolls the list down by 1000 pixels.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200L);
        }
    }

}
