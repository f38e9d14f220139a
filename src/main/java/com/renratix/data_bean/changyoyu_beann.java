/*
 * Holds the parsed response as a list of id and phrase pairs read back through getters. Nothing in
 * the class assigns its fields, so any member the response lacks stays null.
 */
package com.renratix.data_bean;

import java.util.List;

/**
 * api-m/userCommonLanguage/selectByCondition: the user's common phrases.
 */
public class changyoyu_beann {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String language;

        public String getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }
    }
}
