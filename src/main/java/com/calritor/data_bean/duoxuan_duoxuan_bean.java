package com.calritor.data_bean;

/**
 * A choice of a multiple-choice list: its name, id and whether it is checked.
 */
public class duoxuan_duoxuan_bean {
    private String name;
    private String id;
    private boolean checkbox_state;

    public duoxuan_duoxuan_bean(String name, String id, boolean checkbox_state) {
        this.name = name;
        this.id = id;
        this.checkbox_state = checkbox_state;
    }

    public boolean isCheckbox_state() {
        return checkbox_state;
    }
}
