/*
 * Posts a fixed form to "/api-c/test_connect" as soon as the activity is created. A successful
 * response body is parsed with Gson into common_list_bean, and an error is only logged. The status
 * bar is set transparent before the request starts.
 */
package com.ixratix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.rendador.common_list_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.HashMap;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class okhttp_test_http_connect extends myBaseActivity{
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_okhttp_test_http_connect);
        setStatusBar_chen_toumcc();//自定义设置状态栏颜色

        post_okhttp3_data();
    }

    public void post_okhttp3_data(){
        // Three form fields: page 1 and two fixed text values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page",1);
        map.put("title","111111");
        map.put("info","222222");
        okhttp3net.getInstance().post("/api-c/test_connect", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {//注意，如果在异步线程中发生UI处理，请使用runOnUiThread
                // Gson throws from fromJson when the body is not valid JSON for common_list_bean,
                // and nothing here catches it.
                common_list_bean mBean_data = new Gson().fromJson(result, common_list_bean.class);
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }




    /**
     * On API 21 and above, content is laid out behind a transparent status bar. Below that level
     * the method does nothing.
     */
    protected void setStatusBar_chen_toumcc(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
