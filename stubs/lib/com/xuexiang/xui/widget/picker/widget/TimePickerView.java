/* Stand-in for XUI's time picker (com.xuexiang.xui.widget.picker): shows the wheels of the picker stand-in (com.bigkoo.pickerview) for the fields set in its type. */
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

public class TimePickerView {
    private final com.bigkoo.pickerview.view.TimePickerView wheels;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        wheels = new com.bigkoo.pickerview.view.TimePickerView(context, listener::onTimeSelected, type);
    }

    public void show() {
        wheels.show();
    }
}
