/*
 * Shows the jobs of one department and hosts two prompt dialogs. onCreate makes the status bar
 * transparent, reads the "departmentId" extra into a field and calls post_okhttp3_data. That
 * method posts the id to the job query endpoint, parses the reply with Gson and fills a
 * select_zhiwei_Adapter in a list without paging. The two click_ methods take a single View, the
 * signature Android requires for onClick handlers declared in a layout. Each builds PromptButtons
 * and opens them through the inherited mmdialog, and a chosen option only shows its own label in a
 * Toast.
 */
package com.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.select_zhiwei_Adapter;
import com.news.data_bean.get_zhiwei_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class select_zhiwei extends myBaseActivity {
    private Context context = this;
    /**
     * Set once in onCreate from the intent and sent as the only request parameter; it is null when
     * the extra is missing.
     */
    String departmentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zhiwei);
        setStatusBar_chen_toumcc();


        departmentId = getIntent().getStringExtra("departmentId");
        print.string("departmentId="+departmentId);



        post_okhttp3_data();

    }







    /**
     * No paging or refresh is enabled, so the reply is loaded once. On error the list never
     * receives an adapter.
     */
    public void post_okhttp3_data(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("departmentId",departmentId);
        okhttp3net
                .getInstance()
                .postJson("api-m/erpJobInfo/selectByCondition",params, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        get_zhiwei_bean bean = new Gson().fromJson(data, get_zhiwei_bean.class);
                        XRecyclerView mRecyclerView = (XRecyclerView)findViewById(R.id.mm_recyclerview_mmcc);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setFocusable(false);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        mRecyclerView.setLayoutManager(manager);
                        mRecyclerView.setPullRefreshEnabled(false);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        BaseAdapter mAdapter = new select_zhiwei_Adapter(context);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setListAll(bean.getData());
                    }
                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }
                });

    }











    /**
     * Opens a sheet with a cancel button that has no listener and two option buttons. Picking
     * either option shows that button's text in a short Toast.
     */
    public void click_test_select_fenlei222(View view){
        PromptButton cancel = new PromptButton("取消", null);
        PromptButton promptButton1 = new PromptButton("男", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
            }
        });
        PromptButton promptButton2 = new PromptButton("女", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {

                Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
            }
        });
        mmdialog.showAlertSheet("", true, cancel, promptButton1, promptButton2);
    }














    /**
     * Opens a warning prompt with a cancel button that has no listener and a confirm button; a
     * click on confirm shows its label as a Toast.
     */
    public void click_test_select_fenlei333(View view){
        PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
            }
        });

        confirm.setDelyClick(true);
        mmdialog.showWarnAlert("你确定要操作吗?", new PromptButton("取消", null), confirm);
    }









    /*
     *  沉浸式状态栏
     * */
    protected void setStatusBar_chen_toumcc() {
        // From API 21, content is laid out under the status bar (LAYOUT_FULLSCREEN) with stable
        // insets (LAYOUT_STABLE), and the bar itself is made transparent. On older versions
        // nothing changes, since setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }



}
