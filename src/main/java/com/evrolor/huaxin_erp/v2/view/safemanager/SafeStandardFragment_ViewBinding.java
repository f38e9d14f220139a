/*
 * Binds SafeStandardFragment's recycler view on top of the base page bindings. unbind nulls the
 * field before running the base unbind, and a second unbind throws IllegalStateException.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment_ViewBinding;

public class SafeStandardFragment_ViewBinding extends BasePageFragment_ViewBinding {
  private SafeStandardFragment target;

  public SafeStandardFragment_ViewBinding(SafeStandardFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout lacks this id or the view is not a RecyclerView.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SafeStandardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;

    super.unbind();
  }
}
