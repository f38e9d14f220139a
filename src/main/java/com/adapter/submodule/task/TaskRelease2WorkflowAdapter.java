/*
 * Shows a list of workflow names in which at most one row can be selected, with the selection kept
 * in a Boolean list passed in by the caller. isItemCheckList is read and written by index in step
 * with dataList, so it must hold at least as many entries as dataList. A tap rewrites that shared
 * list and rebinds every row, and the rebind redraws each name in dark or light grey. Because the
 * list is shared, the caller can read the current selection from its own list.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.submodule.task.TaskOfferworkflowListBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

public class TaskRelease2WorkflowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mItemClickListener;
    private List<TaskOfferworkflowListBean.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private List<Boolean> isItemCheckList = new ArrayList<>();

    /**
     * Both lists are kept by reference; isItemCheckList is later changed in place on taps, so the
     * caller sees each change.
     */
    public TaskRelease2WorkflowAdapter(Context context, List<TaskOfferworkflowListBean.DataBean> data_bean, List<Boolean> isItemCheckList) {
        this.dataList = data_bean;
        this.mContext = context;
        this.isItemCheckList = isItemCheckList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate = View.inflate(mContext, R.layout.item_task_release2_workflow, null);
        MyHolder myHolder = new MyHolder(viewInflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);

        String name = dataList.get(position).getName();
        // A null name is shown as empty text, not as "null".
        name = TextUtils.isEmpty(name) ? "" : name;
        myHolder.tv.setText(name);

        // Throws if isItemCheckList is shorter than dataList, because it is indexed with the same
        // position.
        final boolean isCheck = isItemCheckList.get(position);
        // The checked row is drawn in darker grey (#444444) and the others in lighter grey
        // (#999999).
        if (isCheck) {
            myHolder.tv.setTextColor(Color.parseColor("#444444"));
        } else {
            myHolder.tv.setTextColor(Color.parseColor("#999999"));
        }

        myHolder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheck is the state at bind time; this stays correct because each tap ends in
                // notifyDataSetChanged, which rebinds every row with fresh values.
                if (isCheck) {
                    // Tapping the row that is already selected clears every entry, so a second tap
                    // removes the selection.
                    for (int i = 0; i < isItemCheckList.size(); i++) {
                        isItemCheckList.set(i, false);
                    }
                    notifyDataSetChanged();
                } else {
                    // Otherwise every entry is cleared and only this position is set, e.g.
                    // [false,true,false] becomes [true,false,false] after a tap on row 0.
                    for (int i = 0; i < isItemCheckList.size(); i++) {
                        isItemCheckList.set(i, false);
                    }
                    isItemCheckList.set(position, true);
                    // A full refresh is needed because two rows change colour: the one that was
                    // selected before and the new one.
                    notifyDataSetChanged();
                }
            }
        });
    }


    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View click_item;
        private final TextView tv;

        public MyHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            click_item = itemView.findViewById(R.id.click_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
