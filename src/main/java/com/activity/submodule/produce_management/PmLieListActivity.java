/*
 * Shows a paged list of records from the api-mg/erpLabor/selectAllErpLabor endpoint in an
 * XRecyclerView, with a header row that doubles as the empty-data hint. Pull-to-refresh sets
 * page_now to 1 and load-more raises it; both then call get_mm_list_data, which posts the page and
 * any filters and passes the parsed rows to mm_handle_adapter, which applies them to the adapter
 * one second later. page_now is the shared cursor: the request, the delayed handler, the failure
 * path and handle_bottom_bug all read or change it. Filters come back from
 * PmSearchConditionActivity through onActivityResult and take effect by starting a fresh refresh.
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

import com.adapter.submodule.produce_management.PmLieListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmLieListBean;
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

public class PmLieListActivity extends myBaseActivity {

    /**
     * Kept as a field so the anonymous listeners below can pass the activity as a Context.
     */
    private Context context = this;
    private String pageTitle;
    /**
     * Sent as "page"; onLoadMore raises it before the request goes out, so it names the page being
     * fetched.
     */
    private int page_now = 1;              //请求列表数据当前页数
    /**
     * Passed to setLoadingMoreEnabled at setup and again whenever a first page comes back with
     * rows.
     */
    private Boolean is_load_more = true;   // 是否显示加载更多
    private PmLieListAdapter mAdapter;
    /**
     * Not changed anywhere in this class, so the step in initView that hides rl_search does not
     * run.
     */
    private boolean isShowSearch = true;//默认显示筛选
    private XRecyclerView mRecyclerView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_lie_list);
        initData();
        initView();
    }

    /**
     * A missing "pageTitle" extra becomes an empty string, which initView replaces with the
     * default title.
     */
    private void initData(){
        pageTitle = getIntent().getStringExtra("pageTitle");
        pageTitle = TextUtils.isEmpty(pageTitle) ? "" : pageTitle;
    }

    private void initView(){
        // An empty pageTitle falls back to the built-in title; the guanliii text view is then
        // shown as a "新增" button that opens PmLieAddActivity.
        myfunction.setView(context, R.id.show_title,TextUtils.isEmpty(pageTitle) ? "劳保费用" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("新增");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PmLieAddActivity.class);
                startActivity(intent);
            }
        });
        register_event_bus();

        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager . setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PmLieListAdapter(this);

        mRecyclerView.setAdapter(mAdapter);
        //添加无数据提示
        View zslistview_nodata = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata , (ViewGroup) mRecyclerView.getParent() , false);
        // The no-data view is inflated against the list's parent without being attached, then
        // added as a list header so it scrolls with the rows; no_datacc is the part inside it that
        // mm_handle_adapter shows or hides.
        mRecyclerView.addHeaderView(zslistview_nodata);
        no_datacc = (LinearLayout)zslistview_nodata.findViewById(R.id.no_datacc);
        // Footer texts for the loading state and for the state that setNoMore(true) switches on.
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//是否启用下拉刷新功能
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//是否启用加载更多功能
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and mm_handle_adapter then replaces the
                // adapter contents instead of appending.
                page_now = 1;
                get_mm_list_data();
            }
            @Override
            public void onLoadMore() {
                // The cursor is raised before the request, so an empty or failed page has to step
                // it back again.
                page_now++;
                get_mm_list_data();
                // Runs right after the request is sent and sees the raised cursor, so only the
                // first load-more, with page_now at 2, triggers the scroll.
                handle_bottom_bug();
            }
        });
        // Starts in the refreshing state, which drives onRefresh and so the first load.
        mRecyclerView.setRefreshing(true);
        if(!isShowSearch){
            findViewById(R.id.rl_search).setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//subscribe注解，并在有事件发布时有可能要更新UI 就设置ThreadMode.MAIN)
    public void mmBusDataStringSs(String data_string){
        data_string = data_string == null ? "" : data_string;
        print.string("接收普通：" + data_string);
    }

    //获取数据
    public void get_mm_list_data(){
        // Filters that are still unset are left out of the body entirely; only page and pageSize
        // are always sent.
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(projectStartYear)){
            map.put("year",projectStartYear);
        }
        if(!TextUtils.isEmpty(departmentId)){
            // The department name is sent only together with its id; depIds is a one-element list
            // holding the id parsed as an integer.
            map.put("departmentName",department);
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(departmentId));
            map.put("depIds",list);
        }
        map.put("page",page_now);
        // Fixed page size of 10; page_now 3 asks for the third block of ten rows.
        map.put("pageSize",10);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/erpLabor/selectAllErpLabor", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    PmLieListBean getData = new Gson().fromJson(data, PmLieListBean.class);
                    List<PmLieListBean.DataBean.ListBean> setdataList_mes = getData.getData().getList();
                    // A missing list becomes an empty one, so mm_handle_adapter handles it as "no
                    // rows" instead of failing.
                    List<PmLieListBean.DataBean.ListBean> setdataList_final = setdataList_mes == null ? new ArrayList<>() : setdataList_mes;
                    mm_handle_adapter(setdataList_final);
                }catch (Exception e) {
                    // Any exception from parsing or from a missing data object ends here; the user
                    // sees a toast and page_now takes the value listLoadFailed returns.
                    Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获="+ e.toString());
                    ToastUtils.toast("数据解析异常");
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String data) {
                print.all(data);
                // A request error takes the same recovery as a parse failure.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /**
     * The empty-state part of the header, found in initView and toggled by mm_handle_adapter.
     */
    LinearLayout no_datacc;
    public void mm_handle_adapter(final List<PmLieListBean.DataBean.ListBean> mm_mydata){
        // Results are applied 1000 ms later, for the page page_now named when the response arrived.
        // A result overtaken by a refresh during that delay is dropped.
        final int handled_page = page_now;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadMoreComplete still runs before the drop, so the load-more footer leaves its
                // loading state.
                if(page_now != handled_page){
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                // On the first page, an empty result disables load-more and shows the no-data
                // header, while rows re-enable load-more and hide it; either way the adapter
                // contents are replaced.
                if(page_now == 1){//第一页加载
                    try{
                        // size() on a null list throws, so the catch treats null as an empty first
                        // page.
                        mm_mydata.size();
                    }catch (Exception ex){
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    if(mm_mydata.size()==0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    }else{
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();//关闭刷新
                }else{//其他页数加载
                    try{
                        // A null later page is handled as the end of the list, without stepping
                        // page_now back.
                        mm_mydata.size();
                    }catch (Exception ex){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // For example, an empty page 3 turns on the no-more footer and drops page_now
                    // back to 2, the last page that had rows.
                    if(mm_mydata.size()==0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        page_now--;
                    }else{
                        // Appends the new page after the rows already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    //特殊情况导致recycleview上拉刷新失败问题
    public void handle_bottom_bug(){
        // On the first load-more only, the list is scrolled down by 1000 pixels after 200 ms.
        if(page_now == 2){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    /**
     * Matched in onActivityResult to recognise the reply from the search screen.
     */
    private final int searchConditionPageRequestCode = 0;
    public void searchClick(View view){
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        intent.putExtra("showConditionCodes","1,12");
        startActivityForResult(intent,searchConditionPageRequestCode);
    }

    /**
     * Null until a search result sets them, and while empty they are left out of the request.
     */
    private String projectStartYear;
    private String departmentId;
    private String department;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for this request applies the filters; any other result keeps the
        // current ones.
        if(requestCode == searchConditionPageRequestCode && resultCode == 1) {
            projectStartYear = data.getStringExtra("projectStartYear");
            departmentId = data.getStringExtra("departmentId");
            department = data.getStringExtra("department");
            // Restarting the refresh sets page_now back to 1, so the new filters apply from the
            // first page.
            mRecyclerView.setRefreshing(true);
        }
    }
}
