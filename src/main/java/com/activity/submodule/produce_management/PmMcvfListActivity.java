/*
 * Shows a paged list of fee records fetched from a server endpoint, with pull-to-refresh and
 * load-more on an XRecyclerView. Refresh sets page_now to 1 and load-more increments it. Both then
 * call get_mm_list_data, which posts the filters plus page and a page size of 10. On success the
 * response is parsed with Gson and passed to mm_handle_adapter, which one second later replaces
 * the rows for page 1 or appends them for later pages. The launchTime and departmentId filters
 * come back from the search-condition screen through onActivityResult, which starts a fresh
 * refresh. The listener, network callbacks and delayed runnable all read and write the shared
 * page_now counter.
 */
package com.activity.submodule.produce_management;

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

import com.adapter.submodule.produce_management.PmMcvfListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmMcvfListBean;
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

public class PmMcvfListActivity extends myBaseActivity {

    private Context context = this;
    private String pageTitle;//界面标题

    //界面控件
    private XRecyclerView mRecyclerView;
    private PmMcvfListAdapter mAdapter;

    //变量
    private int page_now = 1;
    /**
     * Value that load-more is switched back to whenever a first page comes back with rows; it
     * starts true and is not changed in this class.
     */
    private Boolean is_load_more = true;
    /**
     * When false, the search bar rl_search is hidden at the end of initView; nothing in this class
     * sets it to false.
     */
    private boolean isShowSearch = true;//是否显示搜索
    /**
     * launchTime is read as "start至end" and split on 至; departmentId must parse as an Integer.
     * Both stay set across pages until the search screen returns new values.
     */
    private String launchTime, departmentId;
    /**
     * Lives inside the header view added in initView; it is shown when the first page is empty and
     * hidden when it has rows.
     */
    LinearLayout no_datacc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_mcvf_list);
        initData();
        initView();
    }

    private void initData() {
        // A missing extra becomes "", so initView falls back to the default title.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    /**
     * Request code for the search-condition screen; onActivityResult matches it before reading
     * filters.
     */
    final int searchConditionPageRequestCode = 0;

    private void initView() {
        // An empty pageTitle shows the built-in default title instead.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "管理费用核定表" : pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The @Subscribe method below can receive String events only while this object is
        // registered with the event bus.
        register_event_bus();

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PmMcvfListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // Passing the parent with attachToRoot false gives the view layout params without
        // attaching it, so addHeaderView can place it.
        View mEmptyView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The no-data view is a header, so it sits above the rows and is toggled by visibility
        // rather than replacing the list.
        mRecyclerView.addHeaderView(mEmptyView);
        no_datacc = mEmptyView.findViewById(R.id.no_datacc);

        //设置底部显示格式
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so mm_handle_adapter replaces rather than
                // appends.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // page_now is raised before the request, so the request asks for the next page;
                // after page 1 it asks for page 2.
                page_now++;
                get_mm_list_data();
                // Only acts when the page just requested is 2.
                handle_bottom_bug();
            }
        });
        mRecyclerView.setRefreshing(true);//自动刷新

        // The search bar stays visible unless isShowSearch has been turned off.
        if (!isShowSearch) {
            findViewById(R.id.rl_search).setVisibility(View.GONE);
        }

    }


    /**
     * Receives String events on the main thread and only logs them; a null message is logged as
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String message) {
        print.string("接收普通：" + (message == null ? "" : message));
    }


    //拿数据

    /**
     * 获取列表数据
     */
    public void get_mm_list_data() {
        Map<String, Object> int_map = new HashMap<>();

        if (!TextUtils.isEmpty(launchTime)){
            // "A至B" gives startDate A and endDate B. A value without 至 makes the [1] lookup throw
            // here, before any request is sent.
            int_map.put("startDate",launchTime.split("至")[0]);
            int_map.put("endDate",launchTime.split("至")[1]);
        }

        if (!TextUtils.isEmpty(departmentId)){
            List<Integer> depIds=new ArrayList<>();
            // Integer.valueOf throws NumberFormatException for a non-numeric id. A valid id is
            // sent as a one-element list.
            depIds.add(Integer.valueOf(departmentId));
            int_map.put("depIds",depIds);
        }

        int_map.put("page", page_now);
        // The page size is fixed at 10. departmentName is always sent blank.
        int_map.put("pageSize", 10);
        int_map.put("departmentName","");

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/reimbursementSummary/selectAllByPaging", int_map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    Gson gson = new Gson();
                    PmMcvfListBean bean = gson.fromJson(result, PmMcvfListBean.class);
                    // A response without data makes getData() null, so this line throws and the
                    // catch below shows the parse-error toast.
                    List<PmMcvfListBean.DataBean.ListBean> list = bean.getData().getList();
                    // A null list is treated as empty, which shows the no-data header on page 1 or
                    // ends loading on later pages.
                    if(list==null){
                        list=new ArrayList<>();
                    }
                    mm_handle_adapter(list);
                } catch (Exception e) {
                    Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    // On failure page_now takes whatever listLoadFailed returns for the current
                    // page and view.
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //处理数据，加载ui

    /**
     * 处理数据
     */
    public void mm_handle_adapter(final List<PmMcvfListBean.DataBean.ListBean> mm_mydata) {
        // Captures the page this data belongs to. page_now can change during the one-second delay,
        // for example when a refresh resets it to 1.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 1) {
                    try {
                        // size() is a null probe. get_mm_list_data never passes null, so this
                        // catch runs only for a null from another caller.
                        int datasize = mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page shows the no-data header and disables load-more;
                    // otherwise load-more is restored from is_load_more.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }

                    // Page 1 replaces everything the adapter held, so a refresh with new filters
                    // drops earlier rows.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        int datasize = mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//无更多内容
                        return;
                    }
                    // An empty later page marks the end of the list, and the footer shows the
                    // no-more text.
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);//无更多内容
                        // Step back so page_now names the last page that returned rows. For
                        // example, empty page 3 sets it back to 2.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Rows from page 2 and later are appended after the existing ones.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }


    /**
     * 加载第二页时列表向下滚动一段距离
     */
    public void handle_bottom_bug() {
        // Runs 200 ms after the page-2 request starts, before the one-second delayed append. It
        // scrolls the list down by 1000 pixels.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    public void searchClick(View view) {
        // Opens the search-condition screen and asks it to show the conditions listed in
        // showConditionCodes.
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        //展示搜索条件
        intent.putExtra("showConditionCodes", "11,12");
        startActivityForResult(intent, searchConditionPageRequestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case searchConditionPageRequestCode:
                // Only result code 1 applies new filters; any other result leaves the current
                // filters and list unchanged.
                if (resultCode == 1) {
                    launchTime = data.getStringExtra("launchTime");
                    departmentId = data.getStringExtra("departmentId");

                    // Reloads from page 1 with the new filters. The filters stay set for later
                    // load-more requests.
                    mRecyclerView.setRefreshing(true);
                }
                break;
        }
    }
}
