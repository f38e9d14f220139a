package com.evrolor.huaxin_erp.v2.base;

import java.util.List;

public class BasePresenter {

    /**
     * One counter per presenter. A refresh resets it to 1, and each load-more advances it first,
     * giving 1, 2, 3.
     */
    private int pageIndex = 1;
    protected final int PAGE_SIZE = 10;


    /**
     * 获取分页的页码
     *
     * @param loadmore
     * @return
     */
    protected int getPageIndex(boolean loadmore) {
        if (loadmore) {
            return ++pageIndex;
        }
        pageIndex = 1;
        return pageIndex;
    }

    /**
     * 填充RecyclerView列表
     *
     * @param ts
     * @param loadmore
     * @param iPageView
     * @param <T>
     */
    protected <T> void fillPageList(List<T> ts, boolean loadmore, IPageView iPageView) {
        iPageView.fillData(ts, loadmore);
    }


}
