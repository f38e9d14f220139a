/*
 * Shows one document by its intent "id" in two headers above a paged XRecyclerView. One header
 * holds the no-data panel. The other holds the metadata and the HTML body in a BridgeWebView.
 * post_okhttp3_data_detailsss fetches the details once in onCreate and fills that header,
 * including AttachmentUrl. get_mm_list_data loads reading records page by page, sets the
 * total-count label, and passes rows to mm_handle_adapter, which replaces or appends them after
 * one second. fujianchakkkk opens the attachment using the URL the detail request stored.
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
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.itheima.view.BridgeWebView;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.news_details_list222_Adapter;
import com.calritor.TencentWebX5Activity;
import com.ixratix.data_bean.zhidu_de_beannn;
import com.ixratix.data_bean.zhidu_liulan_jilu_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class zhidu_details extends myBaseActivity{
	
	private XRecyclerView mRecyclerView;
	private news_details_list222_Adapter mAdapter;
	private Context context = this;
	
	 LinearLayout no_datacc;
	 /**
	  * Holds the details header; the callbacks look up their text views and the web view here.
	  */
	 View mmnews_details_header;
	 private int page_now = 1;
	 String id;
	 /**
	  * Starts empty, so the attachment button does nothing until the detail response supplies a
	  * URL.
	  */
	 String AttachmentUrl = "";

				@Override
				protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
					setContentView(R.layout.activity_zhidu_details);
					myfunction.setView(context, R.id.show_title, "文件详情");
					
					// Sent by both requests; a missing extra is sent as null.
					id = getIntent().getStringExtra("id");
					print.string("id="+id);
					mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
					
					//1是vertical 2是horizontal
					
					LinearLayoutManager manager = new LinearLayoutManager(this);
					manager.setAutoMeasureEnabled(true);
					   manager.setOrientation(1);
					mRecyclerView.setLayoutManager(manager);	
					
					
					
					mAdapter = new news_details_list222_Adapter(this);
					mRecyclerView.setAdapter(mAdapter);
					
					// This local variable shadows the field; it only supplies no_datacc, and the
					// field is assigned the second header below.
					View mmnews_details_header = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata,(ViewGroup)mRecyclerView.getParent(),false);
					mRecyclerView.addHeaderView(mmnews_details_header);
					
					// Every branch of mm_handle_adapter keeps this panel GONE on this screen.
					no_datacc = (LinearLayout)mmnews_details_header.findViewById(R.id.no_datacc);
					
						  // Added after the no-data header, so the details appear second.
						  this.mmnews_details_header = LayoutInflater.from(this).inflate(R.layout.mmnews_details_header222,(ViewGroup)mRecyclerView.getParent(),false);
							
						  mRecyclerView.addHeaderView(this.mmnews_details_header);
						  BridgeWebView webview = (BridgeWebView) this.mmnews_details_header.findViewById(R.id.mm_webview);
						  // Loads an empty page so the web view stays blank until the detail
						  // response arrives.
						  webview.loadDataWithBaseURL("", "", "text/html", "utf-8", null);

						  // Runs once per activity; pull-to-refresh reloads only the reading
						  // records, not the details.
						  post_okhttp3_data_detailsss();//     加载文件详情
					
					mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
					
					mRecyclerView.setPullRefreshEnabled(true);//是否可以拉动刷新
					// is_load_more is an instance field declared below, already true when onCreate
					// runs.
					mRecyclerView.setLoadingMoreEnabled(is_load_more);//是否可以加载更多
					mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
						@Override
						public void onRefresh() {
							// Refresh restarts the records from page 1, which makes
							// mm_handle_adapter replace rather than append.
							page_now = 1;
							get_mm_list_data();//开始请求网络

						}

						@Override
						public void onLoadMore() {
							// Raised before the request; myfunction.listLoadFailed in onError or
							// an empty page lowers it again.
							page_now++;
							get_mm_list_data();//开始请求网络
							
							handle_bottom_bug();//处理到倒数第二项,手动向上推动的bug
						}
					});
					mRecyclerView.setRefreshing(true);

				}
	/////////////////////////////////////////////////////////
	private Boolean is_load_more = true;
