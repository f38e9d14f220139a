/*
 * Binds each row of a list to a listc_shench_bean.DataBean with name, id, a fixed server image
 * loaded by Glide and a tap that shows a success dialog; the image is forced square, with a side
 * length computed once in the constructor and reused on every bind.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.listc_shench_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

@SuppressWarnings("unchecked")
public class listc_shench_Adapter<T> extends BaseAdapter<T> {


    public listc_shench_Adapter(Context mContext) {
        super(mContext, R.layout.activity_listc_shench_item);

        // Screen width minus four 10dp gaps, split in three; for example 1080 px at density 3
        // gives (1080 - 4*30) / 3 = 320 px, with integer division dropping any remainder.
        itemWidth = (myfunction.getScreenWidth(mContext) - myfunction.dip2px(mContext, 10) * 4) / 3;//计算宽度//4个10dp


    }public int itemWidth;//item 宽度

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        final listc_shench_bean.DataBean oneData = (listc_shench_bean.DataBean) getData(beijing);

        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());

        //////////////////////////////////////头像处理///////////////////////////////////
        ImageView people = (ImageView) mHelperHolder2.getView(R.id.img);

        String myneturl = "http://files.example/upload/detail/20190512/20190512100948487.jpg";//服务器资源

        Glide.with(context).load(myneturl).apply(myfunction.get_glide4_config_hu()).into(people);


        //////////////////////////根据宽度的比例，正方形////
        LinearLayout.LayoutParams setView = new LinearLayout.LayoutParams(itemWidth, itemWidth * 1);
        // Width and height are both itemWidth, so the image stays square whatever the shape of the
        // loaded picture.
        people.setLayoutParams(setView);


        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击："+oneData.getName());
            }
        });

    }
}
