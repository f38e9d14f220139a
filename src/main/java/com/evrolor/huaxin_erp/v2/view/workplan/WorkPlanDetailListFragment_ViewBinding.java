/*
 * Binds WorkPlanDetailListFragment's four view fields: the constructor looks up each id in the
 * source view and casts it to the field's type, failing if a view is missing or of the wrong type,
 * and unbind nulls them again. unbind may run only once, because target is cleared on the first
 * call.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class WorkPlanDetailListFragment_ViewBinding implements Unbinder {
  private WorkPlanDetailListFragment target;

  public WorkPlanDetailListFragment_ViewBinding(WorkPlanDetailListFragment target, View source) {
    this.target = target;

    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", TabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
    target.vSelectDate = Utils.findRequiredViewAsType(source, R.id.vSelectDate, "field 'vSelectDate'", LinearLayout.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.vTime, "field 'vTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkPlanDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above throws IllegalStateException on any
    // later call.
    this.target = null;

    target.vTabLayout = null;
    target.vViewPager = null;
    target.vSelectDate = null;
    target.vTime = null;
  }
}
