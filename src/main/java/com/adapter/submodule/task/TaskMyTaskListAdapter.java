/*
 * Binds rows of the user's task list. Each row shows the project name, a nested non-scrolling list
 * built from the task's custom fields, and a button that opens the task's offer list. The custom
 * data is serialised with Gson and walked with org.json. Each key/value pair is joined into one
 * string and handed to TaskListItemFormAdapter.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.activity.submodule.task.TaskMyTaskOfferListActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.task.TaskListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import rennevia.my_view.NoScrollLinearLayoutManager;

/**
 * 任务模块：我的任务列表adapter
 */
public class TaskMyTaskListAdapter<T> extends BaseAdapter<T> {

    public TaskMyTaskListAdapter(Context context) {
        super(context, R.layout.item_task_mytasklist);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // Casts the item whatever T is, so the adapter must be fed TaskListBean.DataBean.ListBean
        // items or this cast throws.
        TaskListBean.DataBean.ListBean bean = (TaskListBean.DataBean.ListBean) getData(position);
        String projectName = bean.getProjectName();
        projectName = TextUtils.isEmpty(projectName) ? "" : projectName;
        helper.setText(R.id.tv_title, projectName);
        formListCreate(bean, helper, position);
        clickManage(helper, bean.getId());
    }

    private void clickManage(HelperRecyclerViewHolder helper, final int taskId) {
        // A listener that does nothing is still set on ll_item.
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        helper.setOnClickListener(R.id.tv_seeOffer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskMyTaskOfferListActivity.class);
                // Only the task id is passed; the offer screen receives nothing else from this
                // row.
                intent.putExtra("taskId", taskId);
                context.startActivity(intent);
            }
        });
    }

    private void formListCreate(TaskListBean.DataBean.ListBean dataBean,
                                HelperRecyclerViewHolder holder, int position) {
        String customData = new Gson().toJson(dataBean.getCustomData());
        customData = TextUtils.isEmpty(customData) ? "" : customData;
        Log.e("TaskListAdapter", "formListCreate.customData=" + customData + " position=" + position);
        ArrayList<String> dataList = new ArrayList<>();
        // Unparseable data is swallowed and leaves the nested list empty.
        try {
            JSONObject json = new JSONObject(customData);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                key = TextUtils.isEmpty(key) ? "" : key;
                String value = json.optString(key);
                value = TextUtils.isEmpty(value) ? "" : value;
                // Key and value are joined with the "@#%" separator. For example, key "Budget" and
                // value "500" become "Budget@#%500", so the separator must not appear inside a
                // key.
                dataList.add(key + "@#%" + value);
            }
        } catch (Exception e) {
        }
        RecyclerView rv = holder.getView(R.id.rv);
        // A new layout manager and adapter are built on every bind. Scrolling is turned off so the
        // nested rows do not scroll inside the outer list.
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
        TaskListItemFormAdapter adapter = new TaskListItemFormAdapter(context, dataList);
        rv.setAdapter(adapter);
    }
}
