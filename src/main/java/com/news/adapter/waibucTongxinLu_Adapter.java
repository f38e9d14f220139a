/*
 * Shows the names of external contacts from `waibucTongxinLu_bean` list items. A tap listener is
 * set on each row, but it has an empty body, so tapping a row does nothing.
 */
package com.news.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.waibucTongxinLu_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class waibucTongxinLu_Adapter<T> extends BaseAdapter<T> {
    public waibucTongxinLu_Adapter(Context context) {
        super(context, R.layout.activity_waibuc_tongxin_lu_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int viewType, T itemData) {
        // The item is looked up with `getData` using `viewType` as the index, and it must be a
        // `waibucTongxinLu_bean.DataBean.ListBean`.
        waibucTongxinLu_bean.DataBean.ListBean oneData = (waibucTongxinLu_bean.DataBean.ListBean) getData(viewType);
        viewHolder
                .setText(R.id.name, oneData.getName());
        // This listener has an empty body, so a tap on the row triggers no action.
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
