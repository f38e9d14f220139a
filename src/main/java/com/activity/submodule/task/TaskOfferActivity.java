/*
 * Shows a quote screen titled by the "pageTitle" extra or a default, whose top-right button opens
 * another instance of the same activity.
 */
package com.activity.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class TaskOfferActivity extends myBaseActivity implements View.OnClickListener{
    private Context context = this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_offer);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // Normalising null to an empty string lets initView fall back to the default title.
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle)?"报价" : pageTitle);

        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new instance gets no "pageTitle" extra, so it shows the default title, and
                // each tap stacks one more copy.
                startActivity(new Intent(context, TaskOfferActivity.class));
            }
        });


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
