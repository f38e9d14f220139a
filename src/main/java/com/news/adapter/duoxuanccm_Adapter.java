/*
 * Binds an editable list of rows, each with a title, up and down arrows and an on/off switch.
 * Arrow clicks are passed with the row position to the hosting gongzuotai_set screen's
 * saveEditData_up or saveEditData_down, so the context must be a gongzuotai_set. The switch flips
 * the row object's state in place and redraws the list.
 */
package com.news.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.gongzuotai_set;
import com.lordavel.data_bean.duoxuanccm_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myTools.print;

/**
 * 说明:上部显示多选框模式
 */
public class duoxuanccm_Adapter<T> extends BaseAdapter<T> {
    public duoxuanccm_Adapter(Context context) {
        super(context, R.layout.activity_duoxuanccm_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final duoxuanccm_bean data = (duoxuanccm_bean) getData(position);
        holder.setText(R.id.title, data.getTitle() + "");


        // The first row shows a greyed up arrow and the last row a greyed down arrow; a single-row
        // list shows both greyed.
        if (position == 0) {
            holder.setImageResource(R.id.up, R.mipmap.set_up_off);
        } else {
            holder.setImageResource(R.id.up, R.mipmap.set_up_on);
        }

        if (position == getItemCount() - 1) {
            holder.setImageResource(R.id.down, R.mipmap.set_down_off);
        } else {
            holder.setImageResource(R.id.down, R.mipmap.set_down_on);
        }
        if (data.isSwitch_state()) {
            holder.setImageResource(R.id.ccswitch, R.mipmap.ccswitch_on);
        } else {
            holder.setImageResource(R.id.ccswitch, R.mipmap.ccswitch_off);
        }

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setOnClickListener(R.id.up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a greyed arrow only logs a message, so the host is never asked to
                // move the first row up or the last row down.
                if (position == 0) {
                    print.string("无效..........");
                } else {
                    ((gongzuotai_set) context).saveEditData_up(position);
                }

            }
        }).setOnClickListener(R.id.down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == getItemCount() - 1) {
                    print.string("无效..........");
                } else {
                    ((gongzuotai_set) context).saveEditData_down(position);
                }
            }
        }).setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes the bean itself, so the new state stays with the data and
                // survives rebinding after notifyDataSetChanged.
                data.setSwitch_state(!data.isSwitch_state());
                notifyDataSetChanged();
            }
        });


    }

}
