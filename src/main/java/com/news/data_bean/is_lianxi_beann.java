package com.news.data_bean;

/**
 * api-m/commonContact/ifCommonContact: 0 when the contact is one of the user's common contacts.
 */
public class is_lianxi_beann {
    private int data;

    public int getData() {
        return data;
    }
}
