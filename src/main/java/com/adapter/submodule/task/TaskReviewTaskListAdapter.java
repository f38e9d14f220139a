/*
 * Binds each task-review row: it sets the title from the project name, fills a nested
 * non-scrolling list with the row's custom form fields, and wires a button that opens
 * TaskSeeTaskReviewActivity for the task's id. HelperBindData calls formListCreate and
 * clickManage, in that order, for every bound position.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.activity.submodule.task.TaskSeeTaskReviewActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.task.TaskListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import rennevia.my_view.NoScrollLinearLayoutManager;

/**
 * 任务评审列表的条目
 */
public class TaskReviewTaskListAdapter<T> extends BaseAdapter<T>{
    
    public TaskReviewTaskListAdapter(Context context) {
        super(context, R.layout.item_taskreview_task_list);
    }
    
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, T itemData) {
        // The item is read through getData and cast, so the data must hold
        // TaskListBean.DataBean.ListBean items whatever T is.
        TaskListBean.DataBean.ListBean             bean   = (TaskListBean.DataBean.ListBean) getData(position);
        
        String projectName = bean.getProjectName();
        
        helperHolder.setText(R.id.tv_title,TextUtils.isEmpty(projectName)?"":projectName);
        
        // 表单数据的适配
        formListCreate(bean,helperHolder, position);
        
        // 事件管理
        clickManage(helperHolder,bean.getId());
    }
    
    /**
     * 管理当前item点击事件
     */
    private void clickManage(HelperRecyclerViewHolder helperHolder,int id){
        // 管理条目的点击事件
        helperHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            // The row's own click handler has an empty body, so tapping the row does nothing.
            @Override
            public void onClick(View v) {
            }
        });
        
        // 查看评审的点击事件
        helperHolder.setOnClickListener(R.id.tv_seeReview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bean's id, captured at bind time, as the int extra taskId.
                Intent intent = new Intent(context, TaskSeeTaskReviewActivity.class);
                intent.putExtra("taskId",id);
                context.startActivity(intent);
            }
        });
    }
    
    /**
     * 表单的数据拼接
     * @param holder
     */
    private void formListCreate(TaskListBean.DataBean.ListBean              bean,HelperRecyclerViewHolder holder,int position) {
        Gson gson = new Gson();
        // Serialises customData back to JSON text. When it is null, Gson gives the text "null",
        // which JSONObject rejects, so the form list ends up empty.
        String customData = gson.toJson(bean.getCustomData());
        if (TextUtils.isEmpty(customData)) {
            customData = "";
        }
        
        Log.e("TaskReviewTaskListAd", "formListCreate.customData="+customData+" position="+position);
        
        List<String>       listStr = new ArrayList<>();
        
        try {
            // 解析自定义表单数据
            JSONObject jsonObj                 = new JSONObject(customData);
            
            // 将每个键值对拼接后存入到数组里面
            for (Iterator iterator = jsonObj.keys(); iterator.hasNext();) {
                String key = (String) iterator.next();
                if (TextUtils.isEmpty(key)) {
                    key = "";
                }
                
                String value = jsonObj.optString(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                
                listStr.add(key + "@#%" + value);
            }
            
        } catch (Exception e) {
        }
        
        // 适配表单条目
        RecyclerView                rv                  = (RecyclerView) holder.getView(R.id.rv);
        // A new layout manager and adapter are set on every bind, replacing those of the recycled
        // view, and scrolling is turned off so the nested list does not scroll by itself.
        NoScrollLinearLayoutManager llManager = new NoScrollLinearLayoutManager(context);
        llManager.setScrollEnabled(false);                                              // 禁止滑动
        rv.setLayoutManager(llManager);
        TaskListItemFormAdapter carItemImgsAdapter = new TaskListItemFormAdapter(context, listStr);
        rv.setAdapter(carItemImgsAdapter);
    }
    
}
