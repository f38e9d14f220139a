/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): refresh, and load more at the end of the list. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
