/*
 * Binds WorkPlanItemFragment's RecyclerView and SmartRefreshLayout by id, failing if either is
 * missing or of another type. unbind nulls both fields and clears target first, so a second call
 * throws IllegalStateException.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkPlanItemFragment_ViewBinding implements Unbinder {
  private WorkPlanItemFragment target;

  public WorkPlanItemFragment_ViewBinding(WorkPlanItemFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    // The refresh layout comes from the SmartRefreshLayout library, so the layout file must
    // declare that widget for this id.
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vSmartRefreshLayout, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkPlanItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vSmartRefreshLayout = null;
  }
}
