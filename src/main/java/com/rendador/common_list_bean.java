package com.rendador;

/**
 * The server's answer envelope as the connection test reads it.
 */
public class common_list_bean {
    private int ret;
    private String msg;
}
