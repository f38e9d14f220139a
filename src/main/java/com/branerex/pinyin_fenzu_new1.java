/*
 * Shows a contact-style list. Names fetched from the goods list service become SortModel items
 * with pinyin and an index letter, are sorted with PinyinComparator and are shown in an
 * XRecyclerView. A side bar of letters jumps to the first row with the touched letter, and a text
 * field filters SourceDateList by name or pinyin prefix. SourceDateList is shared state: each
 * successful fetch rebuilds it, and filterData reads it to build the shown list. Fetch results and
 * filter results both go through mm_handle_adapter, which replaces the adapter's rows when
 * page_now is 1.
 */
package com.branerex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.adapter.pinyin_fenzu_new1_Adapter;
import com.branerex.data_bean.pinyin_fenzu_new1_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class pinyin_fenzu_new1 extends myBaseActivity {

    private Context context = this;
    private XRecyclerView mRecyclerView;
    private pinyin_fenzu_new1_Adapter mAdapter;
    LinearLayout no_datacc;

    private int page_now = 1;
    /**
     * Load-more starts with this value and is reset to it when page 1 has items. Because it is
     * false, the list normally stays on page 1, so filtering replaces rows rather than appending
     * them.
     */
    private Boolean is_load_more = false;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private SideBar sideBar;
    private TextView dialog;
    private ClearEditText mClearEditText;


    /**
     * The full list from the last successful fetch, sorted by index letter; the filter always
     * works from it, never from the rows on screen.
     */
    List<SortModel> SourceDateList = new ArrayList<SortModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyin_fenzu_new1);
        myfunction.setView(context, R.id.show_title, "通讯录列表(更换适配器，分组，筛选)");

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));

                // -1 means no row has that letter, so the list stays where it is.
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }

            }
        });

        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Filters on every change, so clearing the field brings back the full list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里的s表示用户输入的关键字
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new pinyin_fenzu_new1_Adapter<>(this);
        mRecyclerView.setAdapter(mAdapter);


        View nodata_view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(nodata_view);
        no_datacc = nodata_view.findViewById(R.id.no_datacc);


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
        mRecyclerView.setRefreshing(true);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {


        print.string("filterStr=" + filterStr);

        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // An empty filter shows SourceDateList itself, so the sort below reorders that same list
        // in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches when its name contains the text or its pinyin starts with it, and
                // both checks are case-sensitive. Example: typing "zh" keeps a name whose
                // getSelling result starts with "zh".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Hands the result to mm_handle_adapter; with page_now at 1 it replaces all rows, and an
        // empty result shows the no-data view.
        mm_handle_adapter(filterDateList);
    }


    /**
     * 获取网络数据的方法
     */
    public void get_mm_list_data() {

        Map<String, Object> mm_post_data = new HashMap<>();
        mm_post_data.put("page", page_now);
        // Asks for 25 items per page, sent as a string.
        mm_post_data.put("pagesize", "25");

        okhttp3net.getInstance().get(rennevia.okhttp3net.ConstantUtil.local("http://demo-api.example//siteApi/goodsList"), mm_post_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                pinyin_fenzu_new1_bean mmjson = new Gson().fromJson(data, pinyin_fenzu_new1_bean.class);
                List<pinyin_fenzu_new1_bean.DataBean> mm_mydata = mmjson.getData();


                // Empties the old list object before the field is pointed at a new one.
                SourceDateList.clear();
                // A reply without a data list is filled as an empty list, so the no-data view
                // shows.
                SourceDateList = filledData(mm_mydata == null ? new ArrayList<pinyin_fenzu_new1_bean.DataBean>() : mm_mydata);
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);


                // The full sorted source is shown even when the filter field holds text; the next
                // keystroke filters it again.
                mm_handle_adapter(SourceDateList);


            }

            @Override
            public void onError(String statusCode) {
                print.all(statusCode);
                // Only ends the refresh animation; page_now and the rows shown stay as they were.
                mRecyclerView.refreshComplete();
            }
        });


    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<pinyin_fenzu_new1_bean.DataBean> date) {
        // Builds one SortModel per item in the input order; the caller sorts them afterwards.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getName());
            sortModel.setPinyin(pinyin);
            // The index letter is the first character of getSelling's result, uppercased;
            // substring(0, 1) needs that result to be non-empty.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Example: a pinyin "wang" gives "W".
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                // Anything else, such as a pinyin starting with "3", gets "#", which
                // PinyinComparator puts after every letter.
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 处理数据
     */
    public void mm_handle_adapter(final List<SortModel> mm_mydata) {

        // page_now is read when this method is called, not when the runnable runs 10 ms later.
        final int page = page_now;
        // The 10 ms delay posts the update to the Handler of the calling thread, so the rows
        // change after the current call returns.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {


                if (page == 1) {


                    // A null list makes size() throw; on page 1 this switches load-more off, shows
                    // the no-data view and ends the refresh.
                    try {
                        mm_mydata.size();
                    } catch (Exception e) {

                        mRecyclerView.setLoadingMoreEnabled(false);

                        no_datacc.setVisibility(View.VISIBLE);

                        mRecyclerView.refreshComplete();

                        return;
                    }


                    // Example: a filter matching 0 names shows the no-data view and clears the
                    // rows; 3 matches hide it and show those 3 rows.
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

                    // Later pages keep the rows already shown and, for a null list, only mark the
                    // footer as having no more.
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

                        // Undoes the increment from onLoadMore, so the next load-more asks for
                        // this page again.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }

                    } else {

                        // Rows of a later page go after those already shown, without any sorting
                        // across pages.
                        mAdapter.addItemsToLast(mm_mydata);

                        mRecyclerView.loadMoreComplete();

                    }
                }


            }
        }, 10);


    }


    /**
     * On the first load-more (page_now 2), scrolls the list 1000 pixels down 200 ms later; other
     * pages do nothing.
     */
    public void handle_bottom_bug() {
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
