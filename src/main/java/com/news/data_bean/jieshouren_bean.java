/*
 * One page of receivers, read as getData().getList(). Each ListBean gives a username and a real
 * name, both strings that stay null if never filled.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/announcements/selectReceiversByNewsId: a page of the users a news item was sent to.
 */
public class jieshouren_bean {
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
            private String username;
            private String realName;

            public String getUsername() {
                return username;
            }

            public String getRealName() {
                return realName;
            }
        }
    }
}
