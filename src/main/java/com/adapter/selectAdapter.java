/*
 * Shows a list of strings, with a checkbox per row only in multiple-choice mode. Single-choice
 * taps call the registered listener. Multiple-choice taps write into checks, the caller's own
 * list, and then redraw, so the caller reads the choices back from that list.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of SelectActivity. Single choice ("0"): a tap hands the row's text to the listener.
 * Multiple choice ("1"): a tap flips the row's entry in checks between "0" and "1".
 */
public class selectAdapter extends android.widget.BaseAdapter {

    public interface OnClickListener {
        void onClickListener(String s);
    }

    private final ArrayList<String> list;
    private final Context context;
    /**
     * Parallel to list: entry i is "1" when row i is checked. It must have at least as many
     * entries as list, or getView fails on get(position).
     */
    private final List<String> checks;
    /**
     * Only "1" means multiple choice; any other value, null included, is single choice.
     */
    private final String multiple;
    private OnClickListener onClickListener;

    public selectAdapter(ArrayList<String> list, Context context, List<String> checks, String multiple) {
        this.list = list;
        this.context = context;
        this.checks = checks;
        this.multiple = multiple;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.select_text)).setText(list.get(position));
        CheckBox check = convertView.findViewById(R.id.select_check);
        check.setVisibility("1".equals(multiple) ? View.VISIBLE : View.GONE);
        check.setChecked("1".equals(checks.get(position)));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(multiple)) {
                    // Flips the row's flag, and notifyDataSetChanged then redraws so the checkbox
                    // shows it, e.g. "0" becomes "1" and the box ticks.
                    checks.set(position, "1".equals(checks.get(position)) ? "0" : "1");
                    notifyDataSetChanged();
                } else if (onClickListener != null) {
                    onClickListener.onClickListener(list.get(position));
                }
            }
        });
        return convertView;
    }
}
