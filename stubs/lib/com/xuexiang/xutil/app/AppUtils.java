/* Stand-in for the XUtil library (com.xuexiang.xutil): the app's package name. */
package com.xuexiang.xutil.app;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {
    public static String getPackageName() {
        return XUtil.getContext().getPackageName();
    }
}
