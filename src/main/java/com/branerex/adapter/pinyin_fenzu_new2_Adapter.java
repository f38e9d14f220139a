/*
 * Binds each row to a data item, showing its id and name joined by an underscore as the title.
 * Tapping the whole row shows a success dialog naming the item.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.pinyin_fenzu_new2_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class pinyin_fenzu_new2_Adapter<T> extends BaseAdapter<T> {
    public pinyin_fenzu_new2_Adapter(Context context) {
        super(context, R.layout.activity_pinyin_fenzu_new2_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {

        final pinyin_fenzu_new2_bean.DataBean oneData = (pinyin_fenzu_new2_bean.DataBean) getData(position);

        // For example, id 5 and name Tom give the title 5_Tom.
        viewHolder.setText(android.support.v4.R.id.title, oneData.getId() + "_" + oneData.getName());


        //整个item的点击
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击：" + oneData.getName());
            }
        });
    }


}
