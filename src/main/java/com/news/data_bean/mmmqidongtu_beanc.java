package com.news.data_bean;

import java.io.Serializable;

/**
 * One guide page: its index and the image (an address or a local path).
 */
public class mmmqidongtu_beanc implements Serializable {
    private int id;
    private String title;

    public mmmqidongtu_beanc(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
