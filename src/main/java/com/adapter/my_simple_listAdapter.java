/*
 * Fills the shared simple row layout for each common_bean: mm_title gets the message and mm_code
 * the error code.
 */
package com.adapter;

import android.content.Context;

import com.rendador.common_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * Simple list of common_bean rows: the title (message) and its number (error_code).
 */
public class my_simple_listAdapter extends BaseAdapter<common_bean> {
    public my_simple_listAdapter(Context context) {
        super(context, R.layout.my_simple_list_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, common_bean item) {
        // String.valueOf turns the error code into text before it is shown in mm_code.
        holder.setText(R.id.mm_title, item.getMessage())
                .setText(R.id.mm_code, String.valueOf(item.getError_code()));
    }
}
