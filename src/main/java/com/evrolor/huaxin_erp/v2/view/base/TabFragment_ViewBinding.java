/*
 * Fills TabFragment's pager and tab control fields from a root view by resource id, and clears
 * them again on unbind.
 */
package com.evrolor.huaxin_erp.v2.view.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.widget.NoScrollViewPager;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold both views.
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", NoScrollViewPager.class);
    target.vTabControlView = Utils.findRequiredViewAsType(source, R.id.vTabControlView, "field 'vTabControlView'", TabControlView.class);
  }

  @Override
  public void unbind() {
    TabFragment target = this.target;
    // The binding is single-use: the first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vViewPager = null;
    target.vTabControlView = null;
  }
}
