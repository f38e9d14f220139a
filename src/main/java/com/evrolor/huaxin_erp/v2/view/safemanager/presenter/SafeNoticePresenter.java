/*
 * Loads pages of safety notices filtered by name text and notice type. Each call forwards the
 * filters with the page index that the inherited getPageIndex picks for isMore and the inherited
 * PAGE_SIZE. The result list, or null on failure, goes to the inherited fillPageList with the same
 * isMore flag and mView.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.base.BasePresenter;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.ISafeNoticeView;
import com.evrolor.huaxin_erp.v2.model.ISafeManagerModel;
import com.evrolor.huaxin_erp.v2.presenter.ISafeNoticePresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.NoticeEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

public class SafeNoticePresenter extends BasePresenter implements ISafeNoticePresenter{
    private ISafeNoticeView mView;
    private ISafeManagerModel mModel;

    public SafeNoticePresenter(ISafeNoticeView view){
        this.mView = view;
        this.mModel = new SafeManagerModel();
    }
    @Override
    public void getSafeNoticeList(String annunciateName, String annunciateTypeId, String siteId,final boolean isMore) {
        // annunciateTypeId goes through unchanged, so passing "-1" makes the model leave out the
        // type filter. The value must not be null, because the model calls equals on it.
        mModel.getSafeNoticeList(annunciateName,annunciateTypeId,siteId,getPageIndex(isMore),PAGE_SIZE)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<NoticeEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<NoticeEntity>> listResponseBody) throws Exception {
                        // If getData() is null, the exception thrown here is passed by RxJava's
                        // LambdaObserver to the error consumer below.
                        fillPageList(listResponseBody.getData().getList(),isMore,mView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failure is reported through the same fillPageList call as a success,
                        // with a null list and the unchanged isMore flag.
                        fillPageList(null, isMore, mView);
                    }
                });
    }
}
