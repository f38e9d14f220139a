/*
 * Lists the user's business-trip applications for workflow "93" in a recycler view with
 * pull-to-refresh and load-more. A keyword typed into the search box can filter the list.
 * Refreshing, including the refresh the search key triggers, resets page_now to 1, and load-more
 * increments it. get_mm_list_data posts the page and keyword, and mm_handle_adapter replaces or
 * appends items after a one-second delay. page_now is shared by the listener, the request and the
 * response handlers, and it is stepped back when a later page fails or comes back empty.
 */
package com.calritor;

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
import com.calritor.adapter.chuchaishenqing_list_Adapter;
import com.calritor.data_bean.chuchaishenqing_list_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class chuchaishenqing_list extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private chuchaishenqing_list_Adapter mAdapter;
    private int page_now = 1;
    /**
     * Nothing here changes this flag, so load-more is re-enabled whenever a first page has items.
     */
    private Boolean is_load_more = true;
    LinearLayout no_datacc;
    /**
     * An empty keyword sends no filter. The search action overwrites it and then triggers a
     * refresh.
     */
    String key_word = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_chuchaishenqing_list);

        myfunction.setView(context, R.id.show_title, "我的出差申请");

        EditText sousuo_mmm = findViewById(R.id.sousuo_mmm);
        sousuo_mmm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Hides the keyboard using the edited field's window token. A null token is
                    // skipped inside hideSoftInput.
                    hideSoftInput(v.getWindowToken());

                    EditText sousuo_mmm = findViewById(R.id.sousuo_mmm);
                    key_word = sousuo_mmm.getText().toString();
                    print.string(key_word);

                    // setRefreshing(true) fires onRefresh, which resets page_now to 1 and fetches
                    // with the new keyword.
                    mRecyclerView.setRefreshing(true);
                    return true;
                }
                return false;
            }
        });

        //设置列表控件
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new chuchaishenqing_list_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);

        Integer list_view_bkr = R.layout.zslistview_nodata;
        //无数据时显示的空白页面
        View emptyView = LayoutInflater.from(context).inflate(list_view_bkr, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty-state layout is added as a header, so it sits above the items and is shown or
        // hidden by visibility rather than replacing the list.
        mRecyclerView.addHeaderView(emptyView);
        no_datacc = (LinearLayout) emptyView.findViewById(R.id.no_datacc);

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
                // The page number is incremented before the request, so a later page that fails or
                // comes back empty must undo this increment.
                page_now = page_now + 1;
                get_mm_list_data();
                // Called after the increment, so it sees page_now equal to 2 on the first
                // load-more.
                handle_bottom_bug();
            }
        });

        mRecyclerView.setRefreshing(true);

    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void get_mm_list_data() {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page_now);
        params.put("workflowId", "93");

        // The keyword goes into customData under the trip-destination field name, so the server
        // filters by destination only.
        if (!key_word.isEmpty()) {
            Map<String, Object> customData = new HashMap<>();
            customData.put("出差地点", key_word);
            params.put("customData", customData);
        }

        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/selectByWorkflowId", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String jiexi_bean) {

                Gson gson = new Gson();
                chuchaishenqing_list_bean myData_bean = gson.fromJson(jiexi_bean, chuchaishenqing_list_bean.class);

                // A null body or null data yields a null list. The handler treats that as an empty
                // first page, or as the end of paging for later pages.
                List<chuchaishenqing_list_bean.DataBean.ListBean> mm_mydata = (myData_bean == null || myData_bean.getData() == null) ? null : myData_bean.getData().getList();
                mm_handle_adapter(mm_mydata);

            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                // listLoadFailed receives the list and the current page and returns the page
                // number to keep, which replaces page_now.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });

    }

    //请求数据成功后的处理函数
    public void mm_handle_adapter(final List<chuchaishenqing_list_bean.DataBean.ListBean> mm_mydata) {


        // page_now is captured now, because another refresh or load could change it before the
        // delayed runnable runs.
        final int page = page_now;
        // Results are applied 1000 ms later, through a Handler bound to the thread that received
        // the response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {

                    // Calling size() on a null list throws. That sends a null first page to the
                    // empty state: empty adapter, load-more off, placeholder shown.
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        List<chuchaishenqing_list_bean.DataBean.ListBean> empty_list = new ArrayList<>();
                        mAdapter.setListAll(empty_list);

                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);

                        mRecyclerView.refreshComplete();
                        return;
                    }

                    // An empty first page also turns load-more off and shows the placeholder. A
                    // non-empty one hides the placeholder before replacing the items.
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }

                    mAdapter.setListAll(mm_mydata);

                    mRecyclerView.refreshComplete();
                } else {

                    // For later pages, a null list ends paging without touching page_now. An empty
                    // list ends paging and steps page_now back, for example from 3 to 2, so the
                    // next load asks for page 3 again.
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();

                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();

                        mRecyclerView.setNoMore(true);

                        page_now = page_now - 1;
                    } else {
                        // Appends the new page to the existing items.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 1000);
    }


    //加载第二页时将列表向下滚动一点
    public void handle_bottom_bug() {
        // Only on the first load-more, when page_now is 2, the list scrolls down 80 pixels after
        // 200 ms.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);
        }
    }
}
