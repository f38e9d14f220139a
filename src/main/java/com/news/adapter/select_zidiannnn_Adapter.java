/*
 * Lists dictionary entries for picking one. Tapping a row posts its select_zidiannnn_bean.DataBean
 * on the default EventBus and then finishes the hosting activity. The xianxian view is hidden on
 * the first row only.
 */
package com.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.select_zidiannnn_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class select_zidiannnn_Adapter<T> extends BaseAdapter<T> {
    public select_zidiannnn_Adapter(Context context) {
        super(context, R.layout.activity_select_zidiannnn_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The cast requires the data list to hold select_zidiannnn_bean DataBean objects. The item
        // argument is not used.
        final select_zidiannnn_bean.DataBean oneData = (select_zidiannnn_bean.DataBean) getData(position);

        // Visibility is set in both branches so that reused holders do not keep the first row's
        // hidden state.
        if (position==0){
            helper.setVisible(R.id.xianxian,false);
        }else{
            helper.setVisible(R.id.xianxian,true);

        }
        helper.setText(android.support.v4.R.id.title,""+oneData.getName());
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subscribers receive the chosen bean itself. The cast needs the adapter's context
                // to be an Activity, so that the picker can close after posting.
                EventBus.getDefault().post(oneData);
                ((Activity)context).finish();
            }
        });
    }
}
