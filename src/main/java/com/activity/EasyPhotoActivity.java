/*
 * Screen that only inflates the activity_easy_photo layout after myBaseActivity's own onCreate has
 * run; it keeps no state.
 */
package com.activity;

import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

public class EasyPhotoActivity extends myBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_photo);
    }
}
