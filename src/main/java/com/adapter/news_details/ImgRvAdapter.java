/*
 * Shows a list of image URLs as thumbnails, loading each non-empty URL with Glide into the item's
 * ImageView. Tapping a thumbnail opens HomeImgBigImgsActivity with the whole URL list and the
 * tapped index, so the viewer can page through every image starting from that one. Apart from the
 * context, the only data the adapter reads is the array it was given at construction.
 */
package com.adapter.news_details;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.activity.HomeImgBigImgsActivity;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

public class ImgRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private String[] dataList;
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ImgRvAdapter(Context context,String[] dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the item's root layout parameters are not resolved against
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.news_details_img_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list rather than failing.
        return dataList == null ? 0 : dataList.length;
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);

        final String imgUrl = dataList[position];
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).into(myHolder.iv);
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous row's image
            // when this entry has no URL.
            myHolder.iv.setImageDrawable(null);
        }
        myHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty URL cannot be opened, so the tap only shows a toast and stops.
                if (TextUtils.isEmpty(imgUrl)) {
                    Toast.makeText(mContext, "图片相关信息不存在无法查看原图", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> imgUrls = new ArrayList<>();
                // Null entries become empty strings instead of being skipped, so indexes in the
                // sent list match adapter positions; for {"a", null, "c"}, a tap on position 2
                // sends ["a", "", "c"] and "2".
                for (int i = 0; i < dataList.length; i++) {
                    if (dataList[i]!=null) {
                        imgUrls.add(dataList[i]);
                    }else{
                        imgUrls.add("");
                    }
                }
                Intent intent = new Intent(mContext, HomeImgBigImgsActivity.class);
                intent.putExtra("imgUrls", (ArrayList)imgUrls);
                // The index travels as a string extra, not an int.
                intent.putExtra("position",""+position);
                mContext.startActivity(intent);
            }
        });
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView iv;

        public MyHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
        }
    }
}
