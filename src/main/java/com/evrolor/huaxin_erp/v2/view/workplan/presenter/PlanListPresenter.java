/*
 * Picks one of four model list queries from two inputs and binds the returned page's list to the
 * view. isWaitMeHelp chooses between the regular plan lists and the wait-me-help lists. Inside
 * each branch, type 1 chooses the month query and any other value chooses the week query. Every
 * path binds getData().getList() without checking the response's ret, every path shares the view's
 * single bindData, and errors only print their trace.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.presenter;

import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.iview.IPlanListView;
import com.evrolor.huaxin_erp.v2.model.IWorkPlanModel;
import com.evrolor.huaxin_erp.v2.presenter.IPlanListPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.model.WorkPlanModel;

import io.reactivex.functions.Consumer;

public class PlanListPresenter implements IPlanListPresenter {

    IWorkPlanModel model = new WorkPlanModel();

    IPlanListView mView;

    public PlanListPresenter(IPlanListView mView) {
        this.mView = mView;
    }

    @Override
    public void requestList(int type, String companyId, String userId, String planDate, boolean isWaitMeHelp) {

        // userId is passed to the model only on the wait-me-help month path; the other three
        // queries ignore it.
        if (!isWaitMeHelp) {
            // Only 1 means month; 0, 2 or any other value falls through to the week list.
            if (type == 1) {
                model.monthList(companyId,planDate)
                        .subscribe(new Consumer<ResponseBody<PageResponseBody<MonthPlanDetailEntity>>>() {
                            @Override
                            public void accept(ResponseBody<PageResponseBody<MonthPlanDetailEntity>> listResponseBody) throws Exception {
                                // There is no ret check here, so any response whose data and list
                                // are present gets bound, whatever its status code.
                                mView.bindData(listResponseBody.getData().getList());
                            }
                        }, Throwable::printStackTrace);

            } else {
                model.weekPlanList(companyId,planDate)
                        .subscribe(new Consumer<ResponseBody<PageResponseBody<WeekPlanDetailEntity>>>() {
                            @Override
                            public void accept(ResponseBody<PageResponseBody<WeekPlanDetailEntity>> listResponseBody) throws Exception {
                                mView.bindData(listResponseBody.getData().getList());
                            }
                        }, Throwable::printStackTrace);
            }
        } else {
            if(type == 1){
                // This is the only query that passes userId and the fixed arguments 1 and 100; the
                // week variant below takes just companyId and planDate.
                model.monthWaitMeHelp(userId,companyId,planDate,1,100)
                        .subscribe(body->mView.bindData(body.getData().getList()), Throwable::printStackTrace);
            }else {
                model.weekWaitMeHelp(companyId, planDate)
                        .subscribe(body->mView.bindData(body.getData().getList()), Throwable::printStackTrace);
            }
        }


    }

}
