/* Stand-in for XUI's ZoomOutSlideTransformer (com.xuexiang.xui.widget.banner.transform): pages shrink and fade while they slide. */
package com.xuexiang.xui.widget.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Sets no translationX; the library's also pulls shrunk pages together.
        if (position >= -1 && position <= 1) {
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }
}
