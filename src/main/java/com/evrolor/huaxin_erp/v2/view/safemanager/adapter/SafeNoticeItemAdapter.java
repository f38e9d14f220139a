/*
 * Shows each safety notice as its name and update time in an item_safe_notice row.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.NoticeEntity;

import java.util.List;

public class SafeNoticeItemAdapter extends BaseQuickAdapter<NoticeEntity, SafeNoticeItemAdapter.SafeNoticeViewHolder> {

    public SafeNoticeItemAdapter(List<NoticeEntity> list) {
        super(R.layout.item_safe_notice, list);
    }

    @Override
    protected void convert(SafeNoticeViewHolder helper, NoticeEntity item) {
        // Concatenating with "" turns each value into a String, so a null name or time shows as
        // the text "null" instead of failing.
        helper.setText(R.id.vTitle, "" + item.getAnnunciateName())
                .setText(R.id.vTime, "" + item.getUpdateTime());
    }

    /**
     * Declared only to name the adapter's holder type; views are set by id.
     */
    class SafeNoticeViewHolder extends BaseViewHolder {

        public SafeNoticeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
