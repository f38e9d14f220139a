/*
 * Shows get_cattt_bean.DataBean choices, each with a checkbox whose state is kept in the bean, and
 * lets the form field passed in decide how taps on the box area change them. Input mode "4"
 * toggles only the tapped entry, so several can be ticked. Mode "5" clears every entry and ticks
 * only the tapped one. Any other mode leaves all states unchanged.
 */
package com.calritor.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.get_cattt_bean;
import com.calritor.data_bean.get_h5_form_beannn;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class duoxuan_duoxuan_Adapter<T> extends BaseAdapter<T> {

    /**
     * Form field whose input mode is read at each tap, not when the adapter is built.
     */
    get_h5_form_beannn.DataBean.CustomListBean data_bean;

    public duoxuan_duoxuan_Adapter(Context context, get_h5_form_beannn.DataBean.CustomListBean data_bean) {

        super(context, R.layout.activity_duoxuan_duoxuan_item);
        this.data_bean = data_bean;
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {
        final get_cattt_bean.DataBean oneData = (get_cattt_bean.DataBean) getData(position);

        holder.setText(android.support.v4.R.id.title, "" + oneData.getName());
        // Set on every bind from the bean, so recycled rows show their own entry's state.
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
                    // The raw cast views the T list as beans; each element must be a DataBean.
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
