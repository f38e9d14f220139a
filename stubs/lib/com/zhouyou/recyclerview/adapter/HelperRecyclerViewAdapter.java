/* Stand-in for the XRecyclerView library (com.zhouyou.recyclerview): an adapter over a list, one row layout. */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HelperRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    protected Context mContext;
    private final int layoutId;
    private final List<T> list = new ArrayList<>();

    public HelperRecyclerViewAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder holder, int position, T item);

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, int position) {
        HelperBindData(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getData(int position) {
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    public void setListAll(List<T> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void addItemsToLast(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void removeToIndex(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }
}
