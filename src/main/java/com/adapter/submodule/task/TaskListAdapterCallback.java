/*
 * HTTP callback for TaskListAdapter requests: a successful response is only logged, while an error
 * is printed and a server-busy message is shown through the adapter's mmdialog.
 */
package com.adapter.submodule.task;

import android.util.Log;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class TaskListAdapterCallback extends okhttp3net.HttpCallBack {
    final TaskListAdapter adapter;

    TaskListAdapterCallback(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSusscess(String result) {
        Log.e("TaskListAdapter", "=" + result);
    }

    @Override
    public void onError(String err) {
        print.all(err);
        adapter.mmdialog.showError("服务器繁忙！");
    }
}
