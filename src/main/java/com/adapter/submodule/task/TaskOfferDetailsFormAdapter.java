/*
 * Shows each TaskScoreFormBean as a row with a title, a content text and a score, and hides the
 * score block for items that are not scored. Rows are created from item_task_offerdetails_form,
 * and initView fills them on every bind. After the text is set, the content view is also handed to
 * TaskListFujianListActivity.formItemContentIsFujianHandle. A click listener can be stored, but
 * initView does not read it.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.submodule.task.TaskListFujianListActivity;
import com.rendador.submodule.task.TaskScoreFormBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

public class TaskOfferDetailsFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mItemClickListener;
    private List<TaskScoreFormBean> dataList = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it appear after the
     * owner calls a notify method.
     */
    public TaskOfferDetailsFormAdapter(Context context, List<TaskScoreFormBean> data_bean) {
        this.dataList = data_bean;
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means any layout params on the item's root element are not
        // applied.
        View viewInflate = View.inflate(mContext, R.layout.item_task_offerdetails_form, null);
        MyHolder myHolder = new MyHolder(viewInflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Tagging the row with its adapter position lets code that only has the View find which
        // item it shows.
        myHolder.itemView.setTag(position);

        TaskScoreFormBean oneData = dataList.get(position);
        String FormTag = oneData.getTitle();
        String FormContent = oneData.getContent();
        String Score = oneData.getScore();
        // Null and empty scores become "", and the null check must come first so that equals below
        // never runs on null.
        Score = TextUtils.isEmpty(Score) ? "" : Score;
        // The string "null" from the data is also shown as blank, so a score of "null" displays as
        // an empty field.
        Score = Score.equals("null") ? "" : Score;

        // Both blocks are reset before the fixed-height one is shown, so a recycled holder always
        // ends with that block visible and the other one gone.
        myHolder.ll_heightFixedModule.setVisibility(View.GONE);
        myHolder.ll_noHeightFixedModule.setVisibility(View.GONE);
        myHolder.ll_heightFixedModule.setVisibility(View.VISIBLE);
        myHolder.tv_title1.setText(FormTag);
        myHolder.tv_content1.setText(FormContent);
        myHolder.tv_score1.setText(Score);

        myHolder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        boolean isScore = oneData.getIsScore();
        // INVISIBLE rather than GONE keeps the score's space, so scored and unscored rows keep the
        // same layout.
        if (isScore) {
            myHolder.ll_score1.setVisibility(View.VISIBLE);
        } else {
            myHolder.ll_score1.setVisibility(View.INVISIBLE);
        }


        // Runs after tv_content1 has its plain text, so anything it does to that view is applied
        // on top of the text.
        TaskListFujianListActivity.formItemContentIsFujianHandle(myHolder.tv_content1, FormContent, mContext, position);


    }


    /**
     * Looks up every child view once per holder; initView fills only the *1 views and the two
     * module containers.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View click_item;
        private final TextView tv_title1;
        private final View ll_heightFixedModule;
        private final View ll_noHeightFixedModule;
        private final TextView tv_content1;
        private final TextView tv_score1;
        private final TextView tv_title2;
        private final TextView tv_content2;
        private final TextView tv_score2;
        private final View ll_score1;

        public MyHolder(View itemView) {
            super(itemView);
            click_item = itemView.findViewById(R.id.click_item);
            ll_heightFixedModule = itemView.findViewById(R.id.ll_heightFixedModule);
            ll_noHeightFixedModule = itemView.findViewById(R.id.ll_noHeightFixedModule);

            tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            tv_content1 = (TextView) itemView.findViewById(R.id.tv_content1);
            tv_title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            tv_content2 = (TextView) itemView.findViewById(R.id.tv_content2);
            tv_score1 = (TextView) itemView.findViewById(R.id.tv_score1);
            tv_score2 = (TextView) itemView.findViewById(R.id.tv_score2);
            ll_score1 = itemView.findViewById(R.id.ll_score1);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
