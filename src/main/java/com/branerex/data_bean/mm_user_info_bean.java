/*
 * Has no setters, so a user's id and name are fixed by the constructor.
 */
package com.branerex.data_bean;

/**
 * A user's id and name.
 */
public class mm_user_info_bean {
    private String user_id;
    private String user_name;

    public mm_user_info_bean(String user_id, String user_name) {
        this.user_id = user_id;
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
