/*
 * Startup screen that decides where the app goes on launch. On the first run it only sets
 * "is_first" to "1" in shared preferences and opens qidongye. On later runs it requests the
 * current user so the id can be stored under "userid". After 300 ms it opens mmlogin if no token
 * is stored, or FastNaviMainActivity otherwise. The login check does not wait for the user request
 * to finish.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.activity.app.FastNaviMainActivity;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.mmlogin;
import com.news.qidongye;
import com.utils.NetWorkUtils;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.HashMap;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class zwelcome extends AppCompatActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zwelcome);

        // This only warns the user, and startup carries on even without a network.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtils.toast("网络异常,请检查您的网络是否连通");
        }

        //如果是首次登陆
        if (!SPUtils.get(context,"is_first","").toString().equals("1") ) {
            SPUtils.put(context,"is_first","1");
            startActivity(new Intent(context, qidongye.class));
            finish();
            // Returning here skips both the user request and the delayed login check on the first
            // run.
            return;
        }
        get_user_info();
        // The delay runs on the Handler's thread, the main thread here, and this activity finishes
        // only once the check runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                check_is_login();
            }
        }, 300);


    }

    public void check_is_login() {
        // Only whether the token is present decides the route, and its content is not checked.
        String token = SPUtils.get(context, "token", "").toString();
        if (token.isEmpty()) {
            //没有登录
            startActivity(new Intent(zwelcome.this, mmlogin.class));
            finish();
        } else {
            startActivity(new Intent(zwelcome.this, FastNaviMainActivity.class));
            //已经登录
            finish();
        }
    }

    public void get_user_info() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        okhttp3net.getInstance().get("api-m/users/current"
                , stringObjectHashMap, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String jsonstr) {
                        Gson gson = new Gson();
                        user_info_bean user_info = gson.fromJson(jsonstr, user_info_bean.class);
                        // If reading the id throws, for example when the parsed body has no data,
                        // the message is only logged and "userid" keeps its earlier value.
                        try {
                            SPUtils.put(context, "userid", user_info.getData().getId());
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String jsonstr) {
                        print.all(jsonstr);
                    }
                });
    }
}
