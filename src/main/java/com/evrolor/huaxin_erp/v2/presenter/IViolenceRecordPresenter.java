/*
 * Declares two siteId-scoped project list requests, each with its own boolean flag.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IViolenceRecordPresenter {

    void getOpsProjectList(String siteId,boolean isOps);
    void getCheckProjectList(String siteId,boolean isCheck);

}
