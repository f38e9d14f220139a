/*
 * Shows a paged list of site-survey records with pull-to-refresh and load-more, plus optional
 * filters taken from the search page. Each refresh or load-more sets page_now and calls
 * get_mm_list_data. That method posts the filters and page to the server, parses the reply and
 * passes the list to mm_handle_adapter. mm_handle_adapter either replaces the list (page 1) or
 * appends to it, and handles the "no data" and "no more" states. searchClick opens the search
 * page; onActivityResult stores the returned filters and starts a new refresh.
 */
package com.activity.submodule.market_manage.bidmanage.sitesurvey;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewSearchActivity;
import com.adapter.submodule.market_manage.MarketmanageSitesurveyAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageSitesurveyListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MarketmanageSitesurveyListActivity extends myBaseActivity {

    /**
     * Must match the check in onActivityResult, or returned search results are ignored.
     */
    private final int searchConditionPageRequestCode = 0;
    private String pageTitle;
    private Context context = this;
    /**
     * Both filters stay null until the search page returns. A null or empty filter is left out of
     * the request.
     */
    private String projectNameOrBidNo;
    private String faqiPersonName;

    private XRecyclerView mRecyclerView;
    private MarketmanageSitesurveyAdapter mAdapter;
    /**
     * The page being requested, counting from 1. Failed or empty loads move it back so the next
     * load-more asks for the same page again.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_sitesurvey_list);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title,
                TextUtils.isEmpty(pageTitle) ? "现场踏勘" : pageTitle);

        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        register_event_bus();
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new MarketmanageSitesurveyAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        View no_data = LayoutInflater.from(context).
                inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(),
                        false);
        // The empty-state view is a list header, so showing or hiding no_datacc toggles the "no
        // data" message above the rows.
        mRecyclerView.addHeaderView(no_data);
        no_datacc = (LinearLayout) no_data.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and page 1 replaces the adapter's
                // contents.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails, listLoadFailed's
                // return value replaces page_now.
                page_now = page_now + 1;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // Starts the first load through the refresh path, so the list opens on page 1.
        mRecyclerView.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String dat) {
        if (dat == null) dat = "";
        print.string("接收普通：" + dat);
    }

    public void get_mm_list_data() {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(faqiPersonName)) {
            map.put("createrName", faqiPersonName);
        }
        if (!TextUtils.isEmpty(projectNameOrBidNo)) {
            map.put("projectNameOrBidNo", projectNameOrBidNo);
        }
        // Ten rows per page. For example, page 3 asks for rows 21 to 30.
        map.put("page", page_now); //查询的页码
        map.put("pageSize", 10);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingSiteSurvey/selectAllByPaging",
                map, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        try {
                            MarketmanageSitesurveyListBean bean = new Gson().fromJson(data, MarketmanageSitesurveyListBean.class);
                            List<MarketmanageSitesurveyListBean.DataBean.ListBean>
                                    mm_mydata = bean.getData().getList();
                            // A null list becomes an empty one, so page 1 shows the "no data" view
                            // and a later page is treated as the end.
                            if (mm_mydata == null) {
                                mm_mydata = new ArrayList<>();
                            }
                            mm_handle_adapter(mm_mydata);
                        } catch (Exception e) {
                            Log.e("MmTenderingfilereviewLA", "get_mm_list_data.onSusscess.e=" + e.toString());
                            ToastUtils.toast("数据解析异常");
                            page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                        }

                    }

                    @Override
                    public void onError(String data) {
                        print.all(data);
                        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                    }
                });
    }

    public void mm_handle_adapter(final List<MarketmanageSitesurveyListBean.DataBean.ListBean> mm_mydata) {
        // The page number is captured now because the update runs 1000 ms later, after page_now
        // may have changed.
        final int page = page_now;
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page turns off load-more and shows the empty-state view.
                    // Otherwise load-more is turned back on and the view is hidden.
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
                        // list为空
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);

                        return;
                    }
                    // An empty later page marks the end of the list and moves page_now back. For
                    // example, if page 4 is empty, page_now returns to 3.
                    if (mm_mydata.size() == 0) {
                        // 全部加载完毕
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        page_now = page_now - 1;

                    } else {
                        // 加载完成
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }


    public void handle_bottom_bug() {
        // Runs only on the first load-more (page 2). After 200 ms it scrolls the list 1000 px
        // down.
        if (page_now == 2) {
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    /**
     * Public with a single View parameter, which is the signature android:onClick expects for a
     * click handler.
     */
    public void searchClick(View view) {
        Intent intent = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        // Type 1 makes the search page show only the project name and initiator rows.
        intent.putExtra("type", 1);
        startActivityForResult(intent, searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires result code 1, which the search page's ok() sets. Other results keep the
        // current filters.
        if (requestCode == searchConditionPageRequestCode && resultCode == 1) {
            // Reads "projectName" and "userName" only. Empty strings clear a filter because
            // get_mm_list_data skips empty values.
            projectNameOrBidNo = data.getStringExtra("projectName");
            faqiPersonName = data.getStringExtra("userName");
            // Reloads from page 1 with the new filters.
            mRecyclerView.setRefreshing(true);
        }
    }

}
