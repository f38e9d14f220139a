/*
 * A ViewPager page fragment that loads a paged list from /siteApi/goodsList into an XRecyclerView
 * with pull-to-refresh and load more. onCreateView only inflates the layout. onActivityCreated
 * reads the tab bean from the arguments, wires up the list and its listener, and starts the first
 * refresh. The listener sets page_now and calls get_mm_list_data, whose success path parses the
 * JSON with Gson and passes the items to mm_handle_adapter, which replaces or appends them.
 * page_now is shared between these steps and handle_bottom_bug.
 */
package com.ixratix;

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
import com.ixratix.adapter.cshenpi_liucheng_Adapter;
import com.ixratix.data_bean.cshenpi_liucheng_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;
import rennevia.myConfig.myfunction;

public class cshenpi_liucheng_fragment extends ccBaseFragment {
	private View mmView;
	private Context context;
	private mmTablayout_bean data_bean;
	private int page_now = 1;//分页
	private Boolean is_load_more = true;
	private XRecyclerView mRecyclerView;
	private cshenpi_liucheng_Adapter mAdapter;
	LinearLayout no_datacc;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent and kept in mmView, which onActivityCreated later searches for
		// the list.
		mmView = View.inflate(getActivity(), R.layout.activity_cshenpi_liucheng_fragment, null);
		return mmView;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		// The pager adapter stores the tab bean under data_bean. If that argument is missing,
		// data_bean is null and the getTitle() call below throws.
		data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
		print.object(data_bean);
		Log.e("----",data_bean.getTitle());
		mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setAutoMeasureEnabled(true);//设置高度自适应
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new cshenpi_liucheng_Adapter(context);
		mRecyclerView.setAdapter(mAdapter);
		//默认布局--下面是加载headerview
		View header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false);
		mRecyclerView.addHeaderView(header);
		no_datacc = (LinearLayout) header.findViewById(R.id.no_datacc);
		mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
		//支持下拉刷新
		mRecyclerView.setPullRefreshEnabled(true);
		//支持上拉加载
		mRecyclerView.setLoadingMoreEnabled(is_load_more);
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				page_now = 1;
				get_mm_list_data();
			}

			@Override
			public void onLoadMore() {
				// Example: from 1, the first load more asks for page 2 and schedules
				// handle_bottom_bug's scroll; the next one asks for page 3 with no scroll.
				page_now++;
				get_mm_list_data();
				handle_bottom_bug();
			}
		});
		// Called after the listener is set, so the refresh it starts reaches onRefresh and
		// requests page 1.
		mRecyclerView.setRefreshing(true);
	}

	public void get_mm_list_data() {
		Map<String, Object> params = new HashMap<>();
		// The request sends the same cid for every tab; data_bean is not part of it.
		params.put("page", page_now);
		params.put("cid", "0");
		okhttp3net.getInstance().get("/siteApi/goodsList", params, new okhttp3net.HttpCallBack() {
			@Override
			public void onSusscess(String json) {
				final List<cshenpi_liucheng_bean.DataBean> mm_mydata = new Gson().fromJson(json, cshenpi_liucheng_bean.class).getData();
				mm_handle_adapter(mm_mydata);
			}

			@Override
			public void onError(String info) {
				print.all(info);
				// page_now becomes whatever listLoadFailed returns.
				page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
			}
		});
	}

	/**
	 * The result is applied 1000 ms later on the calling thread's looper. page_now is read when
	 * the response arrives, not at that point.
	 */
	public void mm_handle_adapter(final List<cshenpi_liucheng_bean.DataBean> mm_mydata) {
		final int page = page_now;
		Handler mHandler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				//判断是不是第一页
				if (page == 1) {
					//--判断是否有数据
					try {
						// A null first page clears the adapter's previous items, turns load more
						// off and shows the empty view.
						mm_mydata.size();
					} catch (Exception dataIsEmptyEx) {
						mRecyclerView.setLoadingMoreEnabled(false);
						no_datacc.setVisibility(View.VISIBLE);
						mAdapter.setListAll(new ArrayList<cshenpi_liucheng_bean.DataBean>());
						mRecyclerView.refreshComplete();
						//没有更多数据
						return;
					}
					// An empty first page turns load more off and shows the empty header; a
					// non-empty one restores is_load_more and hides the header.
					if (mm_mydata.size() == 0) { //无网络数据
						mRecyclerView.setLoadingMoreEnabled(false);
						no_datacc.setVisibility(View.VISIBLE);
					} else {
						mRecyclerView.setLoadingMoreEnabled(is_load_more);
						no_datacc.setVisibility(View.GONE);
					}
					//--------------先刷新数据
					mAdapter.setListAll(mm_mydata);
					mRecyclerView.refreshComplete();
				}
				//处理分页
				else {
					//--------------先判断是否有更多数据
					try {
						// This is only a null check. A null later page throws here and ends
						// loading with the footer set to no more, and page_now keeps its
						// incremented value.
						mm_mydata.size();
					} catch (Exception dataIsEmptyEx) {
						//没有更多数据
						mAdapter.notifyDataSetChanged();
						mRecyclerView.loadMoreComplete();
						mRecyclerView.setNoMore(true);
						return;
					}
					if (mm_mydata.size() == 0) { //无网络数据
						mAdapter.notifyDataSetChanged();
						mRecyclerView.loadMoreComplete();
						mRecyclerView.setNoMore(true);
						// Steps back so the next load more requests the same page number again.
						// A refresh started meanwhile has reset page_now, and it is left alone.
						if (page_now == page) {
							page_now--;
						}
					} else {
						//有更多数据
						mAdapter.addItemsToLast(mm_mydata);
						mRecyclerView.loadMoreComplete();
					}
				}
			}
		};
		mHandler.postDelayed(r, 1000);
	}

	/**
	 * Acts only on the first load more after a refresh, when page_now is 2, and scrolls the list
	 * down 1000 pixels 200 ms later.
	 */
	public void handle_bottom_bug(){
		//加载第二页时延迟向下滚动
		if (page_now==2){
			Handler mHandleHttpMsg = new Handler();
			Runnable mRunnAble= new Runnable() {
				public void run() {
					mRecyclerView.scrollBy(0,1000);//x,y
				}
			};
			mHandleHttpMsg.postDelayed(mRunnAble,200);
		}
	}




}
