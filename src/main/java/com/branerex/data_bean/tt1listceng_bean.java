package com.branerex.data_bean;

/**
 * A category row that is posted on EventBus when tapped: its title and value, as
 * checkbox_danxuan_bean keeps them.
 */
public class tt1listceng_bean extends checkbox_danxuan_bean {

    public tt1listceng_bean(String title, String info) {
        super(title, info);
    }
}
