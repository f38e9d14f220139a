/*
 * Shows each trainee as an item_train row, with the real name in vTitle and the ID number in
 * vTime.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.TrainEntity;

import java.util.List;

public class TrainAdapter extends BaseQuickAdapter<TrainEntity, TrainAdapter.DevOpsViewHolder> {

    public TrainAdapter(List<TrainEntity> list) {
        super(R.layout.item_train, list);
    }

    @Override
    protected void convert(DevOpsViewHolder helper, TrainEntity item) {
        helper.setText(R.id.vTitle, item.getRealName())
                .setText(R.id.vTime, item.getIdNumber());
    }

    /**
     * Adds nothing to BaseViewHolder; it only names the adapter's holder type.
     */
    class DevOpsViewHolder extends BaseViewHolder {

        public DevOpsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
