/*
 * Plain data holder for a response made of `msg`, `ret` and a nested `data` object, whose field
 * names match the keys in the sample above. Neither class has any logic. Each getter returns the
 * stored value and each setter stores its argument as given, with no checks or conversion.
 */
package com.news.data_bean;

public class mmbean_for_tuisong_beanc {

    /**
     * msg : xx
     * ret : 0
     * data : {"startDate":"xx","endDate":"xx","page":0,"pageSize":0,"id":0,"transactionId":"xx","nodeId":"xx","handleResult":0,"remarks":"xx","handleId":"xx","handleUserName":"xx","createTime":"xx","updateTime":"xx","siteId":0,"nodeName":"xx","superStepId":"xx","followStepName":"xx","assignCheckId":"xx","assignCheckName":"xx","isStepReselect":"xx","userTransaction":"xx","userNodeList":"xx","nodeIds":"xx","signalPicture":"xx","signature":"xx","opinionView":0,"checkTime":"xx","operationControl":"xx","caseName":"xx","transactionType":"xx","stepType":"xx","startInitiate":"xx","endInitiate":"xx","workflowId":"xx","customData":"xx","inTheScope":"xx","inIds":"xx","workflowType":"xx","workflowIdList":"xx"}
     */

    private String msg;
    /**
     * Being a primitive int, it reads 0 when never set.
     */
    private int ret;
    /**
     * Null until set, so callers must check it before reading any nested field.
     */
    private DataBean data;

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
     * Returns the same nested object, not a copy, so changes made through it are visible here.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of the nested object. Text fields stay null when unset and int fields stay 0, so
     * callers can't tell an unset int from a real 0.
     */
    public static class DataBean {
        /**
         * startDate : xx
         * endDate : xx
         * page : 0
         * pageSize : 0
         * id : 0
         * transactionId : xx
         * nodeId : xx
         * handleResult : 0
         * remarks : xx
         * handleId : xx
         * handleUserName : xx
         * createTime : xx
         * updateTime : xx
         * siteId : 0
         * nodeName : xx
         * superStepId : xx
         * followStepName : xx
         * assignCheckId : xx
         * assignCheckName : xx
         * isStepReselect : xx
         * userTransaction : xx
         * userNodeList : xx
         * nodeIds : xx
         * signalPicture : xx
         * signature : xx
         * opinionView : 0
         * checkTime : xx
         * operationControl : xx
         * caseName : xx
         * transactionType : xx
         * stepType : xx
         * startInitiate : xx
         * endInitiate : xx
         * workflowId : xx
         * customData : xx
         * inTheScope : xx
         * inIds : xx
         * workflowType : xx
         * workflowIdList : xx
         */

        private String startDate;
        private String endDate;
        /**
         * Both paging values are ints that default to 0 when unset.
         */
        private int page;
        private int pageSize;
        /**
         * This identifier is an int, while the other identifier fields below are Strings, which
         * must be compared with `equals` rather than `==`.
         */
        private int id;
        private String transactionId;
        private String nodeId;
        /**
         * Held as an int, so an unset value and an explicit 0 look the same.
         */
        private int handleResult;
        private String remarks;
        private String handleId;
        private String handleUserName;
        private String createTime;
        private String updateTime;
        /**
         * Another int field that defaults to 0 when unset.
         */
        private int siteId;
        private String nodeName;
        private String superStepId;
        private String followStepName;
        private String assignCheckId;
        private String assignCheckName;
        private String isStepReselect;
        private String userTransaction;
        private String userNodeList;
        /**
         * Kept as one String, and this class does no splitting or parsing of its contents.
         */
        private String nodeIds;
        private String signalPicture;
        private String signature;
        /**
         * An int that defaults to 0 when unset.
         */
        private int opinionView;
        private String checkTime;
        private String operationControl;
        private String caseName;
        private String transactionType;
        private String stepType;
        private String startInitiate;
        private String endInitiate;
        private String workflowId;
        private String customData;
        private String inTheScope;
        private String inIds;
        private String workflowType;
        /**
         * A single String like `nodeIds` and `inIds`; any list inside it must be parsed by the
         * caller.
         */
        private String workflowIdList;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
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

