package com.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/** Base of the full-screen picture viewers. */
public class BigImgsBaseActivity extends AppCompatActivity {

    /** Hides the status bar so the pictures take the whole screen. */
    public void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
