/*
 * Lists saved drafts, one row each with its case name and creation time, and opens
 * shenqing_xiangqing_details_update for the draft that is tapped.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.wode_shenqing_list_bean;
import com.calritor.shenqing_xiangqing_details_update;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class shiwu_caogaoxiang_list_Adapter<T> extends BaseAdapter<T> {

    public shiwu_caogaoxiang_list_Adapter(Context context) {
        super(context, R.layout.activity_shiwu_caogaoxiang_list_item);
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        // The cast needs the list to hold ListBean items, whatever T is.
        final wode_shenqing_list_bean.DataBean.ListBean oneData = (wode_shenqing_list_bean.DataBean.ListBean) getData(position);

        holder.setText(android.support.v4.R.id.title, oneData.getCaseName())
                .setText(android.support.v4.R.id.time, oneData.getCreateTime());

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转草稿编辑界面
                //跳转shenqing_xiangqing_details_update 更新流程
                Intent intent = new Intent(context, shenqing_xiangqing_details_update.class);
                // Every extra is read from the captured item at click time and put under these
                // exact keys.
                intent.putExtra("workflowId", oneData.getWorkflowId());
                intent.putExtra("caseName", oneData.getCaseName());
                intent.putExtra("id", oneData.getId());
                intent.putExtra("fromDataId", oneData.getFromDataId());
                intent.putExtra("formName", oneData.getFormName());
                context.startActivity(intent);

            }
        });
    }


}
