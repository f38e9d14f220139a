package com.news.data_bean;

import java.util.List;

/**
 * api-m/workbenchSet/selectWorkbenchSettingByUserId: every workbench tile with the user's order
 * (sort) and whether it is shown (ifShown 0 = shown, 1 = hidden).
 */
public class gongzuotai_beannncn {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String title;
        private int sort;
        private int ifShown;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getSort() {
            return sort;
        }

        public int getIfShown() {
            return ifShown;
        }
    }
}
