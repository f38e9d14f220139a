/*
 * Binds rows whose title shows an item's name and count, and posts presses of the up and down
 * buttons on the default EventBus. Each press marks the bean with the button that was hit and
 * posts the bean itself, so a subscriber can decide how to move the item.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.duo_ceng_banncn;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class shenpi_liuche_N_N_Adapter<T> extends BaseAdapter<T> {
    public shenpi_liuche_N_N_Adapter(Context context) {
        super(context, R.layout.activity_shenpi_liuche__n__n_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        final duo_ceng_banncn oneData = (duo_ceng_banncn) getData(position);
        // For example, name "A" with item_num 3 is shown as "A____3个".
        viewHolder.setText(R.id.title, oneData.getName()+"____"+oneData.getItem_num()+"个");


        // Both buttons appear only when item_num is at least 2; with 0 or 1 they are hidden. The
        // else branch also resets rows that were recycled from a visible state.
        if(oneData.getItem_num()>=2)
        {
            viewHolder.setVisible(R.id.shang,true);
            viewHolder.setVisible(R.id.xia,true);
        }
        else{
            viewHolder.setVisible(R.id.shang,false);
            viewHolder.setVisible(R.id.xia,false);
        }

        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                })
                .setOnClickListener(R.id.shang, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // mmclick must be set before posting, because subscribers receive this
                        // same object and read it to tell an up press from a down press.
                        oneData.setMmclick("上");
                        EventBus.getDefault().post(oneData);

                        }

                })

                .setOnClickListener(R.id.xia, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same object as the up button posts; only the mmclick value differs.
                        oneData.setMmclick("下");
                        EventBus.getDefault().post(oneData);

                    }

                });


    }
}
