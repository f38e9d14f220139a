package com.utils;

import android.text.Html;

/**
 * Rich text (HTML) from the server as the plain text a TextView shows.
 */
public class HtmlUtil {

    public static String htmlDecode(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}
