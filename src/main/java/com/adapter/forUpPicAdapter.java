/*
 * Draws one tile per entry of the caller's picture list. An entry titled "add" is the add button,
 * and any other title is the picture's path or URL, loaded by Glide. Taps only post events: the
 * adapter never changes the list or redraws, so the listening screen does both.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.tablayout_bean;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Grid of picked pictures (the caller's list itself) with the "add" tile. A tap on a tile posts
 * bus_bean_for_jiugongge(position, "增加"), a tap on a picture's remove mark (position, "移除");
 * the screen acts on them.
 */
public class forUpPicAdapter extends android.widget.BaseAdapter {
    private List<tablayout_bean> list;
    private Context context;

    public forUpPicAdapter(List<tablayout_bean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled views are reused, so every field and listener below is set again on each
            // call.
            convertView = View.inflate(context, R.layout.for_up_pic_item, null);
        }
        ImageView pic = convertView.findViewById(R.id.up_pic_img);
        View del = convertView.findViewById(R.id.up_pic_del);
        if ("add".equals(list.get(position).getTitle())) {
            pic.setImageResource(R.mipmap.up_pic_add);
            del.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(list.get(position).getTitle()).into(pic);
            del.setVisibility(View.VISIBLE);
        }
        // A tap on the image posts 增加 for any tile, picture or add button alike, with its
        // position.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new bus_bean_for_jiugongge(position, "增加"));
            }
        });
        // The remove mark is hidden on the add tile, so 移除 comes only from picture tiles.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new bus_bean_for_jiugongge(position, "移除"));
            }
        });
        return convertView;
    }
}
