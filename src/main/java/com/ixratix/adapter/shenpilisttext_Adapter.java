/*
 * Binds each row of a list to a shenpilisttext_bean.DataBean: its name and id fill two text views,
 * each row loads the same fixed server image through Glide with the
 * myfunction.get_glide4_config_hu options, and a row tap shows a success dialog naming the item.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.shenpilisttext_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

@SuppressWarnings("unchecked")
public class shenpilisttext_Adapter<T> extends BaseAdapter<T> {


    public shenpilisttext_Adapter(Context mContext) {
        super(mContext, R.layout.activity_shenpilisttext_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        // The item comes by position, so the list must contain shenpilisttext_bean.DataBean
        // objects.
        final shenpilisttext_bean.DataBean oneData = (shenpilisttext_bean.DataBean) getData(beijing);

        mHelperHolder2.setText(R.id.title,oneData.getName())
                .setText(R.id.info,oneData.getId());


        //////////////////////////////////////头像处理///////////////////////////////////
        ImageView people = (ImageView) mHelperHolder2.getView(R.id.img);

        String myneturl = "http://files.example/upload/detail/20190512/20190512100948487.jpg";//服务器资源

        // Glide loads off the main thread and, on a recycled ImageView, replaces the request left
        // over from its previous row.
        Glide.with(context).load(myneturl).apply(myfunction.get_glide4_config_hu()).into(people);


        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {
                mmdialog.showSuccess("整个item的点击："+oneData.getName());
            }
        });

    }
}
