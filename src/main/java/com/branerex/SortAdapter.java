package com.branerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbenia.cc_nn_3m4k.R;

import java.util.List;

/**
 * ListView adapter of names sorted by letter: the first row of each letter group shows the letter
 * above the name.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows another (filtered) list. */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sort_adapter_item, parent, false);
        }
        SortModel model = list.get(position);
        TextView catalog = view.findViewById(R.id.catalog);
        catalog.setText(model.getSortLetters());
        catalog.setVisibility(position == getPositionForSection(model.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.title)).setText(model.getName());
        return view;
    }

    /** The first position whose letter is section (a char such as 'A'), or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
