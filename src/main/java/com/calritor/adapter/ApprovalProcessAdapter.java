/*
 * Gives BaseAdapter the item_approval_process row layout for items of any type; its bind step sets
 * no views, so each row shows the layout as inflated.
 */
package com.calritor.adapter;

import android.content.Context;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ApprovalProcessAdapter<T> extends BaseAdapter<T> {
    public ApprovalProcessAdapter(Context context) {

        super(context, R.layout.item_approval_process);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {


    }

}
