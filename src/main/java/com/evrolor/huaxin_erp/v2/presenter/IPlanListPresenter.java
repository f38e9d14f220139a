/*
 * Declares a list request filtered by plan type, siteId, name and bpm, with refresh.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IPlanListPresenter {

    void requestList(int planType, String siteId, String name, String bpm, boolean isRefresh);
}
