/*
 * Shows only a static layout under the title "车辆占用情况", the same title che_zhnayong uses; nothing
 * is loaded here.
 */
package com.garrovo;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class wode_shenqingcm extends myBaseActivity {
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_shenqingcm);
        myfunction.setView(context,R.id.show_title,"车辆占用情况");
    }
}
