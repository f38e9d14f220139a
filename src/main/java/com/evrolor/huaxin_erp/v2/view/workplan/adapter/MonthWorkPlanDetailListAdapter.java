/*
 * Binds each MonthPlanDetailEntity in the list to one item_work_plan_list row. The base adapter
 * inflates the row and calls convert with the holder and the item for each position, and the
 * chained setText calls fill the name, date and content views.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;

import java.util.List;

public class MonthWorkPlanDetailListAdapter extends BaseQuickAdapter<MonthPlanDetailEntity,MonthWorkPlanDetailListAdapter.WorkPlanViewHolder> {

    public MonthWorkPlanDetailListAdapter(List<MonthPlanDetailEntity> data) {
        super(R.layout.item_work_plan_list, data);
    }

    @Override
    protected void convert(WorkPlanViewHolder helper, MonthPlanDetailEntity item) {
        helper.setText(R.id.vName,item.getResponsibleName())
                .setText(R.id.vDate,item.getTheDate())
                .setText(R.id.vPlanContent,item.getId()+"");

    }

    class WorkPlanViewHolder extends BaseViewHolder {

        public WorkPlanViewHolder(View view) {
            super(view);
        }
    }
}
