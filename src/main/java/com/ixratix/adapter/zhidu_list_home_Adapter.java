/*
 * Shows one zhidu_list_home_bean.DataBean.ListBean per row: the system name, the type name after a
 * 类型 label and the file number after a 文件编号 label. A tap on the row starts zhidu_details with the
 * row id as the "id" extra.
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

public class zhidu_list_home_Adapter<T> extends BaseAdapter<T>
{
    public zhidu_list_home_Adapter(Context context)
    {
        //参数二：布局的多样化处理
        super(context, R.layout.activity_zhidu_list_home_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item)
    {
        // getData(position) is cast to ListBean, so the adapter's list must hold ListBean objects
        // or binding throws ClassCastException.
        zhidu_list_home_bean.DataBean.ListBean oneData = (zhidu_list_home_bean.DataBean.ListBean) getData(position);


        holder.setText(R.id.titleee, oneData.getSystemName())   //标题
                .setText(R.id.typeeee,"类型："+ oneData.getTypeName())
                .setText(R.id.filenummm,"文件编号："+ oneData.getFileNumber())
        ;


        holder.setOnClickListener(R.id.click_item, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, zhidu_details.class);
                // "id" is the extra key under which the row id is passed to zhidu_details.
                intent.putExtra("id",oneData.getId());
                context.startActivity(intent);

            }
        });

    }
}
