/*
 * Declares loading safe notices by siteId, keyword and type, with a refresh flag.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface ISafeNoticePresenter {

    void getSafeNoticeList(String siteId, String keyword, String type, boolean isRefresh);

}
