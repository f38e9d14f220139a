/*
 * Declares loading the safe standard list by type, with a refresh flag.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface ISafeStandardPresenter {

    void getSafeStandardList(String type, boolean isRefresh);
}
