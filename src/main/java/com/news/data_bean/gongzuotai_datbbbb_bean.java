/*
 * Wraps the tile list. Each DataBean keeps an int type and strings for the title, icon address,
 * colour and number.
 */
package com.news.data_bean;

import java.util.List;

/** api-m/workbenchSet/selectWorkbenchByUserId: the user's workbench tiles (type = what the tile opens, number = its count). */
public class gongzuotai_datbbbb_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String title;
        private String icoUrl;
        private String color;
        /**
         * number is kept as a string. A count must be parsed before any arithmetic or comparison
         * with other counts.
         */
        private String number;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getIcoUrl() {
            return icoUrl;
        }

        public String getColor() {
            return color;
        }

        public String getNumber() {
            return number;
        }
    }
}
