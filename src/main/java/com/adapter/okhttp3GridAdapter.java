package com.adapter;

import android.content.Context;

import com.rendador.product_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * Grid of the goods loaded from the server (product_bean.DataBean): name and id per tile.
 */
public class okhttp3GridAdapter<T> extends BaseAdapter<T> {
    public okhttp3GridAdapter(Context context) {
        super(context, R.layout.okhttp3_grid_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        product_bean.DataBean oneData = (product_bean.DataBean) item;
        holder.setText(R.id.mm_title, oneData.getName())
                .setText(R.id.mm_code, oneData.getId());
    }
}
