package com.ixratix.data_bean;

/**
 * One file category of the file home (name, id and picture path relative to the image host).
 */
public class zhidu_home_bean {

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
