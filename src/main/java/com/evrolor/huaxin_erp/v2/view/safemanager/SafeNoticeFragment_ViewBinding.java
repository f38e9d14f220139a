/*
 * Binds the tab layout and view pager of SafeNoticeFragment from the inflated root view, and
 * clears them again in unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class SafeNoticeFragment_ViewBinding implements Unbinder {
  private SafeNoticeFragment target;

  public SafeNoticeFragment_ViewBinding(SafeNoticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or holds a view
    // of another type.
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SafeNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
