/*
 * Activity that fills a list with 21 mock rows, shows them, and 1500 ms later fills in user names.
 * For the names, it builds a map from user id to name out of mock user beans, then writes the
 * matching name into each row bean. It finishes by redrawing the list. The adapter and row list
 * are fields so the delayed fill and the nnotifya handler can reach the same data after onCreate
 * has set them up.
 */
package com.branerex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.adapter.test_listview_Adapter;
import com.branerex.data_bean.mm_info_beannn;
import com.branerex.data_bean.mm_user_info_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class test_listvc_list_listc extends myBaseActivity {

    /**
     * The activity itself, used as the Context for the adapter and the layout manager.
     */
    private Context context = test_listvc_list_listc.this;

    /**
     * Set in http_mmdatacc_getuser_infozxx; the delayed fill and nnotifya both need it already
     * set.
     */
    BaseAdapter mAdapter_mmdatcA;
    /**
     * The same bean objects shown by the adapter are edited by the name fill, which then only has
     * to ask for a redraw.
     */
    List<mm_info_beannn> mmlistdataListx = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_listvc_list_listc);
        myfunction.setView(context, R.id.show_title, "APP");
        http_mmdatacc_getuser_infozxx();
    }


    public void http_mmdatacc_getuser_infozxx() {

        //----------------------------------------------------------------------------------开始执行模拟
        mmlistdataListx.clear();
        // The list was cleared just before, so calling this again rebuilds the 21 rows rather than
        // appending to them.
        mmlistdataListx.add(new mm_info_beannn("1", "描述1", "101"));
        mmlistdataListx.add(new mm_info_beannn("2", "描述2", "102"));
        mmlistdataListx.add(new mm_info_beannn("3", "描述3", "103"));
        mmlistdataListx.add(new mm_info_beannn("4", "描述4", "104"));
        // Fourteen identical rows pad the list between the numbered ones.
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("0", "描述0", "000"));
        mmlistdataListx.add(new mm_info_beannn("7", "描述0", "107"));
        mmlistdataListx.add(new mm_info_beannn("8", "描述0", "108"));
        mmlistdataListx.add(new mm_info_beannn("9", "描述0", "109"));
        //----------------------------------------------------------------------------------结束执行模拟

        //-------------------------------------------------------------------------------------第一步绑定控件
        XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        // Nested scrolling and focus are turned off, and pull-to-refresh and load-more are
        // disabled, so the list only shows this fixed data.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        mAdapter_mmdatcA = new test_listview_Adapter(context);
        mRecyclerView.setAdapter(mAdapter_mmdatcA);
        // Data is supplied after the adapter is attached to the view.
        mAdapter_mmdatcA.setListAll(mmlistdataListx);

        //----------------------------------------------------------------------------------开始执行模拟
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A Handler made without a looper uses the creating thread's, here the main
                // thread, so the fill and its redraw run on the UI thread 1500 ms after setup.
                mmdatacc___getuser_name();
            }
        }, 1500);
        //----------------------------------------------------------------------------------结束执行模拟

    }


    /**
     * Takes a View so it can serve as a click handler. It redraws rows from the current bean state
     * and needs the adapter already created in onCreate.
     */
    public void nnotifya(View view) {
        mAdapter_mmdatcA.notifyDataSetChanged();
    }


    //模拟获取用户名，并按user_id回填到列表数据中
    public void mmdatacc___getuser_name() {

        //----------------------------------------------------------------------------------开始执行模拟
        List<mm_user_info_bean> mmlistdataList = new ArrayList<>();
        mmlistdataList.add(new mm_user_info_bean("101", "用户名1"));
        mmlistdataList.add(new mm_user_info_bean("103", "用户名3"));
        mmlistdataList.add(new mm_user_info_bean("104", "用户名4"));
        mmlistdataList.add(new mm_user_info_bean("107", "用户名7"));
        mmlistdataList.add(new mm_user_info_bean("108", "用户名8"));
        mmlistdataList.add(new mm_user_info_bean("109", "用户名9"));
        //----------------------------------------------------------------------------------结束执行模拟

        //------------------------------------------集合循环，将list<实体类>转成map<变量名,变量值>点记
        HashMap<String, String> MAPcc = new HashMap<String, String>();
        // If a user id appeared twice, the name put last would win.
        for (mm_user_info_bean res : mmlistdataList) {
            MAPcc.put(res.getUser_id(), res.getUser_name());
        }
        print.all(MAPcc);
        //------------------------------------------集合循环，将list<实体类>转成map<变量名,变量值>点记

        //------------------------------------------重新赋值666666666666666666666666666666666666666666
        print.all(mmlistdataListx);
        // Building the map first makes the fill one lookup per row instead of a scan of the user
        // list for each row.
        for (mm_info_beannn mmid : mmlistdataListx) {
            //重新设置map变量
            mmid.setUser_nammmmmm(MAPcc.get(mmid.getUser_id()));
        }
        // Logging the list before and after the loop shows which rows received a name.
        print.all(mmlistdataListx);
        //------------------------------------------重新赋值666666666666666666666666666666666666666666

        //刷新列表
        mAdapter_mmdatcA.notifyDataSetChanged();


    }

}
