/*
 * Shows one column of the user's published news as a paged list with pull-to-refresh and
 * load-more. onActivityCreated reads the column bean from the arguments, wires the XRecyclerView
 * with a no-data header and a loading listener, and then enters the refreshing state. The listener
 * sets page_now and calls get_mm_list_data, whose response reaches mm_handle_adapter. That method
 * replaces the rows for page 1 and appends rows for later pages, and page_now is the state the
 * listener, the request and the result handler all share.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.wode_fabu_news_Adapter;
import com.news.data_bean.news_center_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.myConfig.myfunction;

    public class wode_fabu_news_fragment extends ccBaseFragment {

        private Context context;
        private View mmView;
        private wode_fabu_news_Adapter mAdapter;
        private XRecyclerView mRecyclerView;
        LinearLayout no_datacc;
        /**
         * The 1-based page number sent with each request. It is reset to 1 on refresh, incremented
         * before each load-more request, and stepped back when a later page comes back empty.
         */
        private int page_now = 1;
        /**
         * It is true and never changed in this class, so it only sets the initial load-more state
         * and the state restored when page 1 has rows.
         */
        private Boolean is_load_more = true;
        private mmTablayout_bean data_bean;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


            mmView = View.inflate(getActivity(), R.layout.activity_wode_fabu_news_fragment, null);
            return mmView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            context = getActivity();
            // This requires the data_bean argument set by the hosting pager adapter; without it
            // data_bean is null and the title log below throws.
            data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");

            print.object(data_bean);

          Log.e("----",data_bean.getTitle());



            mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);

            LinearLayoutManager mlinear = new LinearLayoutManager(context);
            mlinear.setAutoMeasureEnabled(true);
            mlinear.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView.setLayoutManager(mlinear);

            mAdapter = new wode_fabu_news_Adapter(context);
            mRecyclerView.setAdapter(mAdapter);
            // The no-data view is a list header rather than a separate view, so it scrolls with
            // the list, and mm_handle_adapter shows or hides it.
            View mHeaderView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
            mRecyclerView.addHeaderView(mHeaderView);
            no_datacc = (LinearLayout) mHeaderView.findViewById(R.id.no_datacc);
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

                    // The page is advanced before the request, so get_mm_list_data sends the next
                    // page number; after page 1, for example, load-more asks for page 2.
                    page_now++;
                    get_mm_list_data();
                    handle_bottom_bug();
                }
            });
            // Entering the refreshing state is how the first page gets requested, because
            // get_mm_list_data is otherwise only called from this listener.
            mRecyclerView.setRefreshing(true);
        }


        public void get_mm_list_data() {


            Map<String, Object> gg = new HashMap<>();

            gg.put("page", page_now);
            // The column is identified by the bean's getZpar value, not by its title.
            gg.put("columnId", data_bean.getZpar());
            okhttp3net.getInstance().postJson("api-m/announcements/getMyReleased", gg, new okhttp3net.HttpCallBack() {
                @Override
                public void onSusscess(String result) {
                    news_center_bean mbean = new Gson().fromJson(result, news_center_bean.class);
                    // A null bean, a null data object or a null list all become null here, and
                    // mm_handle_adapter treats null as an empty result.
                    List<news_center_bean.DataBean.ListBean> mydata = (mbean == null || mbean.getData() == null) ? null : mbean.getData().getList();

                    mm_handle_adapter(mydata);


                }

                @Override
                public void onError(String error) {

                    print.all(error);
                    // The current page becomes whatever listLoadFailed returns for this list and
                    // page.
                    page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
                }
            });


        }

        /**
         * Applies results 1000 ms later on a Handler bound to the calling thread's Looper.
         * page_now is read when the response arrives, not when the runnable runs.
         */
        public void mm_handle_adapter(List<news_center_bean.DataBean.ListBean> mm_mydata) {


            // The captured value picks the branch even if page_now changes during the one-second
            // delay; a load-more for page 3 still appends even if a refresh has reset page_now to
            // 1 meanwhile.
            final int page = page_now;
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {

                public void run() {


                    if (page == 1) {


                        // A null list throws here and is treated as empty
                        try {
                            int listSize = mm_mydata.size();
                        } catch (Exception e) {

                            ArrayList<news_center_bean.DataBean.ListBean> array = new ArrayList<news_center_bean.DataBean.ListBean>();
                            mAdapter.setListAll(array);
                            mRecyclerView.setLoadingMoreEnabled(false);
                            no_datacc.setVisibility(View.VISIBLE);
                            mRecyclerView.refreshComplete();


                            return;

                        }


                        // An empty first page turns off load-more, so no request for page 2 is
                        // made, and it shows the no-data header.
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

                        // A null list on a later page ends paging just as an empty one does, but
                        // page_now keeps the number it was advanced to.
                        try {
                            int listSize = mm_mydata.size();
                        } catch (Exception e) {

                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setNoMore(true);

                            return;

                        }

                        // Example: pages 1 and 2 had rows, and load-more asks for page 3 and gets
                        // none. setNoMore stops further requests, and page_now returns to 2.
                        if (mm_mydata.size() == 0) {
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setNoMore(true);
                            // Steps back so page_now again names the last page that had items.
                            // A refresh started meanwhile has reset page_now, and it is left alone.
                            if (page_now == page) {
                                page_now--;
                            }

                        } else {

                            // Rows are added after the earlier pages, and a later refresh replaces
                            // them all through setListAll.
                            mAdapter.addItemsToLast(mm_mydata);
                            mRecyclerView.loadMoreComplete();


                        }


                    }
                }
            }, 1000);
        }


        public void handle_bottom_bug() {

            // Only the first load-more, when page_now is 2, schedules the 80-pixel scroll 200 ms
            // later; later pages and refreshes never do.
            if (page_now == 2) {

                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        mRecyclerView.scrollBy(0, 80);
                    }
                }, 200);
            }
        }


    }
