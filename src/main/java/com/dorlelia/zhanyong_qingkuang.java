/*
 * Lists meeting rooms page by page from "api-m/meetingRoom/selectAllByPaging". Pull-to-refresh
 * resets page_now to 1 and load-more increments it. Both call get_mm_list_data, which posts the
 * page and an optional roomName keyword, then passes the parsed list to mm_handle_adapter. Page 1
 * replaces the rows and shows the no-data header when the list is empty or null; later pages are
 * appended, and an empty page marks the end. The search action stores key_word and triggers a
 * refresh. A "from_sq" extra and mPosition are passed to the adapter to put rows in picker mode.
 */
package com.dorlelia;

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
import com.dorlelia.adapter.zhanyong_qingkuang_Adapter;
import com.dorlelia.data_bean.zhanyong_qingkuang_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class zhanyong_qingkuang extends myBaseActivity {
    private Context context=this;
    private XRecyclerView mRecyclerView;
    private zhanyong_qingkuang_Adapter mAdapter;
    /**
     * Shared by both listeners and the delayed callback; mm_handle_adapter may decrement it.
     */
    private int page_now=1;
    /**
     * Never changes in the shown code, so a non-empty page 1 always re-enables load-more.
     */
    private Boolean is_load_more=true;
    String from_sq="";
    int mPosition=0;
    LinearLayout no_datacc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanyong_qingkuang);
        myfunction.setView(context,R.id.show_title,"会议室占用情况");


        //跳过进入
        if(getIntent().hasExtra("from_sq")){
            from_sq= getIntent().getStringExtra("from_sq");
            print.string("from_sq="+from_sq);
            // Defaults to 0 when the extra is absent.
            mPosition= getIntent().getIntExtra("mPosition",0);
            print.string("mPosition="+mPosition);

        }


        ((EditText)findViewById(R.id.sousuo_mmm)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent et) {
                //点击搜索的时候隐藏软键盘，重新搜索是哟个关键字搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(v.getWindowToken());
                    //改变搜索文字之后，进行重新搜索
                    key_word = ((EditText)findViewById(R.id.sousuo_mmm)).getText().toString();
                    print.string(key_word);
                    // Starts a refresh, which resets to page 1 and queries again with the new
                    // key_word.
                    mRecyclerView.setRefreshing(true);

                    return true;
                }
                return false;
            }
        });


        mRecyclerView = findViewById(R.id.mm_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new zhanyong_qingkuang_Adapter(this,from_sq,mPosition);
        mRecyclerView.setAdapter(mAdapter);

        //添加头部
        View header_view = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        // The header sits above the rows; no_datacc inside it is toggled to show the empty state.
        mRecyclerView.addHeaderView(header_view);
        no_datacc=header_view.findViewById(R.id.no_datacc);
        //如果没有数据，提示没有数据的页面




        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(is_load_more);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Resets paging, so the response replaces the list instead of appending.
                page_now=1;
                get_mm_list_data();


            }

            @Override
            public void onLoadMore() {

                // Incremented before the request. If that page comes back empty, it is rolled
                // back: at page 2 an empty page 3 sets page_now to 3 and then back to 2, so the
                // next load-more asks for 3 again.
                page_now=page_now+1;
                get_mm_list_data();

                // page_now is already incremented here, so on the first load-more after a refresh
                // it equals 2.
                handle_bottom_bug();
            }
        });


        mRecyclerView.setRefreshing(true);

    }


    /**
     * 隐藏键盘
     *
     * @param token 弹出键盘的EditText的token
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window whose keyboard can be hidden.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交数据 maphash表
     */
    String key_word ="";
    public void get_mm_list_data() {

        Map params = new HashMap();
        params.put("page", page_now);
        // The page goes in as an Integer; roomName is added only for a non-empty keyword.
        if(!key_word.isEmpty())params.put("roomName", key_word);

        okhttp3net.getInstance().postJson_nouserid("api-m/meetingRoom/selectAllByPaging",params,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String JsonClass) {

                zhanyong_qingkuang_bean response_bean = new Gson().fromJson(JsonClass, zhanyong_qingkuang_bean.class);


                // A null response or missing data gives a null list, which mm_handle_adapter
                // handles through its catch paths.
                List<zhanyong_qingkuang_bean.DataBean.ListBean> mm_data= (response_bean == null || response_bean.getData() == null) ? null : response_bean.getData().getList();

                mm_handle_adapter(mm_data);
            }

            @Override
            public void onError(String err) {
                // Errors are logged and end the refresh or load-more; the list keeps its current
                // items, and a failed later page is asked for again next time.
                print.all(err);
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });





    }



    public void mm_handle_adapter(List<zhanyong_qingkuang_bean.DataBean.ListBean> mm_mydata){

        final int page = page_now;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //控制下拉刷新状态
                if (page == 1) {
                    try {
                        // Calling size() on a null list throws, which sends a null first page into
                        // the catch: rows are cleared, load-more is disabled and the no-data
                        // header is shown.
                        int msg_size = mm_mydata.size();
                    } catch (Exception e) {
                        List<zhanyong_qingkuang_bean.DataBean.ListBean> mm_mydata= new ArrayList<>();
                        mAdapter.setListAll(mm_mydata);
                        mRecyclerView.setLoadingMoreEnabled(false);

                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }
                    if (mm_mydata.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);

                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Re-enables load-more that an earlier empty or null first page may have
                        // disabled.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        no_datacc.setVisibility(View.GONE);
                    }
                    //这个要注意刷新只需要把数据传过去就可以了
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();
                } else {
                    try {
                        // A null later page marks the end without rolling back page_now, unlike
                        // the empty case below.
                        int msg_size = mm_mydata.size();
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        return;
                    }
                    //控制上拉加载是否显示到底
                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        // Undoes the increment from onLoadMore so the same page number is
                        // requested again next time.
                        page_now = page_now - 1;
                    } else {
                        // Appends after the existing rows; refresh uses setListAll to replace
                        // them.
                        mAdapter.addItemsToLast(mm_mydata);
                        mRecyclerView.loadMoreComplete();


                    }


                }
            }

        }, 100);

    }


    /**
     * Acts only when page_now is 2, the first load-more after a refresh. The 200 ms delay counts
     * from issuing the request, not from its response.
     */
    public void handle_bottom_bug(){

        //加载第二页时把列表向上滚动一点
        if(page_now==2)
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Scrolls by 80 pixels on the vertical axis.
                mRecyclerView.scrollBy(0, 80);
            }

        }, 200);
    }



}
