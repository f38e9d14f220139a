/*
 * Requests page 1 of category 12 from siteApi/getRescuecallData once on creation, with a plain
 * GET, and only logs the parsed data; nothing from the response is shown on screen.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.waibu_tongxinlu_bean;

import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class waibu_tongxinlu extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waibu_tongxinlu);
        myfunction.setView(context,R.id.show_title,"APP");


        //@___ 网络普通请求：
        okhttp3_request_data(null);

    }




    //@__请求 网络111
    public void okhttp3_request_data(View view) {
        // The View parameter is never read, which is why onCreate can pass null.
        Map<String, Object> mmparmaa = new HashMap<>();
        mmparmaa.put("page", 1);
        mmparmaa.put("cat_id", "12");

        okhttp3net.getInstance().get("siteApi/getRescuecallData",

        mmparmaa, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String m_data_info) {
                        //@@@00 获取数据源
                        Gson gson = new Gson();
                        waibu_tongxinlu_bean all_data_beanXs = gson.fromJson(m_data_info, waibu_tongxinlu_bean.class);
                        // The result is only printed to the log; no view is updated.
                        print.object(all_data_beanXs.getData());

                    }

                    @Override
                    public void onError(String erromsg) {
                        print.all(erromsg);
                    }
                });
    }




    public void click_waibu_tongxinlu(View view) {
    }
}
