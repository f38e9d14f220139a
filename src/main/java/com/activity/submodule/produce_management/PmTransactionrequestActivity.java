/*
 * Menu screen for transaction requests: it reads an optional page title from the launching intent,
 * shows it in the header, and routes taps on three function tiles to other screens. initData fills
 * pageTitle before initView uses it, and all three tiles share the onClick switch below.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.quaberel.gongzuo_shenpi;
import com.calritor.wode_shenqing_list;

import rennevia.myConfig.myfunction;

public class PmTransactionrequestActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_transactionrequest);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    private void initView() {
        // Falls back to the default title when no "pageTitle" extra was given, since initData
        // turned null into "".
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "事务申请" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh instance of this same screen without a pageTitle extra, so it
                // shows the default title.
                startActivity(new Intent(context, PmTransactionrequestActivity.class));
            }
        });


        findViewById(R.id.ll_function1).setOnClickListener(this);
        findViewById(R.id.ll_function2).setOnClickListener(this);
        findViewById(R.id.ll_function3).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // go stays true only for the three tile ids; any other view clears it so nothing is
        // launched.
        boolean go = true;
        switch (v.getId()) {
            case R.id.ll_function1:
                intent = new Intent(context, wode_shenqing_list.class);
                // The same transactionType value is sent to both the applications list and the
                // approval screen; tile 2 sends no extra.
                intent.putExtra("transactionType", "生产经营");
                break;
            case R.id.ll_function2:
                intent = new Intent(context, PmFaqiapplyListActivity.class);
                break;
            case R.id.ll_function3:
                intent = new Intent(context, gongzuo_shenpi.class);
                intent.putExtra("transactionType", "生产经营");
                break;
            default:
                go = false;
                break;
        }
        if (go && intent != null) {
            startActivity(intent);
        }
    }
}
