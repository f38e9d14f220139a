/* Stand-in for the image selector library (com.yuyh.library.imgsel): its log helper. */
package com.yuyh.library.imgsel.utils;

import android.util.Log;

public class LogUtils {
    public static void e(Object msg) {
        Log.e("ImageSelector", String.valueOf(msg));
    }
}
