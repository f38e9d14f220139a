/*
 * Binds each row of a simple list to a cclistctest_bean.DataBean, putting its name and id into two
 * text views; the row click listener is registered but has an empty body.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.cclistctest_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

@SuppressWarnings("unchecked")
public class cclistctest_Adapter<T> extends BaseAdapter<T> {


    public cclistctest_Adapter(Context mContext) {
        super(mContext, R.layout.activity_cclistctest_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        // The item is fetched by position and cast, so any other element type in the list throws
        // ClassCastException when the row is bound.
        final cclistctest_bean.DataBean oneData = (cclistctest_bean.DataBean) getData(beijing);

        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());

        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
            }
        });

    }
}
