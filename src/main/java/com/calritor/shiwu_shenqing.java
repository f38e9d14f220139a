/*
 * Entry screen for transaction requests, listing workflow categories. The title comes from the
 * "pageTitle" extra, with a fixed fallback when it is empty. The header button opens
 * wode_shenqing_list and forwards this screen's page data through the home_gzt_Adapter helpers.
 * The "常用" row opens shiwu_shenqing_liucheng_paging directly. The category list comes from one
 * dictionary request for page 1 and is shown in a list that can neither refresh nor load more.
 */
package com.calritor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.home_gzt_Adapter;
import com.calritor.adapter.shiwulist_shili_Adapter;
import com.calritor.data_bean.shilist_beannn;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//事务申请-类型列表
public class shiwu_shenqing extends myBaseActivity {
    private Context context = shiwu_shenqing.this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiwu_shenqing);
        pageTitle = getIntent().getStringExtra("pageTitle");
        // TextUtils.isEmpty covers both a missing extra and an empty string.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle)?"事务申请":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("我的申请");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,wode_shenqing_list.class);
                // The casts are valid because context is this activity. The page number read from
                // the current intent is converted to a String before it is forwarded.
                home_gzt_Adapter.wbMdRpPagejumpNumDatainto(intent,home_gzt_Adapter.wbMdRpPageNumDataintoGet((Activity) context)+"",home_gzt_Adapter.wbMdRpPageNumtypeDataintoGet((Activity) context),home_gzt_Adapter.wbMdRpPageIsshowtogglebarDataintoGet((Activity) context));
                startActivity(intent);

            }
        });
        post_okhttp3_data();
        // Decides on the red dot from this activity's own page data.
        home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint),this);
        findViewById(R.id.rl_common).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the same "常用" value that the flow list screen checks for to switch
                // endpoints.
                Intent intent = new Intent(context,shiwu_shenqing_liucheng_paging.class);
                intent.putExtra("sp_name","常用");
                context.startActivity(intent);
            }
        });
    }


    public void post_okhttp3_data() {
        HashMap<String, Object> data_request_map = new HashMap<String, Object>();
        // Only the first page is requested; there is no paging on this screen.
        data_request_map.put("page", 1);
        data_request_map.put("dictCategory", "工作流分类");
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", data_request_map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        shilist_beannn shilist_beannn = new Gson().fromJson(data, shilist_beannn.class);
                        // The recycler is configured inside the callback, so it has no adapter
                        // until the response arrives, and an error leaves it empty.
                        XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setFocusable(false);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setPullRefreshEnabled(false);//不能下啦刷新
                        mRecyclerView.setLoadingMoreEnabled(false);//不能上啦加载


                        BaseAdapter mAdapter = new shiwulist_shili_Adapter(context);
                        mRecyclerView.setAdapter(mAdapter);


                        // Whatever getData returns goes to the adapter unchanged.
                        mAdapter.setListAll(shilist_beannn.getData());


                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }


                }
        );


    }
}
