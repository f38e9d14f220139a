/*
 * Binds the search box and list of SafeManagerListFragment on top of the bindings that
 * BasePageFragment_ViewBinding sets up.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment_ViewBinding;

public class SafeManagerListFragment_ViewBinding extends BasePageFragment_ViewBinding {
  private SafeManagerListFragment target;

  /**
   * The base constructor runs first; then the two fields declared by this fragment are looked up
   * as required views.
   */
  public SafeManagerListFragment_ViewBinding(SafeManagerListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.vSearch = Utils.findRequiredViewAsType(source, R.id.vSearch, "field 'vSearch'", EditText.class);
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  /**
   * This class's own fields are cleared before super.unbind runs. Calling unbind twice throws from
   * the check here.
   */
  @Override
  public void unbind() {
    SafeManagerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearch = null;
    target.vRecyclerView = null;

    super.unbind();
  }
}
