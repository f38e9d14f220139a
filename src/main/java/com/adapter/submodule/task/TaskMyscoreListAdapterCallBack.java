/*
 * Handles an okhttp3net response for a TaskMyscoreListAdapter: success only logs the raw body,
 * while an error prints it and shows a server-busy message through the adapter's mmdialog.
 */
package com.adapter.submodule.task;

import android.util.Log;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class TaskMyscoreListAdapterCallBack extends okhttp3net.HttpCallBack{
    final TaskMyscoreListAdapter adapter;

    TaskMyscoreListAdapterCallBack(TaskMyscoreListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSusscess(String jsonobject) {
        Log.e("TaskListAdapter", "=" + jsonobject);

    }


    @Override
    public void onError(String e) {
        print.all(e);
        adapter.mmdialog.showError("服务器繁忙！");
    }
}
