package com.branerex.data_bean;

/**
 * A choice row of this list: its title and whether it is ticked, as checkbox_danxuan_bean keeps
 * them.
 */
public class danxuan_danxuan_bean extends checkbox_danxuan_bean {

    public danxuan_danxuan_bean(String title, String info, boolean checkbox_state) {
        super(title, info, checkbox_state);
    }
}
