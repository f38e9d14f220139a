package com.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain base activity.
 */
public class myBaseActivity_chen extends AppCompatActivity {
}
