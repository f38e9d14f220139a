package com.rendador;

import java.util.List;

/**
 * The answer of the picture upload service: returncode "000000" on success, datalist the stored
 * pictures with their addresses.
 */
public class upload_picc_beann {
    private String returncode;
    private List<DatalistBean> datalist;

    public String getReturncode() {
        return returncode;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
