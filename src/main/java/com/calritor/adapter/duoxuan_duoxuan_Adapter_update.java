/*
 * Binds a checkbox list of get_cattt_bean.DataBean choices whose tap rule comes from an
 * mmform_data_beann form field. With input mode "4" a tap flips only the tapped entry, allowing
 * several ticks. With mode "5" every entry is cleared and only the tapped one is ticked; other
 * modes change nothing. States are kept in the beans and shown after notifyDataSetChanged redraws
 * the list.
 */
package com.calritor.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.get_cattt_bean;
import com.calritor.data_bean.mmform_data_beann;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class duoxuan_duoxuan_Adapter_update<T> extends BaseAdapter<T> {
    /**
     * Form field supplying the input mode, read on each tap.
     */
    mmform_data_beann.DataBean.CustomListBean data_bean;

    public duoxuan_duoxuan_Adapter_update(Context context, mmform_data_beann.DataBean.CustomListBean data_bean) {

        super(context, R.layout.activity_duoxuan_duoxuan_item);
        this.data_bean = data_bean;
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {
        final get_cattt_bean.DataBean oneData = (get_cattt_bean.DataBean) getData(position);

        holder.setText(android.support.v4.R.id.title, "" + oneData.getName());
        // Re-applied on every bind so a recycled row shows its own bean's state.
        holder .setChecked(R.id.shop_checkbox_item, oneData.isCheckbox_state());

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        holder.setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(data_bean.getInputMode().equals("4")){
                    oneData.setCheckbox_state(!oneData.isCheckbox_state());
                    notifyDataSetChanged();
                }else if(data_bean.getInputMode().equals("5")){
                    // Each element must be a DataBean for this raw cast and loop to work.
                    final List<get_cattt_bean.DataBean> allData = (List<get_cattt_bean.DataBean>) (List) getList();
                    for (final get_cattt_bean.DataBean dataBeann : allData) {
                        dataBeann.setCheckbox_state(false);
                    }
                    oneData.setCheckbox_state(true);
                    notifyDataSetChanged();

                }

            }
        });


    }

}
