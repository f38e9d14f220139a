/*
 * Shows a fixed list of ten sample entries in an XRecyclerView with pull refresh and load more
 * switched off, and logs the entries whose checkbox state is set. onCreate sets the layout, makes
 * the status bar transparent, then builds the list. mAdaptermmdataptercc is created in
 * mmcc_data_list and read later by get_select_data, so that method relies on onCreate having run
 * first.
 */
package com.ixratix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.adapter.alert_layout_Adapter;
import com.ixratix.data_bean.alert_layout_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rennevia.myTools.print;

public class alert_layout extends myBaseActivity {
    private Context context = this;
    /**
     * Assigned in mmcc_data_list; it stays null until onCreate has run.
     */
    BaseAdapter mAdaptermmdataptercc;//mm列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_layout);
        setStatusBar_chen_toumcc();
        mmcc_data_list();
    }


    /**
     * Reads the list back from the adapter, so it sees whatever checkbox state the items hold at
     * call time. It logs the whole list once, then each checked item again.
     */
    public void get_select_data(View view) {
        List<alert_layout_bean> newList = mAdaptermmdataptercc.getList();
        print.all(newList);
        for (alert_layout_bean item:newList){
            if (item.isCheckbox_state()){
                print.all(item);
            }
        }
    }


    /** 列表 */
    public void mmcc_data_list(){
        //下面是模拟数据
        ArrayList<alert_layout_bean> mma = new ArrayList<alert_layout_bean>();
        // All ten items share the same second value and start unchecked, so nothing is selected
        // until an item's state changes.
        mma.add(new alert_layout_bean("数据1","1",false));
        mma.add(new alert_layout_bean("数据2","1",false));
        mma.add(new alert_layout_bean("数据3","1",false));
        mma.add(new alert_layout_bean("数据4","1",false));
        mma.add(new alert_layout_bean("数据5","1",false));
        mma.add(new alert_layout_bean("数据6","1",false));
        mma.add(new alert_layout_bean("数据7","1",false));
        mma.add(new alert_layout_bean("数据8","1",false));
        mma.add(new alert_layout_bean("数据9","1",false));
        mma.add(new alert_layout_bean("数据0","1",false));
        XRecyclerView recycler_View = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        recycler_View.setNestedScrollingEnabled(false);
        recycler_View.setFocusable(false);
        recycler_View.setLayoutManager(new LinearLayoutManager(context));
        //关闭下拉刷新
        recycler_View.setPullRefreshEnabled(false);
        //关闭上拉加载
        recycler_View.setLoadingMoreEnabled(false);
        mAdaptermmdataptercc = new alert_layout_Adapter(context);
        recycler_View.setAdapter(mAdaptermmdataptercc);
        // The items are handed over only after the adapter is attached to the view.
        mAdaptermmdataptercc.setListAll(mma);
    }



    protected void setStatusBar_chen_toumcc(){
        // Below API 21 nothing changes, since Window.setStatusBarColor only exists from that level
        // on.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // These flags let the layout extend under the status bar while keeping its insets
            // stable, and the transparent color below lets that content show through.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
