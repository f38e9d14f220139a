/*
 * Lists the news columns from `news_fnelei_bean` for the user to pick one. A tap posts the chosen
 * column over EventBus and closes the hosting screen, so the screen that opened it gets the result
 * as an event.
 */
package com.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.news_fnelei_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class wode_add_select_Adapter<T> extends BaseAdapter<T> {
    public wode_add_select_Adapter(Context context) {
        super(context, R.layout.activity_wode_add_select_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int viewType, T itemData) {
        final news_fnelei_bean.DataBean oneData = (news_fnelei_bean.DataBean) getData(viewType);
        // The divider view is hidden only on the row at index 0, so no divider is drawn above the
        // first entry.
        if (viewType == 0) {
            viewHolder.setVisible(R.id.xianxian, false);
        } else {
            viewHolder.setVisible(R.id.xianxian, true);
        }
        // Prepending "" makes a null column name show as the text "null" rather than failing.
        viewHolder.setText(R.id.title, "" + oneData.getColumnName());
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The `DataBean` itself is the event, and the cast below needs the adapter's
                // context to be an `Activity`.
                EventBus.getDefault().post(oneData);
                ((Activity) context).finish();
            }
        });
    }
}
