/*
 * Shows each raw Gson JsonObject in its list as an item_plan_process row. The items stay as
 * untyped JSON, the same type that WorkPlanModel.getPlanProcess delivers inside its response.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.R;

import java.util.List;

public class PlanProcessAdapter extends BaseQuickAdapter<JsonObject,PlanProcessAdapter.PlanProcessViewHolder> {

    public PlanProcessAdapter(List<JsonObject> data) {
        super(R.layout.item_plan_process, data);
    }

    @Override
    protected void convert(PlanProcessViewHolder helper, JsonObject item) {
    }

    /**
     * Named as the adapter's holder type argument and adds nothing to BaseViewHolder, so views are
     * reached by id through the inherited setters.
     */
    class PlanProcessViewHolder extends BaseViewHolder {

        public PlanProcessViewHolder(View view) {
            super(view);
        }
    }
}
