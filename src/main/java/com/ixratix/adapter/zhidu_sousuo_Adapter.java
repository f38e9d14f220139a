/*
 * Binds zhidu_sousuo_bean.DataBean rows much like the home adapter: the name and id fill two text
 * views and a tap shows a success prompt with the name. The picture, however, comes from one fixed
 * URL for every row.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.zhidu_sousuo_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

public class zhidu_sousuo_Adapter<T> extends BaseAdapter<T>
{
    public zhidu_sousuo_Adapter(Context context)
    {
        //参数二：布局的多样化处理
        super(context, R.layout.activity_zhidu_sousuo_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item)
    {
        // The cast needs the adapter's list to hold zhidu_sousuo_bean.DataBean objects, or it
        // throws ClassCastException.
        zhidu_sousuo_bean.DataBean oneData = (zhidu_sousuo_bean.DataBean) getData(position);

        holder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info, oneData.getId())
        ;

        ImageView imageView = holder.getView(R.id.img);
        // The URL ignores the row's data, so each row loads the same picture, and it uses the hu
        // Glide options instead of the yuan ones.
        Glide.with(context).load("http://images.example/upload/detail/20190512/20190512100948487.jpg").apply(myfunction.get_glide4_config_hu()).into(imageView);  //设置图片


        holder.setOnClickListener(R.id.click_item, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mmdialog.showSuccess("整个item的点击：" + oneData.getName());

            }
        });

    }
}
