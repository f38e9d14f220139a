/* Stand-in for XUI's RotateUpTransformer (com.xuexiang.xui.widget.banner.transform): pages swing about their top edge. */
package com.xuexiang.xui.widget.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateUpTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0);
        page.setRotation(15f * position);
    }
}
