/*
 * Parses the data array into one entry per form field, pairing the field name with its isReady
 * code as a string. A field missing from the list has no entry here at all.
 */
package com.renratix.data_bean;

import java.util.List;

/**
 * api-m/nodeFieldControl/selectByCondition: per-field controls of a workflow node (isReady "1"
 * hidden, "4" required).
 */
public class jiedian_controll_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fieldName;
        private String isReady;

        public String getFieldName() {
            return fieldName;
        }

        public String getIsReady() {
            return isReady;
        }
    }
}
