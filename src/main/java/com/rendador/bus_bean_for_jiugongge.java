package com.rendador;

/**
 * EventBus message of a picture grid: the tapped tile's position and "增加" (tile tapped) or
 * "移除" (its remove mark tapped).
 */
public class bus_bean_for_jiugongge {
    private int code;
    private String message;

    public bus_bean_for_jiugongge(int code, String message) {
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
