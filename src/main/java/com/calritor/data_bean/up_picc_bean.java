package com.calritor.data_bean;

import java.util.List;

/**
 * Answer of a file upload: data holds the addresses of the stored files.
 */
public class up_picc_bean {
    private int ret;
    private String msg;
    private List<String> data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
