/*
 * Gson-style model of a page of pending file approvals. Data flows from data to list to each
 * ListBean, and from there to customData, which holds the application's form values. Every level
 * is a static nested class, so Gson can build it without an outer instance.
 */
package com.ixratix.data_bean;

import java.util.List;

/**
 * A page of the file approvals waiting for the user (api-m/userTransactionNode/selectWebAllByPagingAndCustomData):
 * each node with the form of its application.
 */
public class zhidu_dai_sp_bean {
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
            /**
             * Each node exposes only its form data here; any other keys in the reply are ignored.
             */
            private CustomDataBean customData;

            public CustomDataBean getCustomData() {
                return customData;
            }

            public static class CustomDataBean {
                /**
                 * Gson maps JSON keys to field names literally, so these non-ASCII names must
                 * match the reply's keys exactly. Renaming one leaves it null without any error.
                 */
                private String 文件名称;
                private String 类型;
                private String 生效时间;
                private String 制定人;
                private String systemId;

                public String get文件名称() {
                    return 文件名称;
                }

                public String get类型() {
                    return 类型;
                }

                public String get生效时间() {
                    return 生效时间;
                }

                public String get制定人() {
                    return 制定人;
                }

                public String getSystemId() {
                    return systemId;
                }
            }
        }
    }
}
