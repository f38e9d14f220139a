/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): one wheel per picked field
 * (year, month, day, hour, minute, second, starting at now), "确定" hands the time to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        final Calendar time = Calendar.getInstance();
        time.set(Calendar.MILLISECOND, 0);
        final NumberPicker[] wheels = new NumberPicker[6];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                if (i > 2) time.set(FIELDS[i], 0);
                continue;
            }
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(RANGES[i][0]);
            wheels[i].setMaxValue(RANGES[i][1]);
            wheels[i].setValue(time.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            row.addView(wheels[i]);
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    int day = wheels[2] != null ? wheels[2].getValue() : time.get(Calendar.DAY_OF_MONTH);
                    time.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < 6; i++) {
                        if (wheels[i] != null && i != 2) time.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                    }
                    // The day wheel here always runs 1 to 31, while PickerView's follows the
                    // chosen month, so the day is clamped on confirm: 31 with April picked becomes
                    // 30.
                    time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    listener.onTimeSelect(time.getTime(), null);
                })
                .show();
    }
}
