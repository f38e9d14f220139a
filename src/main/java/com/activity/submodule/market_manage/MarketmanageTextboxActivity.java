/*
 * Shows the "text" extra in a box and closes when the surrounding area rl_all is tapped.
 */
package com.activity.submodule.market_manage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.cc_nn_3m4k.R;

/**
 * 文本展示框，点击空白处关闭
 */
public class MarketmanageTextboxActivity extends Activity implements View.OnClickListener {
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_marketmanage_textbox);
        initData();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        TextView tv= findViewById(R.id.tv);
        tv.setText(text);
        // Setting even a null listener makes the TextView clickable, so taps on the text are
        // consumed and do not reach rl_all, leaving the screen open.
        tv.setOnClickListener(null);

        findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        text=getIntent().getStringExtra("text");
        // A missing extra shows an empty box.
        text=TextUtils.isEmpty(text)?"":text;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
