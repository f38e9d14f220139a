/*
 * Binds grid cells that show an item's name, id and a fixed remote image. The constructor computes
 * one cell width from the screen width. Every bind applies that width to the image as both width
 * and height, so each image is square.
 */
package com.branerex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.data_bean.test2019_3_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

public class test2019_3_Adapter<T> extends BaseAdapter<T> {
    public int  itemWidth;//内容宽度
    public test2019_3_Adapter(Context context) {
        super(context, R.layout.activity_test2019_3_item);

        //计算内容宽度 = (屏幕宽度-间距宽度)/列数
        this.itemWidth = (myfunction.getScreenWidth(context) - (4*myfunction.dip2px(context,10)))/3;
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        final test2019_3_bean.DataBean oneData = (test2019_3_bean.DataBean) getData(position);

        viewHolder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info, oneData.getId());

        //根据屏幕宽度设置图片宽度，高度等于宽度
        ImageView img = viewHolder.getView(R.id.img);

        //加载网络图片
        Glide.with(context).load("http://img.example/upload/detail/20190512/20190512100948487.jpg").apply(myfunction.get_glide4_config_hu()).into(img);

        // The layout params are LinearLayout ones, so the image's parent must be a LinearLayout.
        // Height equals width, which keeps the image square.
        img.setLayoutParams(new LinearLayout.LayoutParams( itemWidth, itemWidth * 1 ));

        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击：" + oneData.getName());
            }
        });

    }


}
