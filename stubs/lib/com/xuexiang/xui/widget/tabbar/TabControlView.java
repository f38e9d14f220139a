/* Stand-in for XUI's TabControlView (com.xuexiang.xui.widget.tabbar): a row of radio buttons, one per item (from setItems or android:entries); button i has id i + 1. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class TabControlView extends RadioGroup {

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        if (entries != 0) setItems(getResources().getStringArray(entries), null, 0);
    }

    public void setItems(String[] items, String[] values, int selection) {
        removeAllViews();
        for (int i = 0; i < items.length; i++) {
            RadioButton b = new RadioButton(getContext());
            b.setId(i + 1);
            b.setText(items[i]);
            addView(b);
        }
        if (items.length > selection) check(selection + 1);
    }
}
