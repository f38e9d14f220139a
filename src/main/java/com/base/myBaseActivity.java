package com.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.GreenDao.mmcc_ddcc.DaoSession;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Base of the app's screens: the prompt dialog, EventBus registration, the status bar and the
 * title bar's close button.
 */
public class myBaseActivity extends AppCompatActivity {

    public PromptDialog mmdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmdialog = new PromptDialog(this);
    }

    /** Shows msg after delay ms, so that it follows a loading dialog put up with the same delay. */
    public void showErrorLater(final String msg, long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showError(msg);
            }
        }, delay);
    }

    /** Closes the loading dialog after delayMillis ms, once one put up with the same delay is showing. */
    public void dismissLoadingDelayed(long delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.dismissImmediately();
            }
        }, delayMillis);
    }

    /** Registers this screen on EventBus once; a screen without @Subscribe methods is left out. */
    public void register_event_bus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /** 1: the status bar in the app's colour; 2: a transparent status bar over the content. */
    public void setStatusBar_chen_cm(int type) {
        if (type == 2) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    public DaoSession get_greendao_db() {
        return mmApplication.getDaoInstant();
    }

    /** The title bar's close button (android:onClick). */
    public void OnClickCloseMe(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
