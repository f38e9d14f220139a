/*
 * Shows a paged list of bid archive records in an XRecyclerView, with pull-to-refresh and
 * load-more at ten rows per page. Each refresh resets the page to 1 and raises list_generation.
 * Each request captures both values, so a reply that was sent before the latest refresh only ends
 * its own load-more indicator. Replies are applied one second after they arrive. Page 1 replaces
 * the adapter contents and toggles a no-data header, and later pages append their rows or, when
 * empty, mark the list as having no more. Filters come back from a search screen through
 * onActivityResult and start a new refresh.
 */
package com.activity.submodule.market_manage.bidmanage.bidarchives;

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
import com.adapter.submodule.market_manage.MarketmanageBidarchivesAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageBidarchivesListBean;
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

public class MarketmanageBidarchivesListActivity extends myBaseActivity {
    private Context context = this;
    private String pageTitle;
    private MarketmanageBidarchivesAdapter mAdapter;

    /*数据*/
    private String faqiPersonName;
    /**
     * These search filters are set from the search screen's result, and each is sent only when
     * non-empty, under createrName, bidNoOrProjectName and ownerOrBidding.
     */
    private String projectNameOrBidNo;
    private String biddingAgency;

    /**
     * This is the 1-based page last requested. Load-more raises it before sending, and a failed or
     * empty later page lowers it again.
     */
    private int page_now = 1;
    /**
     * Read only to re-enable load-more when page 1 has rows.
     */
    private Boolean is_load_more = true;
    /**
     * Raised on each refresh, so replies to requests made before it can be told apart.
     */
    private int list_generation = 0;
    private XRecyclerView mRecyclerView;

