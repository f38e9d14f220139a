/*
 * Placeholder screen that shows the "pageTitle" extra, or the default heading, and closes itself
 * three seconds after it is created. The header button starts another copy of this screen, which
 * closes after its own delay. onClick handles no view ids.
 */
package com.activity.submodule.market_manage;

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
 * 功能开发中
 */
public class MarketmanageDevelopActivity extends myBaseActivity implements View.OnClickListener {
    private Context context= MarketmanageDevelopActivity.this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_manage_develop);
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        pageTitle= getIntent().getStringExtra("pageTitle");
        // Normalized to "" so initView only tests for emptiness.
        pageTitle=TextUtils.isEmpty(pageTitle)?"":pageTitle;
    }

    /**
     * 初始化View
     */
    private void initView() {
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"营销管理":pageTitle);

        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new copy has no pageTitle extra, so it shows the default heading.
                Intent intent= new Intent(context, MarketmanageDevelopActivity.class);
                startActivity(intent);
            }
        });

        // Handler 延时关闭页面
        Handler handler =new Handler();
        // Closes this screen when the delay runs out.
        Runnable r=new  Runnable(){
            public void run() {
                finish();
            }
        };
        // 1000*3 ms is 3000 ms; the Handler was created on the main thread, so finish runs there,
        // and the callback is not removed if the user leaves earlier.
        handler.postDelayed(r, 1000*3);//延迟执行r代码块
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
