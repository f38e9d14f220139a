/*
 * Fragment for one tab page that lists goods in a pull-to-refresh, load-more XRecyclerView.
 * onActivityCreated reads the tab bean, sets up the list, a no-data header and the loading
 * listener, then starts a refresh. A refresh resets page_now to 1 and a load-more increments it;
 * both call get_mm_list_data, which requests that page and passes the parsed list to
 * mm_handle_adapter. One second later that method either replaces the adapter data (page 1) or
 * appends to it. It also switches the empty view, load-more and no-more states.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.adapter.jiedianceshi_demo_Adapter;
import com.lordavel.data_bean.jiedianceshi_demo_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 模拟tablayout的标签
 */
public class jiedianceshi_demo_fragment extends ccBaseFragment {

    private Context context;
    private View mmView;
    private mmTablayout_bean data_bean;//获取到tablayout传中来的数据


    private XRecyclerView mRecyclerView;
    private jiedianceshi_demo_Adapter mAdapter;
    /**
     * The page the current or next request asks for. It starts at 1 and is shared by the loading
     * listener, the network callbacks and the delayed runnable.
     */
    private int page_now = 1;
    /**
     * Used as the load-more setting at setup and again whenever the first page returns rows.
     */
    private Boolean is_load_more = true;//是否显示加载更多
    LinearLayout no_datacc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //fragment设置布局文件
        mmView = View.inflate(getActivity(), R.layout.activity_jiedianceshi_demo_fragment, null);
        return mmView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        //传递过来的对象
        data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
        print.object(data_bean);
        Log.e("----", data_bean.getTitle());
        mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new jiedianceshi_demo_Adapter<>(context);
        mRecyclerView.setAdapter(mAdapter);

        //添加一个headview的布局，用于显示没有数据的情况
        View headerView_one = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.addHeaderView(headerView_one);
        no_datacc = headerView_one.findViewById(R.id.no_datacc);

        mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
        mRecyclerView.setPullRefreshEnabled(true);//是否启用下拉刷新
        mRecyclerView.setLoadingMoreEnabled(is_load_more);//是否启用加载更多功能
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page_now = 1;//请求第一页的数据
                get_mm_list_data();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so get_mm_list_data asks for the next one;
                // if that page comes back empty, mm_handle_adapter steps it back.
                page_now++;
                get_mm_list_data();
                handle_bottom_bug();
            }

        });

        // Starts the first load: the refresh callback sets page 1 and fetches it.
        mRecyclerView.setRefreshing(true);//主动触发一次下拉刷新
    }

    public void get_mm_list_data() {

        Map<String, Object> mapParams = new HashMap<>();
        // Example: after one load-more the request carries page=2, with cid fixed at "0".
        mapParams.put("page", page_now);
        mapParams.put("cid", "0");

        okhttp3net.getInstance().get("/siteApi/goodsList", mapParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                // Gson maps the reply onto jiedianceshi_demo_bean; a reply without a data field
                // leaves getData null, which mm_handle_adapter treats as an empty page.
                jiedianceshi_demo_bean getInfo_SuccessBeancc = new Gson().fromJson(result, jiedianceshi_demo_bean.class);
                List<jiedianceshi_demo_bean.DataBean> mmArray_list_all = getInfo_SuccessBeancc.getData();
                //给出渲染时的调用
                mm_handle_adapter(mmArray_list_all);
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // The value returned by listLoadFailed replaces page_now, so the next load-more
                // counts from it.
                page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
            }
        });

    }


    //这里只做了赋值时 子项目没有数据的情况下的处理
    public void mm_handle_adapter(final List<jiedianceshi_demo_bean.DataBean> mm_mydata) {

        // The work waits 1000 ms, but page_now is read when the reply arrives, not when the
        // runnable runs.
        final int page = page_now;
        // The one-second delay applies to every reply, so rows, the empty view and the refresh or
        // load-more state all update one second after the response arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // A first-page reply replaces the whole list; any later page is appended.
                if (page == 1) {

                    //list 是否返回了数据
                    try{
                        // size() on a null list throws, so the catch handles a missing list as
                        // empty: load-more off, empty view shown, refresh ended.
                        int isno_data=mm_mydata.size();
                    }catch (Exception e){

                        //提示主界面的。。数据已为空
                        mRecyclerView.setLoadingMoreEnabled(false);
                        //显示暂无数据
                        no_datacc.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        //提示主界面的。。数据已为空
                        mRecyclerView.setLoadingMoreEnabled(false);
                        //显示暂无数据
                        no_datacc.setVisibility(View.VISIBLE);
                    } else {
                        // Rows on the first page turn load-more back on in case an earlier empty
                        // refresh turned it off.
                        mRecyclerView.setLoadingMoreEnabled(is_load_more);
                        //隐藏暂无数据
                        no_datacc.setVisibility(View.GONE);

                    }

                    //只是重新赋值更新数据，其余原理不变
                    mAdapter.setListAll(mm_mydata);
                    mRecyclerView.refreshComplete();

                } else {

                    //list 是否返回了数据
                    try{
                        // The same null check for later pages: a missing list is treated as the
                        // end of the data and shows the no-more footer.
                        int isno_data=mm_mydata.size();
                    }catch (Exception e){
                        mAdapter.notifyDataSetChanged();
                        //勿忘记，刷新完毕
                        mRecyclerView.loadMoreComplete();
                        //没有更多了
                        mRecyclerView.setNoMore(true);
                        return;
                    }

                    if (mm_mydata.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        //勿忘记，刷新完毕
                        mRecyclerView.loadMoreComplete();
                        //没有更多了
                        mRecyclerView.setNoMore(true);
                        //退回到最后一页
                        // A refresh started meanwhile has reset page_now, and it is left alone.
                        if (page_now == page) {
                            // Example: page 3 comes back empty, so page_now drops back to 2 and a
                            // later load-more asks for page 3 again.
                            page_now--;
                        }
                        return;
                    } else {

                        //加到数组最后
                        mAdapter.addItemsToLast(mm_mydata);
                        //勿忘记，刷新完毕
                        mRecyclerView.loadMoreComplete();
                    }
                }

            }
        }, 1000);
    }

    //底部开启bug处理。。请求新的数据时
    public void handle_bottom_bug() {
        // Only the first load-more, when page_now has just become 2, scrolls the list 1000 pixels
        // down after 200 ms; later pages skip this.
        if (page_now == 2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.scrollBy(0, 1000);
                }
            }, 200);
        }
    }



}
