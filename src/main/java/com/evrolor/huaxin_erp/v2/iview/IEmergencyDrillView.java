/*
 * Callback contract with one method receiving two string arrays, list and ids.
 */
package com.evrolor.huaxin_erp.v2.iview;

public interface IEmergencyDrillView {

    void bindDepartments(String[] list, String[] ids);

}
