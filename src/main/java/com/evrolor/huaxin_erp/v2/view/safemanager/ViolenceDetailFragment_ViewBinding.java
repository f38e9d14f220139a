/*
 * Binds eight views of ViolenceDetailFragment from the inflated root and clears them all in
 * unbind. Each lookup goes through findRequiredViewAsType, so the layout must hold every id with
 * the expected view type. unbind drops the fragment reference first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class ViolenceDetailFragment_ViewBinding implements Unbinder {
  private ViolenceDetailFragment target;

  public ViolenceDetailFragment_ViewBinding(ViolenceDetailFragment target, View source) {
    this.target = target;

    target.vName = Utils.findRequiredViewAsType(source, R.id.vName, "field 'vName'", TextView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.vTime, "field 'vTime'", TextView.class);
    // The id and the field both keep the spelling vDepartmentNmae. Renaming one means renaming the
    // other, in the layout, R.id and the fragment alike.
    target.vDepartmentNmae = Utils.findRequiredViewAsType(source, R.id.vDepartmentNmae, "field 'vDepartmentNmae'", TextView.class);
    target.vViolenceTime = Utils.findRequiredViewAsType(source, R.id.vViolenceTime, "field 'vViolenceTime'", TextView.class);
    target.vPersonNames = Utils.findRequiredViewAsType(source, R.id.vPersonNames, "field 'vPersonNames'", TextView.class);
    target.vReason = Utils.findRequiredViewAsType(source, R.id.vReason, "field 'vReason'", TextView.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    // The files section is bound as a LinearLayout so the fragment can hide it when there are no
    // attachments.
    target.vFilesLayout = Utils.findRequiredViewAsType(source, R.id.vFilesLayout, "field 'vFilesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViolenceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment keeps no references to views once unbound.
    target.vName = null;
    target.vTime = null;
    target.vDepartmentNmae = null;
    target.vViolenceTime = null;
    target.vPersonNames = null;
    target.vReason = null;
    target.vRecyclerView = null;
    target.vFilesLayout = null;
  }
}
