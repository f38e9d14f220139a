/*
 * Read-only holder for one inspection-project violation record. It has private string fields,
 * getters and no setters or constructor, so values arrive only by reflection-based deserialization
 * such as the Gson converter BaseModel installs.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** A violation record of an inspection project. */
public class CheckProjectEntity implements Serializable {
    private String projectName;
    private String updateTime;
    private String projectDate;
    private String departmentName;
    private String appointUrl;

    public String getProjectName() {
        return projectName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getProjectDate() {
        return projectDate;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getAppointUrl() {
        return appointUrl;
    }
}
