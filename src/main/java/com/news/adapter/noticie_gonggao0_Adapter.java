/*
 * Binds announcement rows with title, release time and body. A tap opens news_details_list with
 * the announcement id and a fixed page title.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.news_beannn_lisct;
import com.news.news_details_list;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

//公告适配器
public class noticie_gonggao0_Adapter<T> extends BaseAdapter<T> {
    public noticie_gonggao0_Adapter(Context context) {
        super(context, R.layout.activity_news_noticie_item0);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The cast requires the data list to hold news_beannn_lisct ListBean objects. The item
        // argument is not used.
        final news_beannn_lisct.DataBean.ListBean oneData = (news_beannn_lisct.DataBean.ListBean) getData(position);
        helper.setText(android.support.v4.R.id.title, oneData.getTitle())
                .setText(android.support.v4.R.id.time, oneData.getReleaseTime())
                .setText(R.id.bodyyy, oneData.getBody());
        //跳转
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, news_details_list.class);
                intent.putExtra("id", oneData.getId());
                // Along with the id, the details screen gets the page title under the key
                // "pageTitle", which sets the heading it shows.
                intent.putExtra("pageTitle", "公告详情");
                context.startActivity(intent);
            }
        });
    }
}
