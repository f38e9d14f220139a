/*
 * Read-only safety officer log: project, author, update time and the log text in log1, set only by
 * deserialization.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.entity;

import java.io.Serializable;

/** A safety officer log. */
public class SafeLogEntity implements Serializable {
    private String projectName;
    private String realName;
    private String updateTime;
    private String log1;

    public String getProjectName() {
        return projectName;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getLog1() {
        return log1;
    }
}
