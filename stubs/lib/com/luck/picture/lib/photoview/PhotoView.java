/* Stand-in for PictureSelector's PhotoView: an ImageView that reports taps on the photo (no zoom). */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float tapX = 0.5f, tapY = 0.5f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        setOnClickListener(v -> listener.onPhotoTap(this, tapX, tapY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && getHeight() > 0) {
            // These are fractions of the whole view, not of the drawn picture as in the library.
            tapX = event.getX() / getWidth();
            tapY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }
}
