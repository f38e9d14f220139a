/*
 * A two-level menu. getData() gives the groups, each with its own menuType and a sonList of tiles,
 * and each SonListBean repeats menuType and adds an image address and a colour.
 */
package com.rendador.app;

import java.util.List;

/**
 * api-m/menuNavigation/selectMenuNavigation: the home menu groups of style 2, each with its tiles.
 */
public class FastNaviStyle2FunctionListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String menuType;
        /**
         * sonList stays null if never set, and it may also be empty. Check it before iterating.
         */
        private List<SonListBean> sonList;

        public String getMenuType() {
            return menuType;
        }

        public List<SonListBean> getSonList() {
            return sonList;
        }

        public static class SonListBean {
            private String menuType;
            private String menuImgUrl;
            private String menuColor;

            public String getMenuType() {
                return menuType;
            }

            public String getMenuImgUrl() {
                return menuImgUrl;
            }

            public String getMenuColor() {
                return menuColor;
            }
        }
    }
}
