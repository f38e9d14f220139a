/*
 * Screen that only inflates activity_test_eiditttexttt and puts a fixed title into show_title
 * through myfunction.setView; it has no handlers or state of its own.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class test_eiditttexttt extends myBaseActivity {


    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_eiditttexttt);

        myfunction.setView(context, R.id.show_title, "Android 解析");
    }
}
