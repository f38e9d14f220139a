/*
 * Returns a login's status code, message and a DataBean with the access and refresh tokens; ret is
 * an int, so an absent code reads as 0, and getData() stays null when no token block was filled.
 */
package com.rendador;

/**
 * sys/multiLoginApp: the tokens of a login.
 */
public class loginnn_bean {
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private String refresh_token;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }
    }
}
