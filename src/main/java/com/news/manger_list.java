/*
 * Shows a department list in an XRecyclerView and lets the user search it. onCreate wires an
 * Enter-key search launcher and a pull-to-refresh listener; each refresh resets page_now to 1 and
 * calls get_mm_list_data. Its response is kept in SourceDateList_Alldata and handed to
 * mm_handle_adapter, which a short delay later either replaces or appends adapter items and
 * toggles the empty-state header. filterData builds a list from that kept copy and sends it
 * through the same handler as a replacement. A search screen returning result 6633 closes this
 * screen with that result, and any cckk_beannncc event closes it too.
 */
package com.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.activity.app.ZuzhijiagouSearchActivity;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.manger_list_Adapter;
import com.news.data_bean.bumen_data_bean;
import com.calritor.data_bean.cckk_beannncc;
import com.branerex.CharacterParser;
import com.branerex.ClearEditText;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class manger_list extends myBaseActivity {

    private XRecyclerView mRecyclerView;
    private manger_list_Adapter mAdapter;
    private Context context = this;
    /**
     * Page counter shared by the refresh/load-more listener and mm_handle_adapter; it starts at 1
     * and every refresh sets it back to 1.
     */
    private int page_now = 1;
    /**
     * Never changed in this class, so both places that apply it leave load-more switched off.
     */
    private Boolean is_load_more = false;
    /**
     * Both from_sq and mPosition are filled only when the launching intent carries a from_sq
     * extra, and both are passed unchanged to the adapter.
     */
    String from_sq = "";
    int mPosition = 0;

    LinearLayout no_datacc;
    private CharacterParser characterParser;
    private ClearEditText mClearEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manger_list);
        myfunction.setView(context, R.id.show_title, "内部通讯录");

        // This registration is what lets mmBusData receive the close event.
        register_event_bus();

        if(getIntent().hasExtra("from_sq")){
            from_sq = getIntent().getStringExtra("from_sq");
            print.string("from_sq="+from_sq);

            mPosition = getIntent().getIntExtra("mPosition",0);
            print.string("mPosition="+mPosition);
        }
        characterParser = CharacterParser.getInstance();

        mClearEditText = findViewById(R.id.filter_edit);
        mClearEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down half of Enter launches the search, so one press opens one
                // screen; returning true consumes the key.
                if (KeyEvent.KEYCODE_ENTER==keyCode && keyEvent.getAction()== KeyEvent.ACTION_DOWN){
                    // 跳转搜索
                    Intent intent = new Intent(context, ZuzhijiagouSearchActivity.class);
                    intent.putExtra("keyword", mClearEditText.getText().toString());
                    // When the hx_erp preference mailZuzhijiagouIsChoose is non-empty, the search
                    // is started for a result with code 6633, which onActivityResult relays back;
                    // otherwise no result is awaited.
                    if (!TextUtils.isEmpty(SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", ""))) {
                        startActivityForResult(intent, 6633);
                    } else {
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

        mRecyclerView = (XRecyclerView)findViewById(R.id.mm_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new manger_list_Adapter(this, from_sq, mPosition);
        mRecyclerView.setAdapter(mAdapter);
        LayoutInflater L = LayoutInflater.from(context);
        // The empty-state layout is attached as a header rather than swapped in, so
        // mm_handle_adapter only toggles no_datacc's visibility; inflating against the parent
        // without attaching gives it that parent's layout params.
        View mv =  L.inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(),false);
        mRecyclerView.addHeaderView(mv);
        no_datacc = (LinearLayout) mv.findViewById(R.id.no_datacc);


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
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });

        // Puts the list into its refreshing state on open; mm_handle_adapter's refreshComplete()
        // ends that state once the page-1 result or error arrives.
        mRecyclerView.setRefreshing(true);

    }

    /**
     * 收到事件后关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc message) {
        print.all(message);
        // Any cckk_beannncc posted on the bus closes this screen, whatever its content.
        finish();
    }

    // 数据源集合（备份）-----为了搜索过滤
    List<bumen_data_bean.DataBean> SourceDateList_Alldata= new ArrayList<bumen_data_bean.DataBean>();
    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        print.string("filterStr=" + filterStr);
        List<bumen_data_bean.DataBean> filterDateList = new ArrayList<>();
        // An empty filter reuses the kept list itself rather than a copy, so every department is
        // shown.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = this.SourceDateList_Alldata;
        } else {
            filterDateList.clear();
            for (bumen_data_bean.DataBean sortModel : this.SourceDateList_Alldata) {
                String name = sortModel.getDepartmentName();
                // An entry matches when its department name contains the filter anywhere, or when
                // characterParser.getSelling of the name starts with it; for example, filter
                // "Sales" keeps "Sales Dept".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        print.string("所有数据：SourceDateList_Alldata.size() = " + SourceDateList_Alldata.size());
        print.string("搜索后数据：filterDateList.size() = " + filterDateList.size());
        // Passing true makes mm_handle_adapter replace the adapter contents even when page_now is
        // above 1.
        mm_handle_adapter(filterDateList, true);
    }


    public void get_mm_list_data() {
        HashMap<String, Object> data = new HashMap<>();
        // The caller extra picks the query: 1 asks for departments whose superDepartmentId is 0,
        // and anything else, including a missing extra, asks for departmentGrade 1.
        if (getIntent().getIntExtra("caller", 0) == 1) {
            data.put("superDepartmentId", 0);
        } else {
            data.put("departmentGrade", 1);
        }
        okhttp3net.getInstance().postJson("api-m/erpDepartmentInfo/selectByCondition", data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                List<bumen_data_bean.DataBean> mmdata = new Gson().fromJson(data, bumen_data_bean.class).getData();
                //这里保存所有（分布查询）
                if (page_now == 1) {
                    // Page 1 drops the previous copy first, so a refresh does not duplicate
                    // departments in the filter source.
                    SourceDateList_Alldata.clear();
                }
                // A response without a data list leaves the copy as it is; the null is still
                // forwarded, and mm_handle_adapter treats it as no data.
                if (mmdata != null) {
                    SourceDateList_Alldata.addAll(mmdata);
                }
                print.string("所有数据：SourceDateList.size() = " + SourceDateList_Alldata.size());
                mm_handle_adapter(mmdata, false);
            }

            @Override
            public void onError(String e) {
                print.all(e);
                // A failed request goes down the same null path: the empty state on page 1, or the
                // end of load-more on later pages.
                mm_handle_adapter(null, false);
            }
        });
    }

    public void mm_handle_adapter(final List<bumen_data_bean.DataBean> mm_mydata, final Boolean is_sousuo) {
        // page_now is captured now because the runnable runs 20 ms later, when a refresh may
        // already have changed it.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Page 1 and filter results replace the list; later pages append to it.
                if (page == 1 || is_sousuo) {
                    try {
                        // size() is called only to test for null. The NullPointerException lands
                        // in the catch, which shows the empty state, disables load-more and ends
                        // the refresh without touching the adapter.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page also shows the empty header and turns load-more off; a
                    // non-empty one hides the header and restores the is_load_more setting.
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
                    try {
                        // The same null test for an appended page stops the load-more spinner and
                        // marks the list as having no more pages.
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
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            // Rolls back the onLoadMore increment; for example, with page_now at 3
                            // and an empty reply it returns to 2, the last page that had data.
                            page_now--;
                        }
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 20);
    }


    public void handle_bottom_bug() {
        // Runs only after the first load-more, when page_now has just become 2, and scrolls the
        // list 1000 pixels down 200 ms later.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must be 6633; the result is passed on to this
        // screen's caller before the screen closes.
        if (6633 == requestCode && resultCode == 6633) {
            setResult(6633);
            finish();
        }
    }

}
