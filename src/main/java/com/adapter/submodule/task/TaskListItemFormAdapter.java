/*
 * Binds form rows where each list string packs a title and a content value joined by
 * TitleContentSeparator. initView splits the string and shows the title followed by a colon and
 * the content as is. It then passes the content view, its text, the context and the position to
 * TaskListFujianListActivity.formItemContentIsFujianHandle.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.submodule.task.TaskListFujianListActivity;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/**
 * item_form使用
 */
public class TaskListItemFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as a String.split pattern; it has no regex metacharacters, so it matches literally.
     * Example: "Due@#%Friday" gives title "Due" and content "Friday".
     */
    public static final String TitleContentSeparator = "@#%";
    private Context mContext;
    private List<String> dataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public TaskListItemFormAdapter(Context context, List<String> resList) {
        // Keeps the caller's list rather than the empty default; a null list makes getItemCount
        // return 0.
        dataList = resList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = View.inflate(mContext, R.layout.item_task_list_itemform, null);
        MyHolder holder = new MyHolder(view);
        return holder;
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
        String getStr = dataList.get(position);
        if (TextUtils.isEmpty(getStr)) {
            getStr = "";
        }
        // split drops trailing empty pieces, so "Due@#%" and "Due" both give a one-element array;
        // index 1 then throws and the empty catch leaves content "". With "a@#%b@#%c" only "b" is
        // shown as content.
        String title = getStr.split(TitleContentSeparator)[0];
        String content = "";
        try {
            content = getStr.split(TitleContentSeparator)[1];
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // The colon is appended even when the title is empty, so such a row shows ":".
        myHolder.tv_title.setText(title + ":");
        myHolder.tv_content.setText(content);
        TaskListFujianListActivity.formItemContentIsFujianHandle(myHolder.tv_content,content,mContext,position);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;
        private final TextView tv_content;

        public MyHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int myPos);
    }
}
