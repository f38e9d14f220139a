/*
 * Read-only record of one operations-project violation: the person, time and cause of the penalty,
 * a penalty document address and the record's update time. All fields are strings with getters
 * only, so dates stay in the server's text form and only deserialization fills them.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** A violation record of an operations project. */
public class DevProjectEntity implements Serializable {
    private String projectName;
    private String updateTime;
    private String illegalTime;
    private String illegalRealName;
    private String punishmentCause;
    private String punishmentUrl;

    public String getProjectName() {
        return projectName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIllegalTime() {
        return illegalTime;
    }

    public String getIllegalRealName() {
        return illegalRealName;
    }

    public String getPunishmentCause() {
        return punishmentCause;
    }

    public String getPunishmentUrl() {
        return punishmentUrl;
    }
}
