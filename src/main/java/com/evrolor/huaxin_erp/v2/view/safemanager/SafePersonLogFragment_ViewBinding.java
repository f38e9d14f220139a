/*
 * Binds the tab layout and view pager of SafePersonLogFragment from the root view, and nulls them
 * in unbind. The target is cleared first, so a repeated unbind throws IllegalStateException.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class SafePersonLogFragment_ViewBinding implements Unbinder {
  private SafePersonLogFragment target;

  public SafePersonLogFragment_ViewBinding(SafePersonLogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SafePersonLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
