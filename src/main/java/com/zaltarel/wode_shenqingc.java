/*
 * Lists the user's requests, reached from the "我的申请" header link; onCreate only sets the layout
 * and the title.
 */
package com.zaltarel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class wode_shenqingc extends myBaseActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_shenqingc);
        myfunction.setView(context, R.id.show_title, "我的 出差申请");
    }

    /**
     * Starts wode_shenqing_details with a bare Intent, so the details screen receives no id or
     * extras.
     */
    public void shenqing_detaillllsss(View v) {

        startActivity(new Intent(context,wode_shenqing_details.class));
    }
}
