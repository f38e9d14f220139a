/*
 * Shows the 新建计划 screen from its layout. Its cctijiaoc view handler only calls finish(), so this
 * code sends or keeps nothing that is entered on the screen.
 */
package com.calritor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class xinjian_jihua extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinjian_jihua);
        myfunction.setView(context, R.id.show_title, "新建计划");
    }

    public void cctijiaoc(View view) {
        finish();
    }
}
