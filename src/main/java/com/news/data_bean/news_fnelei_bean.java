/*
 * The column list, read from getData(). Each DataBean is an id, a column name and a state code.
 */
package com.news.data_bean;

import java.util.List;

/**
 * api-m/newsColumnSetting/selectByCondition and selectIssueColumn: the news columns (state "1" =
 * pinned to the top).
 */
public class news_fnelei_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String columnName;
        /**
         * state is a string, so "1".equals(state) is the null-safe pinned test.
         */
        private String state;

        public String getId() {
            return id;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getState() {
            return state;
        }
    }
}
