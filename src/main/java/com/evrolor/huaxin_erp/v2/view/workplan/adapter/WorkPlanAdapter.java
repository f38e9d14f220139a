/*
 * Binds WorkPlanEntity records to item_work_plan rows. GlobalStatus.checkPlanStatus turns the
 * handle result into the level label, and the case name, user name, transaction type and creation
 * time all come from the nested user transaction.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.WorkPlanEntity;
import com.evrolor.huaxin_erp.v2.global.GlobalStatus;

import java.util.List;

public class WorkPlanAdapter extends BaseQuickAdapter<WorkPlanEntity,WorkPlanAdapter.WorkPlanViewHolder> {

    public WorkPlanAdapter(List<WorkPlanEntity> data) {
        super(R.layout.item_work_plan, data);
    }

    @Override
    protected void convert(WorkPlanViewHolder helper, WorkPlanEntity item) {
        helper.setText(R.id.urgentLevel, GlobalStatus.checkPlanStatus(item.getHandleResult()))
                .setText(R.id.caseName,item.getUserTransaction().getCaseName())
                .setText(R.id.userName,item.getUserTransaction().getUserName())
                .setText(R.id.mmtypeee,item.getUserTransaction().getTransactionType())
                .setText(R.id.timee,item.getUserTransaction().getCreateTime());

    }

    class WorkPlanViewHolder extends BaseViewHolder {

        public WorkPlanViewHolder(View view) {
            super(view);
        }
    }
}
