/*
 * Fills one item_week_plan_list row per WeekPlanDetailEntity, showing the week label and its date
 * details in the two text views.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;

import java.util.List;

public class WeekPlanListAdapter extends BaseQuickAdapter<WeekPlanDetailEntity,WeekPlanListAdapter.WeekPlanListViewHolder> {

    public WeekPlanListAdapter(List<WeekPlanDetailEntity> data) {
        super(R.layout.item_week_plan_list, data);
    }

    @Override
    protected void convert(WeekPlanListViewHolder helper, WeekPlanDetailEntity item) {
        helper.setText(R.id.vWeek,item.getWeekYear())
                .setText(R.id.vTime,"("+item.getDateDetails()+")");

    }



    class WeekPlanListViewHolder extends BaseViewHolder {

        public WeekPlanListViewHolder(View view) {
            super(view);
        }
    }
}
