package com.lordavel.data_bean;

import com.branerex.data_bean.checkbox_danxuan_bean;

/**
 * A choice row of this list: its title, its value and whether it is ticked, as
 * checkbox_danxuan_bean keeps them.
 */
public class ttc_duox_bean extends checkbox_danxuan_bean {

    public ttc_duox_bean(String title, String info, boolean checkbox_state) {
        super(title, info, checkbox_state);
    }
}
