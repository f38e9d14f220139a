/*
 * Shows read records as "user 于 time 阅读" rows whose text can be shown or hidden for the whole list
 * at once through showText.
 */
package com.news.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.news_details_list_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

//查看适配器
public class news_details_list_Adapter<T> extends BaseAdapter<T> {
    public news_details_list_Adapter(Context context) {
        super(context, R.layout.activity_news_details_list_item);
    }

    /**
     * Starts false, so the text of every row stays hidden until showText(true) is called.
     */
    private boolean isShowText = false;

    /**
     * Saves the flag and calls notifyDataSetChanged, so rows already on screen rebind and pick up
     * the new visibility. A null argument fails when it is unboxed into the primitive field.
     */
    public void showText(Boolean isShowText) {
        this.isShowText = isShowText;
        notifyDataSetChanged();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, T item) {
        final news_details_list_bean.DataBean.ListBean oneData = (news_details_list_bean.DataBean.ListBean) getData(position);
        helper.setText(android.support.v4.R.id.title, oneData.getUserName() + " 于 " + oneData.getCheckTime() + " 阅读");
        // Visibility is set on every bind in both branches because reused holders carry over the
        // last state.
        if (isShowText) {
            helper.getView(android.support.v4.R.id.title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(android.support.v4.R.id.title).setVisibility(View.GONE);
        }
        //跳转
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
