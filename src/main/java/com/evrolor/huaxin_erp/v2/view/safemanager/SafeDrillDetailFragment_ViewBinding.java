/*
 * Binds and unbinds SafeDrillDetailFragment's single list view.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class SafeDrillDetailFragment_ViewBinding implements Unbinder {
  private SafeDrillDetailFragment target;

  /**
   * Fails at once if the layout has no RecyclerView with the id vRecyclerView.
   */
  public SafeDrillDetailFragment_ViewBinding(SafeDrillDetailFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws because target is already null. The list field is cleared so the fragment
   * holds no view afterwards.
   */
  @Override
  public void unbind() {
    SafeDrillDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
  }
}
