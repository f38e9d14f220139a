/*
 * Binds announcement rows with title, release time and body, plus an unread marker image loaded
 * through Glide. The marker is hidden when ifRead is "1". Tapping a row hides the marker at once
 * and opens news_details_list with the announcement id.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.news_center_bean;
import com.news.news_details_list;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

//公告适配器
public class news_center_Adapter<T> extends BaseAdapter<T> {
    public news_center_Adapter(Context context) {
        super(context, R.layout.activity_news_center_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        final news_center_bean.DataBean.ListBean oneData = (news_center_bean.DataBean.ListBean) getData(position);
        helper.setText(android.support.v4.R.id.title, oneData.getTitle())
                .setText(android.support.v4.R.id.time, oneData.getReleaseTime())
                .setText(R.id.bodyyy, oneData.getBody());
        final ImageView mm_img_view=helper.getView(R.id.mmnewss);
        Glide.with(context).load(R.mipmap.mmnew).into(mm_img_view);
        // Any ifRead value other than "1" counts as unread and shows the marker.
        if (oneData.getIfRead().equals("1")){
            //已读
            mm_img_view.setVisibility(View.GONE);
        }else{
            //未读
            mm_img_view.setVisibility(View.VISIBLE);
        }

        //跳转
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The marker is hidden only on this view. On the next bind its visibility is set
                // again from the bean's ifRead value.
                mm_img_view.setVisibility(View.GONE);
                Intent intent = new Intent(context, news_details_list.class);
                intent.putExtra("id", oneData.getId());
                context.startActivity(intent);
            }
        });
    }
}
