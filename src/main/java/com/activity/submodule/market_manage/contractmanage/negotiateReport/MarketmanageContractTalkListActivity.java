/*
 * Shows a paged list of contract negotiation reports, fetched ten at a time from the
 * marketingContractNegotiate paging endpoint. The request can be filtered by initiator name,
 * contract name and completion state. Refresh sets page_now to 1 and load-more advances it before
 * get_mm_list_data posts the request, and both reply handlers read page_now again when they run.
 * Parsed replies are applied by mm_handle_adapter after one second, replacing the list on page 1
 * and appending on later pages, while failures go through mm_handle_fail. onActivityResult stores
 * the filters returned by the search screen and reloads the list.
 */
package com.activity.submodule.market_manage.contractmanage.negotiateReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewSearchActivity;
import com.adapter.submodule.market_manage.MarketmanageContractTalkAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageContractTalkListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//合同谈判报告项目列表
public class MarketmanageContractTalkListActivity extends myBaseActivity {

	private Context context = this;

	private XRecyclerView mRecyclerView;
	LinearLayout         no_datacc;
	/**
	 * Page cursor shared by the listener, the request body and both reply handlers; the request
	 * reads it directly and keeps no snapshot.
	 */
	private int     page_now    = 1;
	private Boolean is_load_more = true;
	private MarketmanageContractTalkAdapter mAdapter;

