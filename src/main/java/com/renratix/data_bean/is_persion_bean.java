package com.renratix.data_bean;

/**
 * api-m/taskNeedToDo/selectPermissions: data "0" when the user may handle the node.
 */
public class is_persion_bean {
    private int ret;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
