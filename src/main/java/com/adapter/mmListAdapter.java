/*
 * Fills the shared simple row layout for each product: mm_title takes the name and mm_code the id,
 * the same slots my_simple_listAdapter uses for message and error code.
 */
package com.adapter;

import android.content.Context;

import com.rendador.ProductListbean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * List of ProductListbean.DataBean rows: the product's name.
 */
public class mmListAdapter extends BaseAdapter<ProductListbean.DataBean> {
    public mmListAdapter(Context context) {
        super(context, R.layout.my_simple_list_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ProductListbean.DataBean item) {
        holder.setText(R.id.mm_title, item.getName())
                .setText(R.id.mm_code, item.getId());
    }
}
