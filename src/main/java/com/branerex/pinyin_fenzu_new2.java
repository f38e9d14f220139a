/*
 * Shows a paged list in an XRecyclerView and filters it as the user types. Pull-to-refresh and
 * load-more both go through get_mm_list_data. It fetches one page of ten rows, appends them to
 * SourceDateList_Alldata and hands the page to mm_handle_adapter. page_now is the shared cursor:
 * the listeners raise or reset it, and mm_handle_adapter lowers it again when a later page is
 * empty. Each keystroke runs filterData over all accumulated rows, and each new page is filtered
 * again while the box holds text. Adapter updates run inside a Handler runnable after a short
 * delay.
 */
package com.branerex;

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

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.adapter.pinyin_fenzu_new2_Adapter;
import com.branerex.data_bean.pinyin_fenzu_new2_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class pinyin_fenzu_new2 extends myBaseActivity {

    String news_id;
    private Context context = this;
    private ClearEditText mClearEditText;
    private XRecyclerView mRecyclerView;
    /**
     * Page to request next: 1 after a refresh, raised by one on each load-more, and lowered again
     * when a later page comes back empty.
     */
    private int page_now = 1;
    LinearLayout no_datacc;
    /**
     * Passed to setLoadingMoreEnabled whenever a first page or a filter result has rows; an empty
     * result turns load-more off regardless.
     */
    private Boolean is_load_more = true;

    //    拼音相关
    private CharacterParser characterParser;

    private pinyin_fenzu_new2_Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyin_fenzu_new2);
        myfunction.setView(context, R.id.show_title, "通讯录列表(更换适配器，无分组，仅仅筛选，，仅仅搜索，，无刷新搜索，可以分页显示)");

//        拼音相关start
        characterParser = CharacterParser.getInstance();


        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

//        拼音相关end
        mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new pinyin_fenzu_new2_Adapter<>(this);
        mRecyclerView.setAdapter(mAdapter);

//        没有数据
        View view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(view);
        no_datacc = (LinearLayout) view.findViewById(R.id.no_datacc);


        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        //分页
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
                // Raised before the request so get_mm_list_data asks for the next page; if that
                // page is empty it is lowered again, e.g. 3 → 4 → back to 3.
                page_now = page_now + 1;
                get_mm_list_data();
                handle_bottom_bug();
            }
        });
        // Comes after setLoadingListener so that the refresh it starts reaches onRefresh, which
        // loads page 1.
        mRecyclerView.setRefreshing(true);
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        print.string("filterStr=" + filterStr);

        List<pinyin_fenzu_new2_bean.DataBean> filterDateList = new ArrayList<>();

        // An empty filter shows every loaded row, and the list handed on is the same object that
        // accumulates them.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList_Alldata;
        } else {
            filterDateList.clear();
            for (pinyin_fenzu_new2_bean.DataBean sortModel : SourceDateList_Alldata) {
                String name = sortModel.getName();
                // A row matches when its name contains the typed text anywhere, or when
                // characterParser.getSelling(name) starts with it; e.g. filter "ab" keeps a name
                // "xaby" by the first test.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(
                        filterStr.toString()
                )) {
                    filterDateList.add(sortModel);
                }
            }
        }

        print.string("所有数据：" + "SourceDateList_Alldata.size() = " + SourceDateList_Alldata.size());
        print.string("搜索后数据：" + "filterDateList.size() = " + filterDateList.size());

        // true sends the result down the replace branch, so the matches overwrite the shown list
        // whatever page_now is, and zero matches show the no-data header.
        mm_handle_adapter(filterDateList, true);


    }

    //    定义一个所有数据源
    List<pinyin_fenzu_new2_bean.DataBean> SourceDateList_Alldata = new ArrayList<>();

    //    获取列表
    public void get_mm_list_data() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page_now);
        maps.put("pagesize", "10");
        okhttp3net.getInstance().get(rennevia.okhttp3net.ConstantUtil.local("http://api.example//siteApi/goodsList"), maps, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // dataa is checked for null before it joins the source list, but it is passed to
                // mm_handle_adapter unchanged, where a null list is handled.
                List<pinyin_fenzu_new2_bean.DataBean> dataa = new Gson().fromJson(data, pinyin_fenzu_new2_bean.class).getData();
                // 设置模拟没有数据
                if (page_now >= 4) {
                    // From page 4 on, the rows become empty, so the list ends after three pages of
                    // ten.
                    dataa = new ArrayList<>();
                }

                if (page_now == 1) {
                    // Page 1 starts a fresh accumulation, so a refresh does not keep rows from
                    // earlier loads.
                    SourceDateList_Alldata.clear();
                }
                //当前页的数据加入所有数据
                if (dataa != null) {
                    SourceDateList_Alldata.addAll(dataa);
                }

                print.string("所有数据：" + "SourceDateList.size() = " + SourceDateList_Alldata.size());

                // Only the new page reaches the adapter. When page_now is above 1 it is appended
                // to what is already shown. While a filter is typed, the shown list is then
                // rebuilt from the filtered source.
                mm_handle_adapter(dataa, false);
                // filterData posts its own update after the one above, with the same 10 ms delay,
                // so it runs second and the filtered list is what stays shown.
                if (!TextUtils.isEmpty(mClearEditText.getText())) {
                    filterData(mClearEditText.getText().toString());
                }

            }


            @Override
            public void onError(String error) {
                print.all(error);
                // The return value of myfunction.listLoadFailed becomes the new page_now.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });
    }


    /**
     * adapter配置数据，备注：若有分页加载功能，本页可以共用
     */
    public void mm_handle_adapter(List<pinyin_fenzu_new2_bean.DataBean> mm_mydata, Boolean is_sousuo) {
        // Snapshot of page_now at call time; the runnable uses it, so a load started during the
        // delay does not change which branch this update takes.
        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (page == 1 || is_sousuo) {
                    try {
                        // Only probes the list: a null list throws here, and the catch treats it
                        // as no data.
                        int size_s = mm_mydata.size();
                    } catch (Exception e) {

                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
//              没有数据
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
//              还有数据
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        int size_s = mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
//              没有数据
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // The empty page was not kept, so the cursor steps back and the next
                        // load-more asks for the same page again.
                        page_now = page_now - 1;

                    } else {
//              还有数据
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, 10);
    }


    /**
     * 处理底部异常加载
     */
    public void handle_bottom_bug() {
        // Only the first load-more, which sets page_now to 2, triggers this; 200 ms later the list
        // scrolls down by 1000 pixels.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }
}
