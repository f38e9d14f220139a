/*
 * Declares one call fetching departments for a siteId and an integer type.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IEmergencyDrillPresenter {

    void getDepartments(String siteId, int type);

}
