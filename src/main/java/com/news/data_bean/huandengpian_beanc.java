/*
 * A carousel page, read as getData().getList(). Unlike the read-only beans beside it, every level
 * here has setters, so a page can also be built or edited in code.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/announcements/getCarousel: a page of the news shown in the carousel (picture, title, id).
 */
public class huandengpian_beanc {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given object itself, not a copy. Later changes made to that object show through
     * this bean too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the whole slide list by reference. Passing null leaves getList() returning
         * null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * homepic is the slide's picture, kept as a plain string with no checking.
             */
            private String homepic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHomepic() {
                return homepic;
            }

            public void setHomepic(String homepic) {
                this.homepic = homepic;
            }
        }
    }
}
