/*
 * Shows a paged, pull-to-refresh task list with two tab rows. The first row switches between the
 * open task list and the user's own offers; the second row is shown only for offers and filters
 * them by state. Every reload goes through refreshListData, which bumps list_seq and resets
 * page_now to 1 before get_mm_list_data picks an endpoint from tab1CheckItemIndex. Each request
 * captures list_seq, and its success or error handling is dropped if a newer reload has started.
 * Replies are applied one second later by mm_handle_adapter, which replaces the list on page 1 and
 * appends on later pages; loading more increments page_now, and an empty later page steps it back.
 */
package com.activity.submodule.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.adapter.submodule.task.TaskListAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.task.TaskListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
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

public class TaskListActivity extends myBaseActivity implements View.OnClickListener{
    /**
     * Read from the intent with default 0. Only 0 and 1 select an initial tab in initView; any
     * other value leaves both tab indexes at 0 and the second row's visibility untouched.
     */
    private int pageStatus = 0; //页面标记--0我可接单的页面 1我的发布的页面
    private String pageTitle;
    private String formName;
    private Context context = this;
    /**
     * 1-based page number sent as "page". onLoadMore increments it before the request, and
     * refreshListData resets it to 1. mm_handle_adapter reads it when its delayed runnable runs,
     * to decide between replacing and appending.
     */
    private int page_now = 1;
    /**
     * Raised on every reload from page 1. Results of requests sent before that are not applied.
     */
    private int list_seq = 0;
    /**
     * Never changed in the shown code; it is the value load-more is re-enabled to after a
     * non-empty first page.
     */
    private Boolean is_load_more = true;
    private XRecyclerView mRecyclerView;
    /**
     * Empty-state view inside the header added to the recycler; made visible when page 1 comes
     * back empty.
     */
    LinearLayout no_datacc;
    private TaskListAdapter mAdapter;
    /**
     * 第一组按钮
     */
    TextView tv_tab1_1;
    TextView tv_tab1_2;
    /**
     * 第二组按钮
     */
    View ll_tab2_module;
    TextView tv_tab2_1;
    View v_tab2_1;
    TextView tv_tab2_2;
    View v_tab2_2;
    TextView tv_tab2_3;
    View v_tab2_3;
    //Tab選中項下標--特殊狀態下會用到
    private int tab1CheckItemIndex = 0;
    /**
     * 0, 1 or 2, mapped to winningState 1, 0 and 2 in get_mm_list_data_myoffer; it only affects
     * requests while tab1CheckItemIndex is 1.
     */
    private int tab2CheckItemIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        // initData must run first, because initView reads pageTitle and pageStatus.
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if(TextUtils.isEmpty(pageTitle)){
            pageTitle = "";
        }
        formName = getIntent().getStringExtra("formName");
        if(TextUtils.isEmpty(formName)){
            formName = "";
        }
        Log.e("TaskListActivity", "initData.formName="+formName);
        pageStatus = getIntent().getIntExtra("pageStatus",0);
    }

    /**
     * 初始滑桿的顯示(初始化一些組件信息)
     */
    private void initView() {
        // pageTitle is "" rather than null when the extra is missing, so the default title is
        // shown in that case.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle)?"任务列表":pageTitle);
        if (1 == 1) {
            ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.guanliii)).setText("草稿箱");
            ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        //初始化EventBus
        register_event_bus();
        // The tab views must be looked up before tabUiAndStatusInit sets their colors and
        // visibility.
        tabVInit();
        if(pageStatus==0){//新版我可接单的页面
            tabUiAndStatusInit(0,0);
        }else if(pageStatus==1){//我的发布
            tabUiAndStatusInit(1,0);
        }

        // 1.加载界面
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager linearLayoutManager_mm = new LinearLayoutManager(this);
        linearLayoutManager_mm.setAutoMeasureEnabled(true);
        linearLayoutManager_mm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager_mm);
        mAdapter = new TaskListAdapter(TaskListActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        //无结果显示
        final View empty_layout = LayoutInflater.from(context).inflate(
                R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty layout is added as a header, so the empty state is toggled through no_datacc's
        // visibility instead of being added or removed.
        mRecyclerView.addHeaderView(empty_layout);
        no_datacc = (LinearLayout) empty_layout
                .findViewById(R.id.no_datacc);

        //底部加载
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, so get_mm_list_data sends the next page
                // number; mm_handle_adapter undoes this if that page is empty.
                page_now += 1;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // No request is sent directly from onCreate; the first load is expected to come through
        // the listener's onRefresh once refreshing starts.
        mRecyclerView.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String info) {
        print.string("接收普通：" + (info == null ? "" : info));
    }

    // 加载订单列表
    public void get_mm_list_data() {
        Log.e("TaskListActivity","get_list_data.tab1="+tab1CheckItemIndex+" tab2="+tab2CheckItemIndex);
        // The offers tab uses its own endpoint and body, but it shares the same list_seq check and
        // result handling.
        if (tab1CheckItemIndex==1) {//我的发布
            get_mm_list_data_myoffer();
            return;
        }
        // Captured before sending so the callbacks can tell whether a reload ran meanwhile. For
        // example, a request sent with list_seq 3 is discarded if the user switches tab (making it
        // 4) before the reply arrives.
        final int request_seq = list_seq;
        Map<String, Object> ccmap = new HashMap<String, Object>();
        ccmap.put("page", page_now);
        ccmap.put("pageSize", 10);
        ccmap.put("formName", formName);
        okhttp3net.getInstance().postJson("api-t/taskList/getTaskList", ccmap,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Log.e("TaskListActivity","get_mm_list_data.result"+result);
                        // A stale reply returns before parsing, leaving the list and page_now
                        // untouched.
                        if (request_seq != list_seq) {
                            return;
                        }
                        TaskListBean taskListBean = new Gson().fromJson(result, TaskListBean.class);
                        // A null bean, null data or null list all collapse to an empty list, which
                        // mm_handle_adapter treats as an empty page.
                        List<TaskListBean.DataBean.ListBean> mm_mydata = (taskListBean == null || taskListBean.getData() == null) ? null : taskListBean.getData().getList();

                        // 处理数据栏处理
                        if (mm_mydata == null) {
                            mm_mydata = new ArrayList<>();
                        }
                        mm_handle_adapter(mm_mydata,result);
                    }

                    @Override
                    public void onError(String err) {
                        print.all(err);
                        // The captured sequence is passed on so an error from a superseded request
                        // changes nothing.
                        mm_handle_error(request_seq);
                    }
                });
    }
    public void get_mm_list_data_myoffer() {
        final int request_seq = list_seq;
        Map<String, Object> map = new HashMap<>();
        // The user id comes from SPUtils under "userid" and is parsed as an int; Integer.valueOf
        // throws NumberFormatException when the stored value is not a number.
        map.put("offererId",Integer.valueOf(SPUtils.get(context,"userid","").toString()));
        map.put("page",page_now);
        map.put("pageSize",10);
//        myOffer_status 我的投标状态
//        0 中标 1在投中 2未中标
        int myOffer_status = 1;
        // Tab index 0 sends winningState 1 (in bidding), 1 sends 0 (won), and 2 or any other index
        // sends 2 (not won), per the status codes listed above.
        switch (tab2CheckItemIndex){
            case 0:
                myOffer_status = 1;
                break;
            case 1:
                myOffer_status = 0;
                break;
            default:
                myOffer_status = 2;
                break;
        }
        map.put("winningState",myOffer_status);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/offer/selectMyOffer", map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Log.e("TaskListActivity","get_mm_list_data_myoffer.result" + result);
                        if (request_seq != list_seq) {
                            return;
                        }
                        TaskListBean taskListBean = new Gson().fromJson(result, TaskListBean.class);
                        List<TaskListBean.DataBean.ListBean> mm_mydata = (taskListBean == null || taskListBean.getData() == null) ? null : taskListBean.getData().getList();
                        // 处理数据栏处理
                        if (mm_mydata == null) {
                            mm_mydata = new ArrayList<>();
                        }
                        mm_handle_adapter(mm_mydata,result);
                    }

                    @Override
                    public void onError(String err) {
                        print.all(err);
                        mm_handle_error(request_seq);
                    }
                });
    }

    /**
     * Ignores errors of superseded requests. Otherwise it passes the recycler and the current page
     * to myfunction.listLoadFailed, whose return value becomes page_now.
     */
    private void mm_handle_error(int request_seq) {
        if (request_seq != list_seq) {
            return;
        }
        page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
    }

    /**
     * Applies a page of results after a fixed 1 s delay, posted through a Handler created on the
     * calling thread.
     */
    public void mm_handle_adapter(List<TaskListBean.DataBean.ListBean> mm_mydata,String msg) {
        //1.單頁顯示，2網絡加載，3是否結束
        Handler handler = new Handler();
        final List<TaskListBean.DataBean.ListBean> finalMm_mydata = mm_mydata;
        // Second sequence check: the reply passed its check on arrival, but a reload can still
        // start during the delay.
        final int handle_seq = list_seq;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // page_now is read when the runnable runs, not when the response arrived. A
                // result is dropped when a reload from page 1 started inside the 1 s delay.
                if (handle_seq != list_seq) {
                    return;
                }
                // Page 1 replaces the adapter list, while any later page appends. For example,
                // after a refresh page_now is 1 and the list is reset; after two load-mores it is
                // 3 and items are added at the end.
                if (page_now == 1) {
                    try {
                        finalMm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page shows the empty-state view and turns load-more off, so
                    // no page 2 is requested.
                    if (finalMm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // The tab indexes given to the adapter match the ones the request used, since
                    // any tab change would have bumped list_seq and dropped this result.
                    mAdapter.setStatus(tab1CheckItemIndex);
                    mAdapter.setStatus2(tab2CheckItemIndex);
                    mAdapter.setListAll(finalMm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        finalMm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    // An empty later page marks the end of the list and undoes onLoadMore's
                    // increment, so page_now again names the last page that had data.
                    if (finalMm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        page_now -= 1;
                    } else {
                        mAdapter.addItemsToLast(finalMm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        };
        handler.postDelayed(runnable, 1000);// 打开定时器，1s后执行
    }

    /**
     * Runs only right after the first load-more, when page_now has just become 2. It scrolls the
     * list by 1000 pixels 200 ms later; later pages are not affected.
     */
    public void handle_bottom_bug() {
        if (page_now == 2) {//解决自动加载更多时底部反弹bug
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            };
            handler.postDelayed(runnable, 200);// 打开定时器，200ms后执行
        }
    }
    /**
     * 刷新列表事件
     */
    private void refreshListData() {
        // The increment must come before the request, so replies and pending runnables from the
        // old sequence are dropped. Resetting page_now to 1 makes mm_handle_adapter replace the
        // list rather than append.
        list_seq += 1;
        page_now = 1;
        get_mm_list_data();
    }

    /**
     * Every tab label in both rows routes its clicks to this activity's onClick.
     */
    private void tabVInit() {
        tv_tab1_1 = (TextView) findViewById(R.id.tv_tab1_1);
        tv_tab1_2 = (TextView) findViewById(R.id.tv_tab1_2);

        ll_tab2_module = findViewById(R.id.ll_tab2_module);
        tv_tab2_1 = (TextView) findViewById(R.id.tv_tab2_1);
        v_tab2_1 = findViewById(R.id.v_tab2_1);
        tv_tab2_2 = (TextView) findViewById(R.id.tv_tab2_2);
        v_tab2_2 = findViewById(R.id.v_tab2_2);
        tv_tab2_3 = (TextView) findViewById(R.id.tv_tab2_3);
        v_tab2_3 = findViewById(R.id.v_tab2_3);

        tv_tab1_1.setOnClickListener(this);
        tv_tab1_2.setOnClickListener(this);
        tv_tab2_1.setOnClickListener(this);
        tv_tab2_2.setOnClickListener(this);
        tv_tab2_3.setOnClickListener(this);
    }
    //创建Uitab和index--可用於特殊情況的數據特殊變化的index和ui操作
    private void tabUiAndStatusInit(int tab1Index,int tab2Index){
        //0按钮是在第一次使用时指定
        if(tab1Index==0){
            // The second row is shown only for the offers tab; a tab1Index other than 0 or 1
            // leaves its visibility as it was.
            ll_tab2_module.setVisibility(View.GONE);
        }else if(tab1Index==1){
            ll_tab2_module.setVisibility(View.VISIBLE);
        }
        createTab1CheckItemIndexAndUi(tab1Index);
        createTab2CheckItemIndexAndUi(tab2Index);
    }
    private void createTab1CheckItemIndexAndUi(int tab1Index){
        //初始化第一组的tab选择index
        tab1CheckItemIndex = tab1Index;
        int colorAccent = Color.parseColor("#299EE3");
        int colorWhite = Color.parseColor("#ffffff");
        // The selected tab gets accent text on the selected background, and the other gets white
        // text on the unselected one; only indexes 0 and 1 highlight a tab.
        Drawable tab1bg_tabsel = getResources().getDrawable(R.drawable.shape_colorfff_radius5);
        Drawable tab1bg_tabnosel = getResources().getDrawable(R.drawable.tasklist_tabnocheckbg);
        tv_tab1_1.setTextColor(tab1Index==0?colorAccent:colorWhite);
        tv_tab1_2.setTextColor(tab1Index==1?colorAccent:colorWhite);

        tv_tab1_1.setBackground(tab1Index==0?tab1bg_tabsel:tab1bg_tabnosel);
        tv_tab1_2.setBackground(tab1Index==1?tab1bg_tabsel:tab1bg_tabnosel);
    }
    private void createTab2CheckItemIndexAndUi(int tab2Index){
        //初始化第二组的tab选择index
        tab2CheckItemIndex = tab2Index;
        int colorSel = Color.parseColor("#299EE3");
        int colorNosel = Color.parseColor("#5e91c5");

        // Each underline is VISIBLE for its own index and INVISIBLE otherwise, so the row keeps
        // its layout; an index outside 0 to 2 leaves none selected.
        v_tab2_1.setVisibility(tab2Index==0?View.VISIBLE:View.INVISIBLE);
        v_tab2_2.setVisibility(tab2Index==1?View.VISIBLE:View.INVISIBLE);
        v_tab2_3.setVisibility(tab2Index==2?View.VISIBLE:View.INVISIBLE);

        tv_tab2_1.setTextColor(tab2Index==0?colorSel:colorNosel);
        tv_tab2_2.setTextColor(tab2Index==1?colorSel:colorNosel);
        tv_tab2_3.setTextColor(tab2Index==2?colorSel:colorNosel);
    }

    @Override
    public void onClick(View v) {
        // Each click updates the index and UI first, then reloads from page 1, so get_mm_list_data
        // reads the new indexes. Switching back to the first tab does not reset
        // tab2CheckItemIndex, so returning to offers reuses the last state filter.
        switch (v.getId()){
            case R.id.tv_tab1_1:
                createTab1CheckItemIndexAndUi(0);
                ll_tab2_module.setVisibility(View.GONE);
                refreshListData();
                break;
            case R.id.tv_tab1_2:
                createTab1CheckItemIndexAndUi(1);
                ll_tab2_module.setVisibility(View.VISIBLE);
                refreshListData();
                break;
            case R.id.tv_tab2_1:
                createTab2CheckItemIndexAndUi(0);
                refreshListData();
                break;
            case R.id.tv_tab2_2:
                createTab2CheckItemIndexAndUi(1);
                refreshListData();
                break;
            case R.id.tv_tab2_3:
                createTab2CheckItemIndexAndUi(2);
                refreshListData();
                break;
        }
    }
}
