/*
 * An overdue page, read as getData().getList(). Each ListBean gives the case name, the initiator,
 * the current node's approver, the transaction start time and the time by which it should have
 * been handled.
 */
package com.rendador.app;

import java.util.List;

/**
 * api-m/pushTimeout/selectTimeout: a page of overdue to-dos.
 */
public class OverdueListBean {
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
            private String caseName;
            private String initiatorName;
            private String transactionStartTime;
            /**
             * Both times are unparsed strings. Working out how late an item is requires parsing
             * transactionStartTime and shouldHandledTime first.
             */
            private String shouldHandledTime;
            private String currentNodeApproverName;

            public String getCaseName() {
                return caseName;
            }

            public String getInitiatorName() {
                return initiatorName;
            }

            public String getTransactionStartTime() {
                return transactionStartTime;
            }

            public String getShouldHandledTime() {
                return shouldHandledTime;
            }

            public String getCurrentNodeApproverName() {
                return currentNodeApproverName;
            }
        }
    }
}
