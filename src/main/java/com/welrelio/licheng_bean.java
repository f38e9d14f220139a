package com.welrelio;

/**
 * One step of a chain kept in the local database: its parent step (pid) and name.
 */
public class licheng_bean {
    private Long id;
    private int pid;
    private String name;
    private String mmclick;

    public licheng_bean(Long id, int pid, String name, String mmclick) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.mmclick = mmclick;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getMmclick() {
        return mmclick;
    }
}
