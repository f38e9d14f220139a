/*
 * The tile list, read from getData(). Each DataBean holds menuType, menuCode, menuColor and
 * menuImgUrl as strings, all with setters, so tiles can also be built or changed in code.
 */
package com.rendador.app;

import java.util.List;

/**
 * api-c/appMenuNavigationNew/selectByCondition: the home tiles of menu style 1.
 */
public class FastNaviStyle1FunctionListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * menuType and menuCode are separate fields, and this class gives neither any meaning.
         */
        private String menuType;
        private String menuCode;
        /**
         * menuColor is a raw string, so any colour parsing happens outside this class.
         */
        private String menuColor;
        private String menuImgUrl;

        public String getMenuType() {
            return menuType;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public String getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        public String getMenuColor() {
            return menuColor;
        }

        public void setMenuColor(String menuColor) {
            this.menuColor = menuColor;
        }

        public String getMenuImgUrl() {
            return menuImgUrl;
        }

        public void setMenuImgUrl(String menuImgUrl) {
            this.menuImgUrl = menuImgUrl;
        }
    }
}
