/*
 * Holds departments as a list; each entry carries a sonList of child departments, each with a
 * numeric id and a name.
 */
package com.entity;

import java.util.List;

/**
 * api-m/erpDepartmentInfo/selectEveryDep: the department tree, each entry with its sonList.
 */
public class DepartmentResultEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The class has no field for the top entry's own id or name, so only its children can be
         * read.
         */
        private List<SonListBean> sonList;

        public List<SonListBean> getSonList() {
            return sonList;
        }

        public static class SonListBean {
            private int id;
            private String departmentName;

            public int getId() {
                return id;
            }

            public String getDepartmentName() {
                return departmentName;
            }
        }
    }
}
