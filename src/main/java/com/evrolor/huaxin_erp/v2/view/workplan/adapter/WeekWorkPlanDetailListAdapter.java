/*
 * Uses the same item_work_plan_list row as the month detail adapters but is fed by
 * WeekPlanDetailEntity. Convert writes the responsible person, the date and the job content into
 * the row's three text views.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;

import java.util.List;

public class WeekWorkPlanDetailListAdapter extends BaseQuickAdapter<WeekPlanDetailEntity,WeekWorkPlanDetailListAdapter.WorkPlanViewHolder> {

    public WeekWorkPlanDetailListAdapter(List<WeekPlanDetailEntity> data) {
        super(R.layout.item_work_plan_list, data);
    }

    @Override
    protected void convert(WorkPlanViewHolder helper, WeekPlanDetailEntity item) {
        helper.setText(R.id.vName,item.getResponsibleName())
                .setText(R.id.vDate,item.getTheDate())
                .setText(R.id.vPlanContent,item.getJobContent());

    }

    class WorkPlanViewHolder extends BaseViewHolder {

        public WorkPlanViewHolder(View view) {
            super(view);
        }
    }
}
