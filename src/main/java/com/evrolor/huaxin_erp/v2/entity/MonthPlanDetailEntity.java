/*
 * Serializable data holder for one plan record, with a getter and setter per field and two nested
 * bean types for the cooperating person and department lists. Nothing is validated or derived:
 * each setter stores its argument and each getter returns the stored value. That holds for list
 * fields too, so callers share the same list instances. Object-typed fields carry no fixed type,
 * and int fields read 0 until set. The class also implements PlanDetailEntity, which declares no
 * methods.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields changes it, and previously serialized instances then cannot be read back.
 */
public class MonthPlanDetailEntity implements Serializable,PlanDetailEntity {

    /**
     * startDate : null
     * endDate : null
     * page : 1
     * pageSize : 10
     * id : 1
     * theDate : 2019-08
     * importantLevel : 1
     * workPlan :
     * responsibleId : 7
     * responsibleName :
     * responsibleDepartmentId : 4
     * responsibleDepartmentName :
     * coordinateMonthlyWorkId : null
     * natureType : 1
     * whetherComplete : 0
     * completedProgress :
     * postil :
     * incompleteCause :
     * issuerId : null
     * issuerName : null
     * siteId : 2
     * approvalStatus : null
     * transactionId : 0
     * userId : null
     * userDepId : null
     * idsList : null
     * cooperateWithPersonList : [{"id":0,"monthlyWorkPlanId":0,"type":6,"cooperateWithId":7,"cooperateWithName":""}]
     * cooperateWithDepartmentList : [{"id":0,"monthlyWorkPlanId":0,"type":4,"cooperateWithId":4,"cooperateWithName":""}]
     */
    private Object startDate;
    /**
     * Typed Object like startDate, so any value can be stored and callers must check its runtime
     * type before casting.
     */
    private Object endDate;
    /**
     * page and pageSize are plain ints carried with the record; nothing in this class uses them
     * for paging.
     */
    private int page;
    private int pageSize;
    /**
     * An unset id reads 0, which cannot be told apart from an id explicitly set to 0.
     */
    private int id;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String theDate;
    /**
     * A String rather than a number, so comparisons must be textual, e.g. equals("1") rather than
     * == 1.
     */
    private String importantLevel;
    private String workPlan;
    /**
     * The numeric id and responsibleName are set independently; no setter keeps the two in step.
     */
    private int responsibleId;
    private String responsibleName;
    /**
     * As with the person fields, the department id and name are set independently of each other.
     */
    private int responsibleDepartmentId;
    private String responsibleDepartmentName;
    /**
     * Object-typed like the other optional references, so null or any other value is accepted
     * unchecked.
     */
    private Object coordinateMonthlyWorkId;
    /**
     * Any int is accepted; this class defines no allowed values.
     */
    private int natureType;
    /**
     * An int rather than a boolean, so callers must decide how 0 and any non-zero value are read.
     */
    private int whetherComplete;
    private String completedProgress;
    private String postil;
    private String incompleteCause;
    /**
     * issuerId and issuerName are both Object, unlike the int and String used for the responsible
     * fields.
     */
    private Object issuerId;
    private Object issuerName;
    private int siteId;
    /**
     * Object-typed, so no status values are enforced here.
     */
    private Object approvalStatus;
    /**
     * A plain int that reads 0 until set.
     */
    private int transactionId;
    /**
     * userId and userDepId are Object-typed and default to null, while the int id fields default
     * to 0.
     */
    private Object userId;
    private Object userDepId;
    /**
     * Typed Object rather than a List, so list operations need a runtime check and a cast first.
     */
    private Object idsList;
    /**
     * May be null, since no empty list is created; callers must null-check before iterating.
     */
    private List<CooperateWithPersonListBean> cooperateWithPersonList;
    private List<CooperateWithDepartmentListBean> cooperateWithDepartmentList;

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTheDate() {
        return theDate;
    }

    public void setTheDate(String theDate) {
        this.theDate = theDate;
    }

    public String getImportantLevel() {
        return importantLevel;
    }

    public void setImportantLevel(String importantLevel) {
        this.importantLevel = importantLevel;
    }

    public String getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(String workPlan) {
        this.workPlan = workPlan;
    }

    public int getResponsibleId() {
        return responsibleId;
    }

    public void setResponsibleId(int responsibleId) {
        this.responsibleId = responsibleId;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }

    public int getResponsibleDepartmentId() {
        return responsibleDepartmentId;
    }

    public void setResponsibleDepartmentId(int responsibleDepartmentId) {
        this.responsibleDepartmentId = responsibleDepartmentId;
    }

    public String getResponsibleDepartmentName() {
        return responsibleDepartmentName;
    }

    public void setResponsibleDepartmentName(String responsibleDepartmentName) {
        this.responsibleDepartmentName = responsibleDepartmentName;
    }

