/*
 * Callback contract with one no-argument method that carries no result data.
 */
package com.evrolor.huaxin_erp.v2.iview;

public interface IPlanDetailView {

    void updateSuccess();

}
