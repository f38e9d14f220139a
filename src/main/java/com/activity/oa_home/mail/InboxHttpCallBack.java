/*
 * Callback for okhttp3net requests bound to one inbox list activity; on error it prints the
 * message and shows a server-busy dialog through that activity's mmdialog.
 */
package com.activity.oa_home.mail;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class InboxHttpCallBack extends okhttp3net.HttpCallBack{
    InboxHttpCallBack(final MailInboxListActivity activity){
     this.activity=activity;
    }
    final MailInboxListActivity activity;
    @Override
    public void onSusscess(String result) {

    }

    @Override
    public void onError(String errorStr) {
        print.all(errorStr);
        activity.mmdialog.showError("服务器繁忙！");
    }
}
