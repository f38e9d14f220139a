/*
 * Looks up the six tile views of SafeManagerFragment's layout into its fields, and clears them on
 * unbind.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class SafeManagerFragment_ViewBinding implements Unbinder {
  private SafeManagerFragment target;

  /**
   * Each lookup throws if its id is missing or the view is not a RelativeLayout, so the fragment's
   * init can attach click listeners without null checks.
   */
  public SafeManagerFragment_ViewBinding(SafeManagerFragment target, View source) {
    this.target = target;

    target.vSafeNotice = Utils.findRequiredViewAsType(source, R.id.vSafeNotice, "field 'vSafeNotice'", RelativeLayout.class);
    target.vSafeStandard = Utils.findRequiredViewAsType(source, R.id.vSafeStandard, "field 'vSafeStandard'", RelativeLayout.class);
    target.vSafePersonLog = Utils.findRequiredViewAsType(source, R.id.vSafePersonLog, "field 'vSafePersonLog'", RelativeLayout.class);
    target.vViolationRecord = Utils.findRequiredViewAsType(source, R.id.vViolationRecord, "field 'vViolationRecord'", RelativeLayout.class);
    target.vTrain = Utils.findRequiredViewAsType(source, R.id.vTrain, "field 'vTrain'", RelativeLayout.class);
    target.vEmergency = Utils.findRequiredViewAsType(source, R.id.vEmergency, "field 'vEmergency'", RelativeLayout.class);
  }

  /**
   * Nulling target before clearing the fields makes a repeated unbind throw "Bindings already
   * cleared." instead of touching the fragment twice. The cleared fields drop the fragment's
   * references to its views.
   */
  @Override
  public void unbind() {
    SafeManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSafeNotice = null;
    target.vSafeStandard = null;
    target.vSafePersonLog = null;
    target.vViolationRecord = null;
    target.vTrain = null;
    target.vEmergency = null;
  }
}
