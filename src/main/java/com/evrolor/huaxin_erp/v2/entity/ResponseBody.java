package com.evrolor.huaxin_erp.v2.entity;

/** The server's answer: ret (200 = success), msg and the data. */
public class ResponseBody<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
