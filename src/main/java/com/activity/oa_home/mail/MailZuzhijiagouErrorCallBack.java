/*
 * Network callback that ignores success and, on error, logs the message and shows "服务器繁忙！" through
 * the activity's mmdialog.
 */
package com.activity.oa_home.mail;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class MailZuzhijiagouErrorCallBack extends okhttp3net.HttpCallBack {
    private final MailZuzhijiagouActivity activity;

    MailZuzhijiagouErrorCallBack(MailZuzhijiagouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSusscess(String result) {

    }

    @Override
    public void onError(String error) {
        print.all(error);
        activity.mmdialog.showError("服务器繁忙！");
    }
}