    public Object getCoordinateMonthlyWorkId() {
        return coordinateMonthlyWorkId;
    }

    public void setCoordinateMonthlyWorkId(Object coordinateMonthlyWorkId) {
        this.coordinateMonthlyWorkId = coordinateMonthlyWorkId;
    }

    public int getNatureType() {
        return natureType;
    }

    public void setNatureType(int natureType) {
        this.natureType = natureType;
    }

    public int getWhetherComplete() {
        return whetherComplete;
    }

    public void setWhetherComplete(int whetherComplete) {
        this.whetherComplete = whetherComplete;
    }

    public String getCompletedProgress() {
        return completedProgress;
    }

    public void setCompletedProgress(String completedProgress) {
        this.completedProgress = completedProgress;
    }

    public String getPostil() {
        return postil;
    }

    public void setPostil(String postil) {
        this.postil = postil;
    }

    public String getIncompleteCause() {
        return incompleteCause;
    }

    public void setIncompleteCause(String incompleteCause) {
        this.incompleteCause = incompleteCause;
    }

    public Object getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(Object issuerId) {
        this.issuerId = issuerId;
    }

    public Object getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(Object issuerName) {
        this.issuerName = issuerName;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public Object getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Object approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getUserDepId() {
        return userDepId;
    }

    public void setUserDepId(Object userDepId) {
        this.userDepId = userDepId;
    }

    public Object getIdsList() {
        return idsList;
    }

    public void setIdsList(Object idsList) {
        this.idsList = idsList;
    }

    /**
     * Returns the live list, so adding or removing entries changes this entity.
     */
    public List<CooperateWithPersonListBean> getCooperateWithPersonList() {
        return cooperateWithPersonList;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setCooperateWithPersonList(List<CooperateWithPersonListBean> cooperateWithPersonList) {
        this.cooperateWithPersonList = cooperateWithPersonList;
    }

    public List<CooperateWithDepartmentListBean> getCooperateWithDepartmentList() {
        return cooperateWithDepartmentList;
    }

    /**
     * Shares the list the same way as the person list: the reference is kept, not copied.
     */
    public void setCooperateWithDepartmentList(List<CooperateWithDepartmentListBean> cooperateWithDepartmentList) {
        this.cooperateWithDepartmentList = cooperateWithDepartmentList;
    }

    /**
     * Must be Serializable because serializing the outer entity also serializes the list elements;
     * otherwise java.io throws NotSerializableException.
     */
    public static class CooperateWithPersonListBean implements Serializable {
        /**
         * id : 0
         * monthlyWorkPlanId : 0
         * type : 6
         * cooperateWithId : 7
         * cooperateWithName :
         */

        private int id;
        /**
         * A plain int like the other ids here, 0 until set.
         */
        private int monthlyWorkPlanId;
        /**
         * Any int is accepted; the class does not limit type to particular values.
         */
        private int type;
        private int cooperateWithId;
        /**
         * Left null until set; there is no empty-string default.
         */
        private String cooperateWithName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMonthlyWorkPlanId() {
            return monthlyWorkPlanId;
        }

        public void setMonthlyWorkPlanId(int monthlyWorkPlanId) {
            this.monthlyWorkPlanId = monthlyWorkPlanId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCooperateWithId() {
            return cooperateWithId;
        }

        public void setCooperateWithId(int cooperateWithId) {
            this.cooperateWithId = cooperateWithId;
        }

        public String getCooperateWithName() {
            return cooperateWithName;
        }

        public void setCooperateWithName(String cooperateWithName) {
            this.cooperateWithName = cooperateWithName;
        }
    }

    /**
     * Same fields as CooperateWithPersonListBean but a separate class, so a list of one cannot be
     * assigned to a field of the other.
     */
    public static class CooperateWithDepartmentListBean implements Serializable {
        /**
         * id : 0
         * monthlyWorkPlanId : 0
         * type : 4
         * cooperateWithId : 4
         * cooperateWithName :
         */

        private int id;
        private int monthlyWorkPlanId;
        /**
         * As in the person bean, type is an unrestricted int.
         */
        private int type;
        private int cooperateWithId;
        private String cooperateWithName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMonthlyWorkPlanId() {
            return monthlyWorkPlanId;
        }

        public void setMonthlyWorkPlanId(int monthlyWorkPlanId) {
            this.monthlyWorkPlanId = monthlyWorkPlanId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCooperateWithId() {
            return cooperateWithId;
        }

        public void setCooperateWithId(int cooperateWithId) {
            this.cooperateWithId = cooperateWithId;
        }

        public String getCooperateWithName() {
            return cooperateWithName;
        }

        public void setCooperateWithName(String cooperateWithName) {
            this.cooperateWithName = cooperateWithName;
        }
    }
}
