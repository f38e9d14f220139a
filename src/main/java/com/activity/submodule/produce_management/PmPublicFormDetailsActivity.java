/*
 * Shows a read-only form preview: the title and a list of form items come from the starting intent
 * and go to PmPublicFormdetailsFormAdapter, in a RecyclerView whose layout manager has vertical
 * scrolling switched off.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.produce_management.PmPublicFormdetailsFormAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.my_view.NoScrollLinearLayoutManager;

//显示预览表单的ui效果
public class PmPublicFormDetailsActivity extends myBaseActivity implements View.OnClickListener{

    private Context context = this;
    private String pageTitle;
    private List<PmPublicFormdetailsItemBean> formBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_public_formdetails);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if(TextUtils.isEmpty(pageTitle)) pageTitle = "";
        // The dataList extra replaces the empty starting list. If the extra is absent, the field
        // becomes null before the adapter is built.
        formBeans = (ArrayList) getIntent().getSerializableExtra("dataList");
    }

    private void initView() {
        // An empty title falls back to the default heading.
        myfunction.setView(context,R.id.show_title, TextUtils.isEmpty(pageTitle)?"查看详情":pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Must run after initData, since the adapter is built from formBeans as it stands then.
        createFormListUi();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:break;
        }
    }


    //创建列表表单
    private void createFormListUi() {
        RecyclerView rv_form = findViewById(R.id.rv);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false); // false-禁止竖向滚动
        rv_form.setLayoutManager(layoutManager);
        // The adapter gets the intent's list directly. It is set once and never reloaded.
        PmPublicFormdetailsFormAdapter formAdapter = new PmPublicFormdetailsFormAdapter(context, formBeans);
        rv_form.setAdapter(formAdapter);
    }

}
