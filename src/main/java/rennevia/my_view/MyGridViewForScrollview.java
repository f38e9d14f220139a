/*
 * GridView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package rennevia.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridViewForScrollview extends GridView {

    public MyGridViewForScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewForScrollview(Context context) {
        super(context);
    }

    public MyGridViewForScrollview(Context context,
                                   AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large bound lets every row be laid out; the shift keeps the size
        // within a MeasureSpec's size bits, clear of its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
