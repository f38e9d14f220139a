/*
 * Lets the user choose which workbench entries are shown and in what order, then saves the choice
 * to the server. The loaded settings become duoxuanccm_bean rows, one per entry, each holding a
 * title, a sort value, an on/off switch and a type. Entries titled "我的评分" are dropped, and
 * mmdatalist_showlll is shown through a freshly built adapter. Moving a row up or down swaps its
 * sort value with its neighbour's, re-sorts the list and rebuilds the adapter. Submitting sends
 * every adapter row's type, sort value and shown flag back to the server.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.duoxuanccm_Adapter;
import com.news.data_bean.gongzuotai_beannncn;
import com.lordavel.data_bean.duoxuanccm_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class gongzuotai_set extends myBaseActivity{
	
	private Context context = this;
	BaseAdapter mAdaptermmdataptercc;
	/**
	 * The list that is re-sorted and rebuilt into the adapter. It is cleared on every load.
	 */
	ArrayList<duoxuanccm_bean> mmdatalist_showlll = new ArrayList<>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gongzuotai_set);
		
		//初始化标题栏	
		myfunction.setView(context,R.id.show_title,"工作台设置");//标题内容
		
		//调用接口
		post_okhttp3_data_getlistddddd();
	}
	
	public void post_okhttp3_data_getlistddddd(){
		Map<String, Object> map = new HashMap<String, Object>();
		// Sends an empty body.
		okhttp3net.getInstance().postJson("api-m/workbenchSet/selectWorkbenchSettingByUserId",map,new okhttp3net.HttpCallBack() {
					@Override
					public void onSusscess(String data) {
						gongzuotai_beannncn mmdata = new Gson().fromJson(data, gongzuotai_beannncn.class);
						mmcc_data_list(mmdata);
					}
					
					@Override
					public void onError(String msg) {
						print.all(msg);
					}
				});
	}
	
	public void mmcc_data_list(gongzuotai_beannncn mm_testbean_sss){
		mmdatalist_showlll.clear();
		for(gongzuotai_beannncn.DataBean mmdd_1 : mm_testbean_sss.getData()){
			// A value of 0 turns the row's switch on, and any other value turns it off.
			if(mmdd_1.getIfShown() == 0) {//0显示 1不显示
				mmdatalist_showlll.add(new duoxuanccm_bean(mmdd_1.getTitle(), mmdd_1.getSort(), true, mmdd_1.getType()));
			}else{
				mmdatalist_showlll.add(new duoxuanccm_bean(mmdd_1.getTitle(), mmdd_1.getSort(), false, mmdd_1.getType()));
			}
		}
		if (mmdatalist_showlll == null){mmdatalist_showlll = new ArrayList<>();}
		// Removes only the first row titled "我的评分". The break also avoids stepping over the row
		// that shifts into index i after the removal.
		for (int i = 0; i < mmdatalist_showlll.size(); i++) {
			String mmdd_title;
			mmdd_title = mmdatalist_showlll.get(i).getTitle();
			if (TextUtils.isEmpty(mmdd_title)){mmdd_title = "";}
			if (TextUtils.equals(mmdd_title,"我的评分")) {
				mmdatalist_showlll.remove(i);
				break;
			}
		}
		
		
		mmdatacc_mk_adapter();
	}
	
	/**
	 * Called after loading and after every move. Each call creates a new layout manager and
	 * adapter instead of updating the existing one.
	 */
	public void mmdatacc_mk_adapter(){
		XRecyclerView mm_recyclerview_mmcc = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
		mm_recyclerview_mmcc.setNestedScrollingEnabled(false);
		mm_recyclerview_mmcc.setFocusable(false);
		// 创建一个线性布局管理器
		LinearLayoutManager layoutManager_mmcc = new LinearLayoutManager(context);
		// 设置布局管理器
		mm_recyclerview_mmcc.setLayoutManager(layoutManager_mmcc);
		mm_recyclerview_mmcc.setPullRefreshEnabled(false);
		mm_recyclerview_mmcc.setLoadingMoreEnabled(false);
		// 设置Adapter
		mAdaptermmdataptercc = new duoxuanccm_Adapter(context);
		mm_recyclerview_mmcc.setAdapter(mAdaptermmdataptercc);
		//添加数据
		mAdaptermmdataptercc.setListAll(mmdatalist_showlll);
	}
	
	//上移动 mmdd_num为当前选中的位置
	public void saveEditData_up(int mmdd_num) {
		try {
			List<duoxuanccm_bean> edit_model_okcc = mAdaptermmdataptercc.getList();
			// The move runs in a try block, so an index of 0 makes get(-1) throw into the empty
			// catch and nothing changes.
			duoxuanccm_bean now_changcc = edit_model_okcc.get(mmdd_num);
			// The move exchanges the sort values of the item and its predecessor, and the
			// re-sort swaps them. mmdd_num must be at least 1.
			int now_index_num = now_changcc.getIndex_num();
			//相邻的一项
			duoxuanccm_bean pre_changcc = edit_model_okcc.get(mmdd_num-1);
			now_changcc.setIndex_num(pre_changcc.getIndex_num());
			pre_changcc.setIndex_num(now_index_num);
			mmdatacc_paixuxxuxuxu();
		}catch (Exception e){}
	}
	//下移动 mmdd_num为当前选中的位置
	public void saveEditData_down(int mmdd_num) {
		try {
			List<duoxuanccm_bean> edit_model_okcc = mAdaptermmdataptercc.getList();
			duoxuanccm_bean now_changcc = edit_model_okcc.get(mmdd_num);
			int now_index_num = now_changcc.getIndex_num();
			//相邻的一项
			duoxuanccm_bean pre_changcc = edit_model_okcc.get(mmdd_num+1);
			now_changcc.setIndex_num(pre_changcc.getIndex_num());
			pre_changcc.setIndex_num(now_index_num);
			mmdatacc_paixuxxuxuxu();
		}catch (Exception e){}
	}
	
	public void mmdatacc_paixuxxuxuxu(){
		//排序
		Collections.sort(mmdatalist_showlll, new Comparator<duoxuanccm_bean>() {
			@Override
			public int compare(duoxuanccm_bean c1, duoxuanccm_bean c2) {
				return Integer.valueOf(c1.getIndex_num()).compareTo(Integer.valueOf(c2.getIndex_num()));
			}
		});
		mmdatacc_mk_adapter();
	}
	
	
	/**
	 * Takes a View parameter, the signature of a layout onClick handler.
	 */
	public void get_select_dataxxaaa(View view){
		List<Map<String, Object>> mmmdatatata = new ArrayList<>();
		try {
			List<duoxuanccm_bean> edit_model_okcc = mAdaptermmdataptercc.getList();
			print.all(edit_model_okcc);
			for (int i = 0; i < edit_model_okcc.size(); i++) {
				Map<String, Object> gogogogo = new HashMap<String, Object>();
				duoxuanccm_bean now_vvv = edit_model_okcc.get(i);
				gogogogo.put("type", now_vvv.getType());
				gogogogo.put("sort", now_vvv.getIndex_num());
				// The reverse of the load mapping: a switch that is on sends ifShown 0, and one
				// that is off sends 1.
				if(now_vvv.isSwitch_state()){
					gogogogo.put("ifShown", 0);
				}else{
					gogogogo.put("ifShown", 1);
				}
				mmmdatatata.add(gogogogo);
			}
		}catch (Exception e){
			print.all(e.getMessage());
		}
		print.all(mmmdatatata);
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("setList", mmmdatatata);
		okhttp3net.getInstance().postJson("api-m/workbenchSet/saveWorkbenchSettingByUserId",map,new okhttp3net.HttpCallBack() {
					@Override
					public void onSusscess(String data) {
						return_bean returndata = new Gson().fromJson(data, return_bean.class);
						// Only ret 200 counts as success. Success shows a message and calls
						// myfunction.yanchi_finish, and any other code shows the server's msg.
						if (returndata.getRet() == 200) {
							mmdialog.showSuccess("提交成功");
							myfunction.yanchi_finish(context);
						}else{
							mmdialog.showError(returndata.getMsg());
						}
					}
					
					@Override
					public void onError(String msg) {
						print.all(msg);
					}
				});
	}
	
	
}
