/*
 * Shows each list entry, a String image address, in the row's ImageView through Glide. A tap opens
 * play_show_piccc with the whole list and the tapped position, so that screen can start from that
 * entry.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.play_show_piccc;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

import rennevia.myConfig.myfunction;

public class show_picccc_Adapter<T> extends BaseAdapter<T> {


    public show_picccc_Adapter(Context context) {
        super(context, R.layout.activity_show_picccc_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewRoot, int position, T item) {
       String  one= (String) getData(position);


        ImageView   imgv=viewRoot.getView(R.id.img);
        Glide.with(    context)
                .load(one)
                .apply(myfunction.get_glide4_config_hu())
                .into(imgv);

        viewRoot.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // getList() must return an ArrayList, or this cast throws. As an ArrayList the
                    // list goes into the Intent as a Serializable extra, so its elements must be
                    // serializable too.
                    ArrayList<T> data= (ArrayList<T>) getList();
                    Intent intent=new Intent(context,play_show_piccc.class);
                    // The position is sent as text, so tapping the fourth row sends "3".
                    intent.putExtra("default_postion",position+"");

                    intent.putExtra("data_bean",data);
                    context.startActivity(intent);


            }
        });
    }


}
