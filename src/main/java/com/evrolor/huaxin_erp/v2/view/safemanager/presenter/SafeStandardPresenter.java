/*
 * Loads pages of safety standard entries for a site. Each call asks SafeManagerModel for the page
 * that the inherited getPageIndex picks for isMore, using the inherited PAGE_SIZE. The returned
 * list, or null on failure, goes to the inherited fillPageList with the same isMore flag and
 * mView.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.base.BasePresenter;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.ISafeStandardView;
import com.evrolor.huaxin_erp.v2.model.ISafeManagerModel;
import com.evrolor.huaxin_erp.v2.presenter.ISafeStandardPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.StranderdDetailEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

public class SafeStandardPresenter extends BasePresenter implements ISafeStandardPresenter {
    private ISafeStandardView mView;
    private ISafeManagerModel mModel;

    public SafeStandardPresenter(ISafeStandardView view) {
        this.mView = view;
        this.mModel = new SafeManagerModel();
    }

    @Override
    public void getSafeStandardList(String siteId, final boolean isMore) {
        // Only siteId and paging are sent, so the view cannot filter this list.
        mModel.getSafeStandardList(siteId, getPageIndex(isMore), PAGE_SIZE)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<StranderdDetailEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<StranderdDetailEntity>> listResponseBody) throws Exception {
                        // If getData() is null, the exception thrown here goes through RxJava's
                        // LambdaObserver to the error consumer below.
                        fillPageList(listResponseBody.getData().getList(), isMore, mView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failure uses the same fillPageList call as a success, with a null list
                        // and the unchanged isMore flag.
                        fillPageList(null, isMore, mView);
                    }
                });
    }
}
