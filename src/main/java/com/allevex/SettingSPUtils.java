/*
 * Keeps the first-open flag in the private "setting" preferences. It sits behind a lazy singleton
 * built from mmApplication's instance, so getInstance needs mmApplication.onCreate to have run
 * first.
 */
package com.allevex;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.mmApplication;

/**
 * The app's settings kept in SharedPreferences: whether the app is opened for the first time.
 */
public class SettingSPUtils {
    private static SettingSPUtils instance;
    private final SharedPreferences sp;

    private SettingSPUtils(Context context) {
        sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static synchronized SettingSPUtils getInstance() {
        if (instance == null) {
            instance = new SettingSPUtils(mmApplication.getInstance());
        }
        return instance;
    }

    public boolean isFirstOpen() {
        // A missing key reads as true, so a fresh install counts as a first open until false is
        // stored.
        return sp.getBoolean("is_first_open", true);
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        sp.edit().putBoolean("is_first_open", isFirstOpen).apply();
    }
}
