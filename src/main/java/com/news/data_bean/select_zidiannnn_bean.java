package com.news.data_bean;

import java.util.List;

/**
 * api-m/erpDictInfo/selectByCondition: the values of one dictionary category (学历, 政治面貌,
 * 民族); the picked one is posted on the EventBus to the profile screen.
 */
public class select_zidiannnn_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dictCategory;
        private String name;

        public String getDictCategory() {
            return dictCategory;
        }

        public String getName() {
            return name;
        }
    }
}
