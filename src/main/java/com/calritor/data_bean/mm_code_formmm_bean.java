/*
 * Holds one row of a locally built form. The constructor fixes its title, type and first typed
 * value, and setters later update the typed text and the position.
 */
package com.calritor.data_bean;

/**
 * A local form row: title, input type and the value typed or picked.
 */
public class mm_code_formmm_bean {
    private String title;
    private String type;
    private String user_input;
    private String user_select;
    /**
     * Starts at 0 until setPosition is called.
     */
    private int position;

    /**
     * title and type are fixed for the row's life; only user_input and position can change
     * afterwards.
     */
    public mm_code_formmm_bean(String title, String type, String user_input) {
        this.title = title;
        this.type = type;
        this.user_input = user_input;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUser_input() {
        return user_input;
    }

    public void setUser_input(String user_input) {
        this.user_input = user_input;
    }

    public String getUser_select() {
        return user_select;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
