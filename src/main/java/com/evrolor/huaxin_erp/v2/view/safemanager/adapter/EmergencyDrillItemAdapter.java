/*
 * Fills each emergency drill row from an EmergencyEntity: the drill name goes into vNoticeName,
 * the project name into vDepartmentNmae and the update time into vTime.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.EmergencyEntity;

import java.util.List;

public class EmergencyDrillItemAdapter extends BaseQuickAdapter<EmergencyEntity, EmergencyDrillItemAdapter.EmergencyDrillViewHolder> {

    public EmergencyDrillItemAdapter(List<EmergencyEntity> list) {
        super(R.layout.item_emergency_drill, list);
    }

    @Override
    protected void convert(EmergencyDrillViewHolder helper, EmergencyEntity item) {
        helper.setText(R.id.vNoticeName, item.getDrillName())
                .setText(R.id.vDepartmentNmae, item.getProjectName())
                .setText(R.id.vTime, item.getUpdateTime());
    }

    /**
     * Names the adapter's holder type and adds nothing to BaseViewHolder, so rows are filled by
     * view id through setText.
     */
    class EmergencyDrillViewHolder extends BaseViewHolder {

        public EmergencyDrillViewHolder(View itemView) {
            super(itemView);
        }
    }
}
