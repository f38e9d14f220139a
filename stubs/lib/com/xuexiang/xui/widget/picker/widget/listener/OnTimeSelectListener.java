/* Stand-in for XUI's time picker (com.xuexiang.xui.widget.picker): the picked time. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelected(Date date, View v);
}
