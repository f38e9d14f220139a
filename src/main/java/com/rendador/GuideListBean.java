/*
 * The guide pictures, read from getData(). Each DataBean is only a picUrl string.
 */
package com.rendador;

import java.util.List;

/**
 * api-c/appGuidePicture/selectAll: the guide pictures.
 */
public class GuideListBean {
    /**
     * ret and msg have no getters, so nothing outside this class can read them.
     */
    private int ret;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
