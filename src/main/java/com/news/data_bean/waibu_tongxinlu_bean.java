package com.news.data_bean;

import java.util.List;

/**
 * siteApi/getRescuecallData: a page of the external (rescue) numbers, each a name and a phone.
 */
public class waibu_tongxinlu_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public static class ListBean {
            private String name;
            private String phone;
        }
    }
}
