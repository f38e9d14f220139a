/*
 * Shows a paged, pull-to-refresh list of tendering file reviews fetched by JSON POST, filtered by
 * the stored user id and by optional search terms. Refresh resets page_now to 1 and load-more
 * increments it, then both call get_mm_list_data, which parses the reply with Gson and passes the
 * rows to mm_handle_adapter. After a one-second delay that method either replaces the whole list
 * (page 1) or appends to it. The search screen returns filter strings through onActivityResult;
 * these are kept in fields that every later request reads, and then a refresh is started.
 */
package com.activity.submodule.market_manage.bidmanage.tenderingfilereview;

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
import com.adapter.submodule.market_manage.MarketmanageTenderingfilereviewAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageTenderingfilereviewListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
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

/**
 * 营销管理-招标项目管理-招标文件评审列表
 */
public class MarketmanageTenderingfilereviewListActivity extends myBaseActivity {

    private Context context=this;
    private XRecyclerView mRecyclerView;
    /**
     * One-based page number sent with each request; refresh, load-more, empty pages and failed
     * loads all change it.
     */
    private int page_now=1;
    /**
     * Never changed here; used to turn load-more back on after a non-empty first page.
     */
    private Boolean is_load_more=true;
    /**
     * Empty-state panel inside the list header, shown when page 1 has no rows.
     */
    LinearLayout no_datacc;

    private MarketmanageTenderingfilereviewAdapter mAdapter;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化界面之前，把传递过来的参数全都拿出来
        setContentView(R.layout.activity_marketmanage_tenderingfilereview_list);

        initData();
        initView();
    }

    private void initData(){
        pageTitle = getIntent().getStringExtra("pageTitle");
        if(TextUtils.isEmpty(pageTitle)){
            pageTitle="";
        }
    }

    private void initView(){
        // A missing or empty pageTitle extra falls back to the default title.
        myfunction.setView(context, R.id.show_title,TextUtils.isEmpty(pageTitle)?"招标文件评审":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        register_event_bus();

        //################初始化数据-开始#############
        mRecyclerView= (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(this);
        mlinearLayoutManager.setAutoMeasureEnabled(true);
        mlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mlinearLayoutManager);
        mAdapter=new MarketmanageTenderingfilereviewAdapter(MarketmanageTenderingfilereviewListActivity.this);

        mRecyclerView.setAdapter(mAdapter);

        //顶部内容 -- 内容切换
        View header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup)mRecyclerView.getParent(),false);
        // The empty-state layout is added as a header, so it scrolls with the list and is toggled
        // by visibility, not removed.
        mRecyclerView.addHeaderView(header);
        no_datacc = (LinearLayout) header.findViewById(R.id.no_datacc);

        //设置加载更多时显示的文案
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));

        //显示数据
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now=1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                page_now++;
                get_mm_list_data();
                // Runs after the request is sent, so page_now is already 2 on the first load-more.
                handle_bottom_bug();
            }
        });

        // Puts the list into the refreshing state, which starts the first page load through the
        // listener above.
        mRecyclerView.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String dataa){
        if(dataa==null){
            dataa="";
        }
        print.string("接收普通："+dataa);
    }

    private String faqiPersonName;
    private String projectNameOrBidNo;
    public void get_mm_list_data() {
        //异步消息处理，接收异步返回的数据。

        Map<String,Object> mdata_map=new HashMap<>();
        // The stored user id is kept as text and sent as an Integer.
        mdata_map.put("createrId",Integer.valueOf(SPUtils.get(context,"userid","").toString()));
        if(!TextUtils.isEmpty(faqiPersonName)){
            mdata_map.put("createrName",faqiPersonName);
        }
        if(!TextUtils.isEmpty(projectNameOrBidNo)){
            mdata_map.put("bidNoOrProjectName",projectNameOrBidNo);
        }
        mdata_map.put("page",page_now);
        mdata_map.put("pageSize",10);

        // Filter keys are added only when non-empty, so a cleared search sends just the user id
        // and paging fields.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingBiddingFileReview/selectFileReview", mdata_map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String str) {
                try{
                    Gson gson=new Gson();
                    MarketmanageTenderingfilereviewListBean mtl = gson.fromJson(str, MarketmanageTenderingfilereviewListBean.class);
                    List<MarketmanageTenderingfilereviewListBean.DataBean.ListBean> mm_mm_mydata = mtl.getData().getList();
                    if(mm_mm_mydata==null){
                        mm_mm_mydata=new ArrayList<>();
                    }

                    mm_handle_adapter(mm_mm_mydata);
                }catch (Exception e){
                    Log.e("MmTenderingfilereviewLA","get_mm_list_data.onSusscess.e="+e.toString());
                    ToastUtils.toast("数据解析异常");
                    // A parse failure gives page_now to myfunction.listLoadFailed and keeps the
                    // number it returns.
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            }

            @Override
            public void onError(String e) {
                print.all(e);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    public void mm_handle_adapter(final List<MarketmanageTenderingfilereviewListBean.DataBean.ListBean> mm_mydata) {
        // Captures the page this result belongs to, because page_now may change during the
        // one-second delay.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    try {
                        // Only tests the list: a null list throws here and takes the early-return
                        // path.
                        int mm_size_mydata = mm_mydata.size();
                    } catch (Exception e) {
                        //异常处理--未换数据情况
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    //异常处理--无数据情况
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }

                    //数据全都换成新数据
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();

                } else {
                    try {
                        // A null list on later pages ends paging with the no-more footer and keeps
                        // page_now.
                        int mm_size_mydata = mm_mydata.size();
                    } catch (Exception e) {
                        //异常处理--未换数据情况，不让继续刷新
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    //异常处理--无数据情况，不让继续刷新
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);

                        //页数回调
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            // Steps back so the next load-more asks again for the same page, e.g.
                            // page 3 comes back empty, page_now returns to 2, and the next
                            // load-more requests 3.
                            page_now--;
                        }
                    } else {
                        //把后面的数据添加到最后面
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }


    //加载第二页时稍微向下滚动，让新加载的内容显示出来
    public void handle_bottom_bug(){
        // Only on the first load-more; the 200 ms delay lets the new rows appear before the
        // 1000-pixel scroll.
        if(page_now==2){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0,1000);
                }
            },200);
        }
    }

    public void searchClick(View view) {
        // Opens the pre-bid review search screen with type 1; its result comes back under
        // searchConditionPageRequestCode.
        Intent intent=new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
        intent.putExtra("type",1);
        startActivityForResult(intent,searchConditionPageRequestCode);
    }

    //######请求码-搜索条件页#########
    private final int searchConditionPageRequestCode=0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case searchConditionPageRequestCode:
                switch (resultCode){
                    case 1:
                        // Only result code 1 applies filters; the extras may be null, and that
                        // clears the matching filter.
                        projectNameOrBidNo=data.getStringExtra("projectName");
                        faqiPersonName=data.getStringExtra("userName");

                        // Restarts at page 1 through the refresh listener, so the new filters
                        // apply to a fresh list.
                        mRecyclerView.setRefreshing(true);

                        break;
                }
                break;
            default:
                break;
        }
    }
}
