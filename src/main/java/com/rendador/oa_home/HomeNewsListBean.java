/*
 * Holds a page of announcement rows as data.list, each with an int id and a title; an absent id
 * reads as 0, and getData() and getList() each return null until filled.
 */
package com.rendador.oa_home;

import java.util.List;

/**
 * api-m/announcements/selectAllByUserIdApp: a page of the latest announcements on the OA home.
 */
public class HomeNewsListBean {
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
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
