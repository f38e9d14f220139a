package myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a rounded background whose colours are set through getRenderProxy().
 */
public class SharpTextView extends TextView {
    private final SharpViewRenderProxy renderProxy;

    public SharpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderProxy = new SharpViewRenderProxy(this);
    }

    public SharpViewRenderProxy getRenderProxy() {
        return renderProxy;
    }
}
