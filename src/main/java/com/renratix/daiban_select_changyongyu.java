/*
 * Fetches the user's common phrases once when the screen opens and shows them in a non-paging list
 * under a transparent status bar. onCreate sets the layout, clears the status bar colour, then
 * posts an empty request. The success callback sets up the list, its layout manager and its
 * adapter, and fills it from the response. Failures are only logged.
 */
package com.renratix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.adapter.daiban_select_changyongyu_Adapter;
import com.renratix.data_bean.changyoyu_beann;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//常用语
public class daiban_select_changyongyu extends myBaseActivity {
    private Context context = daiban_select_changyongyu.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiban_select_changyongyu);
        setStatusBar_chen_toumcc();
        // Runs after setContentView, so the callback can find the list in the layout.
        post_okhttp3_data();
    }

    //获取常用语的数据
    public void post_okhttp3_data() {
        Map<String, Object> postParams = new HashMap<>();
        // An empty map is posted, so no condition is sent with the query.
        okhttp3net.getInstance().postJson("api-m/userCommonLanguage/selectByCondition", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                changyoyu_beann in_mmresult_bean= new Gson().fromJson(json, changyoyu_beann.class);
                //设置适配器
                try {
                    // The list is set up only inside the success callback, so after an error it
                    // has no layout manager or adapter.
                    XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
                    //解决滑动卡顿-解决滑动冲突
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setFocusable(false);
                    mRecyclerView.setLayoutManager(new  LinearLayoutManager(context));
                    // Refresh and load-more are both off because the whole list arrives in one
                    // response.
                    mRecyclerView.setPullRefreshEnabled(false);
                    mRecyclerView.setLoadingMoreEnabled(false);
                    daiban_select_changyongyu_Adapter mAdapter = new daiban_select_changyongyu_Adapter(context);
                    mRecyclerView.setAdapter(mAdapter);
                    // A null response or data throws here; the catch below only logs the message,
                    // and no rows are shown.
                    mAdapter.setListAll(in_mmresult_bean.getData());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }
            @Override
            public void onError(String res) {
                print.all(res);
            }
        });
    }

    //设置状态栏高度-背景延伸整个屏幕
    protected void setStatusBar_chen_toumcc() {
        // setStatusBarColor needs API 21, so older devices keep their default status bar and
        // layout.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // Lays the content out behind the status bar with stable insets, so the transparent
            // bar shows the screen's own background.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
