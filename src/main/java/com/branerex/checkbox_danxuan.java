/*
 * Shows a fixed list of 19 checkbox_danxuan_bean items in an XRecyclerView through a
 * checkbox_danxuan_Adapter, and takes row text back through saveEditData. onCreate fills
 * mmdatalist first, then mmcc_data_list builds the adapter and hands it that list. The handlers
 * that use mAdaptermmdataptercc only work after onCreate has run. mmnotivifyyff redraws the rows,
 * and get_select_data prints both the adapter's list and mmdatalist.
 */
package com.branerex;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.adapter.checkbox_danxuan_Adapter;
import com.branerex.data_bean.checkbox_danxuan_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;

import rennevia.myTools.print;

public class checkbox_danxuan extends myBaseActivity {

	private Context context = this;
	BaseAdapter mAdaptermmdataptercc;
	ArrayList<checkbox_danxuan_bean> mmdatalist = new ArrayList<>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkbox_danxuan);
		setStatusBar_chen_toumcc();
		
		
		// The test rows are built in place; each gets the same second and third values, and only
		// the label differs.
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类1","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类2","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类3","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类4","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类5","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类6","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类7","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类8","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类9","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类10","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类11","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类12","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类13","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类14","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类15","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类16","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类17","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类18","1",""));
		mmdatalist.add(new checkbox_danxuan_bean("我是测试分类19","1",""));
		
	 	mmcc_data_list();
	}
	
	/**
	 * Takes a View, the form a layout android:onClick handler needs, and re-binds every row from
	 * the adapter's current list.
	 */
	public void mmnotivifyyff(View view) {
		
	    mAdaptermmdataptercc.notifyDataSetChanged();
	}
	
	public void get_select_data(View view) {
		
		 print.all(mAdaptermmdataptercc.getList());
		 print.all(mmdatalist);
	}
	
	/**
	 * Stores the text for the row at position in that row's bean in the adapter's list. Any
	 * exception is swallowed, such as a position outside the list or an item of another type, and
	 * the position and text are printed either way.
	 */
	public void saveEditData(int position,String data) {
		
		try {
			
			((checkbox_danxuan_bean) mAdaptermmdataptercc.getList().get(position)).setUser_input(data);
		} catch (Exception e) {
			 
		}
		
		print.string(position+"_______"+data);
	}
	
	
  public void mmcc_data_list() {
		
		
		XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmcc);
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setFocusable(false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Pull-to-refresh and load-more are both off, so the 19 rows are the whole list.
		mRecyclerView.setPullRefreshEnabled(false);
		mRecyclerView.setLoadingMoreEnabled(false);
		mAdaptermmdataptercc = new checkbox_danxuan_Adapter<>(context);
		mRecyclerView.setAdapter(mAdaptermmdataptercc);
		
        mAdaptermmdataptercc.setListAll(mmdatalist);
	}
  
  
    /**
     * From API 21 (Lollipop) on, lets content draw under the status bar and makes the bar
     * transparent; on older versions it does nothing.
     */
    protected void setStatusBar_chen_toumcc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


}
