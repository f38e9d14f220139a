/*
 * Sample screen with four click handlers, each building a parameter map and sending it through the
 * shared okhttp3net instance: a JSON post of a domain name, a get of paged category data, a post
 * of login fields and a get of user info. In the first and fourth handlers, success prints the
 * response with print.string. Every handler logs errors with Log.e under the tag "-------". The
 * screen also shows an optional title from the launching intent.
 */
package com.melvatra;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class okhttp3_fengzhuang extends myBaseActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.okhttp3_fengzhuang);
        context = this;
        if (getIntent().hasExtra("title")) {
            ((TextView) findViewById(R.id.show_title)).setText(getIntent().getStringExtra("title"));
        }
    }

    /**
     * 1.post json参数 string返回
     */
    public void mc10100_ccas001(View view)
    {
        Map<String, Object> params = new HashMap<>();
        // The only parameter is a domain name string, sent through postJson to the site-id lookup
        // path.
        params.put("domainName", "http://api.sample-site.example");

        okhttp3net.getInstance().postJson("api-m/multiuser-anon/findSiteIdByDoMiain", params,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                print.string(response);
            }

            @Override
            public void onError(String errmsg) {
                Log.e("-------",errmsg);
            }
        });
    }

    /**
     * 2.get参数
     */
    public void mc10100_ccas002(View view)
    {
        Map<String, Object> params = new HashMap<>();
        // page goes as an Integer and cat_id as a string.
        params.put("page",1);
        params.put("cat_id","12");
        okhttp3net.getInstance().get("siteApi/getRescuecallData", params,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {

            }

            @Override
            public void onError(String errmsg) {
                Log.e("-------",errmsg);
            }
        });
    }


    /**
     * method:post function:模拟登陆
     */
    public void mc10100_ccas003(View view)
    {

        // Login name, password and page number are sent through post to /memberapi/login_act.
        Map<String,Object> params = new HashMap<>();
        params.put("login_info","13800000000");
        params.put("password","PASSWORD_PLACEHOLDER");
        params.put("page",1);

        okhttp3net.getInstance().post("/memberapi/login_act", params,new okhttp3net.HttpCallBack() {
            @Override
            public void onError(String errmsg)
            {
                Log.e("-------",errmsg);
            }
            @Override
            public void onSusscess(String response)
            {


            }
        });
    }

    /**
     * method:get function:获取个人资料
     */
    public void mc10100_ccas004(View view)
    {
        // Paging and category values are sent along with the user-info request.
        Map<String,Object> params = new HashMap<>();
        params.put("page",1);//第几页
        params.put("cat_id","12");//分类

        okhttp3net.getInstance().get("/memberapi/userInfo", params,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response)
            {

                print.string(response);


            }
            @Override
            public void onError(String errmsg)
            {
                Log.e("-------",errmsg);
            }
        });
    }
}
