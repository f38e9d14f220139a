/*
 * Screen whose button handler posts a plain string on the default EventBus and then finishes. Any
 * subscriber registered for String events receives it as this screen closes.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.EventBus;

import rennevia.myConfig.myfunction;

/**
 * eventbus跳转OK
 */
public class test_activity_go extends myBaseActivity {


    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goo);
        context = this;
        myfunction.setView(context, R.id.show_title, "测试");

    }


    public void gogogog_k5(View v) {


        EventBus.getDefault().post("测试数据,我要去卡5");
        finish();

    }


}
