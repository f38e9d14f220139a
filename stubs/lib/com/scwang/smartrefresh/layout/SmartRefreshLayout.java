/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a plain container; refresh() is the pull gesture, and scrolling its list to the end loads more while that is enabled. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * No header, footer or pull gesture, unlike the library; load more fires when a direct
 * RecyclerView child can scroll no lower.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean enableLoadMore = true, loading, noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (!rv.canScrollVertically(1) && enableLoadMore && !loading && !noMoreData
                            && listener instanceof OnRefreshLoadMoreListener) {
                        loading = true;
                        ((OnRefreshLoadMoreListener) listener).onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** The pull-to-refresh gesture. */
    public void refresh() {
        noMoreData = false;
        if (listener != null) listener.onRefresh(this);
    }

    /**
     * There is no refresh animation to end, unlike the library, so this only returns itself.
     */
    @Override
    public RefreshLayout finishRefresh() {
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public RefreshLayout finishRefreshWithNoMoreData() {
        noMoreData = true;
        return this;
    }
}
