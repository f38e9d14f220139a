/*
 * Shows a paged, filterable list from api-mg/invoiceSettle/selectAllByPaging, with a header row
 * that shows an empty-data hint. Refresh and load-more set or raise page_now and call
 * get_mm_list_data, whose parsed rows go to mm_handle_adapter and are applied one second later.
 * When parsing or the request fails, mm_request_failed ends the refresh or load-more state and
 * undoes the cursor increment. A year-month range and a department id come back from
 * PmSearchConditionActivity and are applied by restarting the refresh.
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

import com.adapter.submodule.produce_management.PmLoisrListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmLoisrListBean;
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

public class PmLoisrListActivity extends myBaseActivity {

    private Context context = this;
    private String pageTitle;
    /**
     * Sent as "page"; raised by onLoadMore before each further request.
     */
    private int page_now = 1;              //请求列表数据当前页数
    private Boolean is_load_more = true;   // 是否显示加载更多
    private PmLoisrListAdapter mAdapter;
    private boolean isShowSearch = true;//默认显示筛选
    private XRecyclerView mRecyclerView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_loisr_list);
        initData();
        initView();
    }

    private void initData(){
        pageTitle = getIntent().getStringExtra("pageTitle");
        pageTitle = TextUtils.isEmpty(pageTitle) ? "" : pageTitle;
    }

    private void initView(){
        // An empty pageTitle falls back to the built-in title; the guanliii text view is cleared
        // and given a click handler that does nothing.
        myfunction.setView(context, R.id.show_title,TextUtils.isEmpty(pageTitle) ? "开票结算回款一览表" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        register_event_bus();
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager . setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PmLoisrListAdapter(this);

        mRecyclerView.setAdapter(mAdapter);
        //添加无数据提示
        View zslistview_nodata = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata , (ViewGroup) mRecyclerView.getParent() , false);
        // Header that carries the no-data hint; no_datacc inside it is toggled when a first page
        // arrives.
        mRecyclerView.addHeaderView(zslistview_nodata);
        no_datacc = (LinearLayout)zslistview_nodata.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//是否启用下拉刷新功能
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//是否启用加载更多功能
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the adapter contents are replaced rather than
                // extended.
                page_now = 1;
                get_mm_list_data();
            }
            @Override
            public void onLoadMore() {
                // Raised before the request, which is why mm_request_failed and an empty page step
                // it back.
                page_now++;
                get_mm_list_data();
                // Sees the raised cursor, so it acts only on the first load-more.
                handle_bottom_bug();
            }
        });
        // Starting in the refreshing state runs onRefresh, which makes the first request.
        mRecyclerView.setRefreshing(true);
        if(!isShowSearch){
            findViewById(R.id.rl_search).setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//subscribe注解，并在有事件发布时有可能要更新UI 就设置ThreadMode.MAIN)
    public void mmBusDataStringSs(String data_string){
        // Receives String events posted on the EventBus on the main thread and only logs them.
        data_string = data_string == null ? "" : data_string;
        print.string("接收普通：" + data_string);
    }

    //获取数据
    public void get_mm_list_data(){
        Map<String, Object> map = new HashMap<>();
        // yearMonth holds both ends of a range joined by "至": the text before it is sent as
        // startYM and the text after it as endYM.
        if(!TextUtils.isEmpty(yearMonth)){
            map.put("startYM",yearMonth.split("至")[0]);
            map.put("endYM",yearMonth.split("至")[1]);
        }
        if(!TextUtils.isEmpty(departmentId)){
            List<Integer> list = new ArrayList<>();
            // A one-element list holding the department id parsed as an integer; this screen sends
            // no department name.
            list.add(Integer.valueOf(departmentId));
            map.put("depIds",list);
        }
        map.put("page",page_now);
        // Fixed page size of 10 rows per request.
        map.put("pageSize",10);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/invoiceSettle/selectAllByPaging", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    PmLoisrListBean getData = new Gson().fromJson(data, PmLoisrListBean.class);
                    List<PmLoisrListBean.DataBean.ListBean> setdataList_mes = getData.getData().getList();
                    // A missing list becomes an empty one, which mm_handle_adapter treats as no
                    // rows.
                    List<PmLoisrListBean.DataBean.ListBean> setdataList_final = setdataList_mes == null ? new ArrayList<>() : setdataList_mes;
                    mm_handle_adapter(setdataList_final);
                }catch (Exception e) {
                    // Parse errors, including a missing data object, show a toast and then undo
                    // the load through mm_request_failed.
                    Log.e("==生产经营列表页面==", "列表数据请求成功异常捕获="+ e.toString());
                    ToastUtils.toast("数据解析异常");
                    mm_request_failed();
                }
            }

            @Override
            public void onError(String data) {
                print.all(data);
                mm_request_failed();
            }
        });
    }

    /**
     * A failed first page only closes the refresh header; a failed later page closes the load-more
     * footer and steps page_now back, so a failed page 4 leaves page_now at 3 and the next pull
     * asks for page 4 again.
     */
    private void mm_request_failed(){
        if(page_now == 1){
            mRecyclerView.refreshComplete();
        }else{
            mRecyclerView.loadMoreComplete();
            page_now--;
        }
    }

    /**
     * The empty-state part of the header, found in initView and toggled on first-page results.
     */
    LinearLayout no_datacc;
    public void mm_handle_adapter(final List<PmLoisrListBean.DataBean.ListBean> mm_mydata){
        // Results are applied 1000 ms later, using the value page_now had when the response
        // arrived.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Branches on the captured page, so the result is handled as the page that was
                // current when the response arrived, even if page_now changed during the delay.
                if(page == 1){//第一页加载
                    try{
                        // size() throws on a null list, and the catch handles that as an empty
                        // first page.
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
                    // Replaces the whole list, dropping rows from earlier pages.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();//关闭刷新
                }else{//其他页数加载
                    try{
                        // A null later page ends paging without stepping page_now back.
                        mm_mydata.size();
                    }catch (Exception ex){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if(mm_mydata.size()==0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // This undoes the onLoadMore increment, so page_now stays at the last page
                        // that returned rows.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    }else{
                        // Appends the page after the rows already shown.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }

    //特殊情况导致recycleview上拉刷新失败问题
    public void handle_bottom_bug(){
        // Only the first load-more, with page_now at 2, scrolls the list down by 1000 pixels after
        // 200 ms.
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
     * Request code that onActivityResult checks to recognise the search screen's reply.
     */
    private final int searchConditionPageRequestCode = 0;
    public void searchClick(View view){
        Intent intent = new Intent(context, PmSearchConditionActivity.class);
        // The condition codes string tells PmSearchConditionActivity which conditions to offer.
        intent.putExtra("showConditionCodes","13,12");
        startActivityForResult(intent,searchConditionPageRequestCode);
    }

    /**
     * Null until a search result sets them; while empty they are left out of the request.
     */
    private String yearMonth;
    private String departmentId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for this request replaces the filters.
        if(requestCode == searchConditionPageRequestCode && resultCode == 1) {
            yearMonth = data.getStringExtra("yearMonth");
            departmentId = data.getStringExtra("departmentId");
            // The refresh sets page_now back to 1, so the new range and department apply from the
            // first page.
            mRecyclerView.setRefreshing(true);
        }
    }
}
