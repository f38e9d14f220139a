/*
 * Binds simple two-line rows of title and info from common list beans. Tapping a row passes its
 * title to the inherited mmdialog's showSuccess and opens no other screen.
 */
package com.news.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.common_list_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 说明:普通列表模式
 */
public class gongzuotai_setmmcccc_Adapter<T> extends BaseAdapter<T> {
    public gongzuotai_setmmcccc_Adapter(Context context) {
        super(context, R.layout.activity_gongzuotai_setmmcccc_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final common_list_bean.DataBean data = (common_list_bean.DataBean) getData(position);
        holder.setText(R.id.title, data.getTitle())
                .setText(R.id.info, data.getInfo());

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title is passed on; the info text is shown in the row but is not used
                // by the click.
                mmdialog.showSuccess(data.getTitle());
            }
        });
    }
}
