/*
 * Lists, page by page, the workflows that can be applied for in the category given by the sp_name
 * intent extra, in a pull-to-refresh XRecyclerView. initView reads the intent extras, wires up the
 * list and its listener, and then starts a refresh. onRefresh and onLoadMore set page_now and call
 * get_mm_list_data, which posts the request and passes the parsed list to mm_handle_adapter. That
 * method fills the adapter one second later: page 1 replaces the rows and later pages are
 * appended. page_now is shared by all these steps, and mmm_requst_data is handed to the adapter
 * once, when the adapter is created.
 */
package com.calritor;

import android.app.Activity;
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
import com.calritor.adapter.home_gzt_Adapter;
import com.calritor.adapter.shiwu_dlist_Adapter;
import com.calritor.data_bean.shiwu_list_bennnn;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class shiwu_shenqing_liucheng_paging extends myBaseActivity {
    private Context context = this;

    private XRecyclerView mRecyclerView;
    private shiwu_dlist_Adapter mAdapter;

    /**
     * Page of the current or next request, where 1 means a fresh list. A refresh resets it and a
     * load-more raises it. An empty later page steps it back, and a failure replaces it with the
     * value listLoadFailed returns.
     */
    private int page_now = 1;
    /**
     * Never changed here, so after a first page load-more is turned on or off only by whether that
     * page had rows.
     */
    private Boolean is_load_more = true;
    LinearLayout no_datacc;
    String sp_name;
    String huiyi_roomname;//这里需要前调段传
    String huiyi_address;//这里需要前调段传
    /**
     * Extra pairs given to shiwu_dlist_Adapter. They are filled only when the intent carries
     * huiyi_roomname; otherwise the adapter gets an empty map.
     */
    HashMap<String, String> mmm_requst_data = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiwu_shenqing_liucheng_paging);
        initView();
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, "事务申请");
        // sp_name must be in the intent, because equals is called on it without a null check here,
        // in the click listener and on every request.
        sp_name = getIntent().getStringExtra("sp_name");
        print.string("sp_name=" + sp_name);
        TextView guanliii = (TextView) findViewById(R.id.guanliii);
        // The button starts hidden and is shown below only for 请假申请, the only case its click
        // listener acts on.
        guanliii.setVisibility(View.GONE);
        guanliii.setText("我的申请");
        guanliii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sp_name.equals("请假申请")) {
                    Intent intent = new Intent(context, wode_shenqing_list.class);
                    // The value 2 becomes the workflowType filter that wode_shenqing_list sends
                    // with its requests.
                    intent.putExtra("workflowType", "2");
                    home_gzt_Adapter.wbMdRpPagejumpNumDatainto(intent, home_gzt_Adapter.wbMdRpPageNumDataintoGet((Activity) context) + "");
                    startActivity(intent);
                }
            }
        });
        if (sp_name.equals("请假申请")) {
            guanliii.setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("huiyi_roomname")) {
            huiyi_roomname = getIntent().getStringExtra("huiyi_roomname");
            print.string("huiyi_roomname=" + huiyi_roomname);
            huiyi_address = getIntent().getStringExtra("huiyi_address");
            print.string("huiyi_address=" + huiyi_address);
            // These keys and values are what the adapter receives. The map is filled before the
            // adapter is built below, so they are present from the start.
            mmm_requst_data.put("会议室名称", huiyi_roomname);
            mmm_requst_data.put("会议室地址", huiyi_address);
        }
        // Replaces the generic 事务申请 title set at the top with the category name.
        myfunction.setView(context, R.id.show_title, sp_name);
        home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint), shiwu_shenqing_liucheng_paging.this);//启动的时候检测显示红点
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        //设置布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加适配器
        mAdapter = new shiwu_dlist_Adapter(this, mmm_requst_data);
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
                // A refresh always restarts at page 1, so mm_handle_adapter replaces the rows
                // instead of appending them.
                page_now = 1;
                get_mm_list_data();

            }

            @Override
            public void onLoadMore() {
                // Raised before the request so that get_mm_list_data reads the new page. For
                // example, it goes from 1 to 2, and handle_bottom_bug then sees 2 and schedules
                // its scroll.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });

        // Starts the first load through onRefresh, which is why the listener is set just above.
        mRecyclerView.setRefreshing(true);//立即刷新
    }

    //调用接口
    public void get_mm_list_data() {
        Map<String, Object> mm_data = new HashMap<>();
        mm_data.put("page", page_now);
        mm_data.put("isEffective", "1");//已经生效的流程
        // The 常用 choice sends no category and goes to its own endpoint below; any other sp_name is
        // sent as the category filter.
        if (!sp_name.equals("常用")) {
            mm_data.put("category", sp_name);
        }
        mm_data.put("allowIssueApp", 1);//只显示app可以申请的流程
        String requst_url = "api-m/customWorkflow/selectAllByPaging";
        if (sp_name.equals("常用")) {
            requst_url = "api-m/customWorkflowPersonalSettings/selectUsualCustomWorkflow";
        }
        okhttp3net.getInstance().postJsonParamNotContainUserId(requst_url, mm_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                try {
                    Gson gson = new Gson();
                    shiwu_list_bennnn mydata = gson.fromJson(response, shiwu_list_bennnn.class);
                    // getData() is not null-checked, so a response without data throws here and
                    // lands in the same catch as malformed JSON.
                    List<shiwu_list_bennnn.DataBean.ListBean> mm_mydata = mydata.getData().getList();
                    // A missing list is treated as an empty page: on page 1 this shows the empty
                    // state, and on a later page it marks that there is no more data.
                    if (mm_mydata == null) {
                        mm_mydata = new ArrayList<shiwu_list_bennnn.DataBean.ListBean>();
                    }
                    mm_handle_adapter(mm_mydata);
                } catch (Exception e) {
                    ToastUtils.toast("数据解析异常");
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    //延迟后把数据填充到列表
    public void mm_handle_adapter(final List<shiwu_list_bennnn.DataBean.ListBean> mm_mydata) {
        // Records which page this response belongs to, since a refresh can reset page_now during
        // the one-second delay.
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
                            // null, and the catch is the path taken when there is no list at all.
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
                            // Turns load-more back on, since an earlier empty first page may have
                            // switched it off.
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
                        // Example: page 3 comes back with no rows, so page_now returns to 2 and
                        // the next load-more asks for page 3 again.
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
        // The fill runs one second after the response arrives, on the Handler of the thread that
        // called this method.
        mHandler.postDelayed(r, 1000);
    }

    //加载第二页时稍后向下滚动列表
    public void handle_bottom_bug() {
        // Called just after page_now++ in onLoadMore, so this check sees the page being requested.
        // The 1000-pixel scroll fires 200 ms later, which is before the one-second fill in
        // mm_handle_adapter.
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
