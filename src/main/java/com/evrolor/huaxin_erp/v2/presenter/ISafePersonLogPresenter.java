/*
 * Declares one call fetching departments for a siteId and a personType.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface ISafePersonLogPresenter {
    void getDepartments(String siteId,int personType);

}
