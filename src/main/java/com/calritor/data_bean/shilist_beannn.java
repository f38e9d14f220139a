/*
 * Holds dictionary entries as a plain list in which each entry keeps only its name, so callers can
 * match or show entries by that text alone.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * Dictionary entries (api-m/erpDictInfo/selectByCondition), here the workflow categories.
 */
public class shilist_beannn {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
