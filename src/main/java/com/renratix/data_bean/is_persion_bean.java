package com.renratix.data_bean;

/**
 * api-m/taskNeedToDo/selectPermissions: data "0" when the user may handle the node.
 */
public class is_persion_bean {
    private String data;

    public String getData() {
        return data;
    }
}
