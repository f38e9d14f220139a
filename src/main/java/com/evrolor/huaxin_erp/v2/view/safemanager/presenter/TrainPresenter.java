/*
 * Loads pages of training records searched by a name or id text. Each call forwards the search
 * text and siteId with the page index that the inherited getPageIndex picks for isMore and the
 * inherited PAGE_SIZE. The list, or null on failure, goes to the inherited fillPageList with the
 * same isMore flag and mView.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.base.BasePresenter;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.TrainEntity;
import com.evrolor.huaxin_erp.v2.iview.ITrainView;
import com.evrolor.huaxin_erp.v2.model.ISafeManagerModel;
import com.evrolor.huaxin_erp.v2.presenter.ITrainPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

public class TrainPresenter extends BasePresenter implements ITrainPresenter {
    private ITrainView mView;
    private ISafeManagerModel mModel;

    public TrainPresenter(ITrainView view) {
        this.mView = view;
        this.mModel = new SafeManagerModel();
    }

    @Override
    public void getTrainList(String nameOrId, String siteId, final boolean isMore) {
        // nameOrId is passed on unchanged, and the model always puts it in the request body, even
        // when empty.
        mModel.getTrainList(nameOrId, siteId, getPageIndex(isMore), PAGE_SIZE)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<TrainEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<TrainEntity>> listResponseBody) throws Exception {
                        // An exception thrown here, for example when getData() is null, is sent by
                        // RxJava to the error consumer below.
                        fillPageList(listResponseBody.getData().getList(), isMore, mView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A null list with the same isMore flag sends a failed request through the
                        // same page-filling call.
                        fillPageList(null, isMore, mView);
                    }
                });
    }
}
