package com.calritor.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Text rows of a popup list (the signature popup of the approval screen); it starts empty.
 */
public class MyListAdapter extends ArrayAdapter<String> {
    public MyListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
