package myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with a rounded background whose colours are set through getRenderProxy().
 */
public class SharpLinearLayout extends LinearLayout {
    private final SharpViewRenderProxy renderProxy;

    public SharpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderProxy = new SharpViewRenderProxy(this);
    }

    public SharpViewRenderProxy getRenderProxy() {
        return renderProxy;
    }
}
