/*
 * Declares loading an emergency drill list by siteId and keyword, with refresh flag.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IEmergencyDrillListPresenter {
    void getEmergencyDrillList(String siteId, String keyword, boolean isRefresh);
}
