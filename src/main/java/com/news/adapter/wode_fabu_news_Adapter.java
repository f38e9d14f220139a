/*
 * Lists news items from `news_center_bean` with title, state, release time and body. The state is
 * colored by its text. Tapping a row opens `news_details_list` with the item's id.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.news_center_bean;
import com.news.news_details_list;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class wode_fabu_news_Adapter<T> extends BaseAdapter<T> {
    public wode_fabu_news_Adapter(Context context) {
        super(context, R.layout.activity_wode_fabu_news_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int viewType, T itemData) {
        final news_center_bean.DataBean.ListBean oneData = (news_center_bean.DataBean.ListBean) getData(viewType);
        viewHolder
                .setText(R.id.title, oneData.getTitle())
                .setText(R.id.statec, oneData.getState())
                .setText(R.id.time, oneData.getReleaseTime())
                .setText(R.id.bodyyy, oneData.getBody());
        try {
            TextView tv = (TextView) viewHolder.getView(R.id.statec);
            // A state containing either of the two listed phrases is drawn in red, and any other
            // state uses the common background color.
            if (oneData.getState().contains("待审批") || oneData.getState().contains("驳回")) {
                tv.setTextColor(context.getResources().getColor(R.color.color_red));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.common_bg_color));
            }

        } catch (Exception e) {

        }
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, news_details_list.class);
                // Only the id is passed, and the detail screen reads it from the extra "id".
                intent.putExtra("id", oneData.getId());
                context.startActivity(intent);
            }
        });
    }
}
