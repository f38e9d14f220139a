/*
 * Sets the layout and gives the screen the title 我的申请. It loads no data, and gogogogo_ccccc has
 * the View-argument form that layouts bind as click handlers.
 */
package com.calritor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class wode_shenqing extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_shenqing);
        myfunction.setView(context, R.id.show_title, "我的申请");
    }

    public void gogogogo_ccccc(View view) {
    }

}
