/* Stand-in for XUI's FlowTransformer (com.xuexiang.xui.widget.banner.transform): pages turn about their vertical axis as they flow by. */
package com.xuexiang.xui.widget.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FlowTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setRotationY(-30f * position);
    }
}
