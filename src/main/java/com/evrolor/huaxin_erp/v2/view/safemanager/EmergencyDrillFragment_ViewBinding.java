/*
 * Binds EmergencyDrillFragment's tab layout and pager fields from a root view by resource id and
 * nulls them on unbind.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class EmergencyDrillFragment_ViewBinding implements Unbinder {
  private EmergencyDrillFragment target;

  public EmergencyDrillFragment_ViewBinding(EmergencyDrillFragment target, View source) {
    this.target = target;

    // A missing id or mismatched view type throws, so the layout must hold both views.
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EmergencyDrillFragment target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
