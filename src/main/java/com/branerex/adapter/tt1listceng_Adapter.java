/*
 * Binds each row to the activity_tt1listceng_item layout and shows the row's tt1listceng_bean
 * title. A tap on click_item posts that bean to the default EventBus, so a subscriber registered
 * elsewhere for this type handles the click, not the adapter.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.tt1listceng_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class tt1listceng_Adapter<T> extends BaseAdapter<T> {


    public tt1listceng_Adapter(Context mContext) {
        super(mContext, R.layout.activity_tt1listceng_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {


        final tt1listceng_bean oneData = (tt1listceng_bean) getData(position);

        // Concatenating with "" turns the title into a String, so a null title is shown as the
        // text "null" instead of being passed to setText as null.
        holder.setText(android.support.v4.R.id.title, ""+oneData.getTitle())
        ;

        //点击了某个【具体】的组件
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 通过 EventBus 发出被点击的数据
                EventBus.getDefault().post(oneData);

            }
        });


    }
}
