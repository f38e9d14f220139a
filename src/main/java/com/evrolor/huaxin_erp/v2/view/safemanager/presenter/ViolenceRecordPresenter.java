/*
 * Loads pages for two lists shown by one view: ops projects and check projects. Both methods
 * follow the same path: the page index comes from the inherited getPageIndex for isMore and the
 * size from the inherited PAGE_SIZE. The list, or null on failure, goes to the inherited
 * fillPageList with mView.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.base.BasePresenter;
import com.evrolor.huaxin_erp.v2.entity.CheckProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.DevProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.IViolenceRecordView;
import com.evrolor.huaxin_erp.v2.model.ISafeManagerModel;
import com.evrolor.huaxin_erp.v2.presenter.IViolenceRecordPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

/**
 * Both methods use this one instance's inherited getPageIndex and fillPageList and fill the same
 * mView. This class therefore does nothing to keep the paging or results of the two lists apart.
 */
public class ViolenceRecordPresenter extends BasePresenter implements IViolenceRecordPresenter {
    private IViolenceRecordView mView;
    private ISafeManagerModel mModel;

    public ViolenceRecordPresenter(IViolenceRecordView view) {
        this.mView = view;
        this.mModel = new SafeManagerModel();
    }

    @Override
    public void getOpsProjectList(String siteId, final boolean isMore) {
        // Requests DevProjectEntity pages. Only siteId and paging are sent.
        mModel.getOpsProjectList(siteId, getPageIndex(isMore), PAGE_SIZE)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<DevProjectEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<DevProjectEntity>> listResponseBody) throws Exception {
                        // If getData() is null, the exception thrown here is routed by RxJava to
                        // the error consumer below.
                        fillPageList(listResponseBody.getData().getList(), isMore, mView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failure goes through the same fillPageList call as a success, with a
                        // null list and the unchanged isMore flag.
                        fillPageList(null, isMore, mView);
                    }
                });
    }

    @Override
    public void getCheckProjectList(String siteId, final boolean isMore) {
        // Same flow as getOpsProjectList, but it requests CheckProjectEntity pages from the
        // check-project endpoint.
        mModel.getCheckProjectList(siteId, getPageIndex(isMore), PAGE_SIZE)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<CheckProjectEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<CheckProjectEntity>> listResponseBody) throws Exception {
                        fillPageList(listResponseBody.getData().getList(), isMore, mView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // As in getOpsProjectList, a null list marks the failed page for
                        // fillPageList.
                        fillPageList(null, isMore, mView);
                    }
                });
    }
}
