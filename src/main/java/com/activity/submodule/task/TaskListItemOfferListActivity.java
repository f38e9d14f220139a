/*
 * Loads the offers for one task, chosen by the "taskId" extra, and lists them in a RecyclerView
 * whose layout manager has scrolling turned off. The status and status2 extras choose the where
 * filter sent to the server and are passed to the adapter unchanged. An empty result shows a toast
 * and closes the screen after 1 s; parse and network failures only show a toast and leave the list
 * hidden.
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
import java.util.Map;

import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * 投单列表
 */
public class TaskListItemOfferListActivity extends Activity implements View.OnClickListener {
    /**
     * Read from the "taskId" extra; it is -1 when the extra is missing, and that value is still
     * sent.
     */
    private int taskId;
    private int status;//0我可接单tab内部的--点击数据进入 1我的投单tab内部的--点击数据进入
    /**
     * Offer-state tab index from the caller; it only affects where when status is 1, and is -1
     * when missing.
     */
    private int status2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_tasklistitem_offerlist);
        initData();
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // The request starts right away; the list container is hidden until a non-empty reply
        // arrives.
        byTaskidGetOfferList();
    }

    private void initData() {
        taskId = getIntent().getIntExtra("taskId",-1);
        status = getIntent().getIntExtra("status",-1);
        status2 = getIntent().getIntExtra("status2",-1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            finish();
        }
    }
//    where:1全部、2未中标、3中标、4在投
    private void byTaskidGetOfferList() {
        findViewById(R.id.sv).setVisibility(View.GONE);
        Map<String,Object> map = new HashMap<>();

        // Traced values: status 0 sends 1; status 1 sends 2 for status2 0, 4 for status2 1, and 3
        // for any other status2. Any other status leaves where at 0.
        int where = 0;
        if(status == 0){//我可接单来的
            where = 1;
        }else if(status == 1){//我的投单来的
            if(status2==0){
                where = 2;
            }else if(status2==1){
                where = 4;
            }else{
                where = 3;
            }
        }
        Log.e("TaskListItemOfferListAc","byTaskidGetOfferList.where="+where);
        map.put("where",where);
        map.put("taskId",taskId);
        // Parsed from the "userid" preference; Integer.valueOf throws NumberFormatException when
        // the stored value is not a number.
        map.put("userId",Integer.valueOf(SPUtils.get(TaskListItemOfferListActivity.this,"userid","").toString()));
        Log.e("TaskListItemOfferListAc","byTaskidGetOfferList.ccmap="+new Gson().toJson(map));
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/offer/selectOfferByTaskId", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("TaskListItemOfferListAc","根据任务id获取报价列表result=\n"+result);
                try {
                    // If fromJson returns null, the getData call throws, and the catch below shows
                    // the parse-error toast, as it does for malformed JSON.
                    List<TaskListItemOfferListBean.DataBean> data = new Gson().fromJson(result, TaskListItemOfferListBean.class).getData();
                    if(data==null){
                        data = new ArrayList<>();
                    }
                    // An empty or missing list shows a toast and closes the screen after 1 s,
                    // without showing the list.
                    if(data.size()<1){
                        ToastUtils.toast("该任务暂无报价信息");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                        return;
                    }
                    findViewById(R.id.sv).setVisibility(View.VISIBLE);
                    RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
                    NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(TaskListItemOfferListActivity.this);
                    noScrollLinearLayoutManager.setScrollEnabled(false);
                    rv.setLayoutManager(noScrollLinearLayoutManager);
                    // status and status2 are handed to the adapter exactly as they came from the
                    // intent.
                    rv.setAdapter(new TaskListItemOfferAdapter(TaskListItemOfferListActivity.this,data,status,status2));
                } catch (Exception e) {
                    Log.e("TaskListItemOfferListAc","根据任务id获取报价列表.result.e="+e.toString());
                    ToastUtils.toast("数据解析异常");
                    return;
                }
            }

            @Override
            public void onError(String err) {
                Log.e("TaskListItemOfferListAc","根据任务id获取报价列表.err="+(TextUtils.isEmpty(err)?"":err));
                // Network errors show a toast but leave the screen open with the list container
                // hidden.
                ToastUtils.toast("服务器繁忙");
            }
        });
    }
}
