/*
 * Stand-in for the XRecyclerView library (com.zhouyou.recyclerview): a RecyclerView with header
 * views, pull-down refresh and a load-more footer. The next page is asked for when the end of the
 * list shows; setNoMore(true) ends the list.
 */
package com.zhouyou.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int HEADER = -1000, FOOTER = -2000;

    private final List<View> headers = new ArrayList<>();
    private final TextView footer;
    private Adapter inner;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    private boolean refreshing, loadingMore, noMore;
    private String loadingText = "正在加载...", noMoreText = "没有更多了";
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(0, 30, 0, 30);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        updateFooter();
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        updateFooter();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Starts a refresh (onRefresh) when pull-to-refresh is on. */
    public void setRefreshing(boolean refreshing) {
        // No refresh header is shown here while refreshing; the library expands its refresh header
        // before calling onRefresh.
        if (refreshing && pullRefreshEnabled && listener != null) {
            this.refreshing = true;
            noMore = false;
            updateFooter();
            listener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        footer.setText(noMore ? noMoreText : loadingText);
        footer.setVisibility(loadingMoreEnabled && (loadingMore || noMore) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                XRecyclerView.super.getAdapter().notifyDataSetChanged();
            }
        });
        super.setAdapter(new Wrapper());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (listener == null || !loadingMoreEnabled || loadingMore || refreshing || noMore
                || inner == null || inner.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= getAdapter().getItemCount() - 2) {
            loadingMore = true;
            updateFooter();
            post(() -> listener.onLoadMore());
        }
    }

    /** A pull down from the top of the list, released, refreshes it. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // Only the finger's travel from press to release counts, past 150 px with the list at
            // its top; the library follows the drag, stretching its refresh header, and refreshes
            // when that header is pulled out far enough.
            boolean pulled = downY >= 0 && e.getRawY() - downY > 150 && !canScrollVertically(-1);
            downY = -1;
            if (pulled && !refreshing) {
                setRefreshing(true);
            }
        }
        return super.onTouchEvent(e);
    }

    /** Headers, the app's rows, then the footer. */
    private class Wrapper extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER - position;
            }
            if (position == getItemCount() - 1) {
                return FOOTER;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER) {
                return new ViewHolder(footer) {
                };
            }
            if (viewType <= HEADER && viewType > FOOTER) {
                return new ViewHolder(headers.get(HEADER - viewType)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int row = position - headers.size();
            if (row >= 0 && row < inner.getItemCount()) {
                inner.onBindViewHolder(holder, row);
            }
        }
    }
}
