/*
 * Loads the detail items of one work plan and hands them to the view. getWorkPlanDetailList first
 * asks the model for the plan's type. When that result arrives, it starts either the month detail
 * request, which also takes planDate, or the week detail request. The results reach the view
 * through bindMonthData or bindWeekData. All three subscriptions share one error handler that only
 * prints the stack trace, so the view gets no callback when something fails. The threads these
 * calls run on depend on the observables the model returns.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.presenter;

import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.TypeEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.iview.IWorkPlanDetailListView;
import com.evrolor.huaxin_erp.v2.model.IWorkPlanModel;
import com.evrolor.huaxin_erp.v2.presenter.IPlanDetailListPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.model.WorkPlanModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PlanDetailListPresenter implements IPlanDetailListPresenter {

    IWorkPlanModel model = new WorkPlanModel();

    IWorkPlanDetailListView mView;

    /**
     * Shared by every subscription in this class; it logs the failure and tells the view nothing.
     */
    private final Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    };

    public PlanDetailListPresenter(IWorkPlanDetailListView view) {
        this.mView = view;
    }

    @Override
    public void getWorkPlanDetailList(int transactionId, int userId, String companyId, String planDate) {

        // The detail request is started from inside this request's success callback, so the two
        // network calls always run one after the other, never in parallel.
        model.getWorkPlanType(transactionId, userId, companyId)
                .map(new Function<ResponseBody<TypeEntity<WeekPlanDetailEntity>>, String>() {
                    @Override
                    public String apply(ResponseBody<TypeEntity<WeekPlanDetailEntity>> typeEntityResponseBody) throws Exception {
                        // Keeps only the type string from the response; getData() is used without
                        // a null check.
                        return typeEntityResponseBody.getData().getType();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A type of "1" selects the month list, and any other string, for example
                        // "2", selects the week list. Because of this, planDate only matters for
                        // type "1".
                        if (s.equals("1")) {
                            getMonthWorkPlanDetailList(transactionId, userId, companyId, planDate);
                        } else {
                            getWeekWorkPlanDetailList(transactionId, userId, companyId);
                        }
                    }
                }, onError);
    }

    private void getWeekWorkPlanDetailList(int transactionId, int userId, String companyId) {
        model.getWeekWorkPlanDetailList(transactionId, userId, companyId)
                .subscribe(new Consumer<ResponseBody<TypeEntity<WeekPlanDetailEntity>>>() {
                    @Override
                    public void accept(ResponseBody<TypeEntity<WeekPlanDetailEntity>> responseBody) throws Exception {
                        // The response's data wraps a page whose inner list holds the items. The
                        // type string is passed along as well, so the view knows which kind of
                        // plan it is showing.
                        mView.bindWeekData(responseBody.getData().getList().getList(), responseBody.getData().getType());
                    }
                }, onError);
    }

    private void getMonthWorkPlanDetailList(int transactionId, int userId, String companyId, String planDate) {
        model.getMonthWorkPlanDetailList(transactionId, userId, companyId, planDate)
                .subscribe(new Consumer<ResponseBody<TypeEntity<MonthPlanDetailEntity>>>() {
                    @Override
                    public void accept(ResponseBody<TypeEntity<MonthPlanDetailEntity>> responseBody) throws Exception {
                        mView.bindMonthData(responseBody.getData().getList().getList(), responseBody.getData().getType());
                    }
                }, onError);
    }
}
