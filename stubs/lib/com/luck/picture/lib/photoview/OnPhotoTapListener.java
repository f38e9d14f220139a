/* Stand-in for PictureSelector's photo view tap listener: x and y are the tap's place on the photo, 0..1. */
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
