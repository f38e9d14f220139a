/*
 * Binds the detail rows of a safety drill, each a title and a content line, and tints the content
 * text of rows that are files.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.SafeDrillItemEntity;

import java.util.List;

public class SafeDrillDetailAdapter extends BaseQuickAdapter<SafeDrillItemEntity, SafeDrillDetailAdapter.SafeDrillDetailViewHolde> {

    public SafeDrillDetailAdapter(List<SafeDrillItemEntity> list) {
        super(R.layout.item_safe_drill_detail, list);
    }

    @Override
    protected void convert(SafeDrillDetailViewHolde helper, SafeDrillItemEntity item) {
        // Only file rows get the 0x66AACC content colour. Other rows get the layout's colour back.
        if(item.isFile()){
            helper.vContent.setTextColor(Color.rgb(0x66,0xAA,0xCC));
        } else {
            // Holders are recycled, so a holder that last showed a file row would keep the tinted
            // colour on its next row unless the colour is reset here.
            helper.vContent.setTextColor(helper.vContentColors);
        }
        helper.vTitle.setText(item.getTitle());
        helper.vContent.setText(item.getContent());
    }

    class SafeDrillDetailViewHolde extends BaseViewHolder {
        TextView vTitle;
        TextView vContent;
        /**
         * Holds the content text colours as inflated from the layout, saved once per holder before
         * any row tints them, so every later bind can restore them.
         */
        ColorStateList vContentColors;

        public SafeDrillDetailViewHolde(View itemView) {
            super(itemView);
            vTitle = itemView.findViewById(R.id.vTitle);
            vContent = itemView.findViewById(R.id.vContent);
            vContentColors = vContent.getTextColors();
        }
    }
}