/**
 * Does nothing while the URL is null or empty. A URL containing ".txt" anywhere opens share_fujian
 * with "show_url". Any other URL opens TencentWebX5Activity with "url" in a Bundle.
 */
public void fujianchakkkk(View v){
		
		if(AttachmentUrl == null || AttachmentUrl.isEmpty()){
			return;
		}
		if(AttachmentUrl.contains(".txt")){
			Intent intent_num = new Intent(context,share_fujian.class);
			intent_num.putExtra("show_url", AttachmentUrl);
			startActivity(intent_num);
			return;
		}

		Intent mintent = new Intent(this, TencentWebX5Activity.class);
		Bundle mbundle = new Bundle();
		mbundle.putString("url", AttachmentUrl);
		mintent.putExtras(mbundle);
		startActivity(mintent);
	}



public void post_okhttp3_data_detailsss() {
	
	Map<String, Object> params = new HashMap<>();
	params.put("id", id);
	
	okhttp3net.getInstance().post("api-m/SystemManagement/preview", params, new okhttp3net.HttpCallBack() {
		
		@Override
		public void onSusscess(String data) {
			
			Gson gson = new Gson();
			zhidu_de_beannn mmdata = gson.fromJson(data, zhidu_de_beannn.class);
			
			
			try{
			// Stores the URL for fujianchakkkk and shows the attachment button only when a
			// non-empty URL arrives. If anything here throws, the error is logged and
			// AttachmentUrl keeps its earlier value.
			AttachmentUrl = mmdata.getData().getAttachmentUrl();
			if(AttachmentUrl == null || AttachmentUrl.isEmpty()){
				mmnews_details_header.findViewById(R.id.fujianchakkkk).setVisibility(View.GONE);
			}else{
				mmnews_details_header.findViewById(R.id.fujianchakkkk).setVisibility(View.VISIBLE);
			}
			}catch (Exception e) {
				print.all(e.getMessage());
			}
			
			
			// Each header section has its own try block, so a failure in the metadata still lets
			// the body load in the next block.
			try{
				//标题
				 ((TextView)mmnews_details_header.findViewById(R.id.title)).setText(mmdata.getData().getSystemName());
				 
				 ////文件编号
				 ((TextView)mmnews_details_header.findViewById(R.id.finellcname)).setText("文件编号："+mmdata.getData().getFileNumber());
				 
				 ///制定人
				 ((TextView)mmnews_details_header.findViewById(R.id.zhidingren)).setText("制定人:"+mmdata.getData().getNominator());
				 //生效时间
				 ((TextView)mmnews_details_header.findViewById(R.id.zhidingren_t)).setText("生效时间:"+mmdata.getData().getEffectiveDate());
				 //修订人		
				 String xiudingren = mmdata.getData().getReviser();
				 // A missing reviser or update time is shown as "--" instead of the text "null" in
				 // the label.
				 if(xiudingren == null){
					 xiudingren = "--";
				 }
				 ////修订时间
				 String xdsj = mmdata.getData().getUpdateTime();
				 if(xdsj == null){
					 xdsj = "--";
				 }	
				 ((TextView)mmnews_details_header.findViewById(R.id.xiudingren)).setText("修订者:"+xiudingren);
				 //修订时间
				 ((TextView)mmnews_details_header.findViewById(R.id.xiudingren_t)).setText("修订时间:"+xdsj);
				}catch (Exception e) {
					print.all(e.getMessage());
				}
				
			
				try {
					String context_mm = mmdata.getData().getDeputyTest();
			        String html = "";
			        // The literal string "null" is treated like a missing body, which gives an
			        // empty page.
			        if(context_mm == null || context_mm.equals("null")){
			        	html = "";
			        }else{
			        	html = context_mm;
			        }
			        
			        
			    	BridgeWebView webViewcc = (BridgeWebView)mmnews_details_header.findViewById(R.id.mm_webview);
				  // The CSS rule is prepended so images in the body scale down to the web view's
				  // width.
				  webViewcc.loadDataWithBaseURL("", "<style>img{max-width:100%; height:auto;}</style>"+html, "text/html", "utf-8", null);
				  // The plain clients keep link navigation inside this web view and allow default
				  // page handling.
				  webViewcc.setWebViewClient(new WebViewClient());
				  webViewcc.setWebChromeClient(new WebChromeClient());
				}catch (Exception e) {
					print.all(e.getMessage());
				}
				
				
			
			
			
			}
		
		@Override
		public void onError(String s) {
			// Failures are only logged; the header stays blank and the attachment button keeps its
			// layout default.
			print.all(s);
		}
	});
}

	   
	   //2获取阅读记录数据的方法=============================================
		public void get_mm_list_data() {
			Map<String, Object> params = new HashMap<>();
			params.put("page", page_now);
			params.put("id", id);
			
			okhttp3net.getInstance().postJson("api-m/SystemManagement/selectChecksById", params, new okhttp3net.HttpCallBack() {
				
				@Override
				public void onSusscess(String data) {
					
					Gson gson = new Gson();
					zhidu_liulan_jilu_bean mmdata = gson.fromJson(data, zhidu_liulan_jilu_bean.class);
					
					// A missing body or data object gives a null list, which mm_handle_adapter
					// handles in its catch branches.
					List<zhidu_liulan_jilu_bean.DataBean.ListBean> list = (mmdata == null || mmdata.getData() == null) ? null : mmdata.getData().getList();
					
					
					// The total record count comes from the same response as the page; if it
					// cannot be read, the label keeps its old text.
					try{
					 ((TextView)mmnews_details_header.findViewById(R.id.cckkk)).setText("阅读记录: "+mmdata.getData().getTotal()+"次");
					}catch (Exception e) {
						print.all(e.getMessage());
					}
					
					mm_handle_adapter(list);
				}
				
				@Override
				public void onError(String s) {
					print.all(s);
					// page_now takes whatever listLoadFailed returns, given the list view and the
					// failed page.
					page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
				}
			});
		}
	   

		//3处理后台返回的数据============================================
		 public void mm_handle_adapter(final List<zhidu_liulan_jilu_bean.DataBean.ListBean> mm_mydata) {
			 
			 // Captures the page this response belongs to, since a refresh may reset page_now
			 // before the one-second delay ends.
			 final int page = page_now;
			 new Handler().postDelayed(new Runnable() {
					public void run() {

						if(page == 1){
							try {
								int num = mm_mydata.size();
								}catch (Exception e) {
									
									mRecyclerView.setLoadingMoreEnabled(false);
									// The no-data panel is hidden even here, so an empty record
									// list shows only the details header.
									no_datacc.setVisibility(View.GONE);
									mRecyclerView.refreshComplete();//数据加载完毕
									return;
								}
							
							// Only a non-empty first page turns load-more back on, using
							// is_load_more.
							if(mm_mydata.size() == 0){
								mRecyclerView.setLoadingMoreEnabled(false);
								no_datacc.setVisibility(View.GONE);
							}else{
								mRecyclerView.setLoadingMoreEnabled(is_load_more);
								no_datacc.setVisibility(View.GONE);
							}
							// Runs even for an empty page, so records from an earlier refresh are
							// cleared.
							mAdapter.setListAll(mm_mydata);
							mRecyclerView.refreshComplete();//数据加载完毕
						}else{
							try {
								// A null later page marks the list as finished without rolling
								// back page_now.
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
								// Rolls back the increment from onLoadMore, so the next load-more
								// requests the same page again.
								// A refresh started meanwhile has reset page_now, and it is left alone.
								if (page_now == page) {
									page_now--;
								}
							}else{
								// New records go after the existing ones, and the footer goes back
								// to idle.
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
		public void handle_bottom_bug() {
			// Called after page_now++, so 2 means the first load-more. This screen pushes the list
			// 1000 pixels instead of 80, probably to get past the tall details header.
			if (page_now == 2) {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						mRecyclerView.scrollBy(0, 1000);
					}
				}, 200);

			}
		}
	
}
