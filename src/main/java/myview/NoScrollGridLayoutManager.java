package myview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout whose own scrolling can be switched off (for grids inside a scroll view).
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
