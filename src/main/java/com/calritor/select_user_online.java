/*
 * Fetches the list of online users from the getOnline endpoint and shows it in an XRecyclerView
 * that neither refreshes nor loads more. onCreate reads the optional from_sq and mPosition extras
 * and then calls post_okhttp3_data, which sends an empty JSON body. The success callback parses
 * the response and only then builds the list. It creates select_user_online_Adapter with from_sq
 * and mPosition.
 */
package com.calritor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.select_user_online_Adapter;
import com.calritor.data_bean.select_user_online_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class select_user_online extends myBaseActivity {

    private Context context = this;
    /**
     * Empty unless the caller passed the extra; mPosition is read only when from_sq is present,
     * and it defaults to 0.
     */
    String from_sq = "";
    int mPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_online);
        ///设置状态栏为透明
        setStatusBar_chen_toumcc();


        if (getIntent().hasExtra("from_sq")) {
            from_sq = getIntent().getStringExtra("from_sq");
            print.string("from_sq=" + from_sq);
            mPosition = getIntent().getIntExtra("mPosition", 0);
            print.string("mPosition=" + mPosition);
        }


        post_okhttp3_data();
    }

    public void post_okhttp3_data() {

        Map<String, Object> map = new HashMap<String, Object>();
        okhttp3net.getInstance().postJson("api-m/logInStatistics/getOnline", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String datas) {

                select_user_online_bean online_bean = new Gson().fromJson(datas, select_user_online_bean.class);

                // The list is built only after a successful reply. A null bean or missing data
                // makes the getData() chain throw inside this try, the message is logged, and the
                // list gets no adapter.
                try {

                    XRecyclerView xRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
                    xRecyclerView.setNestedScrollingEnabled(false);
                    xRecyclerView.setFocusable(false);
                    xRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    xRecyclerView.setPullRefreshEnabled(false);
                    xRecyclerView.setLoadingMoreEnabled(false);
                    BaseAdapter mAdapter = new select_user_online_Adapter(context, from_sq, mPosition);
                    xRecyclerView.setAdapter(mAdapter);
                    mAdapter.setListAll(online_bean.getData().getList());

                } catch (Exception q) {
                    print.all(q.getMessage());
                }


            }

            @Override
            public void onError(String error) {
                // Errors are only logged; no retry is made and the list is never set up.
                print.all(error);
            }
        });


    }

    /**
     * Below API 21 nothing changes; from API 21 on, the layout extends under a transparent status
     * bar.
     */
    protected void setStatusBar_chen_toumcc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置状态栏为透明
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
