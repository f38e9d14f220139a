/*
 * Binds each row of a simple list to an mmframenttext_bean.DataBean, writing its name and id into
 * two text views; the row click listener is set but does nothing.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.mmframenttext_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

@SuppressWarnings("unchecked")
public class mmframenttext_Adapter<T> extends BaseAdapter<T> {


    public mmframenttext_Adapter(Context mContext) {
        super(mContext, R.layout.activity_mmframenttext_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        // Fetched by position and cast, so a list holding another type throws ClassCastException
        // at bind time.
        final mmframenttext_bean.DataBean oneData = (mmframenttext_bean.DataBean) getData(beijing);

        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());

        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
            }
        });

    }
}
