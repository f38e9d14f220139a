/*
 * Binds and releases the view field of ViolenceRecordFragment. The constructor sets up the base
 * bindings first and then looks up the RecyclerView by id, while unbind clears that field before
 * releasing the base bindings.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment_ViewBinding;

public class ViolenceRecordFragment_ViewBinding extends BasePageFragment_ViewBinding {
  private ViolenceRecordFragment target;

  @UiThread
  public ViolenceRecordFragment_ViewBinding(ViolenceRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViolenceRecordFragment target = this.target;
    // A second unbind call throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;

    super.unbind();
  }
}
