/*
 * Read-only entry-training record for one person: name, ID number and, as strings, addresses of
 * the plant-, department- and group-level training files, a tertiary training file and an
 * occupational-disease notification. No setters exist, so only deserialization fills it.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** An entry training record of a person. */
public class TrainEntity implements Serializable {
    private String realName;
    /**
     * Kept as a String, so leading zeros and letters in the number are preserved.
     */
    private String idNumber;
    private String levelPlantUrl;
    private String levelDepartmentUrl;
    private String levelGroupUrl;
    private String tertiaryTrainUrl;
    private String notificationIndustrialDisease;

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLevelPlantUrl() {
        return levelPlantUrl;
    }

    public String getLevelDepartmentUrl() {
        return levelDepartmentUrl;
    }

    public String getLevelGroupUrl() {
        return levelGroupUrl;
    }

    public String getTertiaryTrainUrl() {
        return tertiaryTrainUrl;
    }

    public String getNotificationIndustrialDisease() {
        return notificationIndustrialDisease;
    }
}
