/*
 * Another binder from MonthPlanDetailEntity to item_work_plan_list rows. It differs from
 * MonthWorkPlanDetailListAdapter only in the content column, which here takes the workPlan text.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;

import java.util.List;

public class WorkPlanListAdapter extends BaseQuickAdapter<MonthPlanDetailEntity,WorkPlanListAdapter.WorkPlanViewHolder> {

    public WorkPlanListAdapter(List<MonthPlanDetailEntity> data) {
        super(R.layout.item_work_plan_list, data);
    }

    @Override
    protected void convert(WorkPlanViewHolder helper, MonthPlanDetailEntity item) {
        helper.setText(R.id.vName,item.getResponsibleName())
                .setText(R.id.vDate,item.getTheDate())
                .setText(R.id.vPlanContent,item.getWorkPlan());

    }

    class WorkPlanViewHolder extends BaseViewHolder {

        public WorkPlanViewHolder(View view) {
            super(view);
        }
    }
}
