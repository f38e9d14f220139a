/*
 * Screen that inflates the zzzz layout on the myBaseActivity base and writes a fixed title into
 * show_title through myfunction.setView.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class zzzz extends myBaseActivity
{
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zzzz);
        context=this;
        myfunction.setView(context,R.id.show_title,"测试");
    }
}
