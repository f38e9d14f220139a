/*
 * The banner slide list, read from getData(). Each DataBean gives an image address, a title and
 * harf, the link string that slide opens.
 */
package com.rendador.app;

import java.util.List;

/**
 * api-c/homePageSetting/getHomePageSettingList: the home banner slides and the link each opens.
 */
public class FastNaviHomeBannerListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String title;
        private String harf;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getHarf() {
            return harf;
        }
    }
}
