package com.rendador;

import java.util.List;

/**
 * The plain answer of a write or an upload (data: the uploaded files' addresses).
 */
public class return_bean {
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
