/*
 * Binds rows of a single-choice list, showing each bean's title and a checkbox that reflects the
 * bean's flag. Tapping the box area clears the flag on every bean in the adapter's list, marks
 * only the tapped bean and forces a full redraw. The checked row is always the one tapped last.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.danxuan_danxuan_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class danxuan_danxuan_Adapter<T> extends BaseAdapter<T> {
    public danxuan_danxuan_Adapter(Context context) {
        super(context, R.layout.activity_danxuan_danxuan_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {

        final danxuan_danxuan_bean oneData = (danxuan_danxuan_bean) getData(position);

        viewHolder.setText(android.support.v4.R.id.title,  oneData.getTitle()+"");
        //设置选中状态
        viewHolder.setChecked(R.id.shop_checkbox_item, oneData.isCheckbox_state());

        //设置点击选中状态
        //数据状态赋值
        //当前被点击管理的其他所有的item的数据状态都设置为false，然后再强制执行刷新
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting all beans before setting the tapped one keeps at most one flag true.
                // With four rows and row 2 checked, tapping row 4 leaves only row 4 checked.
                for (danxuan_danxuan_bean res : (List<danxuan_danxuan_bean>) getList()) {
                    res.setCheckbox_state(false);
                }
                oneData.setCheckbox_state(true);
                notifyDataSetChanged();
            }
        });
    }


}
