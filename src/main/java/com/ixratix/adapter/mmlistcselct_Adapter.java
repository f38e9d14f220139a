/*
 * Binds a selection list: each row shows its bean's title, shows a divider on every row except the
 * first, and on tap posts the tapped mmlistcselct_bean on the default EventBus so a subscriber
 * elsewhere can take the choice.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.mmlistcselct_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public class mmlistcselct_Adapter<T> extends BaseAdapter<T> {


    public mmlistcselct_Adapter(Context mContext) {
        super(mContext, R.layout.activity_mmlistcselct_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        final mmlistcselct_bean oneData = (mmlistcselct_bean) getData(beijing);

        // Both branches are needed because holders are recycled: a view that once showed row 0
        // would otherwise keep its divider hidden.
        if(beijing==0){
            //第0个是没有线条的
            mHelperHolder2.setVisible(R.id.xianxian,false);
        }else{
            mHelperHolder2.setVisible(R.id.xianxian,true);
        }

        mHelperHolder2.setText(android.support.v4.R.id.title,""+oneData.getTitle());

        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
                //把选中的项发送出去
                EventBus.getDefault().post(oneData);
            }
        });

    }
}
