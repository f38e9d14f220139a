/*
 * Holds one list row with a title, an info text, optional user-entered text and a checkbox flag.
 * Each constructor sets only its own subset of fields. The rest keep Java defaults, null for the
 * strings and false for checkbox_state, until a setter changes them.
 */
package com.branerex.data_bean;

public class checkbox_danxuan_bean {

    //创建变量名
    private String title;
    /**
     * Only the three-string constructor or setUser_input fills this; otherwise it stays null.
     */
    private String user_input;
    private String info;
    /**
     * Stays false unless set by the boolean constructor or by setCheckbox_state.
     */
    private boolean checkbox_state;


    public String getUser_input() {
        return user_input;
    }

    public void setUser_input(String user_input) {
        this.user_input = user_input;
    }

    //创建构造方法
    public checkbox_danxuan_bean(String title, String info,String user_input) {
        this.title = title;
        this.info = info;
        this.user_input = user_input;
    }
    public checkbox_danxuan_bean(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public checkbox_danxuan_bean(String title, String info, boolean checkbox_state) {
        this.title = title;
        this.info = info;
        this.checkbox_state = checkbox_state;
    }

    //创建get/set方法
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isCheckbox_state() {
        return checkbox_state;
    }

    public void setCheckbox_state(boolean checkbox_state) {
        this.checkbox_state = checkbox_state;
    }
}
