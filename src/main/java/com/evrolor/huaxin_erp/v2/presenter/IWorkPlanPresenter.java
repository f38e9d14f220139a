/*
 * Declares two work plan list requests that share plan type, siteId and bpm.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IWorkPlanPresenter {

    void getWorkPlanList(int planType, String siteId, String bpm);
    void getApplyWorkPlanList(int planType, String siteId, String bpm);
}
