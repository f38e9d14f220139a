/*
 * Shows selectable tags that each switch between an on style and an off style. Binding reads the
 * item's isOnme flag and sets the text, border and background colours of the SharpTextView to
 * match. A click flips that item's flag and redraws the whole list. Each item keeps its own flag,
 * so any number of tags can be on at once.
 */
package com.calritor.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.mccc_beannn;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import myview.SharpTextView;

import rennevia.myTools.print;

public class productPingpaiAdapter_Adapter<T> extends BaseAdapter<T> {

    public productPingpaiAdapter_Adapter(Context context) {
        super(context, R.layout.activity_product_pingpai_adapter_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // Every item must be a mccc_beannn, whatever T is declared as.
        final mccc_beannn data = (mccc_beannn) getData(position);


        helper.setText(R.id.attrr, data.getTitle());
        SharpTextView sharpTextView = (SharpTextView) helper.getView(R.id.attrr);

            // Both branches set all three colours, because a recycled view would otherwise keep
            // the previous row's style.
            if (data.isOnme()) {
                mm_set_on_findId(sharpTextView);
            } else {
                mm_set_off_findId(sharpTextView);
            }

        // 点击切换选中状态
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isOnme()) {
                    data.setOnme(false);
                } else {
                    data.setOnme(true);
                }

                // Redrawing the whole list reapplies each row's style from its flag; only the
                // tapped item's flag changes.
                notifyDataSetChanged();

                print.all(data);
            }
        });

    }


    /**
     * Text and border colours go through the view's render proxy, while the text colour is set on
     * the view itself; both read the shared colour resources.
     */
    public void mm_set_on_findId(SharpTextView sharpTextView) {
        sharpTextView.setTextColor(context.getResources().getColor(R.color.text_color_on2));
        sharpTextView.getRenderProxy().setBorderColor(context.getResources().getColor(R.color.border_color_on2));
        sharpTextView.getRenderProxy().setBackgroundColor(context.getResources().getColor(R.color.bg_color_on2));
    }

    /**
     * Mirrors the on style with the three off colour resources.
     */
    public void mm_set_off_findId(SharpTextView sharpTextView) {
        sharpTextView.setTextColor(context.getResources().getColor(R.color.text_color_off2));
        sharpTextView.getRenderProxy().setBorderColor(context.getResources().getColor(R.color.border_color_off2));
        sharpTextView.getRenderProxy().setBackgroundColor(context.getResources().getColor(R.color.bg_color_off2));
    }


}
