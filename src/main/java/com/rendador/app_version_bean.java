/*
 * Wraps a status code, a message and a DataBean; the DataBean's version code, version name,
 * download address, log and forced-update codes are read through getters, and since nothing here
 * assigns them they stay null or 0 until filled from outside.
 */
package com.rendador;

/**
 * api-c/appVersion/getNewAppVersion: the newest version on the server.
 */
public class app_version_bean {
    private int ret;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int serverAppVersionCode;
        private String serverAppVersionName;
        private String downUrl;
        private String updateLog;
        /**
         * Kept as one String; any parsing of it into separate codes happens outside this class.
         */
        private String mustUpdateVersioncodes;

        public int getServerAppVersionCode() {
            return serverAppVersionCode;
        }

        public String getServerAppVersionName() {
            return serverAppVersionName;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public String getMustUpdateVersioncodes() {
            return mustUpdateVersioncodes;
        }
    }
}
