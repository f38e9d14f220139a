/*
 * Declares loading the train list by type and keyword, with a refresh flag.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface ITrainPresenter {

    void getTrainList(String type, String keyword, boolean isRefresh);
}
