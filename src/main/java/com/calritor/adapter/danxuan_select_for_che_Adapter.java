/*
 * Shows a single-choice list of for_cheec_beannn.DataBean entries, each with its urgent name and a
 * checkbox. The checked state lives in each bean. Tapping a row's box area makes that bean the
 * only checked one.
 */
package com.calritor.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.for_cheec_beannn;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class danxuan_select_for_che_Adapter<T> extends BaseAdapter<T> {


    public danxuan_select_for_che_Adapter(Context context) {

        super(context, R.layout.activity_danxuan_select_for_che_item);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {
        final for_cheec_beannn.DataBean oneData = (for_cheec_beannn.DataBean) getData(position);

        holder .setText(android.support.v4.R.id.title, "" + oneData.getUrgentName());
        // The checkbox is set from the bean on every bind, so a recycled row never keeps another
        // entry's tick.
        holder .setChecked(R.id.shop_checkbox_item, oneData.isCheckbox_state());

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        holder.setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw cast lets the T list be walked as beans; every element must be a
                // DataBean or the loop throws.
                final List<for_cheec_beannn.DataBean> allData = (List<for_cheec_beannn.DataBean>) (List) getList();
                for (final for_cheec_beannn.DataBean dataBeann : allData) {
                    dataBeann.setCheckbox_state(false);
                }
                oneData.setCheckbox_state(true);

                // Redraws all rows, so the previously ticked row is cleared on screen as well.
                notifyDataSetChanged();

            }
        });


    }

}
