package com.lordavel.edittext_webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A rich-text editing view on a WebView (faqi_shenqing keeps a field of this type).
 */
public class RichEditor extends WebView {
    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
