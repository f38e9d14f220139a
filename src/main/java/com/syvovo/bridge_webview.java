/*
 * Activity that only inflates the bridge_webview layout and keeps itself in the context field.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

public class bridge_webview extends myBaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webview);
        context=this;
    }
}
