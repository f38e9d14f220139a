/*
 * Opens briefly when the close broadcast arrives: onCreate sets the layout and title, then finish
 * ends the activity at once.
 */
package com.utils.wps_preview;

import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class WpsPreviewResponseActivity extends myBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps_preview_response);
        myfunction.setView(this,R.id.show_title,"wps预览响应");
        finish();
    }
}
