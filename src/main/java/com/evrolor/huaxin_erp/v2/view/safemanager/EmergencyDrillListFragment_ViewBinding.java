/*
 * Binds EmergencyDrillListFragment's search field, recycler view and search layout by resource id,
 * on top of the base page fragment's bindings made by the superclass constructor.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment_ViewBinding;

public class EmergencyDrillListFragment_ViewBinding extends BasePageFragment_ViewBinding {
  private EmergencyDrillListFragment target;

  public EmergencyDrillListFragment_ViewBinding(EmergencyDrillListFragment target, View source) {
    // The superclass binds its own fields first; this class keeps its own target reference for its
    // three fields.
    super(target, source);
    this.target = target;

    target.vSearch = Utils.findRequiredViewAsType(source, R.id.vSearch, "field 'vSearch'", EditText.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vSearchLayout = Utils.findRequiredViewAsType(source, R.id.vSearchLayout, "field 'vSearchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmergencyDrillListFragment target = this.target;
    // A second unbind throws here, before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearch = null;
    target.vRecyclerView = null;
    target.vSearchLayout = null;

    // super.unbind runs last, after this class has cleared its own fields and target.
    super.unbind();
  }
}
