/*
 * Shows video entries as thumbnails: for each non-empty URL it asks MediaUtils for a frame image
 * and sets the returned bitmap on the item's ImageView. Each holder is tagged with its bound
 * position, and the callback applies the bitmap only if that tag still matches. This keeps a
 * recycled holder from showing a thumbnail meant for another row. Tapping any item opens
 * VideoDetailsActivity with that row's URL.
 */
package com.adapter.news_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activity.VideoDetailsActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.MediaUtils;

public class VideoRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private String[] dataList;
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public VideoRvAdapter(Context context, String[] dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = View.inflate(mContext, R.layout.news_details_video_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.length;
    }

    private void initView(RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);
        // Cleared before loading so a recycled holder does not keep the old row's frame while the
        // new one is pending; rows with empty URLs stay blank.
        myHolder.iv.setImageBitmap(null);
        if (!TextUtils.isEmpty(dataList[position])) {
            // Created during binding, so posted runnables run on the thread that bound the view,
            // where the ImageView can be updated.
            Handler handler_video = new Handler();
            MediaUtils.OnLoadVideoImageListener onLoadVideoImageListener = new MediaUtils.OnLoadVideoImageListener() {
                @Override
                public void onLoadImage(final Bitmap bitmap) {
                    handler_video.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a holder bound to position 3 and rebound to 7 before the
                            // bitmap arrives has tag 7, so the bitmap for position 3 is dropped.
                            if (Integer.valueOf(position).equals(myHolder.itemView.getTag())) {
                                myHolder.iv.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            };
            MediaUtils.getImageForVideo(dataList[position], onLoadVideoImageListener);
        }
        myHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                // The URL is sent as stored, including when it is empty or null; unlike the image
                // adapter, there is no check before opening.
                intent.putExtra("videoUrl", dataList[position]);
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
