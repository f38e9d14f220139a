/*
 * One approval step of a work plan: the transaction and node ids, the handling result code and a
 * nested UserTransaction describing the application. Both levels are Serializable with getters
 * only, so a step and its nested object travel together as one extra, filled by deserialization.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** A work-plan approval step: the node of a user's transaction and how it was handled. */
public class WorkPlanEntity implements Serializable {
    private int transactionId;
    private int nodeId;
    private int handleResult;
    private UserTransaction userTransaction;

    public int getTransactionId() {
        return transactionId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getHandleResult() {
        return handleResult;
    }

    public UserTransaction getUserTransaction() {
        return userTransaction;
    }

    /**
     * Static, so deserialization can build it without an outer instance. It must stay
     * Serializable: otherwise serializing a parent whose userTransaction is non-null throws
     * NotSerializableException.
     */
    public static class UserTransaction implements Serializable {
        private int workflowId;
        private String caseName;
        private String userName;
        private String transactionType;
        private String createTime;

        public int getWorkflowId() {
            return workflowId;
        }

        public String getCaseName() {
            return caseName;
        }

        public String getUserName() {
            return userName;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
