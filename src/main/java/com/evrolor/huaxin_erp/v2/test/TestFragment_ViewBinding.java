/*
 * Connects TestFragment's vButton to the Button with id vButton in the source view, and unbind
 * sets that field back to null.
 */
package com.evrolor.huaxin_erp.v2.test;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.vButton = Utils.findRequiredViewAsType(source, R.id.vButton, "field 'vButton'", Button.class);
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vButton = null;
  }
}
