/*
 * Shows a paged contact list for one department, loaded ten rows per page, with pull-to-refresh,
 * load-more and a local text filter. Every page that arrives is appended to
 * SourceDateList_Alldata, and the filter searches only that list. Network results and filter
 * results both go through mm_handle_adapter, which replaces or appends adapter rows after a short
 * delay. When a stored choose-mode preference is set, a select-all button merges the shown people
 * into saved comma-separated ids and names, and a confirm button finishes the screen with a result
 * code.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.changyong_ren_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.neibu_tongxunlu_Adapter;
import com.branerex.CharacterParser;
import com.branerex.ClearEditText;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class neibu_tongxunlu extends myBaseActivity {
    private Context context = this;
    private XRecyclerView mRecyclerView;
    private neibu_tongxunlu_Adapter mAdapter;
    private CharacterParser characterParser;
    private ClearEditText mClearEditText;
    /**
     * page_now is the page to request next. onRefresh resets it to 1, onLoadMore increments it
     * before requesting, and an empty page or a failure can step it back.
     */
    private int page_now = 1;
    /**
     * Passed to setLoadingMoreEnabled whenever a first page or a filter result is non-empty.
     */
    private Boolean is_load_more = true;
    LinearLayout no_datacc;
    /**
     * Read from the intent and handed to the adapter through setFlag; the buttons below do not use
     * it.
     */
    boolean select;
    String departmentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neibu_tongxunlu);

        myfunction.setView(context, R.id.show_title, "内部通讯录");
        select = getIntent().getBooleanExtra("select", false);
        departmentId = getIntent().getStringExtra("departmentId");
        // An absent or empty extra falls back to "139".
        if (TextUtils.isEmpty(departmentId)) {
            departmentId = "139";
        }
        characterParser = CharacterParser.getInstance();
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {
            // The filter runs on every change to the text, and an empty string restores the full
            // accumulated list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });


        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//VERTICAL 垂直 ; HORIZONTAL 水平
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new neibu_tongxunlu_Adapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFlag(select, this);

        //如果没有数据就加载显示这个
        View no_data_head = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The no-data view is added as a list header, so it scrolls with the rows.
        // mm_handle_adapter toggles no_datacc inside it.
        mRecyclerView.addHeaderView(no_data_head);
        no_datacc = no_data_head.findViewById(R.id.no_datacc);
        //自定义文字 正在加载 没有更多数据了
        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//设置下拉刷新
        mRecyclerView.setLoadingMoreEnabled(true);//设置上拉加载
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With page_now at 1, the response clears SourceDateList_Alldata and replaces the
                // adapter list.
                page_now = 1;
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                page_now++;
                get_mm_list_data();
                // This runs right after the request is sent, so it sees the already incremented
                // page_now.
                handle_bottom_bug();
            }
        });
        //自动触发下拉刷新以加载第一页
        mRecyclerView.setRefreshing(true);


        // Both buttons depend on the "mailZuzhijiagouIsChoose" preference, not on the select
        // extra.
        byPageStatusCreateAllchooseShowOrHide();
        byPageStatusCreateSureShowOrHide();
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        print.string("filterStr=" + filterStr);
        List<changyong_ren_bean.DataBean.ListBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // filterDateList then refers to the same list object as SourceDateList_Alldata, not a
            // copy.
            filterDateList = SourceDateList_Alldata;
        } else {
            filterDateList.clear();
            for (changyong_ren_bean.DataBean.ListBean sortModel : SourceDateList_Alldata) {
                String name = sortModel.getName();
                String zhiwei = sortModel.getJobName();
                String bumen = sortModel.getDepartmentName();
                // Job and department are replaced with "" when null, so indexOf on them cannot
                // throw.
                zhiwei = zhiwei == null ? "" : zhiwei;
                bumen = bumen == null ? "" : bumen;
                // A row matches if the filter appears anywhere in its name, job or department, or
                // if getSelling(name) starts with it. For example, "li" matches the name "Alice"
                // by substring.
                if (name.indexOf(filterStr) != -1 || zhiwei.indexOf(filterStr) != -1 || bumen.indexOf(filterStr) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }

            }
        }

        print.string("所有数据：SourceDateList_Alldata.size() = " + SourceDateList_Alldata.size());
        print.string("搜索后数据：filterDateList.size() = " + filterDateList.size());
        // is_sousuo true sends the result down the replace branch whatever page_now is, so
        // filtering while on page 3 still replaces the whole list.
        mm_handle_adapter(filterDateList, true);
    }


    public void get_mm_list_data() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page_now);
        // page goes out as an int, while pageSize is the string "10".
        params.put("pageSize", "10");
        params.put("departmentId", departmentId);
        okhttp3net.getInstance().postJson_nouserid("api-m/erpMailList/selectAllByPaging", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                changyong_ren_bean bean = new Gson().fromJson(data, changyong_ren_bean.class);
                // A null bean or null data becomes a null list, which mm_handle_adapter treats as
                // no rows.
                List<changyong_ren_bean.DataBean.ListBean> mm_mydata = (bean == null || bean.getData() == null) ? null : bean.getData().getList();
                // page_now is read when the response arrives, so a page-1 response clears the
                // accumulated rows before adding its own.
                if (page_now == 1) {
                    SourceDateList_Alldata.clear();
                }
                if (mm_mydata != null) {
                    SourceDateList_Alldata.addAll(mm_mydata);
                }
                print.string("所有数据：SourceDateList.size() = " + SourceDateList_Alldata.size());
                mm_handle_adapter(mm_mydata, false);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // The value returned by listLoadFailed becomes the new page_now.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }


    /**
     * Every loaded page, in arrival order. It is the filter's only source and is cleared only by a
     * page-1 response.
     */
    List<changyong_ren_bean.DataBean.ListBean> SourceDateList_Alldata = new ArrayList<>();

    public void mm_handle_adapter(final List<changyong_ren_bean.DataBean.ListBean> mm_mydata, final Boolean is_sousuo) {
        // The page is captured when the handler is called, not when the runnable runs 60 ms later.
        // Comparing it with page_now later shows whether a refresh happened in between.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //不是第一页数据则分页加载与第一页不同处理
                if (!(page == 1) && !is_sousuo) {
                    // size() on a null list throws, and the catch treats that as the end of the
                    // data.
                    try {//捕获空指针异常,数据可能为 null
                        int numm = mm_mydata.size();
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
                        // Steps page_now back, so the next load-more asks for the same page again
                        // instead of skipping past it.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            // Example: page 3 comes back empty, so page_now goes from 3 to 2, and
                            // the next load-more increments it back to 3.
                            page_now--;
                        }
                    } else {
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                } else {
                    // This branch handles a first page or any filter result, and it replaces all
                    // rows.
                    try {//捕获空指针异常,数据可能为 null
                        int numm = mm_mydata.size();
                    } catch (Exception e) {
                        // A null list returns before setListAll, so the rows already shown stay on
                        // screen.
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        //沒有数据的时候显示
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // This also runs for an empty list, which clears the shown rows.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                }
            }
        }, 60);
    }

    public void handle_bottom_bug() {
        // page_now is 2 only on the first load-more after a refresh. The list then scrolls 80
        // pixels after 200 ms.
        if (page_now == 2) {
            //加载第二页时让列表自动上移一段距离
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 80);
                }
            }, 200);
        }
    }

    private void byPageStatusCreateAllchooseShowOrHide() {
        // The default "" means choose mode is off.
        String chooseMode = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
        //是选择模式才显示全选按钮
        boolean isSelect = !TextUtils.isEmpty(chooseMode);
        if (isSelect) {
            // 0 is the value of View.VISIBLE.
            int guanliii_main_LinearLayout_gone_visible = 0;// 0为显示
            TextView guanliii = findViewById(
                    R.id.guanliii);
            guanliii.setText("全选");
            guanliii.setVisibility(guanliii_main_LinearLayout_gone_visible);
            guanliii.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//全选
                    try {
                        // Only rows currently in the adapter are added, so after filtering just
                        // the filtered people are selected.
                        List<changyong_ren_bean.DataBean.ListBean> list = mAdapter.getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        String savedIds = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
                        String savedNames = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
                        savedIds = TextUtils.isEmpty(savedIds) ? "" : savedIds;
                        savedNames = TextUtils.isEmpty(savedNames) ? "" : savedNames;
                        // An empty saved string gives no ids, instead of splitting into one empty
                        // entry.
                        String[] listcc = savedIds.isEmpty() ? new String[0] : savedIds.split(",");
                        // Example: saved ids "5,7" and shown userIds 7 and 9 give "5,7,9", and 9's
                        // name is appended to the names in the same order.
                        for (int i = 0; i < list.size(); i++) {
                            String personId = list.get(i).getUserId();
                            String name = list.get(i).getName();
                            boolean needadd = true;
                            for (int j = 0; j < listcc.length; j++) {
                                if (listcc[j].equals(personId)) {
                                    needadd = false;
                                }
                            }
                            if (needadd) {
                                // A comma is added only when the string already has content, so no
                                // leading comma appears.
                                savedIds += TextUtils.isEmpty(savedIds) ? "" : ",";
                                savedIds += personId + "";
                                savedNames += TextUtils.isEmpty(savedNames) ? "" : ",";
                                savedNames += name + "";
                            }
                        }
                        SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", savedIds);
                        SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", savedNames);
                        // Any exception is swallowed. If it is thrown before spSave, the stored
                        // selection stays unchanged.
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * 选择模式下显示确定按钮
     */
    private void byPageStatusCreateSureShowOrHide() {
        String chooseMode = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
        //是选择模式才显示确定按钮
        boolean isSelect = !TextUtils.isEmpty(chooseMode);
        if (isSelect) {
            int guanliii_main_LinearLayout_gone_visible = 0;// 0为显示
            TextView quedinggg = findViewById(
                    R.id.tv_function2);
            quedinggg.setText("确定");
            quedinggg.setVisibility(guanliii_main_LinearLayout_gone_visible);
            quedinggg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//确定
                    // The selection itself lives in the preferences; the caller gets only the
                    // result code 6633.
                    setResult(6633);
                    finish();
                }
            });
        }
    }

}
