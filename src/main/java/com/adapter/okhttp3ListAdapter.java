package com.adapter;

import android.content.Context;

import com.rendador.product_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * List of the goods loaded from the server (product_bean.DataBean): name and id per row.
 */
public class okhttp3ListAdapter<T> extends BaseAdapter<T> {
    public okhttp3ListAdapter(Context context) {
        super(context, R.layout.my_simple_list_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        product_bean.DataBean oneData = (product_bean.DataBean) item;
        holder.setText(R.id.mm_title, oneData.getName())
                .setText(R.id.mm_code, oneData.getId());
    }
}
