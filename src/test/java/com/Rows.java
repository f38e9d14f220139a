/*
 * Reads what a view tree shows, for tests. One recursive walk serves three uses: it gathers the
 * texts of the views with a given id, it finds the direct child of a list that holds a given text,
 * or it returns the first view showing that text. Each entry point calls collect, which drops any
 * view that is not VISIBLE together with its whole subtree, so hidden rows and texts never count.
 */
package com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a list shows: the texts of the shown views with an id, the row that shows a text, and the view that shows it. */
public final class Rows {

    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // With a texts list and no views list, collect records strings only. Every visible view
        // with this id must be a TextView, because collect casts it to read its text.
        collect(root, v -> v.getId() == id, out, null);
        return out;
    }

    public static View row(View list, String text) {
        // Only direct children of the list are tried, so list must be a ViewGroup. The text may
        // sit at any depth inside a row, and null comes back when no child shows it.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            List<View> hit = new ArrayList<>();
            collect(row, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), null, hit);
            if (!hit.isEmpty()) return row;
        }
        return null;
    }

    public static View shown(View root, String text) {
        List<View> hit = new ArrayList<>();
        collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), null, hit);
        // The walk is depth-first in child order, so the first match in that order wins.
        return hit.isEmpty() ? null : hit.get(0);
    }

    private static void collect(View v, java.util.function.Predicate<View> p, List<String> texts, List<View> views) {
        // A GONE or INVISIBLE view hides its children too, so the walk stops here for the whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (p.test(v)) {
            if (texts != null) texts.add(((TextView) v).getText().toString());
            if (views != null) views.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), p, texts, views);
            }
        }
    }
}
