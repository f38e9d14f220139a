package com.adapter;

import android.app.Activity;
import android.content.Context;

import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Base of the app's list adapters: one row layout, the list, and the screen's prompt dialog.
 */
public abstract class BaseAdapter<T> extends HelperRecyclerViewAdapter<T> {

    protected Context context;
    public PromptDialog mmdialog;

    public BaseAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
        if (context instanceof Activity) {
            mmdialog = new PromptDialog((Activity) context);
        }
    }
}
