/*
 * Binds DevOpsDetailFragment's recycler view and six text views from a root view by resource id,
 * and nulls all seven fields on unbind.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class DevOpsDetailFragment_ViewBinding implements Unbinder {
  private DevOpsDetailFragment target;

  public DevOpsDetailFragment_ViewBinding(DevOpsDetailFragment target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the lookup throw, so the layout must contain all
    // seven views before init can use them.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.vName, "field 'vName'", TextView.class);
    target.vCard = Utils.findRequiredViewAsType(source, R.id.vCard, "field 'vCard'", TextView.class);
    target.vPersonNames = Utils.findRequiredViewAsType(source, R.id.vPersonNames, "field 'vPersonNames'", TextView.class);
    target.vLevel1 = Utils.findRequiredViewAsType(source, R.id.vLevel1, "field 'vLevel1'", TextView.class);
    target.vLevel2 = Utils.findRequiredViewAsType(source, R.id.vLevel2, "field 'vLevel2'", TextView.class);
    target.vLevel3 = Utils.findRequiredViewAsType(source, R.id.vLevel3, "field 'vLevel3'", TextView.class);
  }

  @Override
  public void unbind() {
    DevOpsDetailFragment target = this.target;
    // The binding is single-use: after the first unbind target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views once unbound.
    target.vRecyclerView = null;
    target.vName = null;
    target.vCard = null;
    target.vPersonNames = null;
    target.vLevel1 = null;
    target.vLevel2 = null;
    target.vLevel3 = null;
  }
}
