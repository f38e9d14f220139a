/*
 * Shows the offers on one task that the current user has scored, on a screen that the OK button
 * closes. initData reads taskId. initView then requests api-t/score/selectMyScoreByTaskId with
 * that id and the stored user id as scorerId. sv stays hidden until the response holds at least
 * one offer, which TaskListItemOfferAdapter then renders. An empty result shows a toast and
 * finishes after one second, while parse or request errors only show a toast.
 */
package com.activity.submodule.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.adapter.submodule.task.TaskListItemOfferAdapter;
import com.rendador.submodule.task.TaskListItemOfferListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * 我的评分-item-[我参与]-《任务项目》-参与的报价列表
 */
public class TaskMyscoreItemOfferListActivity extends Activity implements View.OnClickListener {
    /**
     * Falls back to -1 when the intent has no taskId extra; the request sends it unchanged.
     */
    private int taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_taskmyscore_listitem_offerlist);
        initData();
        // initData must run first, because initView starts the request that reads taskId.
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_ok).setOnClickListener(this);
        byTaskidGetOfferList_iJoinScore();
    }

    private void initData() {
        taskId = getIntent().getIntExtra("taskId",-1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_ok:
                finish();
                break;
        }
    }

    /**根据任务id获取我参与评分的报价列表*/
    private void byTaskidGetOfferList_iJoinScore() {
        // Hidden before the request, and only a response with at least one offer makes it visible.
        findViewById(R.id.sv).setVisibility(View.GONE);
        HashMap<String, Object> listData = new HashMap<>();
        // 页数
        listData.put("page", 1);
        // 条数
        listData.put("pageSize",100);
        //taskId:任务id
        listData.put("taskId", taskId);
        //我参与的评分
        listData.put("scorerId",Integer.valueOf(SPUtils.get(this, "userid", "").toString()));
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/score/selectMyScoreByTaskId",listData,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Log.e("TaskMyscoreItemOffLiAc","根据任务id获取我参与评分的报价列表result=\n" + result);
                        try {
                            // If Gson returns null for the body, getData throws, and the catch
                            // shows the parse-error toast.
                            List<TaskListItemOfferListBean.DataBean> listfromJsons = new Gson().fromJson(result, TaskListItemOfferListBean.class).getData();
                            if (listfromJsons == null) {
                                listfromJsons = new ArrayList<>();
                            }
                            // With an empty result, a toast is shown, the screen finishes 1000 ms
                            // later, and return skips building the list.
                            if (listfromJsons.size() < 1) {
                                ToastUtils.toast("该任务暂无报价信息");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },1000);
                                return;
                            }
                            //找到sv并显示
                            findViewById(R.id.sv).setVisibility(View.VISIBLE);
                            //显示列表
                            RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
                            //布局管理器，适配器
                            NoScrollLinearLayoutManager noScrollLinearLayoutManager = new
                                    NoScrollLinearLayoutManager(TaskMyscoreItemOfferListActivity.this);
                            //设置布局管理器
                            noScrollLinearLayoutManager.setScrollEnabled(false);
                            rv.setLayoutManager(noScrollLinearLayoutManager);
                            rv.setAdapter(
                                    new TaskListItemOfferAdapter(TaskMyscoreItemOfferListActivity.this
                                            ,listfromJsons,1,0));
                        } catch (Exception e) {
                            Log.e("TaskMyscoreItemOffLiAc","根据任务id获取我参与评分的报价列表.result.e=" + e.toString());
                            ToastUtils.toast("数据解析异常");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Log.e("TaskMyscoreItemOffLiAc","根据任务id获取我参与评分的报价列表.err="
                                + ((TextUtils.isEmpty(msg))?"":msg));
                        // A failed request leaves the screen open with sv still hidden.
                        ToastUtils.toast("服务器繁忙");
                    }
                });
    }
}
