/*
 * Binds each row of a list to an https_post_bean.DataBean: name and id go into two text views,
 * Glide loads the image from a fixed host path plus the bean's image field with the
 * myfunction.get_glide4_config_yuan options, and tapping the row shows a success dialog with the
 * name.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.https_post_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

@SuppressWarnings("unchecked")
public class https_post_Adapter<T> extends BaseAdapter<T> {


    public https_post_Adapter(Context mContext) {
        super(mContext, R.layout.activity_https_post_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        // Lookup is by position, so the list must hold https_post_bean.DataBean items or the cast
        // fails.
        final https_post_bean.DataBean oneData = (https_post_bean.DataBean) getData(beijing);

        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());


        //////////////////////////////////////头像处理///////////////////////////////////
        ImageView people = (ImageView) mHelperHolder2.getView(R.id.img);

        // A null image field is concatenated as the text "null".
        String myneturl = "http://files.example/"+ oneData.getImg();


        Glide.with(context).load(myneturl).apply(myfunction.get_glide4_config_yuan()).into(people);


        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击："+oneData.getName());
            }
        });

    }
}
