/*
 * Shows the task-management menu and sends each menu row to another screen. onCreate reads an
 * optional pageTitle extra, then wires every row to onClick. Three rows open their screens
 * directly. The other four call getTasktypeFormlistData, which fetches task types from
 * api-t/taskList/getTaskTypeForm and, on success, starts the screen chosen by the status code,
 * passing along the first type's formName. A missing type list, an unknown status or a request
 * error all end in the same toast instead of a new screen.
 */
package com.activity.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.submodule.task.TaskReleasetypeListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.quaberel.gongzuo_shenpi;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 任务管理
 */
public class TaskManageActivity extends myBaseActivity implements View.OnClickListener {
    /**
     * Title from the launching intent; initData turns null into an empty string, so initView can
     * fall back to the default title.
     */
    private String pageTitle;
    private Context context = this;//上下文

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manage);
        // initData must run first because initView reads pageTitle.
        initData();
        initView();
    }
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle)?"任务管理":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens another instance of this same menu screen on top of the current one.
                startActivity(new Intent(context,TaskManageActivity.class));
            }
        });
        findViewById(R.id.ll_my_offer).setOnClickListener(this);//我的报价
        findViewById(R.id.ll_my_score).setOnClickListener(this);//我的评分
        findViewById(R.id.ll_fabu_renwu).setOnClickListener(this);//任务发布
        findViewById(R.id.ll_task_list).setOnClickListener(this);//任务列表
        findViewById(R.id.ll_taskReview).setOnClickListener(this);//任务审批列表
        findViewById(R.id.ll_myTask).setOnClickListener(this);//我的任务
        findViewById(R.id.ll_transactionApproval).setOnClickListener(this);//事务审批
    }

    @Override
    public void onClick(View v) {
        // Only the three direct-launch cases set intent and is_jump. The four list cases navigate
        // later from the network callback, so both stay unset and nothing starts here.
        Intent intent = null;
        boolean is_jump = false;
        switch (v.getId()) {
            case R.id.ll_fabu_renwu://任务发布
                intent = new Intent(context, TaskReleasetypeActivity.class); is_jump = true;
                break;
            case R.id.ll_task_list://任务列表
                taskListJump(0);
                break;
            case R.id.ll_my_offer://我的报价
                taskListJump(1);
                break;
            case R.id.ll_taskReview://任务审批列表
                taskListJump(2);
                break;
            case R.id.ll_myTask://我的任务
                taskListJump(3);
                break;
            case R.id.ll_transactionApproval://事务审批
                intent = new Intent(context, gongzuo_shenpi.class); is_jump = true;
                break;
            case R.id.ll_my_score://我的评分
                intent = new Intent(context, TaskMyscoreListActivity.class); is_jump = true;
                break;
        }
        if (is_jump && intent!=null) {
            startActivity(intent);
        }
    }

    /**
     * 任务列表跳转：
     * pageStatus：
     * 0-任务列表，1-我的报价，2-任务审批列表，3-我的任务列表
     */
    private void taskListJump(int pageStatus) {
        getTasktypeFormlistData(pageStatus);
    }

    /**
     * Sends an empty query map and navigates from inside the success callback, so the next screen
     * opens only after the response arrives.
     */
    public void getTasktypeFormlistData(final int mPageStatus) {
        HashMap<String, Object> map = new HashMap<>();
        //获取任务类型数据
        okhttp3net.getInstance().get("api-t/taskList/getTaskTypeForm",map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        TaskReleasetypeListBean bean = new Gson().fromJson(result, TaskReleasetypeListBean.class);
                        List<TaskReleasetypeListBean.DataBean> listBeans = bean.getData();
                        // A response without a data list becomes an empty list, so get(0) below
                        // throws and the catch shows the toast.
                        if (listBeans == null) {
                            listBeans = new ArrayList<>();
                        }
                        try {
                            //获取formName
                            String formName = listBeans.get(0).getFormName();
                            formName = TextUtils.isEmpty(formName)?"":formName;
                            //跳转
                            Intent intent = null;
                            // Statuses 0 and 1 share TaskListActivity and are told apart by the
                            // pageStatus extra, while 2 and 3 get their own screens without it.
                            // Any other value leaves intent null, so putExtra throws and the catch
                            // shows the toast.
                            switch (mPageStatus) {
                                case 0://0-任务列表
                                case 1://1-我的报价
                                    intent = new Intent(context, TaskListActivity.class);
                                    intent.putExtra("pageStatus", mPageStatus);
                                    break;
                                case 2://2-任务审批列表
                                    intent = new Intent(context, TaskReviewTaskListActivity.class);
                                    break;
                                case 3://3-我的任务列表
                                    intent = new Intent(context, TaskMyTaskListActivity.class);
                                    break;
                            }
                            // Each target gets only the first task type's formName; for example, a
                            // response listing three types passes the first type's name.
                            intent.putExtra("formName", formName);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.toast("任务类型不存在");
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                        ToastUtils.toast("任务类型不存在");
                    }
                });
    }
}
