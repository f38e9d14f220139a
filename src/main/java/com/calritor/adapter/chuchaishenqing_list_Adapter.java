/*
 * Binds each row of a list of chuchaishenqing_list_bean.DataBean.ListBean entries. A row shows the
 * entry's id, its creation time, a status label and the place taken from the entry's custom data.
 * Tapping the row opens shenqing_xiangqing_details with that entry's id.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.chuchaishenqing_list_bean;
import com.calritor.shenqing_xiangqing_details;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myTools.print;

public class chuchaishenqing_list_Adapter<T> extends BaseAdapter<T> {
    public chuchaishenqing_list_Adapter(Context context) {

        super(context, R.layout.activity_chuchaishenqing_list_item);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {
        // Every item must be a ListBean; anything else makes this cast throw ClassCastException.
        final chuchaishenqing_list_bean.DataBean.ListBean oneData = (chuchaishenqing_list_bean.DataBean.ListBean) getData(position);
        int status = oneData.getStatus();
        String stateString = "";
        // Maps the numeric status to a label: 0 in progress, 1 approval rejected, 2 completed, 3
        // draft; any other value shows "--".
        if(status == 0){ stateString = "进行中";}
        else if(status == 1){ stateString = "审批拒绝";}
        else if(status == 2){ stateString = "已完成";}
        else if(status == 3){ stateString = "草稿";}
        else{ stateString = "--";}
        // Prefixing "" turns the id into text, so a numeric id such as 42 shows as "42".
        holder .setText(R.id.bianhao, "" + oneData.getId())
                .setText(R.id.chu_time, oneData.getCreateTime())
                .setText(R.id.stateeee, stateString);
        // If the custom data or its getter fails, the exception is logged and the place field
        // is cleared.
        try {
            holder.setText(R.id.chu_didian, oneData.getCustomData().get出差地点());
        }catch (Exception e){
            holder.setText(R.id.chu_didian, "");
            print.all(e.getMessage());
        }


        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, shenqing_xiangqing_details.class);
                // The detail screen receives the id under the key "id".
                intent.putExtra("id", oneData.getId());
                context.startActivity(intent);
            }
        });
    }

}
