/*
 * Holds a page of notices as data.list; each row keeps its id as a String, unlike HomeNewsListBean
 * whose id is an int, so ids cannot pass between the two without conversion.
 */
package com.rendador;

import java.util.List;

/**
 * api-m/announcements/selectAllAnnouncements: a page of notices (id and title) for the home lists.
 */
public class news_beannn {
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
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
