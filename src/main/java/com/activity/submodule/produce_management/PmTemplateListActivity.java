/*
 * Shows a paged, pull-to-refresh list of workflow templates from
 * api-m/customWorkflow/selectAllByPaging, 10 per page. Each request carries fixed category, name,
 * date and flag values, plus optional template conditions from the search page. A refresh resets
 * page_now to 1 and a load-more raises it. get_mm_list_data tags each request with a sequence
 * number, and mm_is_stale drops any answer that is no longer the latest, both in the network
 * callback and again after the one-second delay in mm_handle_adapter. Results replace or extend
 * the rows; failures go to mm_handle_fail.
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

import com.adapter.submodule.produce_management.PmTemplateListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmTemplateListBean;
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

public class PmTemplateListActivity extends myBaseActivity{
    private Context context = this;
    private String pageTitle;


    private PmTemplateListAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    LinearLayout no_datacc;
    private int page_now =1;
    private Boolean is_load_more=true;//是否可以加载更多
    /**
     * Raised before each request. A result is applied only while its captured number still equals
     * this field, so a slower older answer cannot overwrite a newer list.
     */
    private int request_seq = 0;//最近一次请求的序号
    private boolean isShowSearch = false;//是否显示搜索框
    private final int searchConditionPageRequestCode = 0x00;

    private String inputTemplate;
    /**
     * -1 means no condition, and the key is then left out of the request.
     */
    private int choiceTemplate = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_template_list);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if(TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }
    private void initView() {
        myfunction.setView(context,R.id.show_title, TextUtils.isEmpty(pageTitle)?"模板列表":pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //注册eventbus订阅事件
        register_event_bus();

        //自定义下拉刷新
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PmTemplateListActivity.this);
        layoutManager.setAutoMeasureEnabled(true);
        //竖向布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PmTemplateListAdapter(this);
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
                page_now = 1;
                get_mm_list_data();
            }
            @Override
            public void onLoadMore() {
                page_now = page_now + 1;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        //页面初始化后立即触发刷新事件
        mRecyclerView.setRefreshing(true);

        //判断是否显示搜索框，默认不显示
        if(!isShowSearch) findViewById(R.id.rl_search).setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode.MAIN执行的线程在主线程中
    public void mmBusDataStringSs(String mm_dodata){//方法名可以随便取
        print.string("接收普通："+(mm_dodata==null?"":mm_dodata));
    }
    //调用列表数据
    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(inputTemplate)) params.put("inputTemplate", inputTemplate);
        // Sent as a string; the -1 default omits it.
        if (choiceTemplate != -1) params.put("choiceTemplate", choiceTemplate+"");

        params.put("page", page_now);
        params.put("pageSize", 10);
        params.put("name", "");//流程名称
        params.put("category", "生产经营");//类型
        params.put("date", "");//日期
        params.put("isEffective", "1");//是否可用
        params.put("allowIssueApp", "1");//允许指定app发起

        // The sequence number and page are captured per request, so the callbacks can tell whether
        // a newer refresh or load-more has started since.
        final int req_id = ++request_seq;
        final int req_page = page_now;
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/customWorkflow/selectAllByPaging", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                // A stale success is dropped before parsing; for a load-more, mm_is_stale still
                // ends the footer spinner.
                if(mm_is_stale(req_id, req_page)) return;
                try {
                    PmTemplateListBean mmBean = new Gson().fromJson(result, PmTemplateListBean.class);
                    List<PmTemplateListBean.DataBean.ListBean> beanList = mmBean.getData().getList();
                    if(beanList == null) beanList = new ArrayList<>();
                    mm_handle_adapter(beanList);

                } catch (Exception e) {
                    Log.e("==生产经营列表页面==",  "列表数据请求成功异常捕获=" + e.toString());
                    ToastUtils.toast("数据解析异常");
                    // A parse failure of the latest request is handled like a network error.
                    mm_handle_fail(req_page);
                }
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
                // Every error is logged, but only the latest request rolls the page back.
                if(mm_is_stale(req_id, req_page)) return;
                mm_handle_fail(req_page);
            }
        });
    }

    public void mm_handle_adapter(List<PmTemplateListBean.DataBean.ListBean> mm_mydata){
        // The sequence and page are captured again when the result arrives and checked after the
        // one-second delay. A request started during the delay wins, and this result is discarded.
        final int req_id = request_seq;
        final int req_page = page_now;
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(mm_is_stale(req_id, req_page)) return;
                if(page_now== 1){
                    //  mm_mydata为空时按没有数据处理
                    try {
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
                        int data_size=mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty load-more page ends paging and steps page_now back, so it names the
                    // last page that had rows.
                    if(mm_mydata.size()==0){
                        //  刷新数据
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        //  不能再加载数据了
                        mRecyclerView.setNoMore(true);
                        //  没有数据时页码回退
                        page_now--;
                    }else{
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    //  加载第二页时向下滚动一段距离
    public void handle_bottom_bug(){
        // Sees the page already raised by onLoadMore, so it scrolls 1000 pixels after 200 ms only
        // on the first load-more after a refresh.
        if(page_now==2){
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    mRecyclerView.scrollBy(0,1000);
                }
            }, 200);
        }
    }


    /**
     * Returns false only for the latest request. A stale load-more still calls loadMoreComplete so
     * its footer spinner does not stay on. A stale refresh leaves the spinner to the newer
     * request. For example, load-more seq 4 for page 2 is pending when a search refresh sends seq
     * 5 for page 1; when seq 4 answers, it is dropped and page_now stays 1.
     */
    private boolean mm_is_stale(int req_id, int req_page){
        if(req_id == request_seq) return false;
        if(req_page != 1) mRecyclerView.loadMoreComplete();
        return true;
    }

    /**
     * A failure of the latest load-more steps page_now back, so the same page is asked for again.
     * For example, page 3 fails and page_now goes back to 2.
     */
    private void mm_handle_fail(int req_page){
        if(req_page == 1){
            mRecyclerView.refreshComplete();
        }else{
            page_now--;
            mRecyclerView.loadMoreComplete();
        }
    }

    // 搜索
    public void searchClick(View view) {
        Intent mIntent = new Intent(context,PmSearchConditionActivity.class);
        // An empty showConditionCodes string is passed to the condition page as is.
        mIntent.putExtra("showConditionCodes","");
        startActivityForResult(mIntent,searchConditionPageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 applies. A missing choiceTemplate extra reads as -1. Both conditions
        // stay in effect for later pages until the next result.
        if(requestCode == searchConditionPageRequestCode && resultCode == 1){
            inputTemplate = data.getStringExtra("inputTemplate");
            choiceTemplate = data.getIntExtra("choiceTemplate",-1);

            // 刷新
            mRecyclerView.setRefreshing(true);
        }
    }


}
