/*
 * Binds a single-choice checkbox list: each row shows its alert_layout_bean title and checked
 * state, and a tap on the box area clears the flag on every bean in the adapter's list, sets it on
 * the tapped bean and redraws all rows, so after any tap exactly one row is marked.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.alert_layout_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * Needed for the unchecked cast of getList() to a list of alert_layout_bean in the click handler.
 */
@SuppressWarnings("unchecked")
public class alert_layout_Adapter<T> extends BaseAdapter<T> {


    public alert_layout_Adapter(Context mContext) {
        super(mContext, R.layout.activity_alert_layout_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        final alert_layout_bean oneData = (alert_layout_bean) getData(beijing);

        mHelperHolder2.setText(R.id.title, ""+oneData.getTitle());
        mHelperHolder2.setChecked(R.id.shop_checkbox_item,oneData.isCheckbox_state());


        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
            }
        });

        mHelperHolder2.setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {

                //取消所有标记
                List<alert_layout_bean> pp = (List<alert_layout_bean>) (List) getList();
                for(alert_layout_bean m:pp){
                    m.setCheckbox_state(false);
                }

                // Set after the loop so the tapped bean is the only one left true;
                // notifyDataSetChanged then rebinds the rows so every checkbox matches its bean.
                oneData.setCheckbox_state(true);//当前点击的是true，其他都是false
                notifyDataSetChanged();

            }
        });

    }
}
