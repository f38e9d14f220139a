/*
 * Shows a paged, pull-to-refresh list of the user's applications, with a button that opens drafts.
 * onCreate wires an XRecyclerView with a header holding the empty-data hint and then starts a
 * refresh. Refresh and load-more both set page_now and call get_mm_list_data, which sends the page
 * number to the fuzzySearch endpoint and passes the parsed list to mm_handle_adapter. On page 1
 * that handler replaces the rows, and on later pages it appends them, switching the empty hint and
 * the load-more and no-more states. page_now is the state shared by every step.
 */
package com.ixratix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.shiwu_caogaoxiang_list;
import com.ixratix.adapter.zhidu_wo_shenqing_Adapter;
import com.ixratix.data_bean.zhidu_list_home_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class zhidu_wo_shenqing extends myBaseActivity {
    private XRecyclerView mRecyclerView;
    private zhidu_wo_shenqing_Adapter mAdapter;
    private Context context = this;
    /**
     * Page to request. It is reset to 1 on refresh and raised before each load-more. It drops back
     * by one when a later page comes back empty, and on error it is set to what
     * myfunction.listLoadFailed returns.
     */
    private int page_now = 1;
    /**
     * Only read in this class; it is the load-more setting restored whenever page 1 returns rows.
     */
    private Boolean is_load_more = true;
    /**
     * Lives in the header view, so the empty hint sits above any rows; it is shown when page 1 is
     * empty or missing and hidden otherwise.
     */
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhidu_wo_shenqing);
        myfunction.setView(context, R.id.show_title, "我的申请");
        findViewById(R.id.guanliii).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("草稿箱");
        // Opens the drafts list without finishing, so back returns to this screen.
        findViewById(R.id.guanliii).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, shiwu_caogaoxiang_list.class));
            }
        });

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        LinearLayoutManager mRecyclerViewMana = new LinearLayoutManager(this);
        mRecyclerViewMana.setAutoMeasureEnabled(true);
        mRecyclerViewMana.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mRecyclerViewMana);

        mAdapter = new zhidu_wo_shenqing_Adapter(this);

        mRecyclerView.setAdapter(mAdapter);

        //空数据提示作为头部
        final View mm_nodata = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // Inflated with the list's parent as root but not attached, so its layout params resolve
        // before XRecyclerView adds it as a header.
        mRecyclerView.addHeaderView(mm_nodata);

        no_datacc = (LinearLayout) mm_nodata.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                                             @Override
                                             public void onRefresh() {
                                                 // Restarting at 1 makes mm_handle_adapter take the
                                                 // replace branch.
                                                 page_now = 1;
                                                 get_mm_list_data();
                                             }

                                             @Override
                                             public void onLoadMore() {
                                                 // Advanced before the request, because the response
                                                 // handler reads page_now to choose between appending
                                                 // and replacing.
                                                 page_now = page_now + 1;
                                                 get_mm_list_data();

                                                 // Runs right after the request starts, not when it
                                                 // returns.
                                                 handle_bottom_bug();

                                             }

                                         }
        );

        // No other call in onCreate requests data; the list starts in its refreshing state.
        mRecyclerView.setRefreshing(true);

    }

    /**
     * Takes a View so it can serve as a layout onClick handler; it finishes this screen, so
     * zhidu_dai_sp replaces it in the back stack.
     */
    public void gogogo_22(View v) {
        startActivity(new Intent(context, zhidu_dai_sp.class));
        finish();
    }

    /**
     * 获取网络数据
     */
    public void get_mm_list_data() {
        final Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("page", page_now);
        okhttp3net.getInstance().postJson("api-m/SystemManagement/fuzzySearch", mHashMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                zhidu_list_home_bean mm = new Gson().fromJson(result, zhidu_list_home_bean.class);
                // A null root or null data becomes a null list, which mm_handle_adapter treats as
                // no data.
                List<zhidu_list_home_bean.DataBean.ListBean> g = (mm == null || mm.getData() == null) ? null : mm.getData().getList();
                mm_handle_adapter(g);
            }

            @Override
            public void onError(final String error) {
                print.all(error);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });

    }


    /**
     * 处理数据
     *
     * @param mm_mydata
     */
    public void mm_handle_adapter(final List<zhidu_list_home_bean.DataBean.ListBean> mm_mydata) {
        // Captured now, so the delayed runnable branches on the page in effect when this response
        // arrived, even if page_now changes within the 10 ms.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (page == 1) {
                    // The size() call is a null probe: a null list throws NullPointerException and
                    // lands in the catch branch.
                    try {
                        //mm_mydata 为 null 时按空数据处理
                        mm_mydata.size();
                    } catch (Exception e) {
                        List<zhidu_list_home_bean.DataBean.ListBean> list = new ArrayList<>();//空列表
                        mAdapter.setListAll(list);

                        // Load-more is turned off so an empty first page cannot trigger requests
                        // for later pages.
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

                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        // A null later page keeps the existing rows and marks the list as ended,
                        // but unlike the empty-list case it leaves page_now advanced.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        //后面没数据
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        //已经加载全部数据了，没有更多数据了
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Example: pages 1 and 2 are loaded, load-more sets page_now to 3, page 3
                        // returns an empty list, and page_now goes back to 2.
                        page_now = page_now - 1;
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }

                }

            }
        }, 10);
    }

    public void handle_bottom_bug(){
        // page_now is 2 only on the first load-more after a refresh, so the nudge happens once per
        // refresh.
        if (page_now == 2) {
            //首次加载更多时，稍微滚动让底部显示出来
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolls 80 px after 200 ms so the loading footer comes into view.
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);
        }
    }

}
