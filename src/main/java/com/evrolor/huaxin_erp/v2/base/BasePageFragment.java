/*
 * Adds pull-to-refresh and load-more paging over a SmartRefreshLayout to BaseFragment. After the
 * base setup it calls flush(false) once, then routes refresh gestures to flush(false) and
 * load-more gestures to flush(true). Subclasses fetch data in flush and hand the result back
 * through fillData, which replaces or appends adapter rows and switches load-more on or off by
 * page size.
 */
package com.evrolor.huaxin_erp.v2.base;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BasePageFragment extends BaseFragment implements IPageView {

    /**
     * Package-private so BasePageFragment_ViewBinding can assign it; it is null until binding
     * runs.
     */
    SmartRefreshLayout vSmartRefreshLayout;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        smartRefreshInit();
    }

    private void smartRefreshInit(){

        flush(false);

        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                flush(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                flush(false);
            }
        });
    }

    /**
     * 初始化刷新，加载
     * @param loadmore
     */
    protected abstract void flush(boolean loadmore);

    /**
     * 返回对应的 adapter
     * @return
     */
    protected abstract BaseQuickAdapter getAdapter();


    public <T> void fillData(List<T> ts,boolean loadmore) {
        if (loadmore){
            // A page is taken to hold 10 rows: a short load-more page, e.g. 7 items, disables
            // load-more and shows the no-more-data state, yet still appends the 7.
            if (ts == null || ts.size() < 10){
                vSmartRefreshLayout.setEnableLoadMore(false);
                vSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (ts != null){
                getAdapter().addData(ts);
            }
            vSmartRefreshLayout.finishLoadMore();
        }else{
            // A refresh returning more than 10 rows matches neither check, so the load-more state
            // is left unchanged.
            if (ts != null && ts.size() == 10){
                vSmartRefreshLayout.setEnableLoadMore(true);
            }
            if (ts == null || ts.size() < 10){
                vSmartRefreshLayout.setEnableLoadMore(false);
            }
            getAdapter().setNewData(ts);
            vSmartRefreshLayout.finishRefresh();
        }
    }
}
