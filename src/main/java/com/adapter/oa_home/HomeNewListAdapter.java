/*
 * Binds news list rows through the shared BaseAdapter: each row shows the entry's title, and
 * tapping it opens news_details_list with the entry's id.
 */
package com.adapter.oa_home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.oa_home.HomeNewsListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.news_details_list;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class HomeNewListAdapter<T> extends BaseAdapter<T> {
    public HomeNewListAdapter(Context context) {
        super(context, R.layout.activity_index_news_listccc_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {
        // The item argument is not used; the row is fetched with getData and cast, so the data
        // must be HomeNewsListBean.DataBean.ListBean instances or binding throws
        // ClassCastException.
        final HomeNewsListBean.DataBean.ListBean oneData = (HomeNewsListBean.DataBean.ListBean) getData(position);
        String title = oneData.getTitle();
        if (TextUtils.isEmpty(title)) {
            title="";
        }
        holder.setText(R.id.titlee, "" + title);

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, news_details_list.class);
                // The id is passed as a string built by concatenation.
                intent.putExtra("id", "" + oneData.getId());
                context.startActivity(intent);
            }
        });
    }
}
