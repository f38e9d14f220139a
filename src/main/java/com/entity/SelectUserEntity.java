/*
 * Holds a list of users, each with a numeric id and a real name.
 */
package com.entity;

import java.util.List;

/**
 * api-m/multiuser-anon/selectUserByDepartmentIds: the users of the departments asked for.
 */
public class SelectUserEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int that reads 0 when absent.
         */
        private int id;
        private String realName;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }
    }
}
