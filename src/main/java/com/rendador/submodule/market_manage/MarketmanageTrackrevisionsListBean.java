/*
 * Models a tree of data objects: a root with a message, an int code and a data object, which holds
 * five int counters and a list of records. Each record holds scalar fields, one object of String
 * fields and one node object whose list opens a chain of nested node lists, each level typed to
 * the next, ending after six node types in an untyped Object. All classes are static nested
 * holders with a getter and setter per field, sharing no state and needing no call order. Setters
 * store what they get, getters return it, and unset fields read null or 0.
 */
package com.rendador.submodule.market_manage;

import java.util.List;

/**
 * Root holder with only the implicit no-argument constructor, so a new instance starts with msg
 * and data null and ret 0. Calling getData().getList() on an instance whose data was never set
 * throws NullPointerException at the first call, so code walking down the tree needs a null check
 * at each level.
 */
public class MarketmanageTrackrevisionsListBean {

    /**
     * Stored exactly as passed to setMsg; nothing here trims, checks or defaults it, so it stays
     * null until set.
     */
    private String msg;
    /**
     * Primitive int, so getRet() reads 0 both after setRet(0) and when setRet was never called; a
     * caller cannot tell an absent code from a zero code by this field alone.
     */
    private int ret;
    /**
     * Sole path from the root to the counters and the records; while it is null, every deeper
     * getter chain has to stop here.
     */
    private DataBean data;

    /**
     * May return null; string concatenation with the result yields the text "null" rather than
     * failing, so a null check is needed if that text must not appear.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRet() {
        return ret;
    }

    /**
     * Any int is accepted, negatives included; no range is enforced and no other field changes as
     * a side effect.
     */
    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns the same DataBean reference the field holds, not a copy, so setters called on the
     * result change what this root reports afterwards.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright; the previous DataBean is neither merged nor copied, and
     * passing null cuts the root off from all records.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs five int counters with the record list. No counter is computed from the list or from
     * another counter: each returns whatever its setter last received. So size need not equal
     * list.size(), and pages need not match total and pageSize unless whoever fills the bean sets
     * them consistently. For example, after setTotal(45) and setPageSize(10) alone, getPages()
     * still reads 0.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when unset; no lower bound is enforced, so whether counting starts at 0 or
         * 1 depends entirely on the values supplied.
         */
        private int pageNum;
        /**
         * Distinct from the pageSize field that every ListBean and node class also declares; no
         * code here copies one into another, so they can disagree.
         */
        private int pageSize;
        /**
         * Not kept in step with list: setList leaves size untouched, and setSize neither resizes
         * nor checks the list.
         */
        private int size;
        /**
         * Plain int, so only values within int range can be held; a larger count has to be
         * narrowed before it reaches setTotal.
         */
        private int total;
        /**
         * Stored rather than derived; a caller that needs it consistent with total and pageSize
         * has to set all three itself.
         */
        private int pages;
        /**
         * Null until set, and null is a different state from an empty list: getList() returns null
         * in the first case, so iterating its result without a check throws NullPointerException.
         */
        private List<ListBean> list;

        /**
         * Returns 0 for a DataBean whose page number was never set, the same value an explicit
         * setPageNum(0) leaves.
         */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Reads back the last value given to setTotal; it does not count the records in list.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Returns the stored list itself, so adding, removing or reordering through the result
         * changes this DataBean's records directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list by reference; changes the caller later makes to that list show
         * up through getList(), and the list's own type decides whether it can be modified at all.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record. Its fields fall into three groups with different unset values: int fields
         * read 0, String fields read null, and Object fields read null and accept any type with no
         * checking. Two fields are typed child objects, userTransactionNode and customData, and
         * both are null until set, so code reading into either must check first.
         */
        public static class ListBean {

