/*
 * Binds a single-choice list: each row shows a title and a checkbox that mirrors the bean's
 * checkbox_state, and tapping the checkbox area makes that item the only checked one. The
 * selection lives in the beans rather than the views, so the checkbox is reread on every bind and
 * survives recycling.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.ts_danxuan_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class ts_danxuan_Adapter<T> extends BaseAdapter<T> {
    public ts_danxuan_Adapter(Context context) {
        super(context, R.layout.activity_ts_danxuan_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        final ts_danxuan_bean oneData = (ts_danxuan_bean) getData(position);
        viewHolder.setText(R.id.title, oneData.getTitle() + "");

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

                        // single choice: clear every item, then check the clicked one
                        for (ts_danxuan_bean mm : (List<ts_danxuan_bean>) (List) getList()) {
                            mm.setCheckbox_state(false);
                        }
                        oneData.setCheckbox_state(true);
                        // A full refresh is needed because the row that was checked before may be
                        // elsewhere in the list. For example, with B checked, tapping D leaves
                        // only D checked.
                        notifyDataSetChanged();


                    }
                });
    }
}
