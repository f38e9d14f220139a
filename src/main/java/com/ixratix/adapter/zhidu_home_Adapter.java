/*
 * Shows one zhidu_home_bean.DataBean per row of the activity_zhidu_home_item layout. The name and
 * id go into two text views, a picture is loaded with Glide from a fixed host plus the row's img
 * value, and a tap on the row shows a success prompt carrying the name.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.zhidu_home_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

public class zhidu_home_Adapter<T> extends BaseAdapter<T>
{
    public zhidu_home_Adapter(Context context)
    {
        //参数二：布局的多样化处理
        super(context, R.layout.activity_zhidu_home_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item)
    {
        // The row comes from getData(position), not from the item argument, and is cast to
        // DataBean, so the list held by BaseAdapter must contain DataBean objects or this line
        // throws ClassCastException.
        zhidu_home_bean.DataBean oneData = (zhidu_home_bean.DataBean) getData(position);

        holder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info, oneData.getId())
        ;

        ImageView imageView = holder.getView(R.id.img);
        // The URL is the fixed prefix joined to getImg() as it stands, and the yuan Glide options
        // from myfunction are applied before loading.
        Glide.with(context).load("http://images.example/"+oneData.getImg()).apply(myfunction.get_glide4_config_yuan()).into(imageView);  //设置图片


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
