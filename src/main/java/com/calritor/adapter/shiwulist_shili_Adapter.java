/*
 * Binds each list row to a shilist_beannn.DataBean, showing its name in the title view. A tap on
 * the row opens shiwu_shenqing_liucheng_paging with that name passed as the "sp_name" extra.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.shilist_beannn;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class shiwulist_shili_Adapter<T> extends BaseAdapter<T> {
    public shiwulist_shili_Adapter(Context context) {
        super(context, R.layout.activity_shiwulist_shili_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holderr, int position, T item) {
// The row's bean comes from getData(position) rather than the item argument, and this cast throws
// ClassCastException if that entry is of another type.
final shilist_beannn.DataBean oneData = (shilist_beannn.DataBean) getData(position);
holderr.setText(R.id.title,oneData.getName());

holderr.setOnClickListener(R.id.click_item, new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(context,shiwu_shenqing_liucheng_paging.class);
        intent.putExtra("sp_name",oneData.getName());
        context.startActivity(intent);
    }
});

    }
}
