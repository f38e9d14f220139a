/*
 * Connects ImageFragment's vImage field to its view when constructed, and clears it again on
 * unbind.
 */
package com.evrolor.huaxin_erp.v2;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

/** Binds the image view of ImageFragment by its required id. */
public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ImageView, so a mismatched layout fails at bind
    // time rather than on first use.
    target.vImage = Utils.findRequiredViewAsType(source, R.id.vImage, "field 'vImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
  }
}
