/*
 * Sends an edited month or week plan detail to the model and tells the view when the update is
 * accepted. Both methods follow the same shape: they subscribe to the model's update observable,
 * call updateSuccess only when the response's ret equals 200, and print the stack trace of any
 * error. A response with another ret, or a failed request, produces no view callback, so the view
 * only ever hears of success.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.presenter;

import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.iview.IPlanDetailView;
import com.evrolor.huaxin_erp.v2.model.IWorkPlanModel;
import com.evrolor.huaxin_erp.v2.presenter.IPlanDetailPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.model.WorkPlanModel;

import io.reactivex.functions.Consumer;

public class PlanDetailPresenter implements IPlanDetailPresenter {

    IWorkPlanModel model = new WorkPlanModel();

    IPlanDetailView view;

    public PlanDetailPresenter(IPlanDetailView view) {
        this.view = view;
    }

    @Override
    public void updateMonth(MonthPlanDetailEntity entity) {
        model.updateMonthPlanDetail(entity)
                .subscribe(new Consumer<ResponseBody<Object>>() {
                    @Override
                    public void accept(ResponseBody<Object> objectResponseBody) throws Exception {
                        // A ret other than 200 is dropped silently; the view gets no failure
                        // callback and must not wait for one.
                        if(objectResponseBody.getRet() ==200){
                            view.updateSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only logged; the view is not told that the update failed.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void updateWeek(WeekPlanDetailEntity entity) {
        model.updateWeekPlanDetail(entity)
                .subscribe(new Consumer<ResponseBody<Object>>() {
                    @Override
                    public void accept(ResponseBody<Object> objectResponseBody) throws Exception {
                        // Same rule as the month update: only ret 200 reaches the view.
                        if(objectResponseBody.getRet() ==200){
                            view.updateSuccess();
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
