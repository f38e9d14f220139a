/*
 * A page of contacts, read as getData().getList(). Each ListBean holds only an id and a name, both
 * strings with no setters.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/erpPersonalMailList/selectByCreateId: a page of the user's external contacts.
 */
public class waibucTongxinLu_bean {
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
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
