/*
 * Stand-in for XUI's SimpleGuideBanner (com.xuexiang.xui.widget.banner.widget.banner): the guide
 * pages of a first start. One page per picture (drawable resources), a row of dots under them (the
 * current one filled and played in with the select animation) and, on the last page only, a
 * "立即体验" button that calls the jump listener.
 */
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.banner.anim.BaseAnimator;

import java.util.ArrayList;
import java.util.List;

public class SimpleGuideBanner extends FrameLayout {

    public interface OnJumpClickListener {
        void onJumpClick();
    }

    private final ViewPager pager;
    private final LinearLayout bar;
    private final LinearLayout dots;
    private final TextView jump;
    private List<?> source = new ArrayList<>();
    private float indicatorWidth = 6, indicatorHeight = 6, indicatorGap = 8, cornerRadius = 3;
    private Class<? extends BaseAnimator> selectAnimClass;
    private OnJumpClickListener jumpListener;

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        jump = new TextView(context);
        jump.setText("立即体验");
        jump.setOnClickListener(v -> {
            if (jumpListener != null) jumpListener.onJumpClick();
        });
        bar.addView(jump);
        dots = new LinearLayout(context);
        bar.addView(dots);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public SimpleGuideBanner setIndicatorWidth(float dp) {
        indicatorWidth = dp;
        return this;
    }

    public SimpleGuideBanner setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        return this;
    }

    public SimpleGuideBanner setIndicatorGap(float dp) {
        indicatorGap = dp;
        return this;
    }

    public SimpleGuideBanner setIndicatorCornerRadius(float dp) {
        cornerRadius = dp;
        return this;
    }

    public SimpleGuideBanner setSelectAnimClass(Class<? extends BaseAnimator> animClass) {
        selectAnimClass = animClass;
        return this;
    }

    public SimpleGuideBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            pager.setPageTransformer(true, transformerClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public SimpleGuideBanner barPadding(float left, float top, float right, float bottom) {
        bar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    public SimpleGuideBanner setSource(List<?> source) {
        this.source = source;
        return this;
    }

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        jumpListener = listener;
    }

    /** Shows the pages and the dots, from the first page. */
    public void startScroll() {
        dots.removeAllViews();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(indicatorWidth), dp(indicatorHeight));
            lp.leftMargin = i == 0 ? 0 : dp(indicatorGap);
            dots.addView(dot, lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return source.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource((Integer) source.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Pages change here only when swiped; the library's banner can also page on a timer after
        // startScroll.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(cornerRadius));
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(shape);
        }
        jump.setVisibility(position == source.size() - 1 ? VISIBLE : GONE);
        if (selectAnimClass != null && position < dots.getChildCount()) {
            try {
                selectAnimClass.newInstance().playOn(dots.getChildAt(position));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
