/*
 * Has the same shape as the to-do page in daiban_listt_bean, with data.list holding one entry per
 * to-do. It lacks the nested userTransaction object, so no form name can be read from this
 * response. All values are raw strings, and any member left out reads as null.
 */
package com.renratix.data_bean;

import java.util.List;

/**
 * api-m/taskNeedToDo/selectByEmergency: a page of the user's to-dos of one urgency.
 */
public class daiban_listt_home_bean {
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
            private String title;
            private String addTime;
            private String degreeOfEmergency;
            private String kinds;
            private String kindsId;
            private String transactionId;
            private String nodeId;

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
        }
    }
}
