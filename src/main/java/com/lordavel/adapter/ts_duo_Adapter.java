/*
 * Binds a multi-choice list: each row shows a title and a checkbox taken from the bean's
 * checkbox_state, and tapping the checkbox area toggles only that item, so any number of items can
 * be checked at once.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.ts_duo_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ts_duo_Adapter<T> extends BaseAdapter<T> {
    public ts_duo_Adapter(Context context) {
        super(context, R.layout.activity_ts_duo_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        final ts_duo_bean oneData = (ts_duo_bean) getData(position);
        viewHolder.setText(R.id.title, oneData.getTitle() + "");

        // This is set on every bind, so a recycled row never keeps the tick of the item it showed
        // before.
        viewHolder.setChecked(R.id.shop_checkbox_item, oneData.isCheckbox_state());


        viewHolder
                .setOnClickListener(R.id.click_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                })
                .setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The state lives in the bean, and the refresh rebinds the row so the
                        // checkbox shows it; the first tap turns false into true, and a second tap
                        // turns it back to false.
                        oneData.setCheckbox_state(!oneData.isCheckbox_state());
                        notifyDataSetChanged();


                    }
                });
    }
}
