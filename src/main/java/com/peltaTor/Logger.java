package com.peltaTor;

import android.util.Log;

/**
 * The push package's log: error-level lines under the caller's tag.
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
