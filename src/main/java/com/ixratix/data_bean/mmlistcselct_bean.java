package com.ixratix.data_bean;

/**
 * A row of the selection list, posted on the EventBus when it is tapped.
 */
public class mmlistcselct_bean {
    private String title;
    private String info;

    public mmlistcselct_bean(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
