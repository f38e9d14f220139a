/*
 * Activity that makes the status bar transparent and calls register_event_bus. It then lists seven
 * mock category beans in a vertical list. The subscriber method handles bean events posted on
 * EventBus by logging the bean and showing its title in a success dialog.
 */
package com.branerex;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.adapter.tt1listceng_Adapter;
import com.branerex.data_bean.tt1listceng_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myTools.print;

public class tt1listceng extends myBaseActivity {

    private Context context = tt1listceng.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tt1listceng);

        // Runs after setContentView so the window's decor view exists when the flags are applied.
        setStatusBar_chen_toumcc();
        //注册eventbus监听
        register_event_bus();
        mmcc_data_list();
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    }


    /**
     * eventbus获取新来的消息这个参数是BusEvent对应的bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(tt1listceng_bean vb) {
        // ThreadMode.MAIN makes EventBus deliver on the UI thread, which showing a dialog needs.
        // EventBus only calls this method on an object registered as a subscriber.
        print.object(vb);
        mmdialog.showSuccess(vb.getTitle());

    }

    public void mmcc_data_list() {
        ////////////////////////////////////////////模拟数据//////////////////////////////////////////
        ArrayList<tt1listceng_bean> itemslist = new ArrayList<>();
        // Seven beans with distinct titles, all sharing the second value "1".
        itemslist.add(new tt1listceng_bean("我是测试分类1","1"));
        itemslist.add(new tt1listceng_bean("我是测试分类2","1"));
        itemslist.add(new tt1listceng_bean("我是测试分类3","1"));
        itemslist.add(new tt1listceng_bean("我是测试分类4","1"));
        itemslist.add(new tt1listceng_bean("我是测试分类5","1"));
        itemslist.add(new tt1listceng_bean("我是测试分类6","1"));
        itemslist.add(new tt1listceng_bean("我是测试分类7","1"));

        /////////////////////////////////////////////////////////////////////////////////////////////
        XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        // Nested scrolling, focus, pull-to-refresh and load-more are all off, so the list just
        // shows the seven beans.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        BaseAdapter mAdapter = new tt1listceng_Adapter(context);
        mRecyclerView.setAdapter(mAdapter);
        // Data is set after the adapter is attached; the adapter is local, so nothing else in this
        // activity can refresh it later.
        mAdapter.setListAll(itemslist);
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    }


    /*****************************************************************************
     * 函数功能：设置沉浸式状态栏
     * 参数说明：无
     * 返回类型：无
     *****************************************************************************/
    protected void setStatusBar_chen_toumcc() {
        // Runs only on API 21 (Lollipop) and above, where setStatusBarColor exists; older devices
        // keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw beneath the status bar, and
            // the transparent colour set next lets that content show through.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


}
