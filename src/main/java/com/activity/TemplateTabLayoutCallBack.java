/*
 * Network callback bound to a TemplateTabLayoutActivity: on error it logs the message and shows a
 * busy-server error through the activity's mmdialog, while success does nothing.
 */
package com.activity;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class TemplateTabLayoutCallBack extends okhttp3net.HttpCallBack {
    final TemplateTabLayoutActivity activity;

    TemplateTabLayoutCallBack(TemplateTabLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String data) {
        print.all(data);
        activity. mmdialog.showError("服务器繁忙！");
    }

    @Override
    public void onSusscess(String data_str) {
    }
}
