/*
 * Reports the result of a publish request through a PmFaqiTemplateActivity. A JSON reply whose ret
 * is 200 shows a success prompt and calls myfunction.yanchi_finish with the activity's context.
 * Any other ret shows the reply's msg as an error, and a transport error shows its text.
 */
package com.activity.submodule.produce_management;

import android.text.TextUtils;

import com.rendador.return_bean;
import com.google.gson.Gson;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

class PmFaqiPublishCallback extends okhttp3net.HttpCallBack {
    final PmFaqiTemplateActivity activity;

    PmFaqiPublishCallback(PmFaqiTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSusscess(String result) {
        return_bean returnBean = new Gson().fromJson(result, return_bean.class);
        if (returnBean.getRet() == 200) {
            activity.mmdialog.showSuccess("发布成功");
            myfunction.yanchi_finish(activity.context);
        } else {
            activity.mmdialog.showError(returnBean.getMsg());
        }
    }

    @Override
    public void onError(String error) {
        print.all(error);
        // A null or empty error text becomes "error", so the dialog never shows a blank message.
        if (TextUtils.isEmpty(error)) {
            error = "error";
        }
        activity.mmdialog.showError(error);
    }
}
