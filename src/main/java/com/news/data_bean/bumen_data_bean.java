/*
 * Wraps a department list: getData() gives the rows, and each DataBean carries an id, a name, a
 * contact person and a phone, all as strings. There are no setters, so each value is whatever the
 * object was built with, or null if never set.
 */
package com.news.data_bean;

import java.io.Serializable;
import java.util.List;

/**
 * api-m/erpDepartmentInfo/selectByCondition: departments with their contact person and phone;
 * one travels in Intent extras ("data_bean").
 */
public class bumen_data_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only this row type is Serializable, not the outer wrapper. So a single department, with its
     * four String fields, can go into an Intent on its own.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String departmentName;
        private String departmentContact;
        private String departmentPhone;

        public String getId() {
            return id;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentContact() {
            return departmentContact;
        }

        public String getDepartmentPhone() {
            return departmentPhone;
        }
    }
}
