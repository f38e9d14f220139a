/*
 * A page of read records, read as getData().getList(). Each ListBean pairs a userName with the
 * checkTime string of that reading. Unlike the sibling record bean, no total count is kept here.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/announcements/selectRecordByNewsId: a page of the read records of a news item.
 */
public class yuedu_jilu_bean {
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
