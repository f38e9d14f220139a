package com.rendador;

import java.util.List;

/**
 * A page of the goods list (siteApi/goodsList): data holds the goods of the page.
 */
public class product_bean {
    private int ret;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
