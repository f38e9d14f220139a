/* Stand-in for XUI's FadeSlideTransformer (com.xuexiang.xui.widget.banner.transform): pages fade as they slide out. */
package com.xuexiang.xui.widget.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeSlideTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1 || position >= 1 ? 0 : 1 - Math.abs(position));
    }
}
