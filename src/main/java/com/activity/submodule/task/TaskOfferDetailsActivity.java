/*
 * Shows a read-only list of score form entries passed in the "dataList" extra.
 * TaskOfferDetailsFormAdapter draws the entries in a RecyclerView whose scrolling is switched off,
 * so the rows lay out inside the page. initData must run before initView, because the adapter is
 * built from formBeans.
 */
package com.activity.submodule.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.task.TaskOfferDetailsFormAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.task.TaskScoreFormBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.my_view.NoScrollLinearLayoutManager;

public class TaskOfferDetailsActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;
    private List<TaskScoreFormBean> formBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_offerdetails);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";

        // This replaces the initial empty list, so an absent extra leaves formBeans null, and the
        // caller must put an ArrayList for the cast to succeed.
        formBeans = (ArrayList<TaskScoreFormBean>)getIntent().getSerializableExtra("dataList");
    }

    private void initView() {
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"报价" : pageTitle);

        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            // The button gets a label but performs no action.
            @Override
            public void onClick(View v) {
            }
        });

        createFormListUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void createFormListUi() {
        RecyclerView rv = findViewById(R.id.rv);
        //创建一个线性布局管理器
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        //禁止recyclerView可滑动
        layoutManager.setScrollEnabled(false);
        //设置布局管理器
        rv.setLayoutManager(layoutManager);
        TaskOfferDetailsFormAdapter formAdapter = new TaskOfferDetailsFormAdapter(context,formBeans);
        rv.setAdapter(formAdapter);
    }

}
