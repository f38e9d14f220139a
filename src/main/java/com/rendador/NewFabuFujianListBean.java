package com.rendador;

/**
 * An uploaded attachment in an editable attachment list: its display name, its address on the
 * server and the local file it was uploaded from.
 */
public class NewFabuFujianListBean {

    public static class DataBean {
        private String name;
        private String netUrl;
        private String localUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNetUrl() {
            return netUrl;
        }

        public void setNetUrl(String netUrl) {
            this.netUrl = netUrl;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }
    }
}
