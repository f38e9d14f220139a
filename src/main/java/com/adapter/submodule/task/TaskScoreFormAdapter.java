/*
 * Binds a list of score-form beans into a RecyclerView, one inflated item per bean, showing its
 * title, its content and an editable score field. onCreateViewHolder inflates the item and
 * MyHolder caches its child views; onBindViewHolder hands off to initView, which fills those views
 * and attaches a TextWatcher that writes every edit back into the bean at the bound position. The
 * list given to the constructor is kept by reference, so the caller can read the typed scores from
 * its own beans after editing. For beans whose isScore is false, the score area is hidden but
 * still takes up space.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.submodule.task.TaskListFujianListActivity;
import com.rendador.submodule.task.TaskScoreFormBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查打分 填写得分的表单
 */
public class TaskScoreFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    
    /**
     * The constructor replaces this empty list with the caller's list, which may be null;
     * getItemCount treats null as an empty list.
     */
    private List<TaskScoreFormBean> dataList = new ArrayList<>();
    
    // 自定义的Item的点击监听回调
    private OnItemClickListener mItemClickListener;
    
    public TaskScoreFormAdapter(Context ct, List<TaskScoreFormBean> dataList) {
        this.dataList = dataList;
        this.mContext = ct;
    }
    
    
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }
    
    /**
     * @param parent   recyclerview父布局
     * @param viewType 条目类型
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 在此拿到item的view
        View view = View.inflate(mContext, R.layout.item_task_scoreform, null);
        
        return new MyHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }
    
    
    @Override
    public int getItemCount() {
        // A null list yields 0 items, so no bind happens and initView never calls dataList.get on
        // null.
        return dataList == null ? 0 : dataList.size();
    }
    
    
    private void initView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates nothing but MyHolder instances.
        final MyHolder myHolder = (MyHolder) holder;
        // The tag is updated on every bind, so a recycled item view carries the position it
        // currently shows.
        myHolder.itemView.setTag(position); // 标记位置
        
        TaskScoreFormBean data = dataList.get(position);
        
        String title = data.getTitle();
        String content = data.getContent();
        
        
        // Both modules are reset to GONE first, so a recycled holder never keeps visibility left
        // over from an earlier bind; only the fixed-height module is then shown.
        myHolder.ll_heightFixedModule.setVisibility(View.GONE);
        myHolder.ll_noHeightFixedModule.setVisibility(View.GONE);
        
        // 所有模块的高度都是固定的  所以此处不用做判断
        if (true) {
            myHolder.ll_heightFixedModule.setVisibility(View.VISIBLE);
            
            myHolder.tv_title1.setText(title);
            
            myHolder.tv_content1.setText(content);
            
            // 分值
            if (myHolder.scoreWatcher != null) myHolder.et_score1.removeTextChangedListener(myHolder.scoreWatcher);
            // The old watcher was removed just above and the new one is attached only after this
            // setText, so filling the field from the bean never triggers a write back into any
            // bean.
            myHolder.et_score1.setText(data.getScore());
            // The watcher is kept in the holder so that the next bind of this holder can detach it
            // before reusing the EditText.
            myHolder.et_score1.addTextChangedListener(myHolder.scoreWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
                }
    
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change copies the whole current text into the bean's score, so typing
                    // "8" and then "5" stores "8" and then "85".
                    String score = myHolder.et_score1.getText().toString();
                    dataList.get(position).setScore(score);
                }

                @Override
                public void afterTextChanged(Editable s) {
                
                }
            });
            
            myHolder.click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            
            // INVISIBLE hides the score area but keeps its space, so items with and without a
            // score keep the same height, unlike GONE.
            if (data.getIsScore()) {
                myHolder.ll_score1.setVisibility(View.VISIBLE);
            } else {
                myHolder.ll_score1.setVisibility(View.INVISIBLE);
            }
            
            // 内容为附件时的处理
            TaskListFujianListActivity.formItemContentIsFujianHandle(myHolder.tv_content1, content, mContext, position);
            
        }
        
        
    }
    
    
    /**
     * 持有者
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View ll_heightFixedModule;
        private final View ll_noHeightFixedModule;
        private final TextView tv_title1;
        private final TextView tv_content1;
        private final TextView tv_title2;
        private final TextView tv_content2;
        private final EditText et_score2;
        private final View ll_score1;
        /**
         * Holds the watcher last attached to et_score1; it stays null until this holder's first
         * bind.
         */
        private TextWatcher scoreWatcher;
        private final View click_item;
        private final EditText et_score1;

        /**
         * Each child view is looked up once per inflated item, so later binds reuse these
         * references instead of searching the layout again.
         */
        public MyHolder(View v) {
            super(v);
            click_item =  v.findViewById(R.id.click_item);
            ll_heightFixedModule = v.findViewById(R.id.ll_heightFixedModule);
            ll_noHeightFixedModule = v.findViewById(R.id.ll_noHeightFixedModule);
            
            tv_title1 = (TextView) v.findViewById(R.id.tv_title1);
            tv_content1 = (TextView) v.findViewById(R.id.tv_content1);
            tv_title2 = (TextView) v.findViewById(R.id.tv_title2);
            tv_content2 = (TextView) v.findViewById(R.id.tv_content2);
            
            et_score1 = (EditText) v.findViewById(R.id.et_score1);
            et_score2 = (EditText) v.findViewById(R.id.et_score2);
            
            ll_score1 = v.findViewById(R.id.ll_score1);
            
        }
    }
    
    
    /**
     * 在Activity中设置的点击事件监听接口
     */
    public interface OnItemClickListener {
        /**
         * item内点击事件
         *
         * @param position 索引
         */
        void onItemClick(int position);
    }
    
    
}
