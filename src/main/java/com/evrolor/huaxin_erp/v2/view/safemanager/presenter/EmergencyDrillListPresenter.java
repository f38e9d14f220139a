/*
 * Loads pages of emergency drill records for a list view. Each call asks SafeManagerModel for the
 * page that the inherited getPageIndex picks for isMore, using the inherited PAGE_SIZE. It then
 * passes the returned list, or null on failure, to the inherited fillPageList along with the same
 * isMore flag and mView.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.base.BasePresenter;
import com.evrolor.huaxin_erp.v2.entity.EmergencyEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.model.ISafeManagerModel;
import com.evrolor.huaxin_erp.v2.presenter.IEmergencyDrillListPresenter;
import com.evrolor.huaxin_erp.v2.presenter.IEmergencyDrillListView;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

public class EmergencyDrillListPresenter extends BasePresenter implements IEmergencyDrillListPresenter {
    private IEmergencyDrillListView mView;
    private ISafeManagerModel mModel;

    public EmergencyDrillListPresenter(IEmergencyDrillListView view) {
        this.mView = view;
        this.mModel = new SafeManagerModel();
    }

    @Override
    public void getEmergencyDrillList(String departmentId, String siteId, final boolean isMore) {
        // departmentId normally comes from the department picker, and its "-1" entry makes the
        // model drop the department filter.
        mModel.getEmergencyDrillList(departmentId, siteId, getPageIndex(isMore), PAGE_SIZE)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<EmergencyEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<EmergencyEntity>> listResponseBody) throws Exception {
                        // If accept throws, for example when getData() returns null, RxJava's
                        // LambdaObserver sends the exception to the error consumer below.
                        fillPageList(listResponseBody.getData().getList(), isMore, mView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A null list with the same isMore flag sends a failed request through the
                        // same page-filling call as a successful one.
                        fillPageList(null, isMore, mView);
                    }
                });
    }
}
