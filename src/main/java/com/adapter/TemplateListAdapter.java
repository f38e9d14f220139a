/*
 * Shows a list of plain strings, one item_template_list row per entry, by setting each entry as
 * the text of that row's tv view.
 */
package com.adapter;

import android.content.Context;

import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class TemplateListAdapter<T> extends BaseAdapter<T> {

    public TemplateListAdapter(Context context) {
        super(context, R.layout.item_template_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder HelperHolder, int position, T item) {

        // The entry is cast, so a list element that is not a String throws ClassCastException
        // here.
        String data = (String) getData(position);
        HelperHolder.setText(R.id.tv, data);

    }


}
