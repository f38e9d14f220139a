/*
 * Binds each row to a data item by writing its name and id into two text views. Tapping the whole
 * row shows a success dialog with the item's name.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.test2019_2_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class test2019_2_Adapter<T> extends BaseAdapter<T> {
    public test2019_2_Adapter(Context context) {
        super(context, R.layout.activity_test2019_2_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        // The cast assumes the list holds this bean's DataBean items; any other type throws
        // ClassCastException at bind time.
        final test2019_2_bean.DataBean oneData = (test2019_2_bean.DataBean) getData(position);

        viewHolder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info, oneData.getId());

        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击：" + oneData.getName());
            }
        });

    }


}
