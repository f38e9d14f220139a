package com.lordavel.data_bean;

/**
 * A workbench tile as stored under "gzt_json_string": its title, whether it is switched on and
 * the badge count filled in at display time.
 */
public class duoxuanccm_bean {
    private String title;
    private boolean switch_state;
    private String num_count;

    public String getTitle() {
        return title;
    }

    public boolean isSwitch_state() {
        return switch_state;
    }

    public void setNum_count(String num_count) {
        this.num_count = num_count;
    }
}
