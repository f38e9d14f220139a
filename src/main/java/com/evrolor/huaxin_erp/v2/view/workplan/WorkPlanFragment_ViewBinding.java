/*
 * Binds WorkPlanFragment's tab control, tab strip and pager fields by id, failing on a missing or
 * mistyped view, and unbind nulls them again. Because target is cleared first, any second unbind
 * call throws IllegalStateException.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class WorkPlanFragment_ViewBinding implements Unbinder {
  private WorkPlanFragment target;

  public WorkPlanFragment_ViewBinding(WorkPlanFragment target, View source) {
    this.target = target;

    // TabControlView comes from the XUI library, so the layout must declare that widget for this
    // id.
    target.vTabControlView = Utils.findRequiredViewAsType(source, R.id.vTabControlView, "field 'vTabControlView'", TabControlView.class);
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabControlView = null;
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
