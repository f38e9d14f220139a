/*
 * Shows one read record per row as the user name and check time joined by fixed text. The bean
 * comes from getData(position) and must be a yuedu_jilu_bean ListBean.
 */
package com.news.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.yuedu_jilu_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class newyuedliji_Adapter<T> extends BaseAdapter<T> {
    public newyuedliji_Adapter(Context context) {
        super(context, R.layout.activity_newyuedliji_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        final yuedu_jilu_bean.DataBean.ListBean oneData = (yuedu_jilu_bean.DataBean.ListBean) getData(position);
        // The fixed text sits between the user name and check time. If either is null, the row
        // shows the text null.
        helper.setText(android.support.v4.R.id.title,  oneData.getUserName()+" 于 "+ oneData.getCheckTime()+" 阅读");
        //跳转
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
