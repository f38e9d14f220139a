package com.ixratix.data_bean;

/**
 * A row of the single-choice list: its title, its info and whether its box is checked.
 */
public class alert_layout_bean {
    private String title;
    private String info;
    private boolean checkbox_state;

    public alert_layout_bean(String title, String info, boolean checkbox_state) {
        this.title = title;
        this.info = info;
        this.checkbox_state = checkbox_state;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheckbox_state() {
        return checkbox_state;
    }

    public void setCheckbox_state(boolean checkbox_state) {
        this.checkbox_state = checkbox_state;
    }
}
