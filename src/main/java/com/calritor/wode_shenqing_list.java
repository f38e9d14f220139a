/*
 * Shows a paged pull-to-refresh list of application records from userTransactionInstance, split by
 * two tabs that set status to 0 or 2. onCreate reads the intent extras, sets up the list and its
 * listener, and starts a refresh. Each refresh or load-more sets page_now and calls
 * get_mm_list_data, which posts the filters and passes the parsed list to mm_handle_adapter for a
 * fill after a short delay. Switching tabs changes status and reloads from page 1. Other handlers
 * open the draft list, or open gongzuo_shenpi and close this screen.
 */
package com.calritor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.quaberel.gongzuo_shenpi;
import com.calritor.adapter.home_gzt_Adapter;
import com.calritor.adapter.wode_shenqing_list_Adapter;
import com.calritor.data_bean.wode_shenqing_list_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class wode_shenqing_list extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private wode_shenqing_list_Adapter mAdapter;

    /**
     * Page of the current or next request. A refresh resets it to 1, a load-more raises it, and an
     * empty later page or a failed request can set it back.
     */
    private int page_now = 1;
    private Boolean is_load_more = true;
    LinearLayout no_datacc;
    /**
     * Defaults to an empty string so the isEmpty checks work when the extra is absent.
     * getStringExtra can still store null if the extra exists but holds no string.
     */
    String from_shenpic = "";
    String workflowType = "";
    String from_zhidu = "";
    /**
     * Sent as the status filter: 0, the starting value, for the first tab and 2 for the second.
     */
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_shenqing_list);
        myfunction.setView(context, R.id.show_title, "我的申请");
        if (getIntent().hasExtra("workflowType")) {
            workflowType = getIntent().getStringExtra("workflowType");
            print.string("workflowType=" + workflowType);
        }
        if (getIntent().hasExtra("from_zhidu")) {
            from_zhidu = getIntent().getStringExtra("from_zhidu");
            print.string("from_zhidu=" + from_zhidu);
        }
        TextView guanliii = findViewById(R.id.guanliii);
        guanliii.setText("草稿箱");
        guanliii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the draft list and keeps this screen open underneath it.
                Intent intent = new Intent(context, shiwu_caogaoxiang_list.class);
                startActivity(intent);
            }
        });
        if (getIntent().hasExtra("from_shenpic")) {
            from_shenpic = getIntent().getStringExtra("from_shenpic");
            print.string("from_shenpic=" + from_shenpic);
            // Only this exact value reveals zhidu_showww. The home_gzt_Adapter call at the end of
            // onCreate acts on the same view afterwards.
            if (from_shenpic.equals("from_shenpic")) {//来自审批页面的
                findViewById(R.id.zhidu_showww).setVisibility(View.VISIBLE);

            }
        }
        // The tab views are looked up here, before any tab handler can restyle them.
        cclickc1 = findViewById(R.id.cclickc1);
        cclickc2 = findViewById(R.id.cclickc2);
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        //设置布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加适配器
        mAdapter = new wode_shenqing_list_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //设置头部
        View nodata = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(nodata);
        no_datacc = nodata.findViewById(R.id.no_datacc);
        //底部提示语
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//下拉刷新
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//上拉加载
        //下拉刷新，上拉加载事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so the fill replaces the rows instead of
                // appending them.
                page_now = 1;
                get_mm_list_data();

            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the new page is sent. When this goes from 1 to 2,
                // handle_bottom_bug schedules its scroll.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });

        // Starts the first load through onRefresh, which is why the listener is set just above.
        mRecyclerView.setRefreshing(true);//立即刷新
        // The two red-dot checks run only when the type value read through home_gzt_Adapter is 0.
        if (home_gzt_Adapter.wbMdRpPageNumtypeDataintoGet(wode_shenqing_list.this) == 0) {
            home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint2), wode_shenqing_list.this);//启动的时候检测显示红点
            home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint3), wode_shenqing_list.this);//启动的时候检测显示红点
        }
        // Runs after the from_shenpic branch, so any visibility it applies to zhidu_showww takes
        // effect over that branch.
        home_gzt_Adapter.wbMdRpByPageIstbCheckShowhideTb(findViewById(R.id.zhidu_showww), wode_shenqing_list.this);
    }

    public void gogogox2(View view) {
        Intent intent = new Intent(context, gongzuo_shenpi.class);
        // from_zhidu is forwarded only when it is non-empty. workflowType is put again just below,
        // so it is sent in every case, with the same value.
        if (!from_zhidu.isEmpty()) {
            intent.putExtra("from_zhidu", from_zhidu);
            intent.putExtra("workflowType", workflowType);
        }
        intent.putExtra("workflowType", workflowType);
        // Forwards the page number and type values read from this activity through
        // home_gzt_Adapter.
        home_gzt_Adapter.wbMdRpPagejumpNumDatainto(intent, home_gzt_Adapter.wbMdRpPageNumDataintoGet(wode_shenqing_list.this) + "", home_gzt_Adapter.wbMdRpPageNumtypeDataintoGet(wode_shenqing_list.this));
        startActivity(intent);
        // Closes this list, so going back from gongzuo_shenpi does not return here.
        finish();
    }

    /**
     * Assigned in onCreate. The tab handlers always restyle the two together, giving one mctab2_1
     * and the other mctab2_2.
     */
    TextView cclickc1;
    TextView cclickc2;

    /**
     * Resets both labels (ts1, ts2) to the default text colour and both indicators (td1, td2) to
     * white. The calling tab handler then only has to highlight its own pair.
     */
    public void all_colorcc() {
        ((TextView) findViewById(R.id.ts1)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));
        ((TextView) findViewById(R.id.ts2)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));
        ((TextView) findViewById(R.id.td1)).setBackgroundColor(getResources().getColor(R.color.mm_white));
        ((TextView) findViewById(R.id.td2)).setBackgroundColor(getResources().getColor(R.color.mm_white));
    }

    /**
     * Selects the first tab: it highlights ts1, td1 and cclickc1, sets status to 0 and reloads the
     * list.
     */
    public void cclickc1(View view) {
        all_colorcc();
        ((TextView) findViewById(R.id.ts1)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView) findViewById(R.id.td1)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        cclickc1.setTextColor(getResources().getColor(R.color.common_bg_color));
        cclickc1.setBackground(getResources().getDrawable(R.drawable.mctab2_1));
        cclickc2.setTextColor(getResources().getColor(R.color.mm_white));
        cclickc2.setBackground(getResources().getDrawable(R.drawable.mctab2_2));
        status = 0;
        // setRefreshing goes through onRefresh, so page_now returns to 1 and the new status is
        // sent with that first page.
        mRecyclerView.setRefreshing(true);//立即刷新
    }

    public void cclickc2(View view) {
        all_colorcc();
        ((TextView) findViewById(R.id.ts2)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView) findViewById(R.id.td2)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        cclickc1.setTextColor(getResources().getColor(R.color.mm_white));
        cclickc1.setBackground(getResources().getDrawable(R.drawable.mctab2_2));
        cclickc2.setTextColor(getResources().getColor(R.color.common_bg_color));
        cclickc2.setBackground(getResources().getDrawable(R.drawable.mctab2_1));
        // Example: switching from page 3 of the first tab sends page 1 with status 2, and the rows
        // are replaced.
        status = 2;

        mRecyclerView.setRefreshing(true);//立即刷新
    }

    //调用接口
    public void get_mm_list_data() {
        Map<String, Object> mm_data = new HashMap<>();
        mm_data.put("page", page_now);
        mm_data.put("status", status);
        // Read from the intent on every request rather than stored, and sent only when it is
        // neither null nor empty.
        String transactionType = getIntent().getStringExtra("transactionType");
        if (!TextUtils.isEmpty(transactionType)) {
            mm_data.put("transactionType", transactionType);
        }
        // The try covers a null workflowType. In that case the message is logged and no
        // workflowType filter is sent.
        try {
            if (!workflowType.isEmpty()) {
                mm_data.put("workflowType", workflowType);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        String requst_url = "api-m/userTransactionInstance/selectAllByPaging";

        okhttp3net.getInstance().postJson(requst_url, mm_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                Gson gson = new Gson();
                wode_shenqing_list_bean mydata = gson.fromJson(response, wode_shenqing_list_bean.class);
                // A null body or data section is passed on as a null list, which the catch
                // branches in mm_handle_adapter treat as having no data.
                List<wode_shenqing_list_bean.DataBean.ListBean> mm_mydata = (mydata == null || mydata.getData() == null) ? null : mydata.getData().getList();
                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                // Network failures show an error dialog as well as the log line, and end the
                // refresh or load-more, stepping a failed later page back.
                mmdialog.showError("网络异常");
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //延迟后把数据填充到列表
    public void mm_handle_adapter(final List<wode_shenqing_list_bean.DataBean.ListBean> mm_mydata) {
        // Records which page this response belongs to, since a refresh can reset page_now before
        // the delayed fill runs.
        final int page = page_now;
        Handler mHandler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                {
                    //如果是第一页，设置新的数据，刷新控件
                    if (page == 1) {
                        try {
                            // size() on a null list throws, so this empty block only tests for
                            // null, and the catch handles the case where there is no list.
                            if (mm_mydata.size() == 0) {
                            }
                        } catch (Exception e) {//没有数据
                            mRecyclerView.setLoadingMoreEnabled(false);
                            no_datacc.setVisibility(View.VISIBLE);
                            mRecyclerView.refreshComplete();
                            return;
                        }
                        //没有数据时不显示加载更多
                        if (mm_mydata.size() == 0) {//有对象没数据
                            mRecyclerView.setLoadingMoreEnabled(false);
                            no_datacc.setVisibility(View.VISIBLE);
                        } else {
                            // Turns load-more back on, since an earlier empty first page (for
                            // example on the other tab) may have switched it off.
                            mRecyclerView.setLoadingMoreEnabled(is_load_more);
                            no_datacc.setVisibility(View.GONE);
                        }
                        mAdapter.setListAll(mm_mydata);
                        mRecyclerView.refreshComplete();
                    } else {
                        //不是第一页，判断有无数据
                        try {
                            if (mm_mydata.size() == 0) {
                            }
                        } catch (Exception e) {//没有数据
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setNoMore(true);
                            return;
                        }
                        // Example: page 4 returns no rows, so page_now goes back to 3 and the next
                        // load-more asks for page 4 again.
                        if (mm_mydata.size() == 0) {
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setNoMore(true);
                            // A refresh started meanwhile has reset page_now, and it is left alone.
                            if (page_now == page) {
                                page_now--;
                            }
                        } else {
                            mAdapter.addItemsToLast(mm_mydata);
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                }
            }
        };
        // The fill waits only 10 ms after the response, and it runs on the Handler of the calling
        // thread.
        mHandler.postDelayed(r, 10);
    }

    //加载第二页时稍后向下滚动列表
    public void handle_bottom_bug() {
        // Called just after page_now++ in onLoadMore, so this check sees the page being requested.
        // Only the first load-more scrolls the list 1000 pixels, after 200 ms.
        if (page_now == 2) {
            Handler mHandler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    {
                        mRecyclerView.scrollBy(0, 1000);
                    }
                }
            };
            mHandler.postDelayed(r, 200);
            }
    }
}
