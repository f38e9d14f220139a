/*
 * Shows a paged, searchable list of vehicle-occupancy records. Submitting the search box sets
 * key_word and starts a refresh. The refresh listener resets page_now to 1, and load-more
 * increments it, before each calls get_mm_list_data. That method posts a JSON page request and
 * parses the reply with Gson. mm_handle_adapter then captures the page number and, after a 100 ms
 * delay, either replaces the list (page 1) or appends to it, toggling an empty-data header.
 * Optional intent extras (from_sq, mPosition) go straight to the adapter.
 */
package com.garrovo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.garrovo.adapter.che_zhnayong_Adapter;
import com.garrovo.data_bean.che_zhnayong_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.okhttp3net.okhttp3net;

public class che_zhnayong extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private che_zhnayong_Adapter mAdapter;
    /**
     * 1-based page counter shared by the loading listener, the request builder and the response
     * handler. It is advanced before the request is sent, and the error path replaces it with the
     * value returned by myfunction.listLoadFailed.
     */
    private int page_now = 1;
    /**
     * Never reassigned in this class, so it stays true and re-enables load-more whenever page 1
     * returns items.
     */
    private Boolean is_load_more =  true;
    /**
     * key_word stays "" until a search is submitted, and an empty value leaves the filter out of
     * the request.
     */
    LinearLayout no_datacc;String key_word = "";String from_sq = "";int mPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_che_zhnayong);
        myfunction.setView(context,R.id.show_title,"车辆占用情况");
        // Both extras are read only when "from_sq" is present, so mPosition stays 0 otherwise even
        // if the caller supplied it.
        if(getIntent().hasExtra("from_sq")){
            from_sq = getIntent().getStringExtra("from_sq");
            rennevia.myTools.print.string("from_sq="+from_sq);
            mPosition = getIntent().getIntExtra("mPosition",0);
            rennevia.myTools.print.string("mPosition="+mPosition);
        }
        ((EditText)findViewById(R.id.sousuo_mmm)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(v.getWindowToken());
                    //请求数据，刷新数据
                    key_word = ((EditText)findViewById(R.id.sousuo_mmm)).getText().toString();
                    rennevia.myTools.print.string(key_word);
                    // Search does not call get_mm_list_data directly; it relies on
                    // setRefreshing(true) starting onRefresh, which resets page_now to 1 and
                    // fetches with the new key_word.
                    mRecyclerView.setRefreshing(true);
                    return true;
                }
                return false;
            }
        });

        // The editor listener above reads mRecyclerView only when an action fires, by which time
        // it has been assigned here.
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager msllm_1 = new LinearLayoutManager(this);
        msllm_1.setAutoMeasureEnabled(true);//获取内容高度
        msllm_1.setOrientation(LinearLayoutManager.VERTICAL);//设置为纵向显示
        mRecyclerView.setLayoutManager(msllm_1);
        // Created after the intent extras are read, so the adapter receives the final from_sq and
        // mPosition.
        mAdapter = new che_zhnayong_Adapter(che_zhnayong.this,from_sq,mPosition);
        mRecyclerView.setAdapter(mAdapter);

        // The parent is passed only for layout parameters (attach is false); the view is then
        // added as a list header, so it scrolls with the list and is toggled through no_datacc.
        View v = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup)mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(v);//无数据提示作为头部
        no_datacc = v.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so get_mm_list_data sends the next page number;
                // for example, after page 1 the request asks for page 2.
                page_now++;
                get_mm_list_data();
                // Runs right after the request is sent, not when its response arrives.
                handle_bottom_bug();
            }
        });
        mRecyclerView.setRefreshing(true);//主动刷新。意思：不用手动下拉
    }
    /**
     * A null token, meaning the view is not attached to a window, is skipped.
     */
    private void hideSoftInput(IBinder token){
        if(token != null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public void get_mm_list_data(){
        Map<String,Object> myJsonMap = new HashMap<String, Object>();
        // For page 3 with keyword "A1" the body holds page 3, pageSize "10" and nameOrNumber "A1".
        // page is an int while pageSize is sent as a string.
        myJsonMap.put("page",page_now);
        myJsonMap.put("pageSize","10");
        if(!key_word.isEmpty()){
            myJsonMap.put("nameOrNumber",key_word);
        }
        okhttp3net.getInstance().postJson("api-c/carInformation/fuzzySearch", myJsonMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String msg) {
                Gson gson = new Gson();
                che_zhnayong_bean mdata_msg_bean = gson.fromJson(msg,che_zhnayong_bean.class);
                // A null bean or null data yields a null list, which mm_handle_adapter detects
                // through its size() probe rather than an explicit null check.
                List<che_zhnayong_bean.DataBean.ListBean> mm_mydata = (mdata_msg_bean == null || mdata_msg_bean.getData() == null) ? null : mdata_msg_bean.getData().getList();
                mm_handle_adapter(mm_mydata);
            }
            @Override
            public void onError(String msg) {
                rennevia.myTools.print.all(msg);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }
    public void mm_handle_adapter(final List<che_zhnayong_bean.DataBean.ListBean> mm_mydata){
        final int page = page_now;
        // new Handler() binds to the calling thread's looper, and the runnable touches views, so
        // this must be called on the UI thread. page_now is read when the response arrives, not
        // when the runnable runs 100 ms later.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(page == 1){
                    try{
                        // The bare size() call is a null probe: a null list throws and lands in
                        // the catch, which clears the adapter with a new empty list.
                        mm_mydata.size();
                    }catch (Exception e){
                        List<che_zhnayong_bean.DataBean.ListBean> mm_mydataZDY = new ArrayList<>();
                        mAdapter.setListAll(mm_mydataZDY);
                        mRecyclerView.setLoadingMoreEnabled(false);//没有更多不可加载更多
                        no_datacc.setVisibility(View.VISIBLE);//显示没有数据
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty page 1 disables load-more and shows the header. A non-empty page 1
                    // re-enables load-more, since an earlier empty result may have turned it off.
                    // The list replaces all items in both cases.
                    if(mm_mydata.size()==0){
                        mRecyclerView.setLoadingMoreEnabled(false);//没有更多不可加载更多
                        no_datacc.setVisibility(View.VISIBLE);//显示没有数据
                    }else{
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);//加载更多
                        no_datacc.setVisibility(View.GONE);//隐藏没有数据
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                }else{
                    try{
                        // On later pages a null list ends paging with setNoMore(true) but, unlike
                        // an empty list, leaves page_now as it was sent.
                        mm_mydata.size();
                    }catch (Exception e){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;//不加载更多了
                    }
                    if(mm_mydata.size()==0){
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Keeps page_now at the last page that returned items, so the counter
                        // matches what is shown.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    }else{
                        mAdapter.addItemsToLast(mm_mydata);//追加到列表末尾
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 100);
    }
    public void handle_bottom_bug() {
        // Only the first load-more after a refresh (page_now 2) nudges the list down by 80 pixels
        // after 200 ms; later pages are not scrolled.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    mRecyclerView.scrollBy(0,80);
                }
            }, 200);
        }
    }
}
