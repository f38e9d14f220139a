/*
 * Holds a message string, an int code and a DataBean. DataBean carries one case's fields plus a
 * UserTransactionNodeBean, and that node bean holds a list of UserNodeList. UserNodeList in turn
 * nests further lists of itself. Every class only stores values: no method checks, converts or
 * copies anything. Primitive fields read 0 and reference fields read null until a setter assigns
 * them.
 */
package com.calritor.data_bean;

import java.util.List;

public class shenqing_liucheng_beann {

    /**
     * Stays null until setData is called, so a caller chaining getData().getX() has to check it
     * first.
     */
    private DataBean data;
    private String msg;
    /**
     * As an int, ret reads 0 both when never set and when set to 0, so the two cases cannot be
     * told apart.
     */
    private int ret;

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
     * Returns the same DataBean instance that was stored, so changes made through it are seen by
     * every holder of this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each UserNodeList can hold its own List<UserNodeList>, giving a tree of any depth that stops
     * where a list is null or empty. 31 of its 47 fields are typed Object, so readers must cast
     * them to whatever type was assigned.
     */
    public static class UserNodeList {
        /**
         * assignCheckId is an int here but a String in UserTransactionNodeBean, so moving a value
         * between the two needs a conversion.
         */
        private int assignCheckId;
        private String assignCheckName;
        private Object auditId;
        private Object auditName;
        /**
         * caseName and formName are Object here but String in DataBean, so a value taken from here
         * needs a null check and a cast or toString before use as text.
         */
        private Object caseName;
        private String checkTime;
        private String createTime;
        private Object customData;
        private Object depIds;
        private Object endDate;
        private Object endInitiate;
        private Object followStepName;
        private Object formName;
        private Object handleId;
        /**
         * handleResult is an int, so an unset result reads 0, the same as a stored 0.
         */
        private int handleResult;
        private Object handleStatus;
        private Object handleUserName;
        private int id;
        private Object inIds;
        private Object inTheScope;
        /**
         * isStepReselect is Object here but an int in UserTransactionNodeBean; copying it across
         * needs a cast and unboxing that fails on null.
         */
        private Object isStepReselect;
        private int nodeId;
        private Object nodeIds;
        private String nodeName;
        private Object operationControl;
        private Object opinionView;
        /**
         * page and pageSize are plain ints with no range check; the setters accept zero and
         * negatives alike.
         */
        private int page;
        private int pageSize;
        private Object realName;
        private String remarks;
        private Object signalPicture;
        private Object signature;
        private int siteId;
        private Object startDate;
        private Object startInitiate;
        private Object stepType;
        private String superStepId;
        private int transactionId;
        private Object transactionType;
        private String updateTime;
        private Object urgentLevel;
        private Object userId;
        /**
         * A null list and an empty list both end the nesting, so code walking this tree has to
         * handle both cases.
         */
        private List<UserNodeList> userNodeList;
        private Object userTransaction;
        private Object workflowId;
        private Object workflowIdList;
        private Object workflowType;

        /**
         * startDate and endDate are Object, so these getters return whatever was set, with no date
         * parsing or format applied.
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

        /**
         * Paging values are kept exactly as given; nothing ties page to pageSize or bounds either
         * one.
         */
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
         * id, transactionId and nodeId are ints that read 0 when no setter has run.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(int transactionId) {
            this.transactionId = transactionId;
        }