        /**
         * Returns the primitive value directly, 0 if it was never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public int getHandleResult() {
            return handleResult;
        }

        public void setHandleResult(int handleResult) {
            this.handleResult = handleResult;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getHandleId() {
            return handleId;
        }

        public void setHandleId(String handleId) {
            this.handleId = handleId;
        }

        public String getHandleUserName() {
            return handleUserName;
        }

        public void setHandleUserName(String handleUserName) {
            this.handleUserName = handleUserName;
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

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getSuperStepId() {
            return superStepId;
        }

        public void setSuperStepId(String superStepId) {
            this.superStepId = superStepId;
        }

        public String getFollowStepName() {
            return followStepName;
        }

        public void setFollowStepName(String followStepName) {
            this.followStepName = followStepName;
        }

        public String getAssignCheckId() {
            return assignCheckId;
        }

        public void setAssignCheckId(String assignCheckId) {
            this.assignCheckId = assignCheckId;
        }

        public String getAssignCheckName() {
            return assignCheckName;
        }

        public void setAssignCheckName(String assignCheckName) {
            this.assignCheckName = assignCheckName;
        }

        public String getIsStepReselect() {
            return isStepReselect;
        }

        public void setIsStepReselect(String isStepReselect) {
            this.isStepReselect = isStepReselect;
        }

        public String getUserTransaction() {
            return userTransaction;
        }

        public void setUserTransaction(String userTransaction) {
            this.userTransaction = userTransaction;
        }

        public String getUserNodeList() {
            return userNodeList;
        }

        public void setUserNodeList(String userNodeList) {
            this.userNodeList = userNodeList;
        }

        public String getNodeIds() {
            return nodeIds;
        }

        /**
         * Stores the string exactly as given, including null.
         */
        public void setNodeIds(String nodeIds) {
            this.nodeIds = nodeIds;
        }

        public String getSignalPicture() {
            return signalPicture;
        }

        public void setSignalPicture(String signalPicture) {
            this.signalPicture = signalPicture;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getOpinionView() {
            return opinionView;
        }

        public void setOpinionView(int opinionView) {
            this.opinionView = opinionView;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getOperationControl() {
            return operationControl;
        }

        public void setOperationControl(String operationControl) {
            this.operationControl = operationControl;
        }

        public String getCaseName() {
            return caseName;
        }

        public void setCaseName(String caseName) {
            this.caseName = caseName;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getStepType() {
            return stepType;
        }

        public void setStepType(String stepType) {
            this.stepType = stepType;
        }

        public String getStartInitiate() {
            return startInitiate;
        }

        public void setStartInitiate(String startInitiate) {
            this.startInitiate = startInitiate;
        }

        public String getEndInitiate() {
            return endInitiate;
        }

        public void setEndInitiate(String endInitiate) {
            this.endInitiate = endInitiate;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        public String getCustomData() {
            return customData;
        }

        public void setCustomData(String customData) {
            this.customData = customData;
        }

        public String getInTheScope() {
            return inTheScope;
        }

        public void setInTheScope(String inTheScope) {
            this.inTheScope = inTheScope;
        }

        public String getInIds() {
            return inIds;
        }

        public void setInIds(String inIds) {
            this.inIds = inIds;
        }

        public String getWorkflowType() {
            return workflowType;
        }

        public void setWorkflowType(String workflowType) {
            this.workflowType = workflowType;
        }

        /**
         * Returns the stored String unchanged, which may be null.
         */
        public String getWorkflowIdList() {
            return workflowIdList;
        }

        /**
         * Stores the value with no validation, as every setter here does.
         */
        public void setWorkflowIdList(String workflowIdList) {
            this.workflowIdList = workflowIdList;
        }
    }
}
