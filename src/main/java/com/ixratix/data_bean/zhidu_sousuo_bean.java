package com.ixratix.data_bean;

/**
 * One file search result (name and id).
 */
public class zhidu_sousuo_bean {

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
