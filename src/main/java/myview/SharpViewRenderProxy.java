/*
 * Builds one GradientDrawable per view and installs it as the view's background at construction.
 * Later colour calls change that same drawable and then invalidate the view.
 */
package myview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws the rounded background of a Sharp* view: fill colour and a 1 px border.
 */
public class SharpViewRenderProxy {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int borderColor = 0;

    SharpViewRenderProxy(View view) {
        this.view = view;
        // The radius is 8 dp converted to pixels; for example, a density of 2.0 gives a 16 px
        // radius.
        background.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        view.setBackground(background);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        view.invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        // The stroke width is 1 raw pixel, not dp, so the border looks thinner on dense screens.
        background.setStroke(1, borderColor);
        view.invalidate();
    }
}
