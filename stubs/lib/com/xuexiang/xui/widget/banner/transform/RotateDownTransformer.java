/* Stand-in for XUI's RotateDownTransformer (com.xuexiang.xui.widget.banner.transform): pages swing about their bottom edge. */
package com.xuexiang.xui.widget.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateDownTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(-15f * position);
    }
}
