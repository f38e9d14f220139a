/*
 * Shows the request details screen; it only inflates its layout and sets the title text "申请详情"
 * through myfunction.setView.
 */
package com.zaltarel;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class wode_shenqing_details extends myBaseActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_shenqing_details);
        myfunction.setView(context, R.id.show_title, "申请详情");
    }
}
