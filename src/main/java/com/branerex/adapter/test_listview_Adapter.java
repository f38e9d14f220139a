/*
 * Binds each list row to the activity_test_listview_item layout. HelperBindData looks up the row's
 * object by position and casts it to mm_info_beannn. It writes the info text plus the user id into
 * the title view and the user name into the info view, then registers a click listener on
 * click_item.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.mm_info_beannn;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class test_listview_Adapter<T> extends BaseAdapter<T> {


    public test_listview_Adapter(Context mContext) {
        super(mContext, R.layout.activity_test_listview_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {


        // The adapter's data must hold mm_info_beannn objects, or this cast throws
        // ClassCastException; the item argument is not used.
        final mm_info_beannn oneData = (mm_info_beannn) getData(position);

        holder.setText(android.support.v4.R.id.title, oneData.getInfo()+"   user_id="+oneData.getUser_id())
                .setText(com.xuexiang.xui.R.id.info,oneData.getUser_nammmmmm())
        ;


        //点击了某个【具体】的组件
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
