package com.branerex.data_bean;

/**
 * An info row: its id, its text and the id of the user it belongs to; the user's name is filled in
 * later from a user list.
 */
public class mm_info_beannn {
    private String id;
    private String info;
    private String user_id;
    private String user_nammmmmm;

    public mm_info_beannn(String id, String info, String user_id) {
        this.id = id;
        this.info = info;
        this.user_id = user_id;
    }

    public String getInfo() {
        return info;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nammmmmm() {
        return user_nammmmmm;
    }

    public void setUser_nammmmmm(String user_nammmmmm) {
        this.user_nammmmmm = user_nammmmmm;
    }
}
