/*
 * Shows one titled section per FastNaviStyle2FunctionListBean.DataBean, and each section holds a
 * nested four-column grid of its child menu items drawn by FastNaviStyle2FuntionItemAdapter. The
 * static getAppointNavitypeMenucolumnList posts a navigation title and type to the server and only
 * logs the request and the reply.
 */
package com.adapter.app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.app.FastNaviStyle2FunctionListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import myview.NoScrollGridLayoutManager;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class FastNaviStyle2FunctionAdapter<T> extends BaseAdapter<T> {

    public FastNaviStyle2FunctionAdapter(Context context) {
        super(context, R.layout.item_fastnavi_style2function);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder HelperHolder, int position, T item) {

        FastNaviStyle2FunctionListBean.DataBean data = (FastNaviStyle2FunctionListBean.DataBean) getData(position);
        String title = data.getMenuType();

        title = TextUtils.isEmpty(title) ? "" : title;

        HelperHolder.setText(R.id.titlee, "" + title);

        // A new grid layout manager and a new child adapter are created on every bind, so a
        // recycled row shows the current entry's children and never the previous ones.
        RecyclerView rv = HelperHolder.getView(R.id.rv);
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(context, 4);
        // Scrolling is switched off on the inner grid, which leaves scrolling to the outer list.
        gridLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(gridLayoutManager);

        List<FastNaviStyle2FunctionListBean.DataBean.SonListBean> sonList = data.getSonList();
        // A null child list becomes an empty one, so the inner adapter gets a count of zero
        // instead of relying on its own null check.
        sonList = sonList == null ? new ArrayList<FastNaviStyle2FunctionListBean.DataBean.SonListBean>() : sonList;
        FastNaviStyle2FuntionItemAdapter style2FuntionItemAdapter = new FastNaviStyle2FuntionItemAdapter(context, sonList);
        rv.setAdapter(style2FuntionItemAdapter);


        HelperHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * The same map is read again in the success callback, where Gson serializes it so the log
     * shows exactly the parameters that were sent.
     */
    public static void getAppointNavitypeMenucolumnList(String navigationTitle, String navigationType){

        HashMap<String, Object> ccmap = new HashMap<>();
        ccmap.put("navigationTitle", navigationTitle);
        ccmap.put("navigationType", navigationType);

        okhttp3net.getInstance().postJson("api-m/menuNavigation/selectBackstageMenu", ccmap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                Log.e("FastNaviS2FunctionAd", "getAppointNavitypeMenucolumnList.log");
                Log.e("FastNaviS2FunctionAd", "----------------------------------------------------------------");
                Log.e("FastNaviS2FunctionAd", "getAppointNavitypeMenucolumnList.param=" + new Gson().toJson(ccmap));
                Log.e("FastNaviS2FunctionAd", "getAppointNavitypeMenucolumnList.result=" + result);
                Log.e("FastNaviS2FunctionAd", "----------------------------------------------------------------");

            }

            @Override
            public void onError(String errormsg) {
                print.all(errormsg);
            }
        });


    }


}
