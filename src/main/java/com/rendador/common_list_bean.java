package com.rendador;

import java.util.List;

/**
 * A plain list of rows, each a title with a line of info.
 */
public class common_list_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String info;

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }
}
