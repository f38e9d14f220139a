/* Stand-in for XUI's BaseAnimator (com.xuexiang.xui.widget.banner.anim): an animation played on a banner's view. */
package com.xuexiang.xui.widget.banner.anim;

import android.view.View;

public abstract class BaseAnimator {
    public abstract void playOn(View view);
}
