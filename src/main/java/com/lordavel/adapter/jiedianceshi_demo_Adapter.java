/*
 * Binds rows that show an item's name as the title, its id as the info text and an image loaded
 * with Glide using the options from myfunction.get_glide4_config_yuan. Tapping the row shows a
 * success dialog that names the tapped item.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.jiedianceshi_demo_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

public class jiedianceshi_demo_Adapter<T> extends BaseAdapter<T> {
    public jiedianceshi_demo_Adapter(Context context) {
        super(context, R.layout.activity_jiedianceshi_demo_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        // The row's object is fetched by position from the adapter's own list and cast, so every
        // element must be a jiedianceshi_demo_bean.DataBean or binding throws ClassCastException.
        final jiedianceshi_demo_bean.DataBean shuju = (jiedianceshi_demo_bean.DataBean) getData(position);
        viewHolder
                .setText(R.id.title, shuju.getName())
                .setText(R.id.info, shuju.getId());

        ImageView iv=(ImageView)viewHolder.getView(R.id.img);
        // The image URL is the fixed host prefix followed by the item's img value; for example,
        // img "a.png" loads "/a.png" on that host.
        Glide.with(context).load("http://img.example/"+shuju.getImg()).apply(myfunction.get_glide4_config_yuan()).into(iv);



        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // shuju is captured as final, so the dialog names the item that was bound when
                // this listener was set, and rebinding the row replaces the listener.
                mmdialog.showSuccess("整个item的点击：" + shuju.getName());
            }
        });
    }
}
