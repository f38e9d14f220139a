/*
 * One weekly work-plan row as the server sends it. It implements PlanDetailEntity, so week rows
 * fit wherever that interface is expected. Getters expose the week, dates, job content,
 * responsible person, department, nature type and completion text; setPostil is the only mutator.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** One weekly work plan record. */
public class WeekPlanDetailEntity implements Serializable, PlanDetailEntity {
    private int id;
    private int transactionId;
    private String weekYear;
    private String dateDetails;
    private String theDate;
    private String jobContent;
    private String responsibleName;
    private String departmentName;
    private int natureType;
    private String completed;
    private String postil;

    /**
     * weekYear, dateDetails and theDate stay as the server's strings; nothing here parses or
     * checks them.
     */
    public String getWeekYear() {
        return weekYear;
    }

    public String getDateDetails() {
        return dateDetails;
    }

    public String getTheDate() {
        return theDate;
    }

    public String getJobContent() {
        return jobContent;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getNatureType() {
        return natureType;
    }

    public String getCompleted() {
        return completed;
    }

    public String getPostil() {
        return postil;
    }

    /**
     * postil is the only field that can change after deserialization; every other value stays as
     * the server sent it.
     */
    public void setPostil(String postil) {
        this.postil = postil;
    }
}
