/*
 * Binds each row to a ts_show_shenpica_bean.DataBean, showing its name and id and loading an image
 * from a fixed host path plus the bean's image field through Glide with the
 * myfunction.get_glide4_config_yuan options; the row click listener has an empty body.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.ts_show_shenpica_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

@SuppressWarnings("unchecked")
public class ts_show_shenpica_Adapter<T> extends BaseAdapter<T> {


    public ts_show_shenpica_Adapter(Context mContext) {
        super(mContext, R.layout.activity_ts_show_shenpica_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        // Looked up by position and cast, so other element types fail at bind time.
        final ts_show_shenpica_bean.DataBean oneData = (ts_show_shenpica_bean.DataBean) getData(beijing);
        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());

        /////////////////////////////////////头像处理///////////////////////////////////
        ImageView people = (ImageView) mHelperHolder2.getView(R.id.img);
        // The image field is appended unchanged; null turns into the text "null".
        String myneturl = "http://files.example/"+ oneData.getImg();
        Glide.with(context).load(myneturl).apply(myfunction.get_glide4_config_yuan()).into(people);

        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
            }
        });
    }
}