            /**
             * Typed as Object, so the value may be a String, a number or anything else; readers
             * must test its run-time type before casting, or a ClassCastException results.
             */
            private Object startDate;
            /**
             * Same Object typing as startDate, and no code here compares the two, so an end before
             * a start is stored without complaint.
             */
            private Object endDate;
            /**
             * Object rather than a list type, so it may hold a single value, a collection or null;
             * iterating it requires an instanceof check first.
             */
            private Object depIds;
            /**
             * Record-level page number kept apart from DataBean.pageNum; setting one never changes
             * the other.
             */
            private int page;
            /**
             * Record-level page size, defaulting to 0; nothing here derives it from
             * DataBean.pageSize or checks that the two agree.
             */
            private int pageSize;
            /**
             * Defaults to 0, so a record whose id was never set matches by id a record whose id
             * really is 0; code that keys records by id must allow for that collision.
             */
            private int id;
            /**
             * Plain int with no link to userName; setting one leaves the other as it was.
             */
            private int userId;
            /**
             * Free text kept as given; no lookup by userId happens here, so the name and the id
             * can refer to different people if set that way.
             */
            private String userName;
            private String formName;
            /**
             * Spelled fromDataId, and the accessors use the same spelling; any mapping keyed on
             * property names has to use it exactly as it stands.
             */
            private int fromDataId;
            /**
             * An int here, whereas every node class declares workflowId as Object. Copying this
             * value into a node boxes it to Integer; copying back needs a cast to Integer and
             * unboxing, which throws NullPointerException if the node's value is null.
             */
            private int workflowId;
            /**
             * Any int is accepted; there is no enum or range check, so the set of valid values is
             * not enforced by this class.
             */
            private int status;
            /**
             * String in this class but Object in each node class, so a value passed from a node to
             * here needs a cast or toString() on the way.
             */
            private String caseName;
            /**
             * Object-typed, unlike the String fields around it, so it can carry non-text values;
             * callers should not assume it can be cast to String.
             */
            private Object remarks;
            /**
             * Plain int that is not tied to userTransactionNode: nothing checks that it equals
             * that node's nodeId, and changing either leaves the other alone.
             */
            private int currentNodeId;
            /**
             * String here and Object in every node class; the two are separate fields and are
             * never synchronised.
             */
            private String urgentLevel;
            /**
             * Free-form String; compared with equals, any difference in case or spacing makes two
             * values unequal.
             */
            private String transactionType;
            /**
             * Held as text, not parsed. Sorting records by this field with String comparison works
             * character by character, so it follows time order only when every value shares one
             * fixed-width format.
             */
            private String createTime;
            /**
             * Like createTime, text only; nothing checks that it is not earlier than createTime.
             */
            private String updateTime;
            /**
             * Defaults to 0; every node class has its own siteId and none of them is copied from
             * here.
             */
            private int siteId;
            /**
             * The one node object per record. Its userNodeList opens the typed chain of nested
             * node lists; while this field is null, getUserTransactionNode().getUserNodeList()
             * throws NullPointerException.
             */
            private UserTransactionNodeBean userTransactionNode;
            /**
             * Object-typed and independent of phoneFormText; the two can hold different types, or
             * one can be null while the other is set.
             */
            private Object pcFormText;
            private Object phoneFormText;
            /**
             * Typed CustomDataBean here, while every node class declares its own customData as a
             * plain Object; those are different fields, so filling one leaves the others null.
             */
            private CustomDataBean customData;
            /**
             * Plain String with no format check; an empty string and null are both accepted and
             * remain different values.
             */
            private String picture;
            private String video;
            /**
             * Same handling as picture and video: stored as given, with no validation, splitting
             * or trimming.
             */
            private String annex;
            /**
             * Object-typed, as is expireStr below; the two are not derived from each other, so one
             * can be set while the other stays null.
             */
            private Object expire;
            private Object expireStr;
            /**
             * Object-typed; the same field name appears again in every node class as a separate
             * Object field that is not filled from this one.
             */
            private Object inTheScope;
            /**
             * Object-typed here and in each node class; none of these copies is set from another.
             */
            private Object workflowType;
            /**
             * Declared Object, not a List type, so it may hold any value; iterate it only after an
             * instanceof check.
             */
            private Object workflowIdList;
            /**
             * Object-typed rather than a collection type, so any value fits, including a single
             * number.
             */
            private Object ids;
            private Object marketingBidBefore;
            /**
             * Object rather than boolean, so it can be null as well as true, false or some other
             * value; a test such as Boolean.TRUE.equals(getIsLaunchedNext()) treats null and
             * non-Boolean values as false.
             */
            private Object isLaunchedNext;
            /**
             * Declared Object, not a List, so it may hold a list, a single value or null; check
             * its run-time type before iterating.
             */
            private Object userTravelChargeList;

            /**
             * Returns the stored Object unchanged; its run-time type is whatever the last setter
             * call supplied.
             */
            public Object getStartDate() {
                return startDate;
            }

            /**
             * Accepts any object including null; no conversion to a date type happens, so later
             * reads return exactly what was passed.
             */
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

            /**
             * Returns 0 for a record never given an id, as int fields start at 0.
             */
            public int getId() {
                return id;
            }

            /**
             * No uniqueness check: two records may be given the same id, and nothing here notices.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * May return null; joining it into text with + produces the word null rather than an
             * exception.
             */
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

            public int getFromDataId() {
                return fromDataId;
            }

            public void setFromDataId(int fromDataId) {
                this.fromDataId = fromDataId;
            }

            public int getWorkflowId() {
                return workflowId;
            }

            public void setWorkflowId(int workflowId) {
                this.workflowId = workflowId;
            }

            /**
             * Returns a number in every case; an unset status reads 0.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the String field; each node class's getCaseName returns Object instead, so
             * the two cannot be assigned to each other without a cast.
             */
            public String getCaseName() {
                return caseName;
            }

