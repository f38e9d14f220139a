/*
 * Holds one category's dictionary entries as a list; each entry carries a numeric id, a name and a
 * checked flag the caller can set.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * Dictionary entries of one category (api-m/erpDictInfo/selectByCondition) offered as choices.
 */
public class get_cattt_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so an entry without an id reads as 0.
         */
        private int id;
        private String name;
        /**
         * Starts false; only setCheckbox_state changes it after creation.
         */
        private boolean checkbox_state;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheckbox_state() {
            return checkbox_state;
        }

        public void setCheckbox_state(boolean checkbox_state) {
            this.checkbox_state = checkbox_state;
        }
    }
}
