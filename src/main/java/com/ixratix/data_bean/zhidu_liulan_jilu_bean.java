/*
 * Gson-style model of one page of a file's reading records. Each ListBean is a reader's name and
 * check time, and DataBean pairs that page with the overall total.
 */
package com.ixratix.data_bean;

import java.util.List;

/**
 * api-m/SystemManagement/selectChecksById: a page of the reading records of a file.
 */
public class zhidu_liulan_jilu_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The server's full count, separate from the list size. With 25 records and 10 per page,
         * total is 25 while list holds 10, so more pages remain while fetched rows < total.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userName;
            private String checkTime;

            public String getUserName() {
                return userName;
            }

            public String getCheckTime() {
                return checkTime;
            }
        }
    }
}
