/*
 * Contract management menu: shows the title from the launching intent, or "合同管理" when it is
 * missing, and opens one of three list screens when the matching row is tapped. The activity
 * itself is the click listener for all three rows, and onClick maps the tapped view id to the
 * screen it starts. Tapping the right-hand header text starts another copy of this same activity.
 */
package com.activity.submodule.market_manage.contractmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.market_manage.contractmanage.archives.MarketmanageContractFileListActivity;
import com.activity.submodule.market_manage.contractmanage.negotiateReport.MarketmanageContractTalkListActivity;
import com.activity.submodule.market_manage.contractmanage.reviewJointlysign.MarketmanageContractRjsListActivity;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class MarketmanageContractmanageActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_manage_contractmanage);
        initData();
        initView();
    }


    /*-------------start---------获取上一页面传参数的地方-----start----------------*/
    private String pageTitle;
    private void initData() {
        // An empty or missing extra becomes "", and initView then falls back to the default title.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }
    /*-------------end---------获取上一页面传参数的地方-----end----------------*/





    private void initView() {

        // 设置标题
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "合同管理" : pageTitle);
        // 右标题设置text
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        // 右标题点击事件
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance of this same activity on top of the current one.
                startActivity(new Intent(context, MarketmanageContractmanageActivity.class));
            }
        });


        // All three rows share this activity's onClick, which picks the target screen from the
        // view id.
        findViewById(R.id.ll_function1).setOnClickListener(this);  //联合会签
        findViewById(R.id.ll_function2).setOnClickListener(this);  //洽谈报告
        findViewById(R.id.ll_function3).setOnClickListener(this);  //合同档案

    }


    //点击事件
    @Override
    public void onClick(View v) {

        // For any id not in the switch, i stays null and the flag stays false, so nothing is
        // started.
        Intent i = null;
        boolean startActivitySuccess = false;
        switch (v.getId()) {

            //联合会签
            case R.id.ll_function1:
                i = new Intent(context, MarketmanageContractRjsListActivity.class);
                startActivitySuccess = true;
                break;  //点击事件 跳转


            //洽谈报告
            case R.id.ll_function2:
                i = new Intent(context, MarketmanageContractTalkListActivity.class);
                startActivitySuccess = true;
                break;  //点击事件 跳转

            //合同档案
            case R.id.ll_function3:
                i = new Intent(context, MarketmanageContractFileListActivity.class);
                startActivitySuccess = true;
                break;  //点击事件 跳转

        }
        if (startActivitySuccess && i != null) {
            startActivity(i);
        }
    }
}
