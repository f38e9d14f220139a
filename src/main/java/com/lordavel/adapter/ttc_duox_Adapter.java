/*
 * Binds a multiple-selection list in which each row shows a title and a checkbox, and the checkbox
 * area flips that row's own checkbox_state without touching the other rows.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.ttc_duox_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ttc_duox_Adapter<T> extends BaseAdapter<T> {
    public ttc_duox_Adapter(Context context) {
        super(context, R.layout.activity_ttc_duox_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        // getData(position) is cast to ttc_duox_bean, so the adapter's list must contain only that
        // type.
        final ttc_duox_bean oneData = (ttc_duox_bean) getData(position);
        viewHolder.setText(R.id.title, oneData.getTitle() + "");

        // The tick is always taken from the bean, so reused row views show the current item's
        // state.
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

                        // The bean is toggled first and then every row is rebound, which is how
                        // the checkbox view picks up the new value; for example, an unchecked item
                        // becomes checked.
                        oneData.setCheckbox_state(!oneData.isCheckbox_state());
                        notifyDataSetChanged();


                    }
                });
    }
}
