package com.branerex.data_bean;

import java.util.List;

/**
 * The reply of /siteApi/goodsList: "data" holds one page of goods, each with its id, name and
 * picture path.
 */
public class listview_demo_bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
