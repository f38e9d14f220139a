/*
 * Holds a TemplateFragment reference and handles HTTP results: error messages go to print.all, and
 * success bodies are ignored.
 */
package com.quarevex;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class TemplateHttpCallback extends okhttp3net.HttpCallBack {

    final TemplateFragment fragment;

    TemplateHttpCallback(final TemplateFragment outerClass) {
        fragment = outerClass;
    }

    @Override
    public void onSusscess(String data) {
    }

    @Override
    public void onError(String errorMsg) {
        print.all(errorMsg);
    }
}
