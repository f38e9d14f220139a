/*
 * Binds rows of titles separated by a divider, where a tap posts the row's bean on the default
 * EventBus for whichever subscriber handles the choice.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.toumingceng_common_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class toumingceng_common_Adapter<T> extends BaseAdapter<T> {
    public toumingceng_common_Adapter(Context context) {
        super(context, R.layout.activity_toumingceng_common_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        final toumingceng_common_bean oneData = (toumingceng_common_bean) getData(position);



        // The divider is hidden on the first row only, so lines appear between rows but not above
        // the top. Both branches set visibility because views are recycled.
        if(position==0)
        {
            viewHolder.setVisible(R.id.xianxian,false);
        }else{
            viewHolder.setVisible(R.id.xianxian,true);
        }

        viewHolder.setText(R.id.title, oneData.getTitle() + "");
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The bean itself is the event, so subscribers get the exact item that was
                        // tapped.
                        EventBus.getDefault().post(oneData);


                    }
                });


    }
}
