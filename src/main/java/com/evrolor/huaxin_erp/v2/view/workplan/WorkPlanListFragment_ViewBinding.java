/*
 * Binds WorkPlanListFragment's RecyclerView and vLook text view by id, failing on a missing or
 * mistyped view. unbind nulls both and clears target first, so a second call throws
 * IllegalStateException.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class WorkPlanListFragment_ViewBinding implements Unbinder {
  private WorkPlanListFragment target;

  public WorkPlanListFragment_ViewBinding(WorkPlanListFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    // vLook must be a TextView in the layout, since init attaches the approval-flow click listener
    // to it.
    target.vLook = Utils.findRequiredViewAsType(source, R.id.vLook, "field 'vLook'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkPlanListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vLook = null;
  }
}
