package com.news.data_bean;

/**
 * api-m/taskNeedToDo/selectByPrimaryKey: one to-do; kinds tells what it leads to ("1" a workflow
 * node, "2"/"3" a news item, "4" a regulation), kindsId which one.
 */
public class mcget_no_beanc {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String kinds;
        private String kindsId;
        private String transactionId;
        private String nodeId;

        public String getKinds() {
            return kinds;
        }

        public String getKindsId() {
            return kindsId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getNodeId() {
            return nodeId;
        }
    }
}
