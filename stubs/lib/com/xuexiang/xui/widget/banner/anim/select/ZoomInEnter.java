/* Stand-in for XUI's ZoomInEnter (com.xuexiang.xui.widget.banner.anim.select): the selected indicator grows in from half its size. */
package com.xuexiang.xui.widget.banner.anim.select;

import android.view.View;

import com.xuexiang.xui.widget.banner.anim.BaseAnimator;

public class ZoomInEnter extends BaseAnimator {
    @Override
    public void playOn(View view) {
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1).scaleY(1).setDuration(200).start();
    }
}
