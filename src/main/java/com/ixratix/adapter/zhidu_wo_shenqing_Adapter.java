/*
 * Fills each activity_zhidu_wo_shenqing_item row with four ListBean fields: system name, type
 * name, effective date and nominator. The click handling matches zhidu_list_home_Adapter, so both
 * lists open the same details screen.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.zhidu_list_home_bean;
import com.ixratix.zhidu_details;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * Rows of zhidu_list_home_bean.DataBean.ListBean. A tap opens zhidu_details with the row id.
 */
public class zhidu_wo_shenqing_Adapter<T> extends BaseAdapter<T>
{
    public zhidu_wo_shenqing_Adapter(Context context)
    {
        //参数二：布局的多样化处理
        super(context, R.layout.activity_zhidu_wo_shenqing_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item)
    {
        zhidu_list_home_bean.DataBean.ListBean oneData = (zhidu_list_home_bean.DataBean.ListBean) getData(position);

        // The catch block is empty, so an exception while filling any of the four fields is
        // dropped, the later fields in the chain stay unset, and the click listener below is still
        // attached.
        try {
            holder.setText(R.id.caseName, oneData.getSystemName())   //标题
                    .setText(R.id.mmtypeee, oneData.getTypeName())
                    .setText(R.id.timee, oneData.getEffectiveDate())
                    .setText(R.id.userName, oneData.getNominator())
            ;
        } catch (Exception e) {

        }





        holder.setOnClickListener(R.id.click_item, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, zhidu_details.class);
                // This uses the same "id" key as zhidu_list_home_Adapter, so zhidu_details gets
                // the row id the same way from both lists.
                intent.putExtra("id",oneData.getId());
                context.startActivity(intent);

            }
        });

    }
}
