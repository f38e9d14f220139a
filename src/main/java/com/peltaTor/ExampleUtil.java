package com.peltaTor;

/**
 * Helpers of the push package.
 */
public class ExampleUtil {

    /** True for null, "" and blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
