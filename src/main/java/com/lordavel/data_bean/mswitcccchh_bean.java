package com.lordavel.data_bean;

/**
 * A row with a title, a value the user can edit and an on/off switch.
 */
public class mswitcccchh_bean {
    private String title;
    private String value;
    private boolean switch_state;

    public mswitcccchh_bean(String title, String value, boolean switch_state) {
        this.title = title;
        this.value = value;
        this.switch_state = switch_state;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSwitch_state() {
        return switch_state;
    }

    public void setSwitch_state(boolean switch_state) {
        this.switch_state = switch_state;
    }
}
