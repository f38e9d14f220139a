/*
 * Stand-in for the ycbjie web view library's X5WebUtils: the X5 browser core is fetched at run time
 * and can't be had here, so init points tbssdk at the system WebView instead of fetching it.
 */
package com.ycbjie.webviewlib;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

public final class X5WebUtils {
    public static void init(Context context) {
        QbSdk.forceSysWebView();
    }
}
