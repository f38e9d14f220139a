/*
 * Declares getRealName, which takes a siteId and a list of file ids.
 */
package com.evrolor.huaxin_erp.v2.presenter;

import java.util.List;

public interface IFileNamePresenter {
    void getRealName(String siteId, List<String> fileIds);
}
