/*
 * Binds announcement rows showing each item's title. Tapping a row opens the news detail screen
 * with the item's id and a fixed heading.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.news_beannn;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.news_details_list;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 说明:普通列表模式
 */
public class index_news_listccc_Adapter<T> extends BaseAdapter<T> {
    public index_news_listccc_Adapter(Context context) {
        super(context, R.layout.activity_index_news_listccc_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final news_beannn.DataBean.ListBean data = (news_beannn.DataBean.ListBean) getData(position);
        holder.setText(R.id.titlee, data.getTitle());

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, news_details_list.class);
                intent.putExtra("id", data.getId());
                // The heading 公告详情 is supplied here, so every item opened from this list gets the
                // same page title whatever its content.
                intent.putExtra("pageTitle", "公告详情");
                context.startActivity(intent);
            }
        });

    }
}
