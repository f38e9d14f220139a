/*
 * Declares loading department safe logs by Id and keyword, with a refresh flag.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface ISafePersonLogListPresenter {
    void getDepartmentSafeLog(String Id, String keyword, boolean isRefresh);
}
