/*
 * Shows the test_chenjin layout and sets the title view to "APP" through myfunction.setView; the
 * class adds nothing else.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class test_chenjin_setColor extends myBaseActivity {


    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_chenjin);
        context = this;
        myfunction.setView(context, R.id.show_title, "APP");
    }

}
