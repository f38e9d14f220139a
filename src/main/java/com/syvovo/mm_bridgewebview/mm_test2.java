/*
 * Activity that only inflates the mm_test002 layout, built on AppCompatActivity rather than
 * myBaseActivity.
 */
package com.syvovo.mm_bridgewebview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenbenia.cc_nn_3m4k.R;

public class mm_test2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_test002);
    }
}
