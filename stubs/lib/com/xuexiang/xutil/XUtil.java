/* Stand-in for the XUtil library (com.xuexiang.xutil): holds the application context its helpers use. */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {
    private static Application context;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}
