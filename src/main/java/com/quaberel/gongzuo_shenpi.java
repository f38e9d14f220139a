/*
 * Shows a paged list of approval records from the server, filtered by one of three result tabs,
 * with pull-to-refresh and load-more. onCreate reads the intent extras, builds the recycler and
 * starts a refresh. Refresh and load-more set page_now and call get_mm_list_data, which posts the
 * filters and passes the parsed list to mm_handle_adapter. Tapping a tab changes handleResult and
 * starts a new refresh. req_seq is the shared guard: each request increments it, and network
 * callbacks or delayed updates that see a newer value do nothing. A from_zhidu extra switches the
 * title, the right-hand link and an extra header block to a file-management mode.
 */
package com.quaberel;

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
import com.quaberel.adapter.gongzuo_shenpi_Adapter;
import com.quaberel.data_bean.gongzuo_shenpi_bean;
import com.calritor.adapter.home_gzt_Adapter;
import com.calritor.shiwu_caogaoxiang_list;
import com.calritor.wode_shenqing_list;
import com.ixratix.zhidu_list_home;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import myview.SharpTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class gongzuo_shenpi extends myBaseActivity {

    private Context context=this;
    private XRecyclerView mRecyclerView;
    private gongzuo_shenpi_Adapter mAdapter;
    private int page_now=1;
    /**
     * Incremented once per request; a callback compares the value it captured against this field
     * to tell whether a newer request has started since.
     */
    private int req_seq=0;
    LinearLayout no_datacc;
    private TextView rightText;
    /**
     * Kept true, so an empty first page only turns load-more off until the next non-empty first
     * page restores it from this flag.
     */
    private Boolean is_load_more=true;
    String from_zhidu="";
    String workflowType="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongzuo_shenpi);

        myfunction.setView(this,R.id.show_title,"工作审批");
        rightText = (TextView) findViewById(R.id.guanliii);
        rightText.setText("草稿箱");

        register_event_bus();
        // The default from_zhidu is the empty string, so without the extra the right-hand link
        // opens the draft list and gogogo1 sends no from_zhidu.
        if (getIntent().hasExtra("from_zhidu")){
            from_zhidu=getIntent().getStringExtra("from_zhidu");
            print.string("from_zhidu="+from_zhidu);
            myfunction.setView(this,R.id.show_title,"文件管理");
            rightText.setText("文件列表");
            findViewById(R.id.zhidu_showww).setVisibility(View.VISIBLE);
        }


        try {
            // getStringExtra returns null when the extra is absent, so workflowType can be null
            // from here on; get_mm_list_data copes with that by catching the exception from
            // isEmpty.
            workflowType=getIntent().getStringExtra("workflowType");
            print.string("workflowType="+workflowType);
        } catch (Exception e) {
            print.all(e.getMessage());
        }


        mRecyclerView=(XRecyclerView)findViewById(R.id.mm_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter=new gongzuo_shenpi_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
        /**
         * 跳转至草稿箱或文件列表
         */
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact value "from_zhidu" opens the file list; any other value,
                // including the default empty string, opens the draft list.
                if (from_zhidu.equals("from_zhidu")){
                    Intent intent2 = new Intent(context, zhidu_list_home.class);
                    context.startActivity(intent2);
                }else {
                    Intent intent = new Intent(context, shiwu_caogaoxiang_list.class);
                    startActivity(intent);
                }
            }
        });
        // The no-data view is added as a list header rather than swapped in, so later code only
        // toggles no_datacc between VISIBLE and GONE.
        View header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(header);
        no_datacc=(LinearLayout)header.findViewById(R.id.no_datacc);
        mRecyclerView.setFootViewText(context.getString(R.string.mloading),context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more); //false 表示 只允许下拉刷新，不能上拉加载更多

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and mm_handle_adapter then replaces the
                // adapter contents instead of appending.
                page_now=1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // page_now is raised before the request; if that page comes back empty,
                // mm_handle_adapter lowers it again, so the next load-more asks for the same page.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });

        // No request is made directly in onCreate; the first load goes through the refresh
        // listener with handleResult still at its default "1".
        mRecyclerView.setRefreshing(true);

        // The red dot is shown only when the value from
        // home_gzt_Adapter.wbMdRpPageNumtypeDataintoGet for this activity is 1.
        if (home_gzt_Adapter.wbMdRpPageNumtypeDataintoGet(this)==1){
            home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint2),this);
        }
        home_gzt_Adapter.wbMdRpByPageIstbCheckShowhideTb(findViewById(R.id.zhidu_showww),this);

    }

    /**
     * 给订阅对象添加注解
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataStringSs(String event) {
        print.string("接收普通："+event);
        // Any other string on the bus is only logged; this one closes the screen on the main
        // thread.
        if (event.equals("refresh_listc_finishc")) {
            finish();
        }
    }
    /**
     * 跳转关联我的申请
     */
    public void gogogo1(View v){
        // Forwards this screen's filters to the request list: workflowType and transactionType
        // always go along when present, from_zhidu only when it is not empty.
        Intent intent = new Intent(context, wode_shenqing_list.class);
        intent.putExtra("from_shenpic","from_shenpic");
        if (!from_zhidu.isEmpty())intent.putExtra("from_zhidu",from_zhidu);
        intent.putExtra("workflowType",workflowType);

        String transactionType = getIntent().getStringExtra("transactionType");
        if (!TextUtils.isEmpty(transactionType)) {
            intent.putExtra("transactionType", transactionType);
        }

        home_gzt_Adapter.wbMdRpPagejumpNumDatainto(intent, "" + home_gzt_Adapter.wbMdRpPageNumDataintoGet(this),home_gzt_Adapter.wbMdRpPageNumtypeDataintoGet(this));

        startActivity(intent);
        // This screen finishes after the jump, so going back from the request list does not return
        // here.
        finish();
    }
    /**
     * 跳转我的我的申请
     */
    public void yiwancq(View v){
        Intent intent = new Intent(context, wode_shenqing_list.class);
        startActivity(intent);
    }

    /**
     * Resets all three tab labels and their underline views to the unselected colours; each tab
     * handler calls this first and then highlights its own pair.
     */
    public void all_colorcc(){
        ((TextView)findViewById(R.id.ts1)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));
        ((TextView)findViewById(R.id.ts2)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));
        ((TextView)findViewById(R.id.ts3)).setTextColor(getResources().getColor(R.color.color4_kkjj001100));

        ((TextView)findViewById(R.id.td1)).setBackgroundColor(getResources().getColor(R.color.mm_white));
        ((TextView)findViewById(R.id.td2)).setBackgroundColor(getResources().getColor(R.color.mm_white));
        ((TextView)findViewById(R.id.td3)).setBackgroundColor(getResources().getColor(R.color.mm_white));
    }

    /**
     * Starts at "1", matching the first tab, and is sent as a string in every request.
     */
    String handleResult="1";

    /**
     * 未审批
     */
    public void yifuk(View v){
        all_colorcc();
        ((TextView)findViewById(R.id.ts1)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView)findViewById(R.id.td1)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        handleResult="1";
        print.string("未审批");
        all_view_offss(v);
    }

    public void gogogo2(View v){
    }

    /**
     * 拒绝
     */
    public void weifuk(View v){
        all_colorcc();
        ((TextView)findViewById(R.id.ts2)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView)findViewById(R.id.td2)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        handleResult="2";
        print.string("拒绝");
        all_view_offss(v);
    }

    /**
     * 通过
     */
    public void yiwanc(View v){
        all_colorcc();
        ((TextView)findViewById(R.id.ts3)).setTextColor(getResources().getColor(R.color.common_bg_color));
        ((TextView)findViewById(R.id.td3)).setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        handleResult="3";
        print.string("审批通过");
        all_view_offss(v);
    }

    /**
     * All three tab buttons get the _on colours, then the tapped view gets the _off colours; the
     * refresh between them reloads from page 1 with the new handleResult.
     */
    public void all_view_offss(View v){
        mm_set_off_findId(R.id.yifuk);
        mm_set_off_findId(R.id.weifuk);
        mm_set_off_findId(R.id.yiwanc);

        mRecyclerView.setRefreshing(true);

        mm_set_on_findId(v.getId());
    }

    public void mm_set_on_findId(int id){
        try {
            // A failed cast or a missing view is caught and logged, so a wrong id leaves the
            // colours unchanged instead of crashing.
            SharpTextView sharpTextView = (SharpTextView)findViewById(id);
            sharpTextView.setTextColor(getResources().getColor(R.color.text_color_off));
            sharpTextView.getRenderProxy().setBorderColor(getResources().getColor(R.color.bg_color_off_f2));
            sharpTextView.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.bg_color_off_f2));
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }
    public void mm_set_off_findId(int id){
        try {
            SharpTextView sharpTextView = (SharpTextView)findViewById(id);
            sharpTextView.setTextColor(getResources().getColor(R.color.text_color_on));
            sharpTextView.getRenderProxy().setBorderColor(getResources().getColor(R.color.bg_color_on));
            sharpTextView.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.bg_color_on));
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    public void get_mm_list_data(){
        Map<String,Object> params=new HashMap<>();
        // Taking the new sequence number before the call makes every still-pending earlier
        // response stale, e.g. a load-more for page 3 followed by a tab switch: the page-3 reply
        // sees seq 4 against req_seq 5 and is ignored.
        final int seq=++req_seq;
        params.put("page",page_now);
        // The stored user id is sent as the handler, and the helper used below adds no user id of
        // its own.
        params.put("handleId", SPUtils.get(context,"userid","").toString());
        params.put("handleResult", handleResult); //处理结果，1：未审批，2：拒绝，3：审批通过
        String transactionType = getIntent().getStringExtra("transactionType");
        if (!TextUtils.isEmpty(transactionType)) {
            params.put("transactionType", transactionType);
        }
        // When workflowType is null, isEmpty throws and the catch skips the parameter, so the
        // request is sent without workflowType, the same as with an empty value.
        try {
            if (!workflowType.isEmpty())params.put("workflowType",workflowType);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // Three specific transactionType values switch to the selectWebAllByPaging endpoint; any
        // other value or no value uses selectAllByPaging.
        String url = "api-m/userTransactionNode/selectAllByPaging";
        if (!TextUtils.isEmpty(transactionType)&&transactionType.equals("营销管理")) {
            url = "api-m/userTransactionNode/selectWebAllByPaging";
        }
        if (!TextUtils.isEmpty(transactionType)&&transactionType.equals("任务管理")) {
            url = "api-m/userTransactionNode/selectWebAllByPaging";
        }
        if (!TextUtils.isEmpty(transactionType)&&transactionType.equals("生产经营")) {
            url = "api-m/userTransactionNode/selectWebAllByPaging";
        }
        okhttp3net.getInstance().postJsonParamNotContainUserId(url, params,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                // The staleness check comes before parsing, so outdated replies are not even
                // decoded.
                if (seq!=req_seq) return;
                gongzuo_shenpi_bean bean = new Gson().fromJson(json, gongzuo_shenpi_bean.class);
                List<gongzuo_shenpi_bean.DataBean.ListBean> mm_mydata = new ArrayList<>();
                try {
                    // If the body parses to null or has no data object, the exception is caught
                    // and the empty list stays, which shows as an empty page; a data object whose
                    // list is null passes null on instead.
                    mm_mydata = bean.getData().getList();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                mm_handle_adapter(mm_mydata);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // The error is logged even for stale requests, but only the current one resets
                // page_now through myfunction.listLoadFailed.
                if (seq!=req_seq) return;
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }

    /**
     * Results are applied 100 ms after the response arrives. page_now is read when the response
     * arrives, and a result whose request was overtaken by a newer one (a refresh or tab switch)
     * is dropped, so it never replaces or joins the newer list. A null list throws on size(), and
     * that is caught and handled the same way as an empty page.
     */
    public void mm_handle_adapter(final List<gongzuo_shenpi_bean.DataBean.ListBean> mm_mydata){
        // page_now and req_seq are read when the response arrives, not when the delayed update
        // runs 100 ms later.
        final int page = page_now;
        final int seq = req_seq;
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (seq!=req_seq) return;
                if (page==1){
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        // A null list on the first page shows the no-data header and stops. It
                        // clears the rows already in the adapter before returning.
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mAdapter.setListAll(new ArrayList<gongzuo_shenpi_bean.DataBean.ListBean>());
                        mRecyclerView.refreshComplete();

                        return;
                    }
                    // An empty first page turns load-more off and shows the header, e.g. a tab
                    // with no records shows the no-data view and no footer.
                    if (mm_mydata.size()==0){
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    }else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // setListAll replaces the rows, so a refresh never keeps rows from the
                    // previous tab or an earlier load.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                }else {
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        // A null list on a later page keeps the loaded rows, ends the footer
                        // animation and marks the list as having no more pages, without lowering
                        // page_now.
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size()==0){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Example: page 3 requested and empty, page_now returns to 2, so it again
                        // matches the last page actually shown.
                        page_now--;
                    }else {
                        // Non-empty later pages are appended after the existing rows; the no-more
                        // state is set only when a page comes back empty or null.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        },100);
    }

    /**
     * 处理上拉加载底部出现bug
     */
    public void handle_bottom_bug(){
        // Runs only on the first load-more, when page_now has just become 2, and scrolls the list
        // down by 1000 pixels 200 ms later; later pages are not scrolled.
        if (page_now==2)new Handler().postDelayed(new Runnable(){
            public void run() {
                mRecyclerView.scrollBy(0,1000);
            }
        },200);

    }
}
