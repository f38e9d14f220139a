/*
 * Loads pages of department safety logs. It passes siteId, the chosen departmentId, the page index
 * from the inherited getPageIndex for isMore and the inherited PAGE_SIZE to SafeManagerModel. The
 * returned list, or null on failure, goes to the inherited fillPageList with the same isMore flag
 * and mView.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.base.BasePresenter;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.ISafePersonLogListView;
import com.evrolor.huaxin_erp.v2.presenter.ISafePersonLogListPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.SafeLogEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

public class SafePersonLogListPresenter extends BasePresenter implements ISafePersonLogListPresenter {
    private ISafePersonLogListView mView;
    private SafeManagerModel mModel;

    public SafePersonLogListPresenter(ISafePersonLogListView view) {
        this.mView = view;
        this.mModel = new SafeManagerModel();
    }

    @Override
    public void getDepartmentSafeLog(String siteId, String departmentId, final boolean isMore) {
        // A departmentId of "-1" from SafePersonLogPresenter's picker requests logs for all
        // departments. Note that siteId comes before departmentId here, unlike in
        // getEmergencyDrillList.
        mModel.getDepartmentSafeLog(siteId, departmentId, getPageIndex(isMore), PAGE_SIZE)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<SafeLogEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<SafeLogEntity>> listResponseBody) throws Exception {
                        // An exception thrown here, such as from a null getData(), is passed by
                        // RxJava to the error consumer below.
                        fillPageList(listResponseBody.getData().getList(), isMore, mView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A null list with the same isMore flag lets a failed page go through the
                        // same call as a successful one.
                        fillPageList(null, isMore, mView);
                    }
                });
    }
}