            public void setCaseName(String caseName) {
                this.caseName = caseName;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            /**
             * Returns 0 when unset, which is indistinguishable from a node id of 0.
             */
            public int getCurrentNodeId() {
                return currentNodeId;
            }

            public void setCurrentNodeId(int currentNodeId) {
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

            /**
             * Returns the raw text; no formatting or time-zone handling is applied on the way out.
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

            /**
             * Returns the held node reference, not a copy, so changing the returned node changes
             * this record's node.
             */
            public UserTransactionNodeBean getUserTransactionNode() {
                return userTransactionNode;
            }

            /**
             * Replaces the node reference; passing null drops the record's whole node tree at
             * once.
             */
            public void setUserTransactionNode(UserTransactionNodeBean userTransactionNode) {
                this.userTransactionNode = userTransactionNode;
            }

            public Object getPcFormText() {
                return pcFormText;
            }

            public void setPcFormText(Object pcFormText) {
                this.pcFormText = pcFormText;
            }

            public Object getPhoneFormText() {
                return phoneFormText;
            }

            public void setPhoneFormText(Object phoneFormText) {
                this.phoneFormText = phoneFormText;
            }

            /**
             * Returns the held CustomDataBean instance; setting a field on it updates this record.
             */
            public CustomDataBean getCustomData() {
                return customData;
            }

            /**
             * Stores the reference as given; one CustomDataBean placed on two records is shared,
             * so a change through one shows through both.
             */
            public void setCustomData(CustomDataBean customData) {
                this.customData = customData;
            }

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

            public Object getExpire() {
                return expire;
            }

            public void setExpire(Object expire) {
                this.expire = expire;
            }

            public Object getExpireStr() {
                return expireStr;
            }

            public void setExpireStr(Object expireStr) {
                this.expireStr = expireStr;
            }

            public Object getInTheScope() {
                return inTheScope;
            }

            public void setInTheScope(Object inTheScope) {
                this.inTheScope = inTheScope;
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
             * Returns Object; code expecting a collection must check and cast it first.
             */
            public Object getIds() {
                return ids;
            }

            public void setIds(Object ids) {
                this.ids = ids;
            }

            /**
             * Returns null when unset; no default is substituted.
             */
            public Object getMarketingBidBefore() {
                return marketingBidBefore;
            }

            public void setMarketingBidBefore(Object marketingBidBefore) {
                this.marketingBidBefore = marketingBidBefore;
            }

            public Object getIsLaunchedNext() {
                return isLaunchedNext;
            }

            public void setIsLaunchedNext(Object isLaunchedNext) {
                this.isLaunchedNext = isLaunchedNext;
            }

            public Object getUserTravelChargeList() {
                return userTravelChargeList;
            }

            public void setUserTravelChargeList(Object userTravelChargeList) {
                this.userTravelChargeList = userTravelChargeList;
            }

            /**
             * Top of the node chain: a single node holding a list of the next node class down. It
             * shares its field names with the five nested node classes, but three types differ at
             * this level: superStepId is Object, assignCheckName is String and opinionView is int,
             * whereas every nested level declares superStepId int, assignCheckName Object and
             * opinionView Object. Code that reads these three fields across levels has to handle
             * both forms.
             */
            public static class UserTransactionNodeBean {

                /**
                 * Object-typed like ListBean.startDate, but a separate field; neither is copied
                 * from the other.
                 */
                private Object startDate;
                private Object endDate;
                private Object depIds;
                /**
                 * Node-level page number, defaulting to 0; nothing links it to DataBean.pageNum or
                 * ListBean.page.
                 */
                private int page;
                private int pageSize;
                /**
                 * Defaults to 0; no uniqueness is enforced between this node and the nodes in its
                 * lists.
                 */
                private int id;
                /**
                 * Plain int, defaulting to 0; nothing checks that it matches the id of the record
                 * holding this node.
                 */
                private int transactionId;
                /**
                 * No code here matches it against ListBean.currentNodeId, so the record's current
                 * node id and this node's id can differ.
                 */
                private int nodeId;
                /**
                 * Primitive int at every node level, so an unset result reads 0 and cannot be told
                 * apart from a result set to 0.
                 */
                private int handleResult;
                /**
                 * Object-typed, so it may hold text or any other value; cast only after a type
                 * check.
                 */
                private Object remarks;
                /**
                 * Object rather than int, unlike nodeId and transactionId, so it reads null when
                 * unset instead of 0.
                 */
                private Object handleId;
                /**
                 * Object-typed; not filled from handleId or any other field here.
                 */
                private Object handleUserName;
                /**
                 * String at every node level, held as text with no parsing; ordering nodes by time
                 * needs parsing first.
                 */
                private String createTime;
                private String updateTime;
                /**
                 * Own siteId per node; it defaults to 0 and is not taken from the record's siteId.
                 */
                private int siteId;
                /**
                 * String at every node level, which makes it one of the few fields that can be
                 * read without a cast anywhere in the chain.
                 */
                private String nodeName;
                /**
                 * Object at this level only; each nested level declares superStepId as int. Moving
                 * a value down needs a cast and unboxing, which throws NullPointerException when
                 * this field is null; moving a value up boxes it to Integer.
                 */
                private Object superStepId;
                private Object followStepName;
                private Object assignCheckId;
                /**
                 * String at this level only; each nested level declares assignCheckName as Object,
                 * so copying from a nested node up to here needs a cast that throws
                 * ClassCastException if the value is not a String.
                 */
                private String assignCheckName;
                /**
                 * Object, not boolean, so it can be null; a test has to decide how null and
                 * non-Boolean values count.
                 */
                private Object isStepReselect;
                /**
                 * Object-typed, so it can hold any value; no reference back to the enclosing
                 * ListBean is set automatically.
                 */
                private Object userTransaction;
                /**
                 * Object-typed; not built from the nodeId values found in userNodeList.
                 */
                private Object nodeIds;
                private Object signalPicture;
                private Object signature;
                /**
                 * Primitive int at this level only; nested levels hold opinionView as Object. An
                 * unset value reads 0 here but null one level down, so the same missing data looks
                 * different per level.
                 */
                private int opinionView;
                /**
                 * Object-typed, unlike createTime and updateTime, which are Strings; callers
                 * cannot assume a common type for the three.
                 */
                private Object checkTime;
                private Object operationControl;
                private Object caseName;
                private Object transactionType;
                /**
                 * Object-typed; which node class a value belongs to is fixed by its position in
                 * the chain, not chosen by this field.
                 */
                private Object stepType;
                private Object startInitiate;
                private Object endInitiate;
                /**
                 * Object here, int on ListBean; a null here cannot be unboxed into the record's
                 * int field.
                 */
                private Object workflowId;
                /**
                 * Plain Object, unlike ListBean.customData, which is a CustomDataBean; whatever is
                 * stored here needs a cast before its fields can be read.
                 */
                private Object customData;
                private Object inTheScope;
                private Object inIds;
                private Object workflowType;
                private Object workflowIdList;
                /**
                 * Object here while ListBean.urgentLevel is a String; a cast to String throws
                 * ClassCastException if a non-String was stored.
                 */
                private Object urgentLevel;
                /**
                 * Object-typed; not derived from handleUserName or from the record's userName.
                 */
                private Object realName;
                private Object formName;
                /**
                 * Opens the typed chain: elements are UserNodeListBeanXXXX, whose lists hold
                 * UserNodeListBeanXXX, then UserNodeListBeanXX, then UserNodeListBeanX, then
                 * UserNodeListBean, whose own userNodeList is a plain Object. Children below that
                 * depth can only be held untyped. Null until set, and distinct from an empty list.
                 */
                private List<UserNodeListBeanXXXX> userNodeList;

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

                /**
                 * Returns a number in every case; 0 means either unset or set to 0.
                 */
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

                public void setHandleResult(int handleResult) {
                    this.handleResult = handleResult;
                }

                public Object getRemarks() {
                    return remarks;
                }

                public void setRemarks(Object remarks) {
                    this.remarks = remarks;
                }

                /**
                 * Returns null when unset, unlike the int getters beside it, which return 0.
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
                 * May return null; no fallback name is supplied.
                 */
                public String getNodeName() {
                    return nodeName;
                }

                public void setNodeName(String nodeName) {
                    this.nodeName = nodeName;
                }

                /**
                 * Returns Object at this level; the getSuperStepId of each nested level returns
                 * int, so generic code cannot call it through one shared type.
                 */
                public Object getSuperStepId() {
                    return superStepId;
                }

                public void setSuperStepId(Object superStepId) {
                    this.superStepId = superStepId;
                }

                public Object getFollowStepName() {
                    return followStepName;
                }

                public void setFollowStepName(Object followStepName) {
                    this.followStepName = followStepName;
                }

                public Object getAssignCheckId() {
                    return assignCheckId;
                }

                public void setAssignCheckId(Object assignCheckId) {
                    this.assignCheckId = assignCheckId;
                }

                /**
                 * Returns String here only; on nested levels the getter of this name returns
                 * Object.
                 */
                public String getAssignCheckName() {
                    return assignCheckName;
                }

                public void setAssignCheckName(String assignCheckName) {
                    this.assignCheckName = assignCheckName;
                }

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

                /**
                 * Returns int, never null, at this level; nested levels return Object, which can
                 * be null.
                 */
                public int getOpinionView() {
                    return opinionView;
                }

                public void setOpinionView(int opinionView) {
                    this.opinionView = opinionView;
                }

                public Object getCheckTime() {
                    return checkTime;
                }

                public void setCheckTime(Object checkTime) {
                    this.checkTime = checkTime;
                }

                public Object getOperationControl() {
                    return operationControl;
                }

                public void setOperationControl(Object operationControl) {
                    this.operationControl = operationControl;
                }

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

                /**
                 * Returns Object; reading named fields from it needs a cast to the right type
                 * first.
                 */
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

                /**
                 * Returns the held list itself, so adding a child through it changes this node's
                 * children without any setter call.
                 */
                public List<UserNodeListBeanXXXX> getUserNodeList() {
                    return userNodeList;
                }

                /**
                 * Stores the list by reference; the same list given to two nodes is shared between
                 * them.
                 */
                public void setUserNodeList(List<UserNodeListBeanXXXX> userNodeList) {
                    this.userNodeList = userNodeList;
                }

                /**
                 * Second node level, reached only through UserTransactionNodeBean.userNodeList.
                 * Its fields match the level above except for the three type differences listed on
                 * that class, and its userNodeList holds UserNodeListBeanXXX. Because each level
                 * is its own class, a node cannot be moved into another level's list; its fields
                 * have to be copied into an instance of that level's class.
                 */
                public static class UserNodeListBeanXXXX {

                    private Object startDate;
                    private Object endDate;
                    private Object depIds;
                    /**
                     * Defaults to 0 like every page field in the chain; no level reads its
                     * parent's page.
                     */
                    private int page;
                    private int pageSize;
                    /**
                     * Defaults to 0; a child and its parent may carry the same id, as nothing here
                     * checks.
                     */
                    private int id;
                    /**
                     * Plain int, not copied from the parent node's transactionId; each child must
                     * have it set individually.
                     */
                    private int transactionId;
                    private int nodeId;
                    /**
                     * Primitive int here as at every level, so handleResult reads a number, 0 when
                     * unset.
                     */
                    private int handleResult;
                    private Object remarks;
                    private Object handleId;
                    private Object handleUserName;
                    private String createTime;
                    private String updateTime;
                    private int siteId;
                    private String nodeName;
                    /**
                     * Primitive int from this level down, so an unset value reads 0 here while the
                     * parent's Object superStepId reads null.
                     */
                    private int superStepId;
                    private Object followStepName;
                    private Object assignCheckId;
                    /**
                     * Object from this level down, where the parent held a String; reading it as
                     * text needs a type check.
                     */
                    private Object assignCheckName;
                    private Object isStepReselect;
                    private Object userTransaction;
                    private Object nodeIds;
                    private Object signalPicture;
                    private Object signature;
                    /**
                     * Object from this level down, where the parent held an int; a null here
                     * cannot be unboxed into the parent's field.
                     */
                    private Object opinionView;
                    private Object checkTime;
                    private Object operationControl;
                    private Object caseName;
                    private Object transactionType;
                    private Object stepType;
                    private Object startInitiate;
                    private Object endInitiate;
                    private Object workflowId;
                    /**
                     * Object here; a CustomDataBean could be stored, but nothing converts it to or
                     * from that type.
                     */
                    private Object customData;
                    private Object inTheScope;
                    private Object inIds;
                    private Object workflowType;
                    private Object workflowIdList;
                    private Object urgentLevel;
                    private Object realName;
                    private Object formName;
                    /**
                     * Typed to the next level, UserNodeListBeanXXX; null until set and separate
                     * from an empty list.
                     */
                    private List<UserNodeListBeanXXX> userNodeList;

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

                    public int getTransactionId() {
                        return transactionId;
                    }

                    public void setTransactionId(int transactionId) {
                        this.transactionId = transactionId;
                    }

                    /**
                     * Returns 0 when unset, same as every node level's nodeId.
                     */
                    public int getNodeId() {
                        return nodeId;
                    }

                    public void setNodeId(int nodeId) {
                        this.nodeId = nodeId;
                    }

                    public int getHandleResult() {
                        return handleResult;
                    }

                    public void setHandleResult(int handleResult) {
                        this.handleResult = handleResult;
                    }

                    public Object getRemarks() {
                        return remarks;
                    }

                    public void setRemarks(Object remarks) {
                        this.remarks = remarks;
                    }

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
                     * Returns int here, where the parent's getSuperStepId returns Object;
                     * assigning the parent's result to this level needs a cast and unboxing.
                     */
                    public int getSuperStepId() {
                        return superStepId;
                    }

                    /**
                     * Takes a primitive int, so passing an Integer that is null throws
                     * NullPointerException during unboxing before this method runs.
                     */
                    public void setSuperStepId(int superStepId) {
                        this.superStepId = superStepId;
                    }

                    public Object getFollowStepName() {
                        return followStepName;
                    }

                    public void setFollowStepName(Object followStepName) {
                        this.followStepName = followStepName;
                    }

                    public Object getAssignCheckId() {
                        return assignCheckId;
                    }

                    public void setAssignCheckId(Object assignCheckId) {
                        this.assignCheckId = assignCheckId;
                    }

                    public Object getAssignCheckName() {
                        return assignCheckName;
                    }

                    public void setAssignCheckName(Object assignCheckName) {
                        this.assignCheckName = assignCheckName;
                    }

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

                    /**
                     * Returns Object, which may be null, whereas the parent level returns int.
                     */
                    public Object getOpinionView() {
                        return opinionView;
                    }

                    /**
                     * Accepts any object; an int passed from the parent level is boxed to Integer
                     * on the way in.
                     */
                    public void setOpinionView(Object opinionView) {
                        this.opinionView = opinionView;
                    }

                    public Object getCheckTime() {
                        return checkTime;
                    }

                    public void setCheckTime(Object checkTime) {
                        this.checkTime = checkTime;
                    }

                    public Object getOperationControl() {
                        return operationControl;
                    }

                    public void setOperationControl(Object operationControl) {
                        this.operationControl = operationControl;
                    }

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

                    /**
                     * Returns the held list itself; changes through it alter this node's children
                     * directly.
                     */
                    public List<UserNodeListBeanXXX> getUserNodeList() {
                        return userNodeList;
                    }

                    public void setUserNodeList(List<UserNodeListBeanXXX> userNodeList) {
                        this.userNodeList = userNodeList;
                    }

                    /**
                     * Third node level, an element of a UserNodeListBeanXXXX list. Its fields and
                     * types are identical to that level's, so copying between the two is a
                     * field-by-field assignment with no casts; its userNodeList holds
                     * UserNodeListBeanXX.
                     */
                    public static class UserNodeListBeanXXX {

                        private Object startDate;
                        private Object endDate;
                        private Object depIds;
                        private int page;
                        private int pageSize;
                        /**
                         * Defaults to 0; not checked for uniqueness among siblings in the same
                         * list.
                         */
                        private int id;
                        /**
                         * Not filled from any ancestor; a child built without setTransactionId
                         * reads 0 even when its parent's value is set.
                         */
                        private int transactionId;
                        private int nodeId;
                        /**
                         * Primitive int, so every node at this depth reports some result, 0 when
                         * unset.
                         */
                        private int handleResult;
                        private Object remarks;
                        private Object handleId;
                        private Object handleUserName;
                        private String createTime;
                        private String updateTime;
                        private int siteId;
                        private String nodeName;
                        /**
                         * int, as at the level above, so a parent's superStepId and a child's
                         * compare directly with ==, where 0 means either unset or set to 0.
                         */
                        private int superStepId;
                        private Object followStepName;
                        private Object assignCheckId;
                        /**
                         * Object, so it may hold a String or any other value; read it as text only
                         * after an instanceof check.
                         */
                        private Object assignCheckName;
                        private Object isStepReselect;
                        private Object userTransaction;
                        private Object nodeIds;
                        private Object signalPicture;
                        private Object signature;
                        /**
                         * Object at this level, reading null when unset; compare values with
                         * equals after a null check, since == on boxed objects compares
                         * references.
                         */
                        private Object opinionView;
                        private Object checkTime;
                        private Object operationControl;
                        private Object caseName;
                        private Object transactionType;
                        private Object stepType;
                        private Object startInitiate;
                        private Object endInitiate;
                        private Object workflowId;
                        private Object customData;
                        private Object inTheScope;
                        private Object inIds;
                        private Object workflowType;
                        private Object workflowIdList;
                        private Object urgentLevel;
                        private Object realName;
                        private Object formName;
                        /**
                         * Typed to UserNodeListBeanXX, the fourth level; null until set.
                         */
                        private List<UserNodeListBeanXX> userNodeList;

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

                        public void setHandleResult(int handleResult) {
                            this.handleResult = handleResult;
                        }

                        public Object getRemarks() {
                            return remarks;
                        }

                        public void setRemarks(Object remarks) {
                            this.remarks = remarks;
                        }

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
                         * Returns int; an unset value reads 0.
                         */
                        public int getSuperStepId() {
                            return superStepId;
                        }

                        public void setSuperStepId(int superStepId) {
                            this.superStepId = superStepId;
                        }

                        public Object getFollowStepName() {
                            return followStepName;
                        }

                        public void setFollowStepName(Object followStepName) {
                            this.followStepName = followStepName;
                        }

                        public Object getAssignCheckId() {
                            return assignCheckId;
                        }

                        public void setAssignCheckId(Object assignCheckId) {
                            this.assignCheckId = assignCheckId;
                        }

                        public Object getAssignCheckName() {
                            return assignCheckName;
                        }

                        public void setAssignCheckName(Object assignCheckName) {
                            this.assignCheckName = assignCheckName;
                        }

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

                        public Object getCheckTime() {
                            return checkTime;
                        }

                        public void setCheckTime(Object checkTime) {
                            this.checkTime = checkTime;
                        }

                        public Object getOperationControl() {
                            return operationControl;
                        }

                        public void setOperationControl(Object operationControl) {
                            this.operationControl = operationControl;
                        }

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

                        /**
                         * Returns the held list reference, not a copy.
                         */
                        public List<UserNodeListBeanXX> getUserNodeList() {
                            return userNodeList;
                        }

                        public void setUserNodeList(List<UserNodeListBeanXX> userNodeList) {
                            this.userNodeList = userNodeList;
                        }

                        /**
                         * Fourth node level, an element of a UserNodeListBeanXXX list. Same fields
                         * and types as the two levels above it; its userNodeList holds
                         * UserNodeListBeanX.
                         */
                        public static class UserNodeListBeanXX {

                            private Object startDate;
                            private Object endDate;
                            private Object depIds;
                            /**
                             * Defaults to 0; page values at different depths are independent of
                             * each other.
                             */
                            private int page;
                            private int pageSize;
                            private int id;
                            private int transactionId;
                            /**
                             * Primitive int, 0 when unset; no check ties it to the parent's
                             * nodeId.
                             */
                            private int nodeId;
                            private int handleResult;
                            private Object remarks;
                            private Object handleId;
                            private Object handleUserName;
                            private String createTime;
                            private String updateTime;
                            private int siteId;
                            /**
                             * String, so it needs no cast, but it may be null when unset.
                             */
                            private String nodeName;
                            /**
                             * int at this level, so a missing value reads 0 rather than null.
                             */
                            private int superStepId;
                            private Object followStepName;
                            private Object assignCheckId;
                            /**
                             * Object at this level; a String stored here must be cast back before
                             * use as text.
                             */
                            private Object assignCheckName;
                            private Object isStepReselect;
                            private Object userTransaction;
                            private Object nodeIds;
                            private Object signalPicture;
                            private Object signature;
                            /**
                             * Object at this level; an Integer read from it must be null-checked
                             * before unboxing.
                             */
                            private Object opinionView;
                            private Object checkTime;
                            private Object operationControl;
                            private Object caseName;
                            private Object transactionType;
                            private Object stepType;
                            private Object startInitiate;
                            private Object endInitiate;
                            private Object workflowId;
                            private Object customData;
                            private Object inTheScope;
                            private Object inIds;
                            private Object workflowType;
                            private Object workflowIdList;
                            private Object urgentLevel;
                            private Object realName;
                            private Object formName;
                            /**
                             * Typed to UserNodeListBeanX, the fifth level; null until set.
                             */
                            private List<UserNodeListBeanX> userNodeList;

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

                            public void setHandleResult(int handleResult) {
                                this.handleResult = handleResult;
                            }

                            public Object getRemarks() {
                                return remarks;
                            }

                            public void setRemarks(Object remarks) {
                                this.remarks = remarks;
                            }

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
                             * Returns int, 0 when unset, matching the levels above and below.
                             */
                            public int getSuperStepId() {
                                return superStepId;
                            }

                            public void setSuperStepId(int superStepId) {
                                this.superStepId = superStepId;
                            }

                            public Object getFollowStepName() {
                                return followStepName;
                            }

                            public void setFollowStepName(Object followStepName) {
                                this.followStepName = followStepName;
                            }

                            public Object getAssignCheckId() {
                                return assignCheckId;
                            }

                            public void setAssignCheckId(Object assignCheckId) {
                                this.assignCheckId = assignCheckId;
                            }

                            public Object getAssignCheckName() {
                                return assignCheckName;
                            }

                            public void setAssignCheckName(Object assignCheckName) {
                                this.assignCheckName = assignCheckName;
                            }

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

                            public Object getCheckTime() {
                                return checkTime;
                            }

                            public void setCheckTime(Object checkTime) {
                                this.checkTime = checkTime;
                            }

                            public Object getOperationControl() {
                                return operationControl;
                            }

                            public void setOperationControl(Object operationControl) {
                                this.operationControl = operationControl;
                            }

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

                            /**
                             * Returns the held list reference; adding to it changes this node's
                             * children.
                             */
                            public List<UserNodeListBeanX> getUserNodeList() {
                                return userNodeList;
                            }

                            public void setUserNodeList(List<UserNodeListBeanX> userNodeList) {
                                this.userNodeList = userNodeList;
                            }

                            /**
                             * Fifth node level, an element of a UserNodeListBeanXX list, with the
                             * same field types as the levels above; its userNodeList holds
                             * UserNodeListBean, the last typed level.
                             */
                            public static class UserNodeListBeanX {

                                private Object startDate;
                                private Object endDate;
                                private Object depIds;
                                private int page;
                                private int pageSize;
                                /**
                                 * Defaults to 0; nothing here checks ids across depths.
                                 */
                                private int id;
                                private int transactionId;
                                private int nodeId;
                                private int handleResult;
                                private Object remarks;
                                private Object handleId;
                                private Object handleUserName;
                                private String createTime;
                                private String updateTime;
                                private int siteId;
                                private String nodeName;
                                /**
                                 * int, so equal values at two depths compare directly with ==.
                                 */
                                private int superStepId;
                                private Object followStepName;
                                private Object assignCheckId;
                                /**
                                 * Object at this depth, as at the three above it.
                                 */
                                private Object assignCheckName;
                                private Object isStepReselect;
                                private Object userTransaction;
                                private Object nodeIds;
                                private Object signalPicture;
                                private Object signature;
                                /**
                                 * Object at this depth; null when unset, unlike the int at the top
                                 * node.
                                 */
                                private Object opinionView;
                                private Object checkTime;
                                private Object operationControl;
                                private Object caseName;
                                private Object transactionType;
                                private Object stepType;
                                private Object startInitiate;
                                private Object endInitiate;
                                private Object workflowId;
                                private Object customData;
                                private Object inTheScope;
                                private Object inIds;
                                private Object workflowType;
                                private Object workflowIdList;
                                private Object urgentLevel;
                                private Object realName;
                                private Object formName;
                                /**
                                 * Typed to UserNodeListBean, whose own userNodeList is a plain
                                 * Object, so this is the deepest typed list in the chain.
                                 */
                                private List<UserNodeListBean> userNodeList;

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

                                public void setHandleResult(int handleResult) {
                                    this.handleResult = handleResult;
                                }

                                public Object getRemarks() {
                                    return remarks;
                                }

                                public void setRemarks(Object remarks) {
                                    this.remarks = remarks;
                                }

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

                                public int getSuperStepId() {
                                    return superStepId;
                                }

                                public void setSuperStepId(int superStepId) {
                                    this.superStepId = superStepId;
                                }

                                public Object getFollowStepName() {
                                    return followStepName;
                                }

                                public void setFollowStepName(Object followStepName) {
                                    this.followStepName = followStepName;
                                }

                                public Object getAssignCheckId() {
                                    return assignCheckId;
                                }

                                public void setAssignCheckId(Object assignCheckId) {
                                    this.assignCheckId = assignCheckId;
                                }

                                public Object getAssignCheckName() {
                                    return assignCheckName;
                                }

                                public void setAssignCheckName(Object assignCheckName) {
                                    this.assignCheckName = assignCheckName;
                                }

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

                                public Object getCheckTime() {
                                    return checkTime;
                                }

                                public void setCheckTime(Object checkTime) {
                                    this.checkTime = checkTime;
                                }

                                public Object getOperationControl() {
                                    return operationControl;
                                }

                                public void setOperationControl(Object operationControl) {
                                    this.operationControl = operationControl;
                                }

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

                                /**
                                 * Returns the deepest typed list; its elements are
                                 * UserNodeListBean instances.
                                 */
                                public List<UserNodeListBean> getUserNodeList() {
                                    return userNodeList;
                                }

                                public void setUserNodeList(List<UserNodeListBean> userNodeList) {
                                    this.userNodeList = userNodeList;
                                }

                                /**
                                 * Last node class in the chain, reached as an element of a
                                 * UserNodeListBeanX list. Its other fields and types match the
                                 * four levels above, but userNodeList is a plain Object, so any
                                 * children below this point are held untyped.
                                 */
                                public static class UserNodeListBean {

                                    private Object startDate;
                                    private Object endDate;
                                    private Object depIds;
                                    private int page;
                                    private int pageSize;
                                    /**
                                     * Defaults to 0; not checked against any ancestor's id.
                                     */
                                    private int id;
                                    private int transactionId;
                                    private int nodeId;
                                    private int handleResult;
                                    private Object remarks;
                                    private Object handleId;
                                    private Object handleUserName;
                                    private String createTime;
                                    private String updateTime;
                                    private int siteId;
                                    private String nodeName;
                                    /**
                                     * int at this depth as well, reading 0 when unset.
                                     */
                                    private int superStepId;
                                    private Object followStepName;
                                    private Object assignCheckId;
                                    private Object assignCheckName;
                                    private Object isStepReselect;
                                    private Object userTransaction;
                                    private Object nodeIds;
                                    private Object signalPicture;
                                    private Object signature;
                                    /**
                                     * Object at this depth, reading null when unset.
                                     */
                                    private Object opinionView;
                                    private Object checkTime;
                                    private Object operationControl;
                                    private Object caseName;
                                    private Object transactionType;
                                    private Object stepType;
                                    private Object startInitiate;
                                    private Object endInitiate;
                                    private Object workflowId;
                                    private Object customData;
                                    private Object inTheScope;
                                    private Object inIds;
                                    private Object workflowType;
                                    private Object workflowIdList;
                                    private Object urgentLevel;
                                    private Object realName;
                                    private Object formName;
                                    /**
                                     * Plain Object, not a List, so it may hold a list, a single
                                     * node or null; reading children from it requires an
                                     * instanceof check and casts, and their element type is fixed
                                     * by no declaration.
                                     */
                                    private Object userNodeList;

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

                                    public void setHandleResult(int handleResult) {
                                        this.handleResult = handleResult;
                                    }

                                    public Object getRemarks() {
                                        return remarks;
                                    }

                                    public void setRemarks(Object remarks) {
                                        this.remarks = remarks;
                                    }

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

                                    public int getSuperStepId() {
                                        return superStepId;
                                    }

                                    public void setSuperStepId(int superStepId) {
                                        this.superStepId = superStepId;
                                    }

                                    public Object getFollowStepName() {
                                        return followStepName;
                                    }

                                    public void setFollowStepName(Object followStepName) {
                                        this.followStepName = followStepName;
                                    }

                                    public Object getAssignCheckId() {
                                        return assignCheckId;
                                    }

                                    public void setAssignCheckId(Object assignCheckId) {
                                        this.assignCheckId = assignCheckId;
                                    }

                                    public Object getAssignCheckName() {
                                        return assignCheckName;
                                    }

                                    public void setAssignCheckName(Object assignCheckName) {
                                        this.assignCheckName = assignCheckName;
                                    }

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

                                    public Object getCheckTime() {
                                        return checkTime;
                                    }

                                    public void setCheckTime(Object checkTime) {
                                        this.checkTime = checkTime;
                                    }

                                    public Object getOperationControl() {
                                        return operationControl;
                                    }

                                    public void setOperationControl(Object operationControl) {
                                        this.operationControl = operationControl;
                                    }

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

                                    /**
                                     * Returns Object, unlike the getter of the same name at every
                                     * other node level, which returns a typed List.
                                     */
                                    public Object getUserNodeList() {
                                        return userNodeList;
                                    }

                                    /**
                                     * Accepts any object; nothing checks that it is a list.
                                     */
                                    public void setUserNodeList(Object userNodeList) {
                                        this.userNodeList = userNodeList;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Flat holder of fourteen String fields with Chinese names, each with a getter and a
             * setter whose parameter is named value. No field is required or checked, each reads
             * null until set, and none is computed from another or from the ListBean that holds
             * this object.
             */
            public static class CustomDataBean {

                // Field names are the form's JSON keys.
                private String 紧急程度;
                /**
                 * String like every field in this class, so values that are numbers stay text and
                 * must be parsed by the reader, with null and malformed text both handled.
                 */
                private String 项目名称;

                /**
                 * Stored as given; an empty string and null remain distinct, so a test for absence
                 * must check both.
                 */
                private String 合同名称;
                /**
                 * No format or length limit is applied; the value reads back exactly as set.
                 */
                private String 招标编号;
                private String 标题;
                private String 归口部门主管领导意见;
                private String 归口部门经理意见;
                private String 营销管理中心经理意见;
                private String CEO意见;
                private String 执行董事意见;
                /**
                 * Plain String, so any ordering done on it is textual unless the reader parses it.
                 */
                private String 发起时间;
                private String 申请人;

                private String 归口部门经理;
                private String 营销总监意见;

                /**
                 * Getters and setters here are get or set followed by the exact field name; since
                 * Chinese characters have no upper or lower case, the bean property name derived
                 * from each getter is the field name unchanged.
                 */
                public String get营销总监意见() {
                    return 营销总监意见;
                }

                /**
                 * Accepts null, which returns the field to its unset state.
                 */
                public void set营销总监意见(String value) {
                    this.营销总监意见 = value;
                }

                public String get归口部门经理() {
                    return 归口部门经理;
                }

                public void set归口部门经理(String value) {
                    this.归口部门经理 = value;
                }

                public String get紧急程度() {
                    return 紧急程度;
                }

                public void set紧急程度(String value) {
                    this.紧急程度 = value;
                }

                public String get项目名称() {
                    return 项目名称;
                }

                public void set项目名称(String value) {
                    this.项目名称 = value;
                }

                public String get申请人() {
                    return 申请人;
                }

                public void set申请人(String value) {
                    this.申请人 = value;
                }

                public String get合同名称() {
                    return 合同名称;
                }

                public void set合同名称(String value) {
                    this.合同名称 = value;
                }

                public String get招标编号() {
                    return 招标编号;
                }

                public void set招标编号(String value) {
                    this.招标编号 = value;
                }

                public String get标题() {
                    return 标题;
                }

                public void set标题(String value) {
                    this.标题 = value;
                }

                public String get归口部门主管领导意见() {
                    return 归口部门主管领导意见;
                }

                public void set归口部门主管领导意见(String value) {
                    this.归口部门主管领导意见 = value;
                }

                public String get归口部门经理意见() {
                    return 归口部门经理意见;
                }

                public void set归口部门经理意见(String value) {
                    this.归口部门经理意见 = value;
                }

                public String get营销管理中心经理意见() {
                    return 营销管理中心经理意见;
                }

                public void set营销管理中心经理意见(String value) {
                    this.营销管理中心经理意见 = value;
                }

                /**
                 * Under the JavaBeans rule that a name starting with two capitals is not
                 * decapitalised, the property derived from getCEO意见 stays CEO意见, matching the
                 * field, whereas a getter named getCeo意见 would yield ceo意见.
                 */
                public String getCEO意见() {
                    return CEO意见;
                }

                /**
                 * Stores the value as given; like every setter in this class it checks nothing and
                 * affects no other field.
                 */
                public void setCEO意见(String value) {
                    this.CEO意见 = value;
                }

                public String get执行董事意见() {
                    return 执行董事意见;
                }

                public void set执行董事意见(String value) {
                    this.执行董事意见 = value;
                }

                public String get发起时间() {
                    return 发起时间;
                }

                public void set发起时间(String value) {
                    this.发起时间 = value;
                }
            }
        }
    }
}
