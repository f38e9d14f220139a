/*
 * Shows a paged list from the "selectWebAllByPagingAndCustomData" endpoint in a pull-to-refresh
 * XRecyclerView, using the same cycle as the other list screens. The refresh or load-more listener
 * sets page_now and calls get_mm_list_data, and the parsed rows reach mm_handle_adapter, which
 * replaces or appends them after a 10 ms Handler delay. Request failures roll the page back and
 * show a toast. The title-bar text view opens zhidu_list_home. gogogo_11 opens zhidu_wo_shenqing
 * and closes this screen.
 */
package com.ixratix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.adapter.zhidu_dai_sp_Adapter;
import com.ixratix.data_bean.zhidu_dai_sp_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class zhidu_dai_sp extends myBaseActivity{
	
	private XRecyclerView mRecyclerView;
	private zhidu_dai_sp_Adapter mAdapter;
	/**
	 * Holds the activity itself; it is only used from onCreate onward, once the activity is
	 * attached.
	 */
	private Context context = this;
	
	 LinearLayout no_datacc;

	 private int page_now = 1;
	
				@Override
				protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
					setContentView(R.layout.activity_zhidu_dai_sp);
					myfunction.setView(context, R.id.show_title, "文件管理");
					((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.guanliii)).setText("文件列表");
					((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Starts the list screen with no extras; this activity stays on the
							// back stack.
							Intent intent_go_home = new Intent(context,zhidu_list_home.class);
							context.startActivity(intent_go_home);
						}
					});

						mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
						
						//1是vertical 2是horizontal
						
						LinearLayoutManager manager = new LinearLayoutManager(this);
						manager.setAutoMeasureEnabled(true);
						   manager.setOrientation(1);
						mRecyclerView.setLayoutManager(manager);	
						
						
						
						mAdapter = new zhidu_dai_sp_Adapter(this);
						mRecyclerView.setAdapter(mAdapter);
						
						// Inflated against the recycler's parent for layout params only. As a
						// header, it carries the no_datacc panel that empty results show.
						View mmnews_details_header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup)mRecyclerView.getParent(),false);
						mRecyclerView.addHeaderView(mmnews_details_header);
						
						no_datacc = (LinearLayout)mmnews_details_header.findViewById(R.id.no_datacc);
						
						
						mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
						
						mRecyclerView.setPullRefreshEnabled(true);//是否可以拉动刷新
						// is_load_more is declared below this method, but as an instance field it
						// is already true when onCreate runs.
						mRecyclerView.setLoadingMoreEnabled(is_load_more);//是否可以加载更多
						mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
							@Override
							public void onRefresh() {
								// Every refresh restarts from page 1, which makes
								// mm_handle_adapter replace the list.
								page_now = 1;
								get_mm_list_data();//开始请求网络

							}

							@Override
							public void onLoadMore() {
								// Raised before the request so get_mm_list_data sends the next
								// page; onError and an empty result lower it again.
								page_now++;
								get_mm_list_data();//开始请求网络
								
								handle_bottom_bug();//处理到倒数第二项,手动向上推动的bug
							}
						});
						// Called after the listener is set, so the refresh it triggers runs
						// onRefresh and fetches the first page.
						mRecyclerView.setRefreshing(true);

				}
	/////////////////////////////////////////////////////////
	private Boolean is_load_more = true; 


	   
	   //2获取待审批列表数据的方法=============================================
		public void get_mm_list_data() {
			
			Map<String, Object> params = new HashMap<>();
			params.put("page", page_now);
			// Both filters are fixed strings sent with every page; only "page" changes between
			// requests.
			params.put("handleResult", "1");
			params.put("workflowId", "95");
			
			okhttp3net.getInstance().postJson("api-m/userTransactionNode/selectWebAllByPagingAndCustomData", params, new okhttp3net.HttpCallBack() {
				
				@Override
				public void onSusscess(String data) {
					
					Gson gson = new Gson();
					zhidu_dai_sp_bean mmdata = gson.fromJson(data, zhidu_dai_sp_bean.class);
					
					// A missing body or data object gives a null list instead of an exception
					// here; mm_handle_adapter handles null in its catch branches.
					List<zhidu_dai_sp_bean.DataBean.ListBean> list = (mmdata == null || mmdata.getData() == null) ? null : mmdata.getData().getList();
					
					mm_handle_adapter(list);
				}
				
				@Override
				public void onError(String s) {
					print.all(s);
					// A failed first page just stops the spinner. A failed later page undoes the
					// increment: if page 4 fails, page_now returns to 3 and the next load-more
					// asks for 4 again.
					if(page_now == 1){
						mRecyclerView.refreshComplete();
					}else{
						page_now--;
						mRecyclerView.loadMoreComplete();
					}
					// Shows the raw error string passed by okhttp3net.
					Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
				}
			});
		}
	   

		//3处理后台返回的数据============================================
		 public void mm_handle_adapter(final List<zhidu_dai_sp_bean.DataBean.ListBean> mm_mydata) {
			 
			 // Keeps the page this response belongs to, since page_now may be changed by another
			 // refresh before the runnable runs.
			 final int page = page_now;
			 new Handler().postDelayed(new Runnable() {
					public void run() {

						if(page == 1){
							try {
								// size() is only a null check; a null list ends in the catch
								// block, which shows an empty list with the no-data panel and
								// load-more off.
								int num = mm_mydata.size();
								}catch (Exception e) {
									
									List<zhidu_dai_sp_bean.DataBean.ListBean> mmdata_kong = new ArrayList<>();
									mAdapter.setListAll(mmdata_kong);
									mRecyclerView.setLoadingMoreEnabled(false);
									no_datacc.setVisibility(View.VISIBLE);
									mRecyclerView.refreshComplete();//数据加载完毕
									return;
								}
							
							// Only a non-empty first page turns load-more back on, using
							// is_load_more, and hides the panel.
							if(mm_mydata.size() == 0){
								mRecyclerView.setLoadingMoreEnabled(false);
								no_datacc.setVisibility(View.VISIBLE);
							}else{
								mRecyclerView.setLoadingMoreEnabled(is_load_more);
								no_datacc.setVisibility(View.GONE);
							}
							// Runs even for an empty page, so rows from an earlier refresh are
							// removed.
							mAdapter.setListAll(mm_mydata);
							mRecyclerView.refreshComplete();//数据加载完毕
						}else{
							try {
								// A null later page marks the list as finished and leaves page_now
								// unchanged.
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
								// Rolls back the increment from onLoadMore. If page 4 is empty,
								// page_now goes back to 3 and the next attempt requests 4 again.
								// A refresh started meanwhile has reset page_now, and it is left alone.
								if (page_now == page) {
									page_now--;
								}
							}else{
								// New rows go after the existing ones, and the footer goes back to
								// idle.
								mAdapter.addItemsToLast(mm_mydata);
								mRecyclerView.loadMoreComplete();
							}
						}
						
						
					}
				}, 10);
				
			
		}
		 
		/**
	  * 解决bug:当recyclerview加载更多后,recyclerview不自动向下移动的bug.
	  */
	 public void handle_bottom_bug(){
		 // page_now is already incremented when this runs, so 2 means the first load-more; only
		 // that case gets the 80-pixel push after 200 ms.
		 if(page_now == 2){
			 new Handler().postDelayed(new Runnable() {
					public void run() {
						mRecyclerView.scrollBy(0, 80);
					}
				}, 200);
				
			}
	}
	 
	 
	 
	 /**
	  * Its public (View) signature fits a layout onClick handler. finish() removes this screen, so
	  * Back from zhidu_wo_shenqing does not return here.
	  */
	 public void gogogo_11(View v){
			Intent intent = new Intent(context,zhidu_wo_shenqing.class);
			context.startActivity(intent);
			finish();
		}
	
}
