/*
 * Shows a paged list from the "api-c/siteApi/malist" endpoint in a pull-to-refresh XRecyclerView
 * inside a fragment, backed by ts_show_shenpica_Adapter. onActivityCreated wires up the list and
 * starts the first refresh. The loading listener sets page_now and calls get_mm_list_data, whose
 * callback parses the JSON with Gson and passes the rows to mm_handle_adapter. After a one-second
 * Handler delay, that method either replaces the adapter contents (page 1) or appends to them
 * (later pages), then ends the matching refresh or load-more state. page_now is the shared page
 * cursor: load-more raises it before the request, and failures or empty pages lower it again.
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
import com.ixratix.adapter.ts_show_shenpica_Adapter;
import com.ixratix.data_bean.ts_show_shenpica_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class ts_show_shenpica_fragment extends ccBaseFragment{
	
	private XRecyclerView mRecyclerView;
	private ts_show_shenpica_Adapter mAdapter;
	private Context context;
	
	 LinearLayout no_datacc;
	 private View mmView;
	 private int page_now = 1;
	 private mmTablayout_bean data_bean = null;
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

			 // Kept in mmView because onActivityCreated looks up the recycler view in this
			 // inflated tree, not through getView().
			 mmView = View.inflate(getActivity(), R.layout.activity_ts_show_shenpica_fragment, null);

			return mmView;
		}
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		context = getActivity();
		 // The fragment must be created with a Bundle holding a mmTablayout_bean under
		 // "data_bean"; the Log.e call below dereferences it.
		 data_bean = (mmTablayout_bean) getArguments().getSerializable("data_bean");
		
		 print.object(data_bean);
		 
		 Log.e("----", data_bean.getTitle());

		mRecyclerView = (XRecyclerView) mmView.findViewById(R.id.mm_recyclerview);
		
		//1是vertical 2是horizontal
		
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setAutoMeasureEnabled(true);
		   manager.setOrientation(1);
		mRecyclerView.setLayoutManager(manager);	
		
		
		
		mAdapter = new ts_show_shenpica_Adapter(context);
		mRecyclerView.setAdapter(mAdapter);
		
		// The parent is passed only for layout params and the view is not attached (false); as a
		// header it keeps the no-data panel above the rows.
		View mmnews_details_header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup)mRecyclerView.getParent(),false);
		mRecyclerView.addHeaderView(mmnews_details_header);
		
		no_datacc = (LinearLayout)mmnews_details_header.findViewById(R.id.no_datacc);
		
		mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
		
		mRecyclerView.setPullRefreshEnabled(true);//是否可以拉动刷新
		// is_load_more is declared further down, but field initializers run at construction, so it
		// is already true here.
		mRecyclerView.setLoadingMoreEnabled(is_load_more);//是否可以加载更多
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// A refresh always restarts from the first page; mm_handle_adapter then replaces
				// rather than appends.
				page_now = 1;
				get_mm_list_data();//开始请求网络

			}

			@Override
			public void onLoadMore() {
				// Raised before the request is sent, so get_mm_list_data sends the new page.
				// onError or an empty page rolls it back.
				page_now++;
				get_mm_list_data();//开始请求网络
				
				handle_bottom_bug();//处理到倒数第二项,手动向上推动的bug
			}
		});
		// Set after the listener is attached, so the refresh it starts reaches onRefresh and loads
		// page 1.
		mRecyclerView.setRefreshing(true);

}
	
	
	/////////////////////////////////////////////////////////
	private Boolean is_load_more = true;

	   
	   //2获取列表数据的方法=============================================
		public void get_mm_list_data() {
			
			Map<String, Object> params = new HashMap<>();
			// The page number is sent as-is; cid is always "0".
			params.put("page", page_now);
			params.put("cid", "0");
			
			okhttp3net.getInstance().get("api-c/siteApi/malist", params, new okhttp3net.HttpCallBack() {
				
				@Override
				public void onSusscess(String data) {
					
					Gson gson = new Gson();
					ts_show_shenpica_bean mmdata = gson.fromJson(data, ts_show_shenpica_bean.class);
					
					// The list may be null when the response has no data field; mm_handle_adapter
					// treats null separately from empty.
					List<ts_show_shenpica_bean.DataBean> list = mmdata.getData();
					
					mm_handle_adapter(list);
				}
				
				@Override
				public void onError(String s) {
					print.all(s);
					// On a failed first page only the spinner stops. On a later page the increment
					// is undone, so a retry asks for the same page: if page 3 fails, page_now
					// returns to 2.
					if(page_now == 1){
						mRecyclerView.refreshComplete();
					}else{
						page_now--;
						mRecyclerView.loadMoreComplete();
					}
				}
			});
		}
	   

		//3处理后台返回的数据============================================
		 public void mm_handle_adapter(final List<ts_show_shenpica_bean.DataBean> mm_mydata) {
			 
			 // Captures the page this response belongs to, so the delayed runnable still knows
			 // which branch to take if page_now changes during the delay.
			 final int page = page_now;
			 new Handler().postDelayed(new Runnable() {
					public void run() {

						if(page == 1){
							try {
								// The call only detects a null list; the resulting exception leads
								// to the catch block, which clears the rows, disables load-more
								// and shows the no-data panel.
								int num = mm_mydata.size();
								}catch (Exception e) {
									
									List<ts_show_shenpica_bean.DataBean> mmdata_kong = new ArrayList<>();
									mAdapter.setListAll(mmdata_kong);
									mRecyclerView.setLoadingMoreEnabled(false);
									no_datacc.setVisibility(View.VISIBLE);
									mRecyclerView.refreshComplete();//数据加载完毕
									return;
								}
							
							// An empty first page disables load-more and shows the panel; a
							// non-empty one restores load-more from is_load_more and hides the
							// panel.
							if(mm_mydata.size() == 0){
								mRecyclerView.setLoadingMoreEnabled(false);
								no_datacc.setVisibility(View.VISIBLE);
							}else{
								mRecyclerView.setLoadingMoreEnabled(is_load_more);
								no_datacc.setVisibility(View.GONE);
							}
							// Runs for empty pages too, so old rows from an earlier refresh are
							// cleared.
							mAdapter.setListAll(mm_mydata);
							mRecyclerView.refreshComplete();//数据加载完毕
						}else{
							try {
								// A null later page ends loading and marks the list as finished,
								// without changing page_now.
								int num = mm_mydata.size();
								}catch (Exception e) {
									mAdapter.notifyDataSetChanged();
									mRecyclerView.loadMoreComplete();
									mRecyclerView.setNoMore(true);
									return;
								}
							
							if(mm_mydata.size() == 0){
								mAdapter.notifyDataSetChanged();
								mRecyclerView.loadMoreComplete();
								mRecyclerView.setNoMore(true);
								// Undoes the increment from onLoadMore, so the next load-more asks
								// for the same page again. For example, if page 3 comes back
								// empty, page_now returns to 2 and the retry requests 3.
								// A refresh started meanwhile has reset page_now, and it is left alone.
								if (page_now == page) {
									page_now--;
								}
							}else{
								// Appended after the existing rows; the footer goes back to idle
								// for the next load-more.
								mAdapter.addItemsToLast(mm_mydata);
								mRecyclerView.loadMoreComplete();
							}
							
							
							
							
						}
						
						
					}
				}, 1000);
				
			
		}
		 
	
		 
		/**
	  * 解决bug:当recyclerview加载更多后,recyclerview不自动向下移动的bug.
	  */
	 public void handle_bottom_bug(){
		 // handle_bottom_bug is called after page_now++, so 2 means the first load-more. Only then
		 // is the list pushed 80 pixels down, 200 ms later.
		 if(page_now == 2){
			 new Handler().postDelayed(new Runnable() {
					public void run() {
						mRecyclerView.scrollBy(0, 80);
					}
				}, 200);
				
			}
	}
	
	
}
