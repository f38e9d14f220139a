/*
 * Declares fetching one page of work plan details by plan type, siteId and keyword.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IPlanDetailListPresenter {

    void getWorkPlanDetailList(int planType, int pageNum,
                               String siteId, String keyword);
}
