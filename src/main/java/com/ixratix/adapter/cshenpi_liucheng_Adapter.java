/*
 * Binds each row of a list to a cshenpi_liucheng_bean.DataBean: name and id fill two text views,
 * the image is loaded by Glide from a fixed host path plus the bean's image field, using the
 * options from myfunction.get_glide4_config_yuan, and a row tap shows a success dialog naming the
 * item.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.cshenpi_liucheng_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

@SuppressWarnings("unchecked")
public class cshenpi_liucheng_Adapter<T> extends BaseAdapter<T> {


    public cshenpi_liucheng_Adapter(Context mContext) {
        super(mContext, R.layout.activity_cshenpi_liucheng_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        final cshenpi_liucheng_bean.DataBean oneData = (cshenpi_liucheng_bean.DataBean) getData(beijing);

        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());

        //////////////////////////////////////头像处理///////////////////////////////////
        ImageView people = (ImageView) mHelperHolder2.getView(R.id.img);
        // The image field is appended as-is, so a null value gives a path ending in "null".
        String myneturl = "http://files.example/"+ oneData.getImg();

        // Glide loads asynchronously; calling into() on a recycled ImageView replaces any request
        // still pending for the row it showed before.
        Glide.with(context).load(myneturl).apply(myfunction.get_glide4_config_yuan()).into(people);

        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击："+oneData.getName());
            }
        });

    }
}