	private String faqiPersonName;//发起人名称
	private String contractName;//合同名称
	private String pageTitle;
	/**
	 * -1 means no completion filter; any other value is sent as isSuccess.
	 */
	private int isSuccess = -1;//是否完成
	private final int searchConditionPageRequestCode = 0;//筛选条件跳转请求码;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketmanage_contracttalk_list);
		initData();
		initView();
	}



	private void initData() {
		//页面标题
		pageTitle = getIntent().getStringExtra ( "pageTitle" );
		// A missing extra becomes an empty string, so initView uses the default title.
		if( TextUtils.isEmpty ( pageTitle ) ){
			pageTitle = "";
		}
	}



	private void initView(){

		myfunction.setView( context,R.id.show_title,
				TextUtils.isEmpty ( pageTitle )?"合同谈判报告" : pageTitle );




		//设置筛选按钮
		TextView guanliii = (TextView) findViewById( R.id.guanliii );
		guanliii.setText( "" );
		guanliii.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		} );

		//注册事件收发通道
		register_event_bus();

		mRecyclerView = (XRecyclerView) this.findViewById( R.id.mm_recyclerview);

		//设置layoutManager
		LinearLayoutManager layoutManager = new LinearLayoutManager( this );
		layoutManager.setAutoMeasureEnabled( true );
		layoutManager.setOrientation( OrientationHelper.VERTICAL );
		mRecyclerView.setLayoutManager( layoutManager );

		//创建适配器，并且设置
		mAdapter = new MarketmanageContractTalkAdapter ( MarketmanageContractTalkListActivity.this );
		mRecyclerView.setAdapter( mAdapter );


		//当数据为空时提示界面
		View mHeaderView = LayoutInflater.from( context ).inflate( R.layout.zslistview_nodata, (ViewGroup) mRecyclerView.getParent(), false );
		mRecyclerView.addHeaderView( mHeaderView );
		no_datacc = (LinearLayout) mHeaderView.findViewById( R.id.no_datacc );

		//设置刷新样式
		mRecyclerView.setFootViewText( context.getString( R.string.mloading ),context.getString( R.string.mnomore ) );
		mRecyclerView.setPullRefreshEnabled( true );
		mRecyclerView.setLoadingMoreEnabled( is_load_more ); //默认打开加载更多


		mRecyclerView.setLoadingListener( new XRecyclerView.LoadingListener () {
			@Override
			public void onRefresh() { //下拉刷新
				// Refresh restarts from page 1, so mm_handle_adapter takes its replace branch.
				page_now = 1;
				get_mm_list_data();
			}
			@Override
			public void onLoadMore() { //上拉加载
				// Advanced before the request, so page 2 is sent on the first pull after page 1.
				page_now++;
				get_mm_list_data();
				// Sees the already-incremented page_now, so it acts only on that first pull.
				handle_bottom_bug();
			}
		} );

		//开始刷新
		mRecyclerView.setRefreshing(true);
	}





	//--------------接受普通通道事件-------
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void mmBusDataStringSs(final String event) {
		// Events here are only logged.
		print.string("接收普通："+( event==null?"":event ) );
	}







	/*********************请求数据********************/
	public void get_mm_list_data(){

		Map<String,Object> mapOj = new HashMap<String,Object>();
		if( !TextUtils.isEmpty ( faqiPersonName ) ) {//发起人名称
			mapOj.put ( "createrName", faqiPersonName );
		}
		if( !TextUtils.isEmpty ( contractName ) ) {//合同名称
			mapOj.put ( "contractName", contractName );
		}
		// The completion filter is sent only when the search screen returned one; getIntExtra's
		// default of -1 keeps it out.
		if( isSuccess != -1 ) {//是否完成
			mapOj.put ( "isSuccess", isSuccess );
		}

		// page_now is sent as it is now, while the reply handlers read it again later and act on
		// whatever value it holds then.
		mapOj.put ( "page",page_now );
		mapOj.put ( "pageSize",10 );
		okhttp3net.getInstance().postJsonParamNotContainUserId ( "api-ma/marketingContractNegotiate/selectAllByPaging", mapOj, new okhttp3net.HttpCallBack () {
			@Override
			public void onSusscess(String data) {

				try {
					MarketmanageContractTalkListBean myMarketmanageContractTalkListBean = new Gson ().fromJson(data, MarketmanageContractTalkListBean.class);
					// A reply without a data object throws here and is handled in the catch like a
					// network failure.
					List<MarketmanageContractTalkListBean.DataBean.ListBean> mm_mydata = myMarketmanageContractTalkListBean.getData().getList();

					// A missing list becomes empty, which leads to the empty notice on page 1 or
					// to no-more on later pages.
					if( mm_mydata == null ) {
						mm_mydata = new ArrayList<MarketmanageContractTalkListBean.DataBean.ListBean>();
					}
					mm_handle_adapter( mm_mydata );
				}catch (Exception e) {
					Log.e ( "MmContractTalkLA", "get_mm_list_data.onSusscess.e="+e.toString () );
					ToastUtils.toast ( "数据解析异常" );
					// Failure handling reads page_now when its posted runnable runs, not the page
					// this request sent.
					mm_handle_fail ();
				}
			}

			@Override
			public void onError(String data) {
				print.all ( data );
				mm_handle_fail ();
			}
		} );
	}




	//请求失败时结束刷新或加载，并退回已前进的页码
	private void mm_handle_fail() {
		// Posting to the view runs the indicator and cursor update on the main thread, after work
		// already queued there.
		mRecyclerView.post ( new Runnable () {
			public void run() {
				if ( page_now == 1 ) {
					mRecyclerView.refreshComplete ();
				} else {
					// Any failed later page steps back one: a failed page 3 leaves page_now at 2,
					// so the next pull asks for page 3 again.
					page_now--;
					mRecyclerView.loadMoreComplete ();
				}
			}
		} );
	}

	/**************************开始处理信息适配器***********************/
	public void mm_handle_adapter(final List<MarketmanageContractTalkListBean.DataBean.ListBean> mm_mydata) {
		// Captured when the reply arrives and used only to guard the rollback below.
		final int page = page_now;
		new Handler ().postDelayed ( new Runnable () {
			public void run() {
				// Chosen by page_now when the runnable runs, one second after the reply, not by
				// the page the reply was for.
				if (page_now == 1) {
					if ( mm_mydata == null ) { //数据为null时
						mRecyclerView.setLoadingMoreEnabled(false);
						no_datacc.setVisibility( View.VISIBLE );
						mRecyclerView.refreshComplete ();
						return;
					}
					if ( mm_mydata.size() == 0 ) { //数据为空时
						mRecyclerView.setLoadingMoreEnabled(false);
						no_datacc.setVisibility( View.VISIBLE );
					} else {
						mRecyclerView.setLoadingMoreEnabled ( is_load_more );
						no_datacc.setVisibility( View.GONE );
					}
					mAdapter.setListAll ( mm_mydata );
					mRecyclerView.refreshComplete ();
				} else {
					if ( mm_mydata == null ) { //数据为null时
						mAdapter.notifyDataSetChanged ();
						mRecyclerView.loadMoreComplete ();
						mRecyclerView.setNoMore ( true );
						return;
					}
					if ( mm_mydata.size() == 0 ) { //数据为空时
						mAdapter.notifyDataSetChanged ();
						mRecyclerView.loadMoreComplete ();
						mRecyclerView.setNoMore ( true );
						// This undoes the increment from onLoadMore, so the next pull retries the
						// same page. With 12 records in pages of 10, page 3 comes back empty and
						// page_now returns to 2.
						// A refresh started meanwhile has reset page_now, and it is left alone.
						if (page_now == page) {
							page_now--;
						}
					} else {
						// A non-empty later page is added after the existing rows, and load-more
						// stays available.
						mAdapter.addItemsToLast ( mm_mydata );
						mRecyclerView.loadMoreComplete ();
					}

				}
			}
		},1000);

	}





	public void handle_bottom_bug(){
		// Acts only on the first load-more, scrolling 1000 pixels after 200 ms.
		if( page_now == 2 ){
			new Handler ().postDelayed ( new Runnable () {
				public void run() {
					mRecyclerView.scrollBy( 0,1000 );
				}
			} , 200);
		}
	}

	//筛选条件
	public void searchClick(View view) {
		Intent intent = new Intent(context, MarketmanagePrebidreviewSearchActivity.class);
		// The shared search screen gets type 4, and this list reads contractName, userName and
		// isSuccess back from its result.
		intent.putExtra("type", 4 );
		startActivityForResult( intent,searchConditionPageRequestCode );
	}

	/**
	 * 通过Activity返回的resultCode来进行条件判断
	 * @param requestCode  请求码
	 * @param resultCode   返回码
	 * @param data         返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request or result codes leave the filters and the list unchanged.
		if( requestCode == searchConditionPageRequestCode && resultCode == 1 ) {
			contractName = data.getStringExtra("contractName");
			// The search screen's userName fills the initiator filter, which the request sends as
			// createrName.
			faqiPersonName = data.getStringExtra("userName");
			// A missing extra gives -1, which clears the completion filter.
			isSuccess = data.getIntExtra ( "isSuccess", -1);
			// Reloads from page 1 with the new filters through the refresh listener.
			mRecyclerView.setRefreshing ( true );
		}

	}



}
