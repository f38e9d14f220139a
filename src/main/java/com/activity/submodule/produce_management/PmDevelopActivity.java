/*
 * Shows a titled placeholder screen that closes itself three seconds after setup. initData reads
 * an optional pageTitle. initView then shows that title or the default one, makes the guanliii
 * button open a new copy of this screen, and posts the delayed finish().
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

/**
 * 生产经营_占位页面，3秒后自动关闭
 */
public class PmDevelopActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = PmDevelopActivity.this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_develop);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {pageTitle = "";}
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "生产经营" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap stacks another copy of this screen, and each copy runs its own
                // three-second close timer.
                startActivity(new Intent(context, PmDevelopActivity.class));
            }
        });

        //延迟3秒关闭页面
        new Handler().postDelayed(new Runnable() {
            // Posted on the main thread's Looper, so finish() runs 3000 ms after initView.
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        // The id is read but nothing branches on it, so clicks routed here have no effect.
        int id = v.getId();
    }
}
