package com.lordavel.data_bean;

/**
 * A workbench tile as stored under "gzt_json_string" and as listed by the workbench settings: its
 * title, place (index_num), whether it is switched on, the tile type and the badge count filled in
 * at display time.
 */
public class duoxuanccm_bean {
    private String title;
    private int index_num;
    private boolean switch_state;
    private int type;
    private String num_count;

    public duoxuanccm_bean(String title, int index_num, boolean switch_state, int type) {
        this.title = title;
        this.index_num = index_num;
        this.switch_state = switch_state;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex_num() {
        return index_num;
    }

    public void setIndex_num(int index_num) {
        this.index_num = index_num;
    }

    public boolean isSwitch_state() {
        return switch_state;
    }

    public void setSwitch_state(boolean switch_state) {
        this.switch_state = switch_state;
    }

    public int getType() {
        return type;
    }

    public void setNum_count(String num_count) {
        this.num_count = num_count;
    }
}
