/* Stand-in for XUI's time picker (com.xuexiang.xui.widget.picker): the wheels moved. */
package com.xuexiang.xui.widget.picker.widget.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
