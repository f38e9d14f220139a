/*
 * Binds rows of a multi-choice list, where each checkbox mirrors its own bean's flag. Tapping the
 * box area flips only that bean's flag and then redraws the list, so any number of rows can be
 * checked at once.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.mc_select_danxuan_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class mc_select_danxuan_Adapter<T> extends BaseAdapter<T> {
    public mc_select_danxuan_Adapter(Context context) {
        super(context, R.layout.activity_mc_select_danxuan_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {

        final mc_select_danxuan_bean oneData = (mc_select_danxuan_bean) getData(position);

        viewHolder.setText(android.support.v4.R.id.title,  oneData.getTitle()+"");
        //设置选中状态
        viewHolder.setChecked(R.id.shop_checkbox_item, oneData.isCheckbox_state());

        //设置点击选中状态
        //数据状态赋值
        //切换当前被点击item的选中状态，然后再强制执行刷新
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No other bean is touched. If rows 1 and 3 are checked and row 2 is tapped, three
                // rows end up checked; tapping row 2 again unchecks only it.
                oneData.setCheckbox_state(!oneData.isCheckbox_state());
                notifyDataSetChanged();
            }
        });
    }


}
