/*
 * RecyclerView adapter over a list of strings. getItemCount reports the list size, and a null list
 * counts as zero. Each bind only tags the row view with its position. Rows are created in
 * onCreateViewHolder and wrapped in MyHolder, which looks up the tv text view once per row.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> dataList = new ArrayList<>();
    private Context mContext;


    public TemplateRvAdapter(Context context, List<String> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(mContext, 0, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {

        MyHolder vh = ((MyHolder) holder);
        // The position tag lets anything holding only the row view find which entry that row
        // shows.
        vh.itemView.setTag(position);

    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv;


        public MyHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);

        }
    }

    /**
     * Callback that takes a row position; setItemClickListener stores it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
