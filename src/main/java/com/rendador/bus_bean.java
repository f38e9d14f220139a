package com.rendador;

/**
 * EventBus message between the OA shell and its tabs: a code (13 = show the workbench) and a text.
 */
public class bus_bean {
    private int code;
    private String message;

    public bus_bean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
