/*
 * Shows each safety log entry as an item_safe_person_log row, with the project name in vTitle and
 * the update time in vContent.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.SafeLogEntity;

import java.util.List;

public class SafePersonLogItemAdapter extends BaseQuickAdapter<SafeLogEntity, SafePersonLogItemAdapter.SafePersonLogItemViewHolder> {

    public SafePersonLogItemAdapter(List<SafeLogEntity> list) {
        super(R.layout.item_safe_person_log, list);
    }

    @Override
    protected void convert(SafePersonLogItemViewHolder helper, SafeLogEntity item) {
        helper.setText(R.id.vTitle, item.getProjectName())
        .setText(R.id.vContent, item.getUpdateTime());
    }

    /**
     * Names the adapter's holder type only; rows are filled by view id through the base class
     * setters.
     */
    class SafePersonLogItemViewHolder extends BaseViewHolder {

        public SafePersonLogItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
