/*
 * Binds each row to a data item, showing its name and id. It loads the same fixed remote image
 * into every row's image view with Glide, using options from myfunction. Tapping the row shows a
 * success dialog naming the item.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.listview_demo_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

public class listview_demo_Adapter<T> extends BaseAdapter<T> {
    public listview_demo_Adapter(Context context) {
        super(context, R.layout.activity_listview_demo_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        final listview_demo_bean.DataBean oneData = (listview_demo_bean.DataBean) getData(position);

        viewHolder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info, oneData.getId());
        //加载网络图片
        ImageView img = viewHolder.getView(R.id.img);
        // The image address is a constant, so every row shows the same picture whatever the item.
        // Glide ties the request to the adapter's context.
        Glide.with(context).load("http://img.example/upload/detail/20190512/20190512100948487.jpg").apply(myfunction.get_glide4_config_hu()).into(img);

        //整个item的点击
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击：" + oneData.getName());
            }
        });
    }


}
