/*
 * Holds compile-time String constants; code using them inlines the values, so edits need
 * recompiling those callers.
 */
package com.config;

public class CommonData {
    public static final String VersionUpdateUpdateFileUrl = "http://app.example/android/android_code.php";
    public static final String domain_name = "203.0.113.10";
    /*自定义参数*/
    public static final String siteID = "1";
    public static final String siteID2 = "2";
}
