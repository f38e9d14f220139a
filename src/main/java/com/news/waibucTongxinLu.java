/*
 * Shows the current user's contacts as an alphabetical list with a letter side bar and a search
 * box, and opens the add and detail screens. onCreate registers for EventBus and posts the stored
 * user id with page_now to selectByCreateId. The reply goes to initViews, which converts each
 * entry to a SortModel keyed by the first letter of its pinyin, sorts the models and binds a
 * SortAdapter. After a successful save, waibu_add posts an event string; mmBusDataString matches
 * it and fetches the list again, rebuilding the views. A second path, get_mm_list_data with
 * mm_handle_adapter, feeds the same request into a paged XRecyclerView with load-more handling.
 */
package com.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.waibucTongxinLu_Adapter;
import com.news.data_bean.waibucTongxinLu_bean;
import com.branerex.CharacterParser;
import com.branerex.ClearEditText;
import com.branerex.PinyinComparator;
import com.branerex.SideBar;
import com.branerex.SortAdapter;
import com.branerex.SortModel;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class waibucTongxinLu extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waibuc_tongxin_lu);
        myfunction.setView(context,R.id.show_title,"外部通讯录");

        //@@@ 初始化eventbus
        register_event_bus();

        // The first load uses page_now, which starts at 1.
        get_mm_list_data_getlist();


    }

    /**
     * Each call rebuilds the whole list through initViews rather than appending to it, so a reload
     * after adding a contact replaces what was shown.
     */
    public void get_mm_list_data_getlist() {
        Map<String, Object> mmparmaa1 = new HashMap<>();
        mmparmaa1.put("page", page_now);
        mmparmaa1.put("createId", SPUtils.get(context,"userid","").toString());

        okhttp3net.getInstance().postJson("api-m/erpPersonalMailList/selectByCreateId",


                mmparmaa1, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String m_data_info) {

                        Gson gson = new Gson();
                        waibucTongxinLu_bean all_data_bean = gson.fromJson(m_data_info, waibucTongxinLu_bean.class);

                        List<waibucTongxinLu_bean.DataBean.ListBean> contactList = all_data_bean.getData().getList();

                        //@@@ 给Listview增加布局
                        initViews(contactList);

                    }

                    @Override
                    public void onError(String erromsg) {
                        print.all(erromsg);
                    }
                });
    }

    //@@@ 新增数据，接收eventbus刷新数据
    //@@@ 声明接受方法  ： threadMode这是用于选择EventBus要在哪个线程里执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String message) {
        print.string("接收普通："+message);
        // Other strings on the bus are logged and ignored. Only the exact text waibu_add posts
        // after a successful save triggers a reload.
        if (message.equals("已添加联系人cccs")) {
            get_mm_list_data_getlist();
        }
    }


    ////@@@ recyclerview 列表布局 11111

    private XRecyclerView mRecyclerView;
    private waibucTongxinLu_Adapter mAdapter;

    /**
     * This page number is sent with every list request. mm_handle_adapter steps it back when a
     * later page comes back empty.
     */
    private int page_now = 1;


    //@@@  listView列表布局


    private ListView sortListView;
    private ClearEditText mClearEditText;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * The full sorted list. filterData searches it and falls back to it when the search box is
     * empty.
     */
    private List<SortModel> SourceDateList;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private TextView dialog;
    private SortAdapter adapter;
    private SideBar sideBar;

    private void initViews(List<waibucTongxinLu_bean.DataBean.ListBean> contactList) {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        // The side bar shows the currently touched letter in the dialog TextView.
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                Intent intent = new Intent(context, waibu_detailssss.class);
                // The row's SortModel id is copied from the server entry in filledData, and it is
                // what waibu_detailssss fetches.
                intent.putExtra("id", ((SortModel) adapter.getItem(position)).getId());
                context.startActivity(intent);

            }
        });

        // filledData relies on characterParser, which is assigned at the top of this method, so
        // this call must come after it.
        SourceDateList = filledData(contactList);

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        // A new adapter is created on every load and replaces the old one on the ListView.
        adapter = new SortAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);

        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Each keystroke filters against SourceDateList, never against the previous result, so
            // deleting characters widens the list again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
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

    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<waibucTongxinLu_bean.DataBean.ListBean> contactList) {
        // Builds one SortModel per contact, in server order; the caller does the sorting.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < contactList.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(contactList.get(i).getName());
            sortModel.setId(contactList.get(i).getId());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(contactList.get(i).getName());
            // An empty pinyin gives "#", since substring(0, 1) throws on an empty
            // string. For example, a pinyin starting "zhang" gives "Z", while a digit or symbol
            // gives "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Only A to Z keep their letter. Everything else, including the "#" produced by an
                // empty pinyin, goes into the "#" group.
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // With an empty query the full list itself is reused, not a copy, so the sort below also
        // reorders SourceDateList in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A contact matches if the query appears anywhere in its name, or if its full
                // pinyin starts with the query. For example, "zh" matches a name whose pinyin
                // begins "zhang", and a single character from the middle of a name matches by the
                // first test.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter is given the filtered list; SourceDateList is not replaced here.
        adapter.updateListView(filterDateList);
    }


    /**
     * Same request as get_mm_list_data_getlist, but a reply without a data object is passed on as
     * null, which mm_handle_adapter treats as no data.
     */
    public void get_mm_list_data() {
        Map<String, Object> mmparmaa1 = new HashMap<>();
        mmparmaa1.put("page", page_now);
        mmparmaa1.put("createId", SPUtils.get(context,"userid","").toString());

        okhttp3net.getInstance().postJson("api-m/erpPersonalMailList/selectByCreateId",


                mmparmaa1, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String m_data_info) {

                        Gson gson = new Gson();
                        waibucTongxinLu_bean all_data_bean = gson.fromJson(m_data_info, waibucTongxinLu_bean.class);

                        List<waibucTongxinLu_bean.DataBean.ListBean> contactList = (all_data_bean == null || all_data_bean.getData() == null) ? null : all_data_bean.getData().getList();
                        mm_handle_adapter(contactList);
                    }

                    @Override
                    public void onError(String erromsg) {
                        print.all(erromsg);
                    }
                });
    }


    public void mm_handle_adapter(final List<waibucTongxinLu_bean.DataBean.ListBean> mm_mydata) {
        // page_now is captured now because it can change during the 1000 ms delay, and the
        // callback must branch on the page this response was for. For example, if page 3 comes
        // back empty while page_now is still 3, it becomes 2.
        final int page = page_now;
        new Handler().postDelayed(new Runnable(){
            public void run() {

                if (page == 1) {
                    //@@@ 列表为空时按无数据处理
                    try {
                        // Calling size() here only tests for null. A null list throws, and the
                        // catch shows the no-data view, turns off load-more and ends the refresh.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    // An empty first page disables load-more and shows no_datacc. A non-empty one
                    // re-enables load-more, so a refresh after an earlier empty result can page
                    // again.
                    if (mm_mydata.size()==0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                        no_datacc.setVisibility(View.GONE);
                    }
                    // On the first page, setListAll replaces the list contents instead of
                    // appending.
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        // A null later page is handled like an empty one, except that page_now is
                        // not stepped back.
                        mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    if (mm_mydata.size()==0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // An empty later page steps page_now back, so the next load-more asks for
                        // the same page again instead of skipping past it.
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            page_now--;
                        }
                    } else {
                        // Non-empty later pages are appended to the end of the list.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();
                    }
                }

            }
        }, 1000);

    }


    //@_处理滚动至底部bug
    public void handle_bottom_bug() {
        // Acts only on the second page: after 200 ms it scrolls the recycler down by 1000 pixels.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }


    /**
     * Empty-state view, shown when the first page has no entries and hidden otherwise.
     */
    LinearLayout no_datacc;

    public void add_tongxinlu(View view) {
        // Opens waibu_add without an id, so its save sends no id. After a successful save, this
        // list reloads through the EventBus event.
        Intent mintent = new Intent(context, waibu_add.class);
        startActivity(mintent);
    }

}
