/*
 * Read-only emergency drill record: drill and project name, the responsible person, the update
 * time and five document addresses. It is Serializable, so a whole drill can travel in an Intent
 * or Bundle.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** An emergency drill. */
public class EmergencyEntity implements Serializable {
    private String drillName;
    private String projectName;
    private String realName;
    private String updateTime;
    /**
     * This field and the four below each hold one document address as text. They are independent,
     * and Gson leaves any of them null when the reply omits it.
     */
    private String caseStrUrl;
    private String drillPlanRecodeUrl;
    private String drillRecodeUrl;
    private String assessUrl;
    private String evaluationUrl;

    public String getDrillName() {
        return drillName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCaseStrUrl() {
        return caseStrUrl;
    }

    public String getDrillPlanRecodeUrl() {
        return drillPlanRecodeUrl;
    }

    public String getDrillRecodeUrl() {
        return drillRecodeUrl;
    }

    public String getAssessUrl() {
        return assessUrl;
    }

    public String getEvaluationUrl() {
        return evaluationUrl;
    }
}
