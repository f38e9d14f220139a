package com.lordavel.data_bean;

/**
 * A row of the common overlay list: its title. A tapped row is posted on EventBus.
 */
public class toumingceng_common_bean {
    private String title;

    public String getTitle() {
        return title;
    }
}
