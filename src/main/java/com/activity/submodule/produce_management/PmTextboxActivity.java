/*
 * Shows the string from the "text" extra in a text box and closes when the area around it is
 * tapped; initData runs first so the text is set before initView shows it.
 */
package com.activity.submodule.produce_management;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.cc_nn_3m4k.R;

public class PmTextboxActivity extends Activity implements View.OnClickListener {
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_pm_textbox);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        text = intent.getStringExtra("text");
        // A missing or empty extra becomes "" so setText never receives null.
        if (TextUtils.isEmpty(text)){
            text = "";
        }
    }

    private void initView() {
        TextView tv = findViewById(R.id.tv);
        tv.setText(text);
        // Setting even a null listener makes the view clickable, so taps on the text are consumed
        // and do not reach rl_all's close handler.
        tv.setOnClickListener(null);
        findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }
}
