package com.evrolor.huaxin_erp.v2.view.workplan.presenter;

import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.WorkPlanEntity;
import com.evrolor.huaxin_erp.v2.iview.IWorkPlanItemView;
import com.evrolor.huaxin_erp.v2.model.IWorkPlanModel;
import com.evrolor.huaxin_erp.v2.presenter.IWorkPlanPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.model.WorkPlanModel;
import com.yuyh.library.imgsel.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * Loads two lists of work plans for the same view: one from the model's waitMeAgreeList query and
 * one from its myApplyList query. Both take the same type id, user id and company id, bind the
 * page's list only when ret equals 200, log the list size before binding, and print errors. Both
 * feed the same bindData, so the view cannot tell from the call alone which list arrived; the
 * caller knows from the method it invoked.
 */
public class WorkPlanPresenter implements IWorkPlanPresenter {

    IWorkPlanModel model = new WorkPlanModel();

    IWorkPlanItemView mView;

    public WorkPlanPresenter(IWorkPlanItemView mView) {
        this.mView = mView;
    }

    @Override
    public void getWorkPlanList(int typeId, String userId, String compadyId) {
        model.waitMeAgreeList(typeId,userId, compadyId)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<WorkPlanEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<WorkPlanEntity>> listResponseBody) throws Exception {
                        // On any ret other than 200 nothing is bound, and the view keeps whatever
                        // it showed before.
                        if (listResponseBody.getRet() == 200){
                            // The size is read before binding, so a null list throws here. RxJava
                            // then routes that exception to the error consumer below, and the view
                            // is never bound.
                            LogUtils.e(listResponseBody.getData().getList().size());
                            mView.bindData(listResponseBody.getData().getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only printed; the view gets no error callback.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void getApplyWorkPlanList(int typeId, String userId, String compadyId) {
        model.myApplyList(typeId,userId,compadyId)
                .subscribe(new Consumer<ResponseBody<PageResponseBody<WorkPlanEntity>>>() {
                    @Override
                    public void accept(ResponseBody<PageResponseBody<WorkPlanEntity>> pageResponseBodyResponseBody) throws Exception {
                        // Same rule as the list above: only ret 200 updates the view.
                        if (pageResponseBodyResponseBody.getRet() == 200){
                            // As above, a null list throws here and ends in the error consumer
                            // without binding.
                            LogUtils.e(pageResponseBodyResponseBody.getData().getList().size());
                            mView.bindData(pageResponseBodyResponseBody.getData().getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
