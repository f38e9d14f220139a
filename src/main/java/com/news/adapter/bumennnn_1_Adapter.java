/*
 * Binds department rows showing each name. Tapping a row opens the second-step department picker
 * with that department's id and name, then finishes the current screen so going back skips this
 * list.
 */
package com.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.bumen_data_bean;
import com.news.select_bumen_2;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 说明:普通列表模式
 */
public class bumennnn_1_Adapter<T> extends BaseAdapter<T> {
    public bumennnn_1_Adapter(Context context) {
        super(context, R.layout.activity_bumennnn_1_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final bumen_data_bean.DataBean data = (bumen_data_bean.DataBean) getData(position);
        holder.setText(R.id.title, data.getDepartmentName());
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, select_bumen_2.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getDepartmentName());
                // The next screen is started before finish() so the id and name are handed over
                // first; the context must be an Activity because it is cast for finish().
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }
}
