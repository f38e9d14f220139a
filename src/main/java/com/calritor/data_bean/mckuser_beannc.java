/*
 * Holds the users that a workflow node may go to, as a list of id and real-name pairs.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * The users who may handle a workflow node (api-m/userTransactionNode/getUserList).
 */
public class mckuser_beannc {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The user id is text here, unlike the int id in SelectUserEntity.
         */
        private String id;
        private String realName;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }
    }
}