    /**
     * A container inside the no-data header, shown only when page 1 comes back empty or null.
     */
    LinearLayout no_datacc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_bidarchives_list);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if(TextUtils.isEmpty(pageTitle))
            pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle) ? "投标档案" : pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        register_event_bus();
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        //↓ LinearLayoutManager 系列
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        //设置为垂直布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(manager);
        //设置Adapter
        mAdapter = new MarketmanageBidarchivesAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with the list's parent for layout params but not attached, then added as a
        // header, so it scrolls with the list and only its inner container is toggled.
        View no_data = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup) mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(no_data);
        no_datacc = no_data.findViewById(R.id.no_datacc);

        //设置刷新样式
        mRecyclerView.setFootViewText(context.getString(R.string.mloading),context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both values change before the request is sent, so the new request captures the
                // new generation and every reply still in flight becomes stale.
                page_now = 1;
                list_generation++;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before sending, so with page 1 shown, page_now becomes 2
                // and the request asks for page 2.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // Starts the first load through the refresh path, since nothing else requests page 1 on
        // creation.
        mRecyclerView.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String msssggg) {
        String logText = "接收普通：" + (msssggg == null ? "" : msssggg);
        print.string(logText + "");
    }

    public void get_mm_list_data() {
        // These values are snapshotted at send time because the user may refresh or load more
        // before the reply arrives, and the callbacks compare them with the live fields.
        final int req_page = page_now;
        final int req_generation = list_generation;
        Map<String,Object> mm_param = new HashMap<>();
        if(!TextUtils.isEmpty(faqiPersonName))
            mm_param.put("createrName",faqiPersonName);
        if(!TextUtils.isEmpty(projectNameOrBidNo))
            mm_param.put("bidNoOrProjectName",projectNameOrBidNo);
        if(!TextUtils.isEmpty(biddingAgency))
            mm_param.put("ownerOrBidding",biddingAgency);
        mm_param.put("page",page_now);
        // The page size is fixed at 10, and the search filters are not part of the page number.
        mm_param.put("pageSize",10);
        //投标档案分页列表
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingTenderingFile/selectAllByPaging", mm_param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String jsonStr) {
                // A reply without data throws inside this try. It shows a toast, ends the
                // indicator and restores the page counter, and the adapter is not touched.
                try {
                    MarketmanageBidarchivesListBean mm_data = new Gson().fromJson(jsonStr,MarketmanageBidarchivesListBean.class);
                    MarketmanageBidarchivesListBean.DataBean mm_dataList = mm_data.getData();
                    List<MarketmanageBidarchivesListBean.DataBean.ListBean> mm_mydata = mm_dataList.getList();
                    // A null list counts as empty, so page 1 shows the no-data header and a later
                    // page marks the list as having no more.
                    if(mm_mydata == null) mm_mydata = new ArrayList<>();
                    //基本逻辑区
                    mm_handle_adapter(mm_mydata, req_page, req_generation);
                } catch (Exception e2) {
                    Log.e("MmBidarchivesLA", "get_mm_list_data.onSusscess.e=" + e2.toString());
                    ToastUtils.toast("数据解析异常");
                    mm_handle_fail(req_page, req_generation);
                    return;
                }
            }

            @Override
            public void onError(String meg) {
                // Errors are only logged, then handled like a parse failure, with no toast.
                print.all(meg);
                mm_handle_fail(req_page, req_generation);
            }
        });
    }

    /**
     * This public overload uses the current page and generation, so its data is never treated as
     * stale.
     */
    public void mm_handle_adapter(final List<MarketmanageBidarchivesListBean.DataBean.ListBean> mm_mydata) {
        mm_handle_adapter(mm_mydata, page_now, list_generation);
    }

    /**
     * The update is posted 1000 ms later through a Handler bound to the calling thread's looper.
     */
    private void mm_handle_adapter(final List<MarketmanageBidarchivesListBean.DataBean.ListBean> mm_mydata, final int req_page, final int req_generation) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A stale page-1 reply is dropped, because the newer refresh ends the indicator. A
                // stale later page only stops its spinner. For example, with page 3 loading, a
                // pull-to-refresh raises the generation from 0 to 1, so the page-3 reply is
                // dropped and page_now stays at 1.
                if (req_generation != list_generation) {
                    if (req_page != 1) mRecyclerView.loadMoreComplete();
                    return;
                }
                if (req_page == 1) {
                    try {
                        // Calling size on a null list throws, which is handled like an empty
                        // result but leaves the adapter untouched.
                        mm_mydata.size();
                    } catch (Exception e2) {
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
                    // The contents are replaced even when the list is empty, which clears rows
                    // left from an earlier filter.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        mm_mydata.size();
                    } catch (Exception e3) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty later page marks the list as having no more and moves page_now back
                    // to the last page with rows; for example, if page 3 is empty, page_now goes
                    // from 3 to 2.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        page_now--;
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    /**
     * A stale page-1 failure leaves the indicator to the current refresh. A later page always ends
     * its spinner, but it rolls the counter back only when its generation is current, because a
     * refresh has already reset the counter to 1; for example, a current page-2 failure moves
     * page_now from 2 to 1.
     */
    private void mm_handle_fail(int req_page, int req_generation) {
        if (req_page == 1) {
            if (req_generation == list_generation) mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
            if (req_generation == list_generation) page_now--;
        }
    }

    /**
     * Runs right after a load-more request is sent. When that request is for page 2, it scrolls
     * the list down 1000 pixels after 200 ms, and for other pages it does nothing.
     */
    public void handle_bottom_bug() {
        //加载第二页时向下滚动列表
        if(page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0,1000);
                }
            },200);
        }
    }

    //处理查询点击事件
    public void searchClick(View v) {
        // Opens the shared search screen with type 2, and only a result code of 1 from that screen
        // is applied.
        Intent intent = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        intent.putExtra("type",2);
        startActivityForResult(intent,searchConditionPageRequestCode);
    }
    /**
     * An instance field, so the search handler above can use it even though it is declared below.
     */
    private final int searchConditionPageRequestCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the filters unchanged. A missing extra gives
        // null, which counts as empty, so that filter is dropped from the next request.
        if(requestCode == searchConditionPageRequestCode && resultCode == 1) {
            projectNameOrBidNo = data.getStringExtra("projectName");
            faqiPersonName = data.getStringExtra("userName");
            biddingAgency = data.getStringExtra("biddingAgency");
            // Reloads from page 1 with the new filters through the refresh path, which also raises
            // the generation.
            mRecyclerView.setRefreshing(true);

        }
    }
}
