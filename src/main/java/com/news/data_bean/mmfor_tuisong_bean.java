package com.news.data_bean;

/**
 * The extra JSON of a push notification: what it is about (type "2" a to-do, "5" a workflow
 * node) and that item's id.
 */
public class mmfor_tuisong_bean {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
