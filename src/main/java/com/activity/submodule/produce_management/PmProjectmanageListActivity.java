/*
 * Shows a paged, pull-to-refresh list of projects from api-mg/erpProject/selectAllByPaging, 10
 * rows per page, filtered by the conditions that PmSearchConditionActivity returns. A refresh
 * resets page_now to 1 and a load-more raises it. get_mm_list_data then posts the filters and the
 * page. Its callback hands the parsed rows to mm_handle_adapter, which one second later replaces
 * or appends them; an error or parse failure goes to mm_request_failed instead. When started with
 * isHaveContract, the page also shows a contract list, first with all contracts and then with
 * those of a project whose details action is tapped.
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

import com.adapter.submodule.produce_management.PmContractmanageListAdapter;
import com.adapter.submodule.produce_management.PmProjectmanageListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmContractmanageListBean;
import com.rendador.submodule.produce_management.PmProjectmanageListBean;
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

public class PmProjectmanageListActivity extends myBaseActivity{
    private Context context = this;
    private String pageTitle;


    private PmProjectmanageListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Empty-list notice, taken from the header inflated into the recycler. It is shown when page 1
     * comes back with no rows and hidden otherwise.
     */
    LinearLayout no_datacc;
    /**
     * Page number of the most recent request. It starts at 1 and rises by one on each load-more.
     * It goes back down when a load-more page comes back empty or its request fails.
     */
    private int page_now =1;
    /**
     * Only read when page 1 has rows, to decide whether the footer load-more is switched back on.
     * Nothing in this class assigns it.
     */
    private Boolean is_load_more=true;//是否可以加载更多
    private boolean isShowSearch = true;//是否显示搜索框
    private String projectStartYear;
    private String projectNameOrManager;
    private String projectType;
    private String projectState;


    /**
     * Read from the starting intent. When true, rows get a details action that loads that
     * project's contracts, the add button is hidden and the contract area is shown.
     */
    private boolean isHaveContract;
    /**
     * Shared by searchClick and onActivityResult to recognise the search-condition result.
     */
    private final int searchConditionPageRequestCode = 0x00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_projectmanage_list);
        // initData must run first, since initView reads pageTitle and isHaveContract.
        initData();
        initView();
    }



    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // A missing title becomes an empty string, which initView then replaces with the default
        // heading.
        if(TextUtils.isEmpty(pageTitle)) pageTitle = "";
        isHaveContract = getIntent().getBooleanExtra("isHaveContract",false);
    }
    private void initView() {
        myfunction.setView(context,R.id.show_title, TextUtils.isEmpty(pageTitle)?"项目管理":pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("添加");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context,PmProjectAddActivity.class);
                startActivity(mIntent);
            }
        });

        //注册eventbus订阅事件
        register_event_bus();

        //自定义下拉刷新
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PmProjectmanageListActivity.this);
        layoutManager.setAutoMeasureEnabled(true);
        //竖向布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The isHaveContract flag is passed as both of the adapter's boolean arguments.
        mAdapter = new PmProjectmanageListAdapter(this,isHaveContract,isHaveContract);
        if(isHaveContract){
            mAdapter.setSeeDetailsClickListener(new PmProjectmanageListAdapter.SeeDetailsClickListener() {
                @Override
                public void seeDetailsClick(int position) {

                    // The row is looked up by adapter position and cast to the project bean. An id
                    // of -1 gets a toast and no contract request.
                    int projectId = ((PmProjectmanageListBean.DataBean.ListBean)mAdapter.getData(position)).getId();
                    if(projectId == -1){
                        ToastUtils.toast("项目相关信息不存在无法查询合同");
                    }else {
                        getContractListData(projectId);
                    }
                }
            });
        }
        mRecyclerView.setAdapter(mAdapter);
        // 下拉刷新里面添加没有数据时的布局
        View headerView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(headerView);
        no_datacc = headerView.findViewById(R.id.no_datacc);
        //只修改加载更多的文字
        mRecyclerView.setFootViewText(context.getString(R.string.mloading),context.getString(R.string.mnomore));
        //设置触发下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //设置开启加载更多
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        //注册下拉刷新和加载更多的事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Every refresh starts again from page 1 with the filters currently stored.
                page_now = 1;
                get_mm_list_data();
            }
            @Override
            public void onLoadMore() {
                page_now = page_now + 1;
                get_mm_list_data();
                // Called right after the request is sent, so it sees the already raised page
                // number.
                handle_bottom_bug();
            }
        });
        //页面初始化后立即触发刷新事件
        mRecyclerView.setRefreshing(true);

        //判断是否显示搜索框，默认显示
        if(!isShowSearch) findViewById(R.id.rl_search).setVisibility(View.GONE);
        // Runs last, because it hides the add button that was made visible earlier in this method.
        if(isHaveContract) pageHaveContractAloneInit();
    }


    /**
     * Receives plain String events from the event bus and only logs them; null is logged as empty
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode.MAIN执行的线程在主线程中
    public void mmBusDataStringSs(String mm_dodata){//方法名可以随便取
        print.string("接收普通："+(mm_dodata==null?"":mm_dodata));
    }
    //调用列表数据
    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();

        // Each filter is sent only when non-empty, so a cleared condition drops its key instead of
        // sending an empty value.
        if (!TextUtils.isEmpty(projectStartYear)) params.put("startYear", projectStartYear);
        if (!TextUtils.isEmpty(projectNameOrManager)) params.put("nameOrProjectManager", projectNameOrManager);
        if (!TextUtils.isEmpty(projectType)) params.put("type", projectType);
        if (!TextUtils.isEmpty(projectState)) params.put("state", projectState);

        params.put("page", page_now);
        params.put("pageSize", 10);
        // Captured because page_now can change before the callback runs, and failure handling must
        // act on the page this request asked for.
        final int requestPage = page_now;

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/erpProject/selectAllByPaging", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    PmProjectmanageListBean mmBean = new Gson().fromJson(result, PmProjectmanageListBean.class);
                    // A missing list becomes an empty one, so mm_handle_adapter treats it as no
                    // rows. A missing data object throws and ends in the catch below.
                    List<PmProjectmanageListBean.DataBean.ListBean> beanList = mmBean.getData().getList();
                    if(beanList == null) beanList = new ArrayList<>();
                    mm_handle_adapter(beanList);

                } catch (Exception e) {
                    Log.e("==生产经营列表页面==",  "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    mm_request_failed(requestPage);
                }
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
                mm_request_failed(requestPage);
            }
        });
    }

    /**
     * Ends the spinner that the failed request started. For a load-more, page_now is stepped back
     * only if it still names the failed page, so the next load-more asks for it again. For
     * example, page 3 fails with page_now still 3, page_now drops to 2, and the next load-more
     * requests 3.
     */
    private void mm_request_failed(int requestPage){
        if(requestPage == 1){
            mRecyclerView.refreshComplete();
        }else{
            if(page_now == requestPage) page_now--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Posts the row handling one second later on a Handler. The branch is chosen by page_now as
     * read when the result arrives. Page 1 replaces all rows and sets the no-data header and the
     * load-more switch. Any other page appends its rows, or ends paging when it is empty.
     */
    public void mm_handle_adapter(List<PmProjectmanageListBean.DataBean.ListBean> mm_mydata){
        final int handledPage = page_now;
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(handledPage== 1){
                    //  mm_mydata为空时按没有数据处理
                    try {
                        // size() only probes for null: a null list throws here and is shown as no
                        // data.
                        int data_size=mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    //  如果加载的数据条数为0
                    if(mm_mydata.size()==0){
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    }else{
                        if(is_load_more.booleanValue()==true){
                            mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        }else{
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                        no_datacc.setVisibility(View.GONE);
                    }
                    //  重置数据源
                    mAdapter.setListAll(mm_mydata);
                    //  调用刷新完成
                    mRecyclerView.refreshComplete();
                }else{
                    //  mm_mydata为空时按没有更多数据处理
                    try {
                        // Same null probe for a load-more page; a null list ends paging with the
                        // no-more footer.
                        int data_size=mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if(mm_mydata.size()==0){
                        //  刷新数据
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        //  不能再加载数据了
                        mRecyclerView.setNoMore(true);
                        //  没有数据时页码回退
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == handledPage) {
                            page_now--;
                        }
                    }else{
                        // New rows go after the existing ones. page_now keeps its raised value, so
                        // the next load-more asks for the following page.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    //  加载第二页时向下滚动一段距离
    public void handle_bottom_bug(){
        // page_now is 2 only on the first load-more after a refresh. The list is then scrolled
        // 1000 pixels down after 200 ms.
        if(page_now==2){
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    mRecyclerView.scrollBy(0,1000);
                }
            }, 200);
        }
    }


    // 搜索
    public void searchClick(View view) {
        // Opens the condition page for a result; the showConditionCodes string is passed through
        // as is.
        Intent mIntent = new Intent(context,PmSearchConditionActivity.class);
        mIntent.putExtra("showConditionCodes","1,2,3,4");
        startActivityForResult(mIntent,searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 updates the filters. Missing extras read as null and are then left
        // out of the request. The stored filters apply to every later refresh and load-more, and
        // the refresh below restarts from page 1.
        if(requestCode == searchConditionPageRequestCode && resultCode == 1){
            projectStartYear = data.getStringExtra("projectStartYear");
            projectNameOrManager = data.getStringExtra("projectNameOrManager");
            projectType = data.getStringExtra("projectType");
            projectState = data.getStringExtra("projectState");

            // 刷新
            mRecyclerView.setRefreshing(true);
        }
    }

    //  如果是选择项目获取合同则进入页面时执行此方法，是 选择项目并 返回合同
    private void pageHaveContractAloneInit(){
        // Shows the contract area and hides the add button. Three seconds later it loads contracts
        // with no project filter.
        findViewById(R.id.sv_contract).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                //不按项目筛选，显示全部合同
                getContractListData(Integer.MIN_VALUE);
            }
        }, 3000);
    }



    //获取合同列表数据
    private void getContractListData( final int projectId) {
        // The first 10 contracts are fetched, those of the project when one is given.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 10);
        // Integer.MIN_VALUE is the no-filter marker used by pageHaveContractAloneInit. Any other
        // id, including 0, is sent as projectId.
        if (projectId != Integer.MIN_VALUE) params.put("projectId", projectId);

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/contract/selectByCondition", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                //该接口返回格式与其他接口不同，转换成 data 下包含 list 的结构
                String fangtaiStr = result.replace("\"data\"","\"list\"");
                // Reshapes the response so its list sits under data, as in the other list
                // responses. Every "data" key is renamed "list", then "data":{ is put before the
                // first "list" and a brace is added at the end. For example,
                // {"code":0,"data":[...]} becomes {"code":0,"data":{"list":[...]}}. With no "list"
                // key, the raw text is parsed unchanged.
                int fangtaiSrtIndex = fangtaiStr.indexOf("\"list\"");
                if(fangtaiSrtIndex != -1){
                    String fangTaiStrStart = fangtaiStr.substring(0,fangtaiSrtIndex);
                    String fangTaiStrEnd = fangtaiStr.substring(fangtaiSrtIndex);
                    fangtaiStr = fangTaiStrStart + "\"data\":{" + fangTaiStrEnd + "}";
                }else{
                    fangtaiStr = result;
                }

                try {
                    PmContractmanageListBean mmBean = new Gson().fromJson(fangtaiStr, PmContractmanageListBean.class);

                    List<PmContractmanageListBean.DataBean.ListBean> beanList = mmBean.getData().getList();
                    if(beanList == null) beanList = new ArrayList<>();
                    //筛选符合条件的合同
                    List<PmContractmanageListBean.DataBean.ListBean> nowBeans = new ArrayList<>();
                    //根据项目id返回该项目下的合同列表
                    for (int i = 0; i < beanList.size(); i++) {
                        // Filters again by project id on the device; with the marker, every
                        // contract is kept.
                        if(projectId == Integer.MIN_VALUE || beanList.get(i).getProjectId() == projectId){
                            nowBeans.add(beanList.get(i));
                        }
                    }


                    // The contract recycler gets a new layout manager and adapter on each
                    // response, so each result replaces the shown contracts. Its own refresh,
                    // load-more, nested scrolling and focus are off.
                    XRecyclerView mrv_contract = findViewById(R.id.mrv_contract);
                    mrv_contract.setNestedScrollingEnabled(false);
                    mrv_contract.setFocusable(false);
                    mrv_contract.setLayoutManager(new LinearLayoutManager(context));
                    mrv_contract.setPullRefreshEnabled(false);
                    mrv_contract.setLoadingMoreEnabled(false);
                    PmContractmanageListAdapter<PmContractmanageListBean.DataBean.ListBean> contractAdapter = new PmContractmanageListAdapter<>(context,true);
                    mrv_contract.setAdapter(contractAdapter);

                    contractAdapter.setListAll(nowBeans);
                } catch (Exception e) {
                    Log.e("==生产经营列表页面==",  "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("合同列表数据解析异常");
                }
            }

            @Override
            public void onError(String msg) {
                // A network error only logs the message and leaves the shown contracts unchanged.
                print.all(msg);
            }
        });
    }

}
