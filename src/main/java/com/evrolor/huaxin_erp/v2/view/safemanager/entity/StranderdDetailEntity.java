/*
 * Read-only safety standard: its name, text, author and update time, all strings set only by
 * deserialization.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.entity;

import java.io.Serializable;

/** A safety standard. */
public class StranderdDetailEntity implements Serializable {
    private String normName;
    private String normText;
    private String realName;
    private String updateTime;

    public String getNormName() {
        return normName;
    }

    public String getNormText() {
        return normText;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
