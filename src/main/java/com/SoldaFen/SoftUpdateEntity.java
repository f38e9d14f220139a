/*
 * Turns update-check JSON into plain fields by parsing it with Gson into app_version_bean and
 * copying the version code, name, download URL, log and forced-update codes from its data section.
 * Any error while parsing or copying is caught and printed, so each field not yet assigned keeps
 * its default.
 */
package com.SoldaFen;

import com.rendador.app_version_bean;
import com.google.gson.Gson;

import org.json.JSONException;

import rennevia.myTools.print;
import rennevia.okhttp3net.ConstantUtil;

/**
 *  自动更新 APP
 */

public class SoftUpdateEntity {

    public static String json_string_for_app_update = ConstantUtil.local("http://203.0.113.10:8080/api-c/appVersion/getNewAppVersion?siteId=2");

    public int server_app_version_code = 0;

    public String server_app_version_name = "0";
    public String downurl = "";
    public String updateLog = "APP更新";
    public String must_update_versioncodes = "";

    public SoftUpdateEntity(String jsonString) throws JSONException {

        try{

            Gson gson=new Gson();
            //json 转换为单个 Json 对象
            app_version_bean app_info=gson.fromJson(jsonString, app_version_bean.class);
            print.object(app_info);

            // A null parse result or a missing data section throws here and is handled by the
            // catch.
            this.server_app_version_code = app_info.getData().getServerAppVersionCode();
            this.server_app_version_name = app_info.getData().getServerAppVersionName();
            this.downurl =  app_info.getData().getDownUrl();
            this.updateLog = app_info.getData().getUpdateLog();
            this.must_update_versioncodes = app_info.getData().getMustUpdateVersioncodes();

        }catch (Exception e){

            print.all(e.getMessage());

        }

    }


}
