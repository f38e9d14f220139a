package com.SoldaFen.VersionUpdate.autoupdateproject;

import com.google.gson.Gson;
import com.rendador.app_version_bean;

/**
 * Turns the server's version answer (api-c/appVersion/getNewAppVersion) into what the update
 * check needs.
 */
public class UpdateModel {

    public app_version_bean.DataBean transition(String json) {
        return new Gson().fromJson(json, app_version_bean.class).getData();
    }
}