        public int getNodeId() {
            return nodeId;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public int getHandleResult() {
            return handleResult;
        }

        /**
         * Accepts any int; no set of allowed result values is checked.
         */
        public void setHandleResult(int handleResult) {
            this.handleResult = handleResult;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * handleId and handleUserName are Object here but String in UserTransactionNodeBean, so
         * copying them across needs a cast.
         */
        public Object getHandleId() {
            return handleId;
        }

        public void setHandleId(Object handleId) {
            this.handleId = handleId;
        }

        public Object getHandleUserName() {
            return handleUserName;
        }

        public void setHandleUserName(Object handleUserName) {
            this.handleUserName = handleUserName;
        }

        /**
         * createTime and updateTime are plain Strings; no parsing, format or ordering between them
         * is checked.
         */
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

        /**
         * superStepId is a String while id and nodeId are ints, so comparing it with them needs a
         * conversion.
         */
        public String getSuperStepId() {
            return superStepId;
        }

        public void setSuperStepId(String superStepId) {
            this.superStepId = superStepId;
        }

        public Object getFollowStepName() {
            return followStepName;
        }

        public void setFollowStepName(Object followStepName) {
            this.followStepName = followStepName;
        }

        /**
         * Returns 0 when never set, the same as a stored 0.
         */
        public int getAssignCheckId() {
            return assignCheckId;
        }

        public void setAssignCheckId(int assignCheckId) {
            this.assignCheckId = assignCheckId;
        }

        public String getAssignCheckName() {
            return assignCheckName;
        }

        public void setAssignCheckName(String assignCheckName) {
            this.assignCheckName = assignCheckName;
        }

        /**
         * Returns whatever object was set, or null; no boolean or numeric form is imposed on it.
         */
        public Object getIsStepReselect() {
            return isStepReselect;
        }

        public void setIsStepReselect(Object isStepReselect) {
            this.isStepReselect = isStepReselect;
        }

        public Object getUserTransaction() {
            return userTransaction;
        }

        public void setUserTransaction(Object userTransaction) {
            this.userTransaction = userTransaction;
        }

        public Object getNodeIds() {
            return nodeIds;
        }

        public void setNodeIds(Object nodeIds) {
            this.nodeIds = nodeIds;
        }

        /**
         * signalPicture and signature are Object here but String in DataBean and, for
         * signalPicture, in UserTransactionNodeBean.
         */
        public Object getSignalPicture() {
            return signalPicture;
        }

        public void setSignalPicture(Object signalPicture) {
            this.signalPicture = signalPicture;
        }

        public Object getSignature() {
            return signature;
        }

        public void setSignature(Object signature) {
            this.signature = signature;
        }

        public Object getOpinionView() {
            return opinionView;
        }

        public void setOpinionView(Object opinionView) {
            this.opinionView = opinionView;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public Object getOperationControl() {
            return operationControl;
        }

        public void setOperationControl(Object operationControl) {
            this.operationControl = operationControl;
        }

        /**
         * Callers that need the text must check for null and then cast or call toString on the
         * result.
         */
        public Object getCaseName() {
            return caseName;
        }

        public void setCaseName(Object caseName) {
            this.caseName = caseName;
        }

        public Object getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(Object transactionType) {
            this.transactionType = transactionType;
        }

        public Object getStepType() {
            return stepType;
        }

        public void setStepType(Object stepType) {
            this.stepType = stepType;
        }

        public Object getStartInitiate() {
            return startInitiate;
        }

        public void setStartInitiate(Object startInitiate) {
            this.startInitiate = startInitiate;
        }

        public Object getEndInitiate() {
            return endInitiate;
        }

        public void setEndInitiate(Object endInitiate) {
            this.endInitiate = endInitiate;
        }

        public Object getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(Object workflowId) {
            this.workflowId = workflowId;
        }

        public Object getCustomData() {
            return customData;
        }

        public void setCustomData(Object customData) {
            this.customData = customData;
        }

        public Object getInTheScope() {
            return inTheScope;
        }

        public void setInTheScope(Object inTheScope) {
            this.inTheScope = inTheScope;
        }

        public Object getInIds() {
            return inIds;
        }

        public void setInIds(Object inIds) {
            this.inIds = inIds;
        }

        public Object getWorkflowType() {
            return workflowType;
        }

        public void setWorkflowType(Object workflowType) {
            this.workflowType = workflowType;
        }

        public Object getWorkflowIdList() {
            return workflowIdList;
        }

        public void setWorkflowIdList(Object workflowIdList) {
            this.workflowIdList = workflowIdList;
        }

        /**
         * urgentLevel is Object here while DataBean holds it as a String.
         */
        public Object getUrgentLevel() {
            return urgentLevel;
        }

        public void setUrgentLevel(Object urgentLevel) {
            this.urgentLevel = urgentLevel;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getFormName() {
            return formName;
        }

        public void setFormName(Object formName) {
            this.formName = formName;
        }

        public Object getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(Object handleStatus) {
            this.handleStatus = handleStatus;
        }

        /**
         * userId is Object here but an int in DataBean, so copying it across needs a cast and
         * unboxing that fails on null.
         */
        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getAuditId() {
            return auditId;
        }

        public void setAuditId(Object auditId) {
            this.auditId = auditId;
        }

        public Object getAuditName() {
            return auditName;
        }

        public void setAuditName(Object auditName) {
            this.auditName = auditName;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this node's children directly.
         */
        public List<UserNodeList> getUserNodeList() {
            return userNodeList;
        }

        /**
         * Keeps the passed list reference rather than a copy, so later changes the caller makes to
         * that list show through here.
         */
        public void setUserNodeList(List<UserNodeList> userNodeList) {
            this.userNodeList = userNodeList;
        }
    }

    /**
     * DataBean types its fields as String or int, except one nested UserTransactionNodeBean that
     * stays null until set.
     */
    public static class DataBean {
        private String annex;
        private String caseName;
        private String createTime;
        /**
         * currentNodeId is a String, while the node beans' nodeId fields are ints, so comparing
         * them needs a conversion.
         */
        private String currentNodeId;
        private String customData;
        /**
         * expire and expireStr are separate Strings, each set on its own; nothing keeps them
         * consistent with each other.
         */
        private String expire;
        private String expireStr;
        private String formName;
        private String fromDataId;
        private int id;
        private int page;
        private int pageSize;
        private String picture;
        private String remarks;
        private String signalPicture;
        private String signature;
        private int siteId;
        /**
         * status is an int here, so 0 stands for both an unset status and a stored 0.
         */
        private int status;
        private String transactionType;
        private String updateTime;
        private String urgentLevel;
        private int userId;
        private String userName;
        private UserTransactionNodeBean userTransactionNode;
        private String video;
        private String workflowId;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSignalPicture() {
            return signalPicture;
        }

        public void setSignalPicture(String signalPicture) {
            this.signalPicture = signalPicture;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFormName() {
            return formName;
        }

        public void setFormName(String formName) {
            this.formName = formName;
        }

        public String getFromDataId() {
            return fromDataId;
        }

        public void setFromDataId(String fromDataId) {
            this.fromDataId = fromDataId;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        /**
         * Returns the int as stored; no mapping from code to label happens in this class.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCaseName() {
            return caseName;
        }

        public void setCaseName(String caseName) {
            this.caseName = caseName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCurrentNodeId() {
            return currentNodeId;
        }

        public void setCurrentNodeId(String currentNodeId) {
            this.currentNodeId = currentNodeId;
        }

        public String getUrgentLevel() {
            return urgentLevel;
        }

        public void setUrgentLevel(String urgentLevel) {
            this.urgentLevel = urgentLevel;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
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

        /**
         * Returns null until setUserTransactionNode runs, so callers chaining into the node must
         * check first.
         */
        public UserTransactionNodeBean getUserTransactionNode() {
            return userTransactionNode;
        }

        public void setUserTransactionNode(UserTransactionNodeBean userTransactionNode) {
            this.userTransactionNode = userTransactionNode;
        }

        public String getCustomData() {
            return customData;
        }

        public void setCustomData(String customData) {
            this.customData = customData;
        }

        /**
         * picture, video and annex are each held as one String, stored and returned with no format
         * checked.
         */
        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getAnnex() {
            return annex;
        }

        public void setAnnex(String annex) {
            this.annex = annex;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getExpireStr() {
            return expireStr;
        }

        public void setExpireStr(String expireStr) {
            this.expireStr = expireStr;
        }

        /**
         * UserTransactionNodeBean types its fields as String or int and holds a list of the outer
         * UserNodeList class, not of itself.
         */
        public static class UserTransactionNodeBean {
            private String assignCheckId;
            private String assignCheckName;
            /**
             * checkTime and opinionView have package access, so other classes in
             * com.calritor.data_bean can read or write them without the accessors.
             */
            String checkTime;
            private String createTime;
            private String followStepName;
            private String handleId;
            private int handleResult;
            private String handleUserName;
            private int id;
            /**
             * isStepReselect is an int here and reads 0 when unset.
             */
            private int isStepReselect;
            private int nodeId;
            private String nodeIds;
            private String nodeName;
            String opinionView;
            private int page;
            private int pageSize;
            private String remarks;
            private String signalPicture;
            private int siteId;
            private String superStepId;
            private int transactionId;
            private String updateTime;
            /**
             * The children are UserNodeList instances, so below this node the fields switch to the
             * Object-typed forms of that class.
             */
            private List<UserNodeList> userNodeList;
            private String userTransaction;

            public String getSignalPicture() {
                return signalPicture;
            }

            /**
             * Returns the stored list itself, or null if none was set.
             */
            public List<UserNodeList> getUserNodeList() {
                return userNodeList;
            }

            public void setUserNodeList(List<UserNodeList> userNodeList) {
                this.userNodeList = userNodeList;
            }

            public void setSignalPicture(String signalPicture) {
                this.signalPicture = signalPicture;
            }

            /**
             * Reads the field directly, so a same-package write that bypasses setCheckTime is seen
             * here too.
             */
            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public String getOpinionView() {
                return opinionView;
            }

            public void setOpinionView(String opinionView) {
                this.opinionView = opinionView;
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

            public int getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(int transactionId) {
                this.transactionId = transactionId;
            }

            public int getNodeId() {
                return nodeId;
            }

            public void setNodeId(int nodeId) {
                this.nodeId = nodeId;
            }

            /**
             * handleResult is an int; no set of allowed values is checked, and an unset value
             * reads 0.
             */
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

            /**
             * assignCheckId is returned as a String here, unlike the int of the same name in
             * UserNodeList.
             */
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

            /**
             * Returns 0 when never set, the same as a stored 0.
             */
            public int getIsStepReselect() {
                return isStepReselect;
            }

            public void setIsStepReselect(int isStepReselect) {
                this.isStepReselect = isStepReselect;
            }

            public String getUserTransaction() {
                return userTransaction;
            }

            public void setUserTransaction(String userTransaction) {
                this.userTransaction = userTransaction;
            }

            public String getNodeIds() {
                return nodeIds;
            }

            /**
             * Stores the String as given; passing null makes getNodeIds return null.
             */
            public void setNodeIds(String nodeIds) {
                this.nodeIds = nodeIds;
            }
        }
    }
}
