/*
 * Declares one call fetching plan process data for an integer id.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IPlanProcessPresenter {
    void getPlanProcess(int id);
}
