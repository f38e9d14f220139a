/*
 * Unwraps a paged to-do response: data holds list, and each ListBean is one to-do with its title,
 * time, urgency, kind and the ids needed to open it. Every value stays a string as sent, so kinds
 * is compared as text such as "1", not as a number. The nested UserTransactionBean exposes only
 * the formName of the linked transaction.
 */
package com.renratix.data_bean;

import java.util.List;

/**
 * api-m/taskNeedToDo/selectAllByUserId (and selectTaskByUserId): a page of the user's to-dos.
 */
public class daiban_listt_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One to-do; kinds 1 workflow, 2/3 news, 4 regulation, 5 mail, 6 daily report; kindsId its record. */
        public static class ListBean {
            private String title;
            private String addTime;
            private String degreeOfEmergency;
            private String kinds;
            private String kindsId;
            private String transactionId;
            private String nodeId;
            /**
             * This is a nested object, null when the response carries none, so check it before
             * calling getFormName.
             */
            private UserTransactionBean userTransaction;

            public String getTitle() {
                return title;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getDegreeOfEmergency() {
                return degreeOfEmergency;
            }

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

            public UserTransactionBean getUserTransaction() {
                return userTransaction;
            }

            public static class UserTransactionBean {
                private String formName;

                public String getFormName() {
                    return formName;
                }
            }
        }
    }
}
