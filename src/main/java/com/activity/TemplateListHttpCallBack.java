/*
 * Network callback built for a TemplateListActivity and keeping a reference to it; error text is
 * logged through print.all.
 */
package com.activity;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class TemplateListHttpCallBack extends okhttp3net.HttpCallBack {
    private TemplateListActivity activity;

    TemplateListHttpCallBack(TemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errStr) {
        print.all(errStr);
    }

    @Override
    public void onSusscess(String data) {

    }
}
