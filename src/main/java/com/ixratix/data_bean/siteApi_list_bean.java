package com.ixratix.data_bean;

import java.util.List;

/**
 * Answer of the demo lists of siteApi (goodsList, filelist, malist): data is the page's rows, each
 * with its id, name and picture. The demo screens read it through their own bean names.
 */
public class siteApi_list_bean {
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
