/*
 * Models a response holding a message, an int ret code and a list of DataBean entries. Each
 * DataBean carries paging numbers, ids, a step name, creation and update time strings, an opinion
 * string and many fields typed Object, whose concrete class is whatever the code filling them
 * supplies. Only plain getters and setters exist. Nothing validates, parses or copies values, so
 * an unset field reads as null for objects and 0 for ints.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

public class PmFaqiapplyListApListBean {

    private String msg;
    /**
     * Defaults to 0 when never set, so a 0 alone cannot show that a value arrived.
     */
    private int ret;
    /**
     * Null until setData runs, so readers may see null as well as an empty list.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an outer response instance.
     */
    public static class DataBean {

        /**
         * The date and department fields are typed Object, and callers must check the runtime type
         * before casting.
         */
        private Object startDate;
        private Object endDate;
        private Object depIds;
        /**
         * Paging values are stored per entry, and nothing here checks that they are positive.
         */
        private int page;
        private int pageSize;
        /**
         * id, workflowId and superStepId are plain ints, so an unset value reads as 0 rather than
         * null.
         */
        private int id;
        private int workflowId;
        /**
         * stepName is a String while followStepName is an Object, so comparing the two needs a
         * cast or toString.
         */
        private String stepName;
        private Object followStepName;
        private int superStepId;
        /**
         * stepType and isStartEnd are ints whose codes are not interpreted anywhere in this class.
         */
        private int stepType;
        private int isStartEnd;
        /**
         * These control and view settings are untyped Objects and may hold any value, including
         * null.
         */
        private Object logicalType;
        private Object opinionView;
        private Object operationControl;
        private Object pickControl;
        private Object infoControl;
        private Object handleDuration;
        private Object stepExplain;
        /**
         * Times are kept as strings and never parsed here, so their format is whatever the source
         * supplied.
         */
        private String createTime;
        private String updateTime;
        private int siteId;
        /**
         * sonList, formField, calculation and formNeedValue are untyped, so a nested list would
         * need a cast before iteration.
         */
        private Object sonList;
        private Object formField;
        private Object calculation;
        private Object formNeedValue;
        /**
         * isBindingDate is an Object rather than a boolean, so an unset value is null, not false.
         */
        private Object isBindingDate;
        private Object formEndDate;
        private Object formStartDate;
        private String opinion;

        /**
         * Getters return the stored reference unchanged, and setters replace it without checks.
         */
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

        public Object getDepIds() {
            return depIds;
        }

        public void setDepIds(Object depIds) {
            this.depIds = depIds;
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

        public int getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(int workflowId) {
            this.workflowId = workflowId;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public Object getFollowStepName() {
            return followStepName;
        }

        public void setFollowStepName(Object followStepName) {
            this.followStepName = followStepName;
        }

        public int getSuperStepId() {
            return superStepId;
        }

        public void setSuperStepId(int superStepId) {
            this.superStepId = superStepId;
        }

        public int getStepType() {
            return stepType;
        }

        public void setStepType(int stepType) {
            this.stepType = stepType;
        }

        public int getIsStartEnd() {
            return isStartEnd;
        }

        public void setIsStartEnd(int isStartEnd) {
            this.isStartEnd = isStartEnd;
        }

        public Object getLogicalType() {
            return logicalType;
        }

        public void setLogicalType(Object logicalType) {
            this.logicalType = logicalType;
        }

        public Object getOpinionView() {
            return opinionView;
        }

        public void setOpinionView(Object opinionView) {
            this.opinionView = opinionView;
        }

        public Object getOperationControl() {
            return operationControl;
        }

        public void setOperationControl(Object operationControl) {
            this.operationControl = operationControl;
        }

        public Object getPickControl() {
            return pickControl;
        }

        public void setPickControl(Object pickControl) {
            this.pickControl = pickControl;
        }

        public Object getInfoControl() {
            return infoControl;
        }

        public void setInfoControl(Object infoControl) {
            this.infoControl = infoControl;
        }

        public Object getHandleDuration() {
            return handleDuration;
        }

        public void setHandleDuration(Object handleDuration) {
            this.handleDuration = handleDuration;
        }

        public Object getStepExplain() {
            return stepExplain;
        }

        public void setStepExplain(Object stepExplain) {
            this.stepExplain = stepExplain;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public Object getSonList() {
            return sonList;
        }

        public void setSonList(Object sonList) {
            this.sonList = sonList;
        }

        public Object getFormField() {
            return formField;
        }

        public void setFormField(Object formField) {
            this.formField = formField;
        }

        public Object getCalculation() {
            return calculation;
        }

        public void setCalculation(Object calculation) {
            this.calculation = calculation;
        }

        public Object getFormNeedValue() {
            return formNeedValue;
        }

        public void setFormNeedValue(Object formNeedValue) {
            this.formNeedValue = formNeedValue;
        }

        public Object getIsBindingDate() {
            return isBindingDate;
        }

        public void setIsBindingDate(Object isBindingDate) {
            this.isBindingDate = isBindingDate;
        }

        public Object getFormEndDate() {
            return formEndDate;
        }

        public void setFormEndDate(Object formEndDate) {
            this.formEndDate = formEndDate;
        }

        public Object getFormStartDate() {
            return formStartDate;
        }

        public void setFormStartDate(Object formStartDate) {
            this.formStartDate = formStartDate;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }
    }

}
