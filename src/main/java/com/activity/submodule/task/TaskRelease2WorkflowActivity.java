/*
 * Lets the user pick one workflow from the list passed in "dataList" and returns the choice
 * through result codes. tv1 finishes without a result, tv3 returns 1 with no data, and tv4 returns
 * 2 with the chosen name and id. Check state is kept in isItemCheckList, index-parallel to
 * dataList and passed to the adapter, and tv4 reads it at click time. A previous choice given as
 * "userChooseWorkflowId" is preselected.
 */
package com.activity.submodule.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.task.TaskRelease2WorkflowAdapter;
import com.rendador.submodule.task.TaskOfferworkflowListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rennevia.my_view.NoScrollLinearLayoutManager;

public class TaskRelease2WorkflowActivity extends Activity implements View.OnClickListener {


    /**
     * -1 means the caller gave no earlier choice, and initView then checks the first item.
     */
    private int userChooseWorkflowId = -1;
    private ArrayList<TaskOfferworkflowListBean.DataBean> dataList;
    /**
     * Entry i is the checked state of dataList entry i.
     */
    private List<Boolean> isItemCheckList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_task_release2_workflow);
        initData();
        initView();
    }

    private void initView() {
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv3 = findViewById(R.id.tv3);
        TextView tv4 = findViewById(R.id.tv4);

        //设置下划线
        tv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv1.getPaint().setAntiAlias(true);
        tv3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv3.getPaint().setAntiAlias(true);
        tv4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv4.getPaint().setAntiAlias(true);

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult call, so the caller receives Activity.RESULT_CANCELED.
                finish();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 carries no intent.
                setResult(1);
                finish();
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasChoose = false;
                String workflowName = "";
                int workflowId = -1;

                // The first checked index wins, because the loop breaks on it.
                for (int i = 0; i < isItemCheckList.size(); i++) {
                    if (isItemCheckList.get(i)) {
                        hasChoose = true;

                        workflowName = dataList.get(i).getName();
                        workflowId = dataList.get(i).getId();
                        dataList.get(i).getAllowIssueApp();
                        break;
                    }
                }

                // With nothing checked, a toast is shown and the screen stays open.
                if (!hasChoose) {
                    ToastUtils.toast("您还没有选择指定响应流程");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("text", workflowName);
                intent.putExtra("id", workflowId);
                // Result code 2 carries the workflow name under "text" and its id under "id".
                setResult(2, intent);
                finish();
            }
        });


        // 初始化RecyclerView
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new NoScrollLinearLayoutManager(this));

        // 初始化填充RecyclerView的数据源集合
        for (int i = 0; i < dataList.size(); i++) {
            if (userChooseWorkflowId == -1) {
                if (i == 0) {
                    isItemCheckList.add(true);
                } else {
                    isItemCheckList.add(false);
                }
            } else {
                if (dataList.get(i).getId() == userChooseWorkflowId) {
                    isItemCheckList.add(true);
                } else {
                    isItemCheckList.add(false);
                }
            }
        }

        TaskRelease2WorkflowAdapter adapter = new TaskRelease2WorkflowAdapter(this,dataList, isItemCheckList);
        rv.setAdapter(adapter);


    }

    private void initData() {
        // Must run before initView, whose loop reads dataList and userChooseWorkflowId.
        dataList = (ArrayList<TaskOfferworkflowListBean.DataBean>)getIntent().getSerializableExtra("dataList");
        userChooseWorkflowId = getIntent().getIntExtra("userChooseWorkflowId", -1);
    }

    @Override
    public void onClick(View v) {
        // No ids are handled, so clicks routed here are ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }




}
