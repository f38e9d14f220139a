/*
 * Holds the parsed response as a list of id and name pairs read back through getters. Nothing in
 * the class assigns its fields, so any member the response lacks stays null.
 */
package com.rendador;

import java.util.List;

/**
 * api-m/erpDictInfo/selectByCondition (dictCategory "文件类型"): the file categories.
 */
public class zhidu_nav_beannn {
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
