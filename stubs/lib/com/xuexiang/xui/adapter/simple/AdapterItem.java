/* Stand-in for XUI's AdapterItem (com.xuexiang.xui.adapter.simple): a menu entry, a title with an icon. */
package com.xuexiang.xui.adapter.simple;

public class AdapterItem {
    private final CharSequence title;
    private final int icon;

    public AdapterItem(CharSequence title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
