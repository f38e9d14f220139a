/*
 * Menu screen for the marketing-management module: it shows the "pageTitle" extra, or a default
 * heading when that is missing, and five tiles that each open another screen. The two shared
 * screens, my applications and work approvals, get a "transactionType" extra naming this module;
 * the bid, contract and budget screens open with no extras. The header button labelled 功能 starts a
 * fresh copy of this same activity.
 */
package com.activity.submodule.market_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.MarketmanageBidmanageActivity;
import com.activity.submodule.market_manage.budgetmanage.MarketmanageBudgetmanageActivity;
import com.activity.submodule.market_manage.contractmanage.MarketmanageContractmanageActivity;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.quaberel.gongzuo_shenpi;
import com.calritor.wode_shenqing_list;

import rennevia.myConfig.myfunction;

/**
 * 营销管理
 */
public class MarketmanageActivity extends myBaseActivity implements View.OnClickListener {
    /**
     * Field initializer runs at construction, so context is this activity itself.
     */
    private Context context= MarketmanageActivity.this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_manage);
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        pageTitle= getIntent().getStringExtra("pageTitle");
        // Normalized to "" so initView only has to test for emptiness.
        pageTitle=TextUtils.isEmpty(pageTitle)?"":pageTitle;
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Empty title falls back to the default module heading.
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"营销管理":pageTitle);

        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a pageTitle extra, so the new copy shows the default heading.
                Intent intent= new Intent(context,MarketmanageActivity.class);
                startActivity(intent);
            }
        });

        //我的申请
        findViewById(R.id.ll_function1).setOnClickListener(this);
        //工作审批
        findViewById(R.id.ll_function2).setOnClickListener(this);
        //招投标管理
        findViewById(R.id.ll_function3).setOnClickListener(this);
        //合同管理
        findViewById(R.id.ll_function4).setOnClickListener(this);
        //预决算管理
        findViewById(R.id.ll_function5).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cleared only for ids not listed below, so clicks from other views start nothing.
        boolean go_activity=true;
        Intent intent=null;
        switch (v.getId()){
            case R.id.ll_function1://我的申请
                intent = new Intent(context, wode_shenqing_list.class);
                // Tags the shared applications screen with this module's name; the approvals case
                // passes the same value.
                intent.putExtra("transactionType","营销管理");
                break;
            case R.id.ll_function2://工作审批
                intent = new Intent(context, gongzuo_shenpi.class);
                intent.putExtra("transactionType","营销管理");
                break;
            case R.id.ll_function3://招投标管理
                intent = new Intent(context, MarketmanageBidmanageActivity.class);
                break;
            case R.id.ll_function4://合同管理
                intent = new Intent(context, MarketmanageContractmanageActivity.class);
                break;
            case R.id.ll_function5://预决算管理
                intent = new Intent(context, MarketmanageBudgetmanageActivity.class);
                break;
            default:
                go_activity=false;
                break;
        }
        // Both checks guard the same case: the default branch is the only path that leaves intent
        // null.
        if (go_activity && intent!=null) {
            startActivity(intent);
        }
    }
}
