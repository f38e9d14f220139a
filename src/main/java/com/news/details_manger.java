/*
 * Shows the staff list of one department, whose id, name and record arrive as intent extras, and
 * lets the user page through it, search it locally and call the department. Pull-to-refresh and
 * load-more set page_now and call get_mm_list_data, whose response both grows
 * SourceDateList_Alldata and goes to mm_handle_adapter, which replaces or appends adapter rows
 * after a short delay. Typing in the search box runs filterData over SourceDateList_Alldata and
 * hands the matches to the same mm_handle_adapter path as a replacement. When the
 * "mailZuzhijiagouIsChoose" preference is non-empty, a select-all button and a confirm button
 * appear. Select-all merges the visible people into comma-separated id and name preferences, and
 * confirm closes the screen with a result code.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.changyong_ren_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.details_manger_Adapter;
import com.news.data_bean.bumen_data_bean;
import com.branerex.CharacterParser;
import com.branerex.ClearEditText;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class details_manger extends myBaseActivity{
	
	private Context context = this;
	private XRecyclerView mRecyclerView;
	private details_manger_Adapter mAdapter;
	/**
	 * 1-based page number sent as "page". onRefresh resets it to 1 and onLoadMore adds one. It is
	 * lowered again when a later page comes back empty, and it is replaced by listLoadFailed's
	 * return value when a request fails.
	 */
	private int page_now = 1;// 当前页
	/**
	 * Never changed in the shown code. It is re-applied as the load-more switch whenever a first
	 * page or a search result is non-empty.
	 */
	private Boolean is_load_more = true;
	String id = "";
	String name = "";
	LinearLayout no_datacc;
	/**
	 * Department record from the "data_bean" extra. It supplies the contact shown in the header
	 * and the number dialled by call_phone.
	 */
	bumen_data_bean.DataBean data_bean;
	
	/** 输入框 */
	private ClearEditText mClearEditText;
	/** 汉字转换成拼音的类 */
	private CharacterParser characterParser;
	/** 所有数据 */
	List<changyong_ren_bean.DataBean.ListBean> SourceDateList_Alldata = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_manger);
		
		//初始化标题栏	
		myfunction.setView(context,R.id.show_title,"APP");//标题内容
		
		//部门id-从上个页面获得
		id = getIntent().getStringExtra("id");
		print.string("id="+	id);
		name = getIntent().getStringExtra("name");
		print.string("name="+	name);
		// If this extra is absent, the first setText in the try block throws. The title then keeps
		// "APP" and the department name is never set, because both setView calls come after it.
		data_bean = (bumen_data_bean.DataBean) getIntent().getSerializableExtra("data_bean");
		print.all(data_bean);
		try {
			((TextView) findViewById(R.id.fuzerenc)).setText("部门联系人："+data_bean.getDepartmentContact());
			((TextView) findViewById(R.id.telllcc)).setText("部门联系联系电话："+data_bean.getDepartmentPhone());
			//设置部门名称
			myfunction.setView(context,R.id.show_title,name);//标题内容
			myfunction.setView(context,R.id.bumen_title,name);//部门
		}catch (Exception e){
			print.all(e.getMessage());
		}
		
		//输入框
		characterParser = CharacterParser.getInstance();
		// Each keystroke re-filters synchronously over every record loaded so far. No server
		// request is made for searching.
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 根据用户输入的文字进行模糊搜索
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
		
		//列表
		mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview);
		// 创建一个线性布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setAutoMeasureEnabled(true);
		// 默认是Vertical，可以不写
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// 设置布局管理器
		mRecyclerView.setLayoutManager(layoutManager);
		// 设置Adapter
		mAdapter = new details_manger_Adapter(this);
		mRecyclerView.setAdapter(mAdapter);
		
		
		//无数据
		View emptyView = LayoutInflater.from(context).inflate(R.layout.zslistview_nodata, (ViewGroup)mRecyclerView.getParent(), false);
		// The no-data layout is added as a header, not as an empty view, so it always occupies the
		// first row. mm_handle_adapter hides or shows its inner no_datacc container.
		mRecyclerView.addHeaderView(emptyView);
		no_datacc = (LinearLayout)emptyView.findViewById(R.id.no_datacc);
		
		//底部加载
		mRecyclerView.setFootViewText(context.getString(R.string.mloading), context.getString(R.string.mnomore));
		// 设置是否可以下拉刷新
		mRecyclerView.setPullRefreshEnabled(true);
		// 设置是否加载更多
		mRecyclerView.setLoadingMoreEnabled(is_load_more);
		// 设置下拉刷新和上拉加载的监听
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener(){
			
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1, which makes the response handler clear
				// SourceDateList_Alldata before adding the new rows.
				page_now = 1;
				get_mm_list_data();
			}
			
			@Override
			public void onLoadMore() {
				// The page is advanced before the request, so get_mm_list_data sends the new
				// number.
				page_now = page_now + 1;
				get_mm_list_data();
				// Runs after the request is only queued. Its scroll is timed independently of the
				// response.
				handle_bottom_bug();
			}
		});
		// No other call in onCreate requests data, so the first page depends on this refresh start
		// reaching onRefresh.
		mRecyclerView.setRefreshing(true);
		
		//状态权限
		byPageStatusCreateAllchooseShowOrHide();
		// Both buttons depend on the same preference check, so they appear or stay hidden
		// together.
		byPageStatusCreateSureShowOrHide();
	}
	
	//呼叫按钮
	public void call_phone(View view){
		// Takes a View parameter, the signature of a layout onClick handler.
		myfunction.call_phone(context,data_bean.getDepartmentPhone());
	}
	
	/**
	 * 根据输入框中的值来过滤数据并刷新列表
	 *
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		print.string("filterStr="+filterStr);
		List<changyong_ren_bean.DataBean.ListBean> filterDateList = new ArrayList<>();
		if (TextUtils.isEmpty(filterStr)) {
			// An empty filter passes the master list object itself, so the adapter receives the
			// same list that later network loads clear and append to.
			filterDateList = SourceDateList_Alldata;
		} else {
			filterDateList.clear();
			for (changyong_ren_bean.DataBean.ListBean m_data_bean : SourceDateList_Alldata) {
				String name = m_data_bean.getName();//姓名
				String jobName = m_data_bean.getJobName();//职位
				String departmentName = m_data_bean.getDepartmentName();//部门
				// Job and department default to empty so that their indexOf calls cannot fail. The
				// name gets no such default.
				if (jobName == null){jobName="";}
				if (departmentName == null){departmentName="";}
				// The name, job and department match if they contain the text anywhere, but the
				// converted name must start with it. For example, the filter "li" matches a job
				// title "client" by substring, and matches a name only through the prefix test.
				if(name.indexOf(filterStr) != -1//姓名搜索
						|| jobName.indexOf(filterStr) != -1//职位搜索
						|| departmentName.indexOf(filterStr) != -1//部门搜索
						|| characterParser.getSelling(name).startsWith(filterStr)){//拼音搜索
					filterDateList.add(m_data_bean);
				}
			}
		}
		
		print.string("所有数据：SourceDateList_Alldata.size() = "+SourceDateList_Alldata.size());
		print.string("搜索后数据：filterDateList.size() = "+filterDateList.size());
		
		//刷新
		mm_handle_adapter(filterDateList, true);
	}
	
	//请求列表数据
	public void get_mm_list_data(){
		// Request body is {"page": page_now, "departmentId": id}. A missing "id" extra sends null.
		Map<String, Object> map= new HashMap<String, Object>();
		map.put("page", page_now);
		map.put("departmentId", id);
		
		okhttp3net.getInstance().postJson_nouserid("api-m/erpMailList/selectAllByPaging",map,new okhttp3net.HttpCallBack() {
			@Override
			public void onSusscess(String data) {
				changyong_ren_bean mybean = new Gson().fromJson(data, changyong_ren_bean.class);
				// A null bean or null data block leaves mm_mydata null. mm_handle_adapter shows
				// that as an empty first page or as the end of the list.
				List<changyong_ren_bean.DataBean.ListBean> mm_mydata = (mybean == null || mybean.getData() == null) ? null : mybean.getData().getList();
				// Page 1 replaces the master list and later pages append to it, so searching
				// covers every page fetched so far. Page 1, then 2, then 3 of 10 rows each gives
				// 30 records.
				if (page_now == 1){
					SourceDateList_Alldata.clear();
				}
				if (mm_mydata != null) {
					SourceDateList_Alldata.addAll(mm_mydata);
				}
				print.string("所有数据：SourceDateList.size() = "+SourceDateList_Alldata.size());
				// Only this page's rows are passed, with is_sousuo false, so page 1 replaces the
				// adapter contents and later pages are appended.
				mm_handle_adapter(mm_mydata,false);
			}
			
			@Override
			public void onError(String msg) {
				print.all(msg);
				// The value returned by listLoadFailed becomes the new page_now.
				page_now = myfunction.listLoadFailed(mRecyclerView, page_now);
			}
		});
		
		
	}
	
	//刷新或追加列表数据
	public void mm_handle_adapter(final List<changyong_ren_bean.DataBean.ListBean> mm_mydata, final Boolean is_sousuo){
		// The update runs 50 ms later, but page_now is read when the response arrives, not at that
		// moment.
		final int page = page_now;
		// The 50 ms delay is applied to every update, including search results.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				//处理
				if (page == 1 || is_sousuo){
					//先检查是否有数据，没有数据不显示
					try{mm_mydata.size();}catch (Exception e){mRecyclerView.setLoadingMoreEnabled(false);no_datacc.setVisibility(View.VISIBLE);mRecyclerView.refreshComplete();return;}
					if (mm_mydata.size()==0){
						mRecyclerView.setLoadingMoreEnabled(false);
						no_datacc.setVisibility(View.VISIBLE);
					}else{
						mRecyclerView.setLoadingMoreEnabled(is_load_more);
						no_datacc.setVisibility(View.GONE);
					}
					mAdapter.setListAll(mm_mydata);
					mRecyclerView.refreshComplete();
				}else {
					// A null later page ends paging, but unlike the empty case below it leaves
					// page_now advanced.
					try{mm_mydata.size();}catch (Exception e){mAdapter.notifyDataSetChanged();mRecyclerView.loadMoreComplete();mRecyclerView.setNoMore(true);return;}
					if (mm_mydata.size()==0){
						mAdapter.notifyDataSetChanged();
						mRecyclerView.loadMoreComplete();
						mRecyclerView.setNoMore(true);
						// Steps the page back so that a later load asks for the same page again.
						// For example, page 3 returning 0 rows sets page_now back to 2.
						page_now = page_now - 1;
					}else {
						mAdapter.addItemsToLast(mm_mydata);
						mRecyclerView.loadMoreComplete();
					}
				}
			}
		},50);
		
	}
	
	/**
	 * 解决recycleview的bug
	 */
	public void handle_bottom_bug(){
		// Only the first load-more, which moves the page from 1 to 2, scrolls the list 80 px down
		// 200 ms later.
		if (page_now==2){
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					mRecyclerView.scrollBy(0,80);
				}
			},200);
		}
	}
	
	
	/* 权限相关 */
	
	/**页面状态权限-全选按钮-权限处理*/
	private void byPageStatusCreateAllchooseShowOrHide(){
		//mailZuzhijiagouIsChoose
		String zuzhi_choose = SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","");
		if (!TextUtils.isEmpty(zuzhi_choose)){
			TextView tv_function1 = (TextView)findViewById(R.id.guanliii);
			tv_function1.setText("全选");
			tv_function1.setVisibility(View.VISIBLE);
			tv_function1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Works on the adapter's current rows, so after a search it adds only the
						// filtered people.
						List<changyong_ren_bean.DataBean.ListBean> edit_model_okcc = mAdapter.getList();
						if (edit_model_okcc == null){
							edit_model_okcc = new ArrayList<>();
						}
						String mailChoosePersonOkIds_cc = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
						String mailChoosePersonOkNames_cc = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
						if (TextUtils.isEmpty(mailChoosePersonOkIds_cc)) {
							mailChoosePersonOkIds_cc = "";
						}
						if (TextUtils.isEmpty(mailChoosePersonOkNames_cc)) {
							mailChoosePersonOkNames_cc = "";
						}
						// Splitting an empty string would yield one empty id, so an empty store
						// becomes a zero-length array instead.
						String[] mailChoosePersonOkIds_ccList = new String[0];
						if (TextUtils.isEmpty(mailChoosePersonOkIds_cc)){
							mailChoosePersonOkIds_ccList = new String[0];
						}else{
							mailChoosePersonOkIds_ccList = mailChoosePersonOkIds_cc.split(",");
						}
						for (int kk = 0; kk < edit_model_okcc.size(); kk++) {
							String dataaaId = edit_model_okcc.get(kk).getUserId();
							String dataaanames = edit_model_okcc.get(kk).getName();
							// Set to 1 when this userId is already stored. Only people not yet
							// stored are appended, so repeated taps add no duplicates.
							int shifumingzhong = 0;
							for (int pp = 0; pp < mailChoosePersonOkIds_ccList.length; pp++) {
								String now_ddccdta = mailChoosePersonOkIds_ccList[pp];
								if (now_ddccdta.equals(dataaaId)) {
									shifumingzhong = 1;
								}
							}
							if (shifumingzhong == 0) {
								// Ids and names are appended together, which keeps them parallel
								// by position. Stored ids "3,7" with rows for users 7 and 9 become
								// "3,7,9", and only user 9's name is appended.
								mailChoosePersonOkIds_cc = mailChoosePersonOkIds_cc + (TextUtils.isEmpty(mailChoosePersonOkIds_cc) ? "" : ",") + dataaaId + "";
								mailChoosePersonOkNames_cc = mailChoosePersonOkNames_cc + (TextUtils.isEmpty(mailChoosePersonOkNames_cc) ? "" : ",") + dataaanames + "";
							}
						}
						//保存
						SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", mailChoosePersonOkIds_cc);
						SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", mailChoosePersonOkNames_cc);
						// Any exception in this handler is swallowed, which leaves the stored
						// selection as it was before the save calls.
						mAdapter.notifyDataSetChanged();
					}catch (Exception e){
					}
				}
			});
		}
	}
	
	/**页面状态权限-确定-权限处理*/
	private void byPageStatusCreateSureShowOrHide(){
		//mailZuzhijiagouIsChoose
		String zuzhi_choose = SpUtil.spGet(context,"hx_erp","mailZuzhijiagouIsChoose","");
		if (!TextUtils.isEmpty(zuzhi_choose)){
			TextView tv_function2 = (TextView)findViewById(R.id.tv_function2);
			tv_function2.setText("确定");
			tv_function2.setVisibility(View.VISIBLE);
			tv_function2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Returns result code 6633 without a data intent, leaving the selection in the
					// preferences for the caller.
					setResult(6633);
					finish();
				}
			});
		}
	}
	
	
	
	
	
	
	
	
}
