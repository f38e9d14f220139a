package com.activity.submodule.task;

import com.rendador.return_bean;
import com.google.gson.Gson;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * Handles the publish response. On ret 200 it shows success and calls yanchi_finish with the
 * activity; otherwise it shows the server's msg. Errors are logged and shown.
 */
class ReleaseCallback extends okhttp3net.HttpCallBack {
	final TaskReleaseActivity activity;

	ReleaseCallback(TaskReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSusscess(String data) {
		return_bean return_x = new Gson().fromJson(data, return_bean.class);
		if (return_x.getRet() == 200) {
			activity.mmdialog.showSuccess("发布成功");
			myfunction.yanchi_finish(activity.context);
		} else {
			activity.mmdialog.showError(return_x.getMsg());
		}
	}

	@Override
	public void onError(String error) {
		print.all(error);
		activity.mmdialog.showError(error);
	}
}
