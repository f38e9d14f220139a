/*
 * Binds rows that show a bean's name as the title and its id as the info text, with an image from
 * a fixed host loaded through Glide. Tapping the row shows a success dialog with the bean's name.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.mlstlistc_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

public class mlstlistc_Adapter<T> extends BaseAdapter<T> {
    public mlstlistc_Adapter(Context context) {
        super(context, R.layout.activity_mlstlistc_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        // getData(position) is cast to mlstlistc_bean.DataBean, so the list handed to this adapter
        // must hold only that type.
        final mlstlistc_bean.DataBean shuju = (mlstlistc_bean.DataBean) getData(position);
        viewHolder
                .setText(R.id.title, shuju.getName())
                .setText(R.id.info, shuju.getId());

        ImageView iv=(ImageView)viewHolder.getView(R.id.img);
        // The URL is the host prefix plus getImg(); for example, "x.jpg" becomes that host's
        // "/x.jpg".
        Glide.with(context).load("http://img.example/"+shuju.getImg()).apply(myfunction.get_glide4_config_yuan()).into(iv);



        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The message uses the final local bean captured for this binding.
                mmdialog.showSuccess("整个item的点击：" + shuju.getName());
            }
        });
    }
}
