/*
 * Turns a form field value into a list of attachment URLs and, when that succeeds, makes a
 * TextView a link that opens this activity. The static helper tries a JSON array first, then
 * several plain comma-separated shapes, and passes the list in the "dataList" intent extra.
 * onCreate reads the extra back and shows the items in a RecyclerView whose layout manager has
 * scrolling turned off. With an empty list it shows a toast and closes after 1 s. Back and the OK
 * button both finish with the same fade transition.
 */
package com.activity.submodule.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.task.TaskListFujianRvAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import rennevia.my_view.NoScrollLinearLayoutManager;

/**
 * 附件列表
 */
public class TaskListFujianListActivity extends Activity implements View.OnClickListener {
    /**
     * Replaced in initData by the intent's list or an empty list, so it is non-null after
     * onCreate.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    /**
     * 全局处理静态工具方法
     * @param tv_value
     * @param formItemContent
     */
    public static void formItemContentIsFujianHandle(TextView tv_value, String formItemContent,Context context,int position){
        //标准格式下的["http","http"],http,http,]...,http,这几种格式都算附件
        if(TextUtils.isEmpty(formItemContent)){
            formItemContent = "";
        }
        ArrayList<String> datalist = null;
        boolean isShowFujian = false;

        try {
            if(!TextUtils.isEmpty(formItemContent)){
                JSONArray jsonArray = new JSONArray(formItemContent);
                datalist = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    if(jsonArray.opt(i)==null){
                        datalist.add("");
                    }else{
                        datalist.add(jsonArray.opt(i).toString());
                    }
                }
                isShowFujian = true;
            }
        } catch (Exception e) {
        }
        if(!isShowFujian){
            if(!TextUtils.isEmpty(formItemContent)&&formItemContent.startsWith("http")){//无json格式,p1.jpg,2.jpg,3.jpg
                String[] split = formItemContent.split(",");
                datalist = new ArrayList<>();
                for(int i=0;i<split.length;i++){
                    datalist.add(split[i]);
                }
                isShowFujian = true;
            }
        }
        if(!isShowFujian){
            if(!TextUtils.isEmpty(formItemContent)&&formItemContent.startsWith("[http")&&formItemContent.endsWith("]")){//无json格式,[p1.jpg,2.jpg,3.jpg]
                formItemContent = formItemContent.replace("[","").replace("]","");
                String[] split = formItemContent.split(",");
                datalist = new ArrayList<>();
                for(int i=0;i<split.length;i++){
                    datalist.add(split[i]);
                }
                isShowFujian = true;
            }
        }
        if(!isShowFujian){
            if(!TextUtils.isEmpty(formItemContent)&&formItemContent.startsWith("\"[http")&&formItemContent.endsWith("]\"")){//无json格式,[p1.jpg,2.jpg,3.jpg]（带引号）
                formItemContent = formItemContent.replace("\"[","").replace("]\"","");
                String[] split = formItemContent.split(",");
                datalist = new ArrayList<>();
                for(int i=0;i<split.length;i++){
                    datalist.add(split[i]);
                }
                isShowFujian = true;
            }
        }
        if(!isShowFujian){
            if(!TextUtils.isEmpty(formItemContent)&&formItemContent.startsWith(",http")){//无json格式,,http,2.jpg,3.jpg 剪切开头的逗号
                formItemContent = formItemContent.substring(1);
                String[] split = formItemContent.split(",");
                datalist = new ArrayList<>();
                for(int i=0;i<split.length;i++){
                    datalist.add(split[i]);
                }
                isShowFujian = true;
            }
        }
        // A value that matches no shape is shown unchanged, and a null value is shown as an empty
        // string.
        tv_value.setText(isShowFujian?"点击查看详细":formItemContent);
        if(isShowFujian){
            ArrayList<String> finalDatalist = datalist;
            tv_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,TaskListFujianListActivity.class);
                    intent.putExtra("dataList", finalDatalist);
                    // context must be an Activity, since the transition call below casts it.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                }
            });
        }else{
            // Clearing the listener keeps a reused TextView from still opening an earlier
            // attachment list after it is given a plain value.
            tv_value.setOnClickListener(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_tasklist_fujianlist);
        // initData fills dataList before initView checks its size.
        initData();
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // The list container stays hidden unless there is at least one item.
        findViewById(R.id.sv).setVisibility(View.GONE);
        if(dataList.size()<1){
            ToastUtils.toast("无附件信息");
            // With no items, the screen closes after 1 s through plain finish, without the fade
            // used by finishActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
            return;
        }else{
            findViewById(R.id.sv).setVisibility(View.VISIBLE);
        }
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(this);
        noScrollLinearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(noScrollLinearLayoutManager);
        rv.setAdapter(new TaskListFujianRvAdapter(this,dataList));
    }

    private void initData() {
        // The cast assumes the extra is an ArrayList of String, as put by
        // formItemContentIsFujianHandle; a missing extra becomes an empty list.
        dataList = (ArrayList<String>) getIntent().getSerializableExtra("dataList");
        if(dataList==null){
            dataList = new ArrayList<>();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            finishActivity();
        }
    }
    @Override
    public void onBackPressed() {
        finishActivity();
    }
    private void finishActivity() {
        finish();
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
    }
}
