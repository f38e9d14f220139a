/*
 * Binds each list row to the activity_test_test2019_item layout. The object at the given position
 * is cast to test_test2019_bean.DataBean, its name goes into the title view and its id into the
 * info view. A tap on click_item shows a success message naming that row.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.test_test2019_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class test_test2019_Adapter<T> extends BaseAdapter<T> {


    public test_test2019_Adapter(Context mContext) {
        super(mContext, R.layout.activity_test_test2019_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {


        // Rows must be test_test2019_bean.DataBean instances, or this cast throws
        // ClassCastException.
        final test_test2019_bean.DataBean oneData = (test_test2019_bean.DataBean) getData(position);

        holder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info,oneData.getId())
        ;

        //点击了某个【具体】的组件
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // oneData is final, so the listener uses the bean bound in this call; each rebind
                // of a recycled holder installs a new listener for the new row.
                mmdialog.showSuccess("整个item的点击："+oneData.getName());
            }
        });


    }
}
