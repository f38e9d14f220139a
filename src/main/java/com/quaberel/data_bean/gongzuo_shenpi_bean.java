/*
 * A page of approval nodes, read as getData().getList(). Each ListBean names a transaction and a
 * node, carries the int handleResult, and nests a UserTransactionBean. That nested object holds
 * the application's case name, form name, applicant, creation time and urgency.
 */
package com.quaberel.data_bean;

import java.util.List;

/**
 * api-m/userTransactionNode/selectAllByPaging: a page of the nodes the user handles (handleResult
 * 1 pending, 2 rejected, 3 approved), each with its application.
 */
public class gongzuo_shenpi_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String transactionId;
            private String nodeId;
            /**
             * handleResult is an int, so an unset value reads 0, which lies outside the codes 1 to
             * 3. A switch over it needs a default branch.
             */
            private int handleResult;
            /**
             * userTransaction is a nested object and is null if never set. Check it before calling
             * its getters.
             */
            private UserTransactionBean userTransaction;

            public String getTransactionId() {
                return transactionId;
            }

            public String getNodeId() {
                return nodeId;
            }

            public int getHandleResult() {
                return handleResult;
            }

            public UserTransactionBean getUserTransaction() {
                return userTransaction;
            }

            public static class UserTransactionBean {
                private String caseName;
                private String formName;
                private String userName;
                private String createTime;
                /**
                 * urgentLevel is a string, unlike handleResult, so compare it with equals.
                 */
                private String urgentLevel;

                public String getCaseName() {
                    return caseName;
                }

                public String getFormName() {
                    return formName;
                }

                public String getUserName() {
                    return userName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUrgentLevel() {
                    return urgentLevel;
                }
            }
        }
    }
}
