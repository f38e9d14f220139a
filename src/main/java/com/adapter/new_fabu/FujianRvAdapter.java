/*
 * Lists already-uploaded attachment entries in a RecyclerView, one row per DataBean showing its
 * name. Every bind attaches three handlers. A row click and a rename click are forwarded by
 * position to optional listeners. A delete click removes the entry from the list in place and
 * refreshes all rows. The three-argument constructor's flag hides the rename and delete controls.
 * Listeners can be set before or after binding, and a click with no listener set does nothing.
 */
package com.adapter.new_fabu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.NewFabuFujianListBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布新闻附件上传选择已上传的数据源适配器
 */
public class FujianRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so a delete here also removes the entry from the
     * caller's list; a null list shows no rows.
     */
    private List<NewFabuFujianListBean.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * When true, every row hides the rename and delete controls; only the three-argument
     * constructor sets it.
     */
    private boolean isHideFunction = false;
    public FujianRvAdapter(Context context, List<NewFabuFujianListBean.DataBean> mData) {
        this.dataList = mData;
        this.mContext = context;
    }

    public FujianRvAdapter(Context context, List<NewFabuFujianListBean.DataBean> mData,boolean isHide) {
        this.dataList = mData;
        this.mContext = context;
        this.isHideFunction = isHide;
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    private FujianRvAdapter.OnItemClickListener mItemClickListener;
    public void setItemClickListener(FujianRvAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }



    /**
     * 修改文件名称点击事件
     */
    public interface  OnItemUpdateNameClickListener{
        void onUpdateNameItemClick(int position);
    }
    private FujianRvAdapter.OnItemUpdateNameClickListener mItemUpdateNameClickListener;
    public void setItemUpdateNameClickListener(FujianRvAdapter.OnItemUpdateNameClickListener monCacheClickListener) {
        mItemUpdateNameClickListener = monCacheClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent, so the layout root's own layout params are not applied.
        view = View.inflate(mContext, R.layout.news_fabu_fujian_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, final int position) {
        MyHolder item = (MyHolder) holder;
        item.itemView.setTag(position);
        // A null or empty name is shown as empty text.
        String fileName = dataList.get(position).getName();

        if(TextUtils.isEmpty(fileName)){
            fileName = "";
        }
        item.tv_fujianName.setText(fileName);
        // Listeners are recreated on every bind and capture the position the row had at that bind.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (mItemClickListener == null) return;
                mItemClickListener.onItemClick(position);
            }
        });
        item.tv_updateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemUpdateNameClickListener == null) return;
                mItemUpdateNameClickListener.onUpdateNameItemClick(position);
            }
        });
        item.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry from the shared list and redraws every row with
                // notifyDataSetChanged; no outside listener is told about the deletion.
                dataList.remove(position);
                notifyDataSetChanged();
            }
        });
        // Both branches set visibility explicitly, so the result depends only on the flag and not
        // on the layout's defaults.
        hideFunction_check(item);
    }

    private void hideFunction_check(MyHolder holder) {
        if(isHideFunction){
            holder.tv_del.setVisibility(View.GONE);
            holder.tv_updateName.setVisibility(View.GONE);
        }else{
            holder.tv_del.setVisibility(View.VISIBLE);
            holder.tv_updateName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the name, rename and delete views once per inflated row, so binds reuse them.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {


        private final TextView tv_fujianName;
        private final TextView tv_updateName;
        private final TextView tv_del;

        public MyHolder(View itemView) {
            super(itemView);
            tv_fujianName = (TextView) itemView.findViewById(R.id.tv_fujianName);
            tv_updateName = (TextView) itemView.findViewById(R.id.tv_updateName);
            tv_del = (TextView) itemView.findViewById(R.id.tv_del);
        }
    }

}
