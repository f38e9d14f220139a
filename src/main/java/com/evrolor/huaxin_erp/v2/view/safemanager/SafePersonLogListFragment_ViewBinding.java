/*
 * Extends the base page binding. The super constructor binds the base fields, then this binds the
 * recycler view. unbind clears this fragment's field and then calls the base unbind, and it throws
 * if called twice.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment_ViewBinding;

public class SafePersonLogListFragment_ViewBinding extends BasePageFragment_ViewBinding {
  private SafePersonLogListFragment target;

  public SafePersonLogListFragment_ViewBinding(SafePersonLogListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SafePersonLogListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;

    // The base bindings are cleared last, in the reverse of the order they were made.
    super.unbind();
  }
}
