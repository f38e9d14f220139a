/*
 * Mirrors the reply's nesting: data holds list, and each list entry holds an id, a numeric status,
 * a creation time and customData. The classes have getters only. Any field missing from the reply
 * stays null, or 0 for status.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * A page of trip applications of one workflow (api-m/userTransactionInstance/selectByWorkflowId).
 */
public class chuchaishenqing_list_bean {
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
            private String id;
            private int status;
            private String createTime;
            private CustomDataBean customData;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public CustomDataBean getCustomData() {
                return customData;
            }

            public static class CustomDataBean {
                /**
                 * Java allows this Chinese identifier. It is the only customData field this class
                 * reads.
                 */
                private String 出差地点;

                public String get出差地点() {
                    return 出差地点;
                }
            }
        }
    }
}
