package com.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The note list of the v1 plan details (a ListView adapter). Its screen gives it no rows: the plan's
 * content is shown in the screen's own fields and form list.
 */
public class NoteListAdapter extends android.widget.BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
