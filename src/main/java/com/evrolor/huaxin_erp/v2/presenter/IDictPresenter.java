/*
 * Declares one call requesting safe notice types by siteId and dictCategory.
 */
package com.evrolor.huaxin_erp.v2.presenter;

public interface IDictPresenter {
    void getSafeNoticeTypes(String siteId, String dictCategory);
}
