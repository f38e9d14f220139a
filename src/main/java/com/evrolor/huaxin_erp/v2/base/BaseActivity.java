package com.evrolor.huaxin_erp.v2.base;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;

/** Base of the v2 screens: shows layoutId() and then calls start(). */
public abstract class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        start();
    }

    public abstract int layoutId();

    public abstract void start();
}
