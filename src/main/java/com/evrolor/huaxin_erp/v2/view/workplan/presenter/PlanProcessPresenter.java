/*
 * Works with the approval process of a work plan. getPlanProcess requests the model's process JSON
 * for a transaction id and attaches a per-item step to the returned observable. handleData
 * extracts the "userNodeList" member of a process object into a list.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.IPlanProcessView;
import com.evrolor.huaxin_erp.v2.model.IWorkPlanModel;
import com.evrolor.huaxin_erp.v2.presenter.IPlanProcessPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.model.WorkPlanModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PlanProcessPresenter implements IPlanProcessPresenter {

    IWorkPlanModel mModel = new WorkPlanModel();

    IPlanProcessView mView;

    public PlanProcessPresenter(IPlanProcessView mView) {
        this.mView = mView;
    }

    @Override
    public void getPlanProcess(int transactionId) {

        mModel.getPlanProcess(transactionId)
                .doOnNext(new Consumer<ResponseBody<JsonObject>>() {
                    @Override
                    public void accept(ResponseBody<JsonObject> jsonObjectResponseBody) throws Exception {
                    }
                });

    }

    /**
     * Returns zero or one element. A missing "userNodeList", a JSON null, an array or a primitive
     * gives an empty list, because only a JsonObject passes the instanceof check.
     */
    private List<JsonObject> handleData(JsonObject object) {
        List<JsonObject> normalList = new ArrayList<>();
        JsonElement element = object.get("userNodeList");
        if (element != null && element instanceof JsonObject) {
            normalList.add((JsonObject) element);
        }
        return normalList;
    }
}
