/*
 * Holds one page of pushed messages two levels deep. Read it as getData(), then getList(), then
 * each ListBean's title, body, add time and jump fields.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/pushRecord/getPushRecord: a page of the system messages pushed to the user; jumpType "2"
 * rows lead to the to-do jumpId.
 */
public class getpush_not_bean {
    private DataBean data;

    /**
     * Stays null until set and this class has no setter. Check getData(), and then getList(),
     * before iterating.
     */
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
            private String body;
            private String addTime;
            /**
             * jumpType is a string code, so test it with "2".equals(jumpType). That test is
             * null-safe, and jumpId is read together with it.
             */
            private String jumpType;
            private String jumpId;

            public String getTitle() {
                return title;
            }

            public String getBody() {
                return body;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getJumpType() {
                return jumpType;
            }

            public String getJumpId() {
                return jumpId;
            }
        }
    }
}
