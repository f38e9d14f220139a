package com.adapter;

import android.content.Context;

import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class TemplateListAdapter<T> extends BaseAdapter<T> {

    public TemplateListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder HelperHolder, int position, T item) {

        // Each item is cast to String, so this adapter must only be given string data.
        String data = (String) getData(position);

    }


}
