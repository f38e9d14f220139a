/*
 * Binds WebViewFragment's web view field from a root view by resource id and clears it on unbind.
 */
package com.evrolor.huaxin_erp.v2.view.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

import im.delight.android.webview.AdvancedWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id or holds another view type.
    target.vWebView = Utils.findRequiredViewAsType(source, R.id.vWebView, "field 'vWebView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWebView = null;
  }
}
