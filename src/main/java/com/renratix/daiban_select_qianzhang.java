/*
 * Lets the user choose a signature from a three-column grid loaded once from the server. onCreate
 * reads the optional from_sq, mPosition and callerCode extras, clears the status bar colour and
 * posts an empty request. The success callback builds the grid and passes those three values to
 * the adapter along with the rows. Failures are only logged.
 */
package com.renratix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.adapter.daiban_select_qianzhang_Adapter;
import com.renratix.data_bean.daiban_select_qianzhang_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//签章选择
public class daiban_select_qianzhang extends myBaseActivity {
    private Context context = daiban_select_qianzhang.this;
    /**
     * Marker from the calling screen, handed to the adapter; stays "" unless the intent carries
     * from_sq.
     */
    String from_sq = "";
    /**
     * Position sent by the caller together with from_sq; stays 0 when from_sq is absent.
     */
    int mPosition = 0;
    /**
     * Read from every intent, 0 when absent, and handed to the adapter.
     */
    private int callerCode=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiban_select_qianzhang);
        setStatusBar_chen_toumcc();
		// mPosition is read only inside this check, so a caller that sends mPosition without
		// from_sq leaves it at 0.
		if (getIntent().hasExtra("from_sq")) {
            from_sq = getIntent().getStringExtra("from_sq");
            print.string("from_sq=" + from_sq);

            mPosition = getIntent().getIntExtra("mPosition", 0);
            print.string("mPosition=" + mPosition);
        }
        // Read whether or not from_sq is present.
        callerCode=getIntent().getIntExtra("callerCode", 0);
        // Runs last in onCreate, so from_sq, mPosition and callerCode are set before the response
        // builds the adapter.
        post_okhttp3_data();
    }

    //获取签章的数据
    public void post_okhttp3_data() {
        Map<String, Object> postParams = new HashMap<>();
        // An empty map is posted, so no condition is sent with the query.
        okhttp3net.getInstance().postJson("api-m/signatureSet/selectAllByCondition", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                daiban_select_qianzhang_bean in_mmresult_bean= new Gson().fromJson(json, daiban_select_qianzhang_bean.class);
                //设置适配器
                try {
                    // The grid is set up only after a successful response, so after an error it
                    // has no layout manager or adapter.
                    XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
                    //解决滑动卡顿-解决滑动冲突
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setFocusable(false);
                    //设置GridLayoutManager, 3列
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    // Refresh and load-more are off because all signatures arrive in one response.
                    mRecyclerView.setPullRefreshEnabled(false);
                    mRecyclerView.setLoadingMoreEnabled(false);
                    // The adapter receives the three intent values when it is built, so they must
                    // be read in onCreate first.
                    daiban_select_qianzhang_Adapter mAdapter = new daiban_select_qianzhang_Adapter(context,from_sq,mPosition,callerCode);
                    mRecyclerView.setAdapter(mAdapter);
                    // Rows come from data.list; a null response or data throws here, the catch
                    // below only logs it, and no rows are shown.
                    mAdapter.setListAll(in_mmresult_bean.getData().getList());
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
        // setStatusBarColor needs API 21; older devices keep their default status bar and layout.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // Lays the content out behind the status bar with stable insets, so the transparent
            // bar shows the screen background.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
