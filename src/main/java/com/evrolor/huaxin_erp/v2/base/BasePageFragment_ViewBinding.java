/*
 * Assigns the SmartRefreshLayout with id vSmartRefreshLayout into a BasePageFragment, and clears
 * that field again on unbind.
 */
package com.evrolor.huaxin_erp.v2.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasePageFragment_ViewBinding implements Unbinder {
  private BasePageFragment target;

  public BasePageFragment_ViewBinding(BasePageFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SmartRefreshLayout.
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vSmartRefreshLayout, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BasePageFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSmartRefreshLayout = null;
  }
}
