/* Stand-in for the XUtil library (com.xuexiang.xutil): string helpers. */
package com.xuexiang.xutil.common;

public final class StringUtils {
    /** True for null and for "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
