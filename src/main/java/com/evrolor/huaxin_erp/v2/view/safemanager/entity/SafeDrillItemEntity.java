package com.evrolor.huaxin_erp.v2.view.safemanager.entity;

/** One row of an emergency drill detail: a title, its text or file address, and whether it is a file. */
public class SafeDrillItemEntity {
    private String title;
    private String content;
    private boolean file;

    public SafeDrillItemEntity(String title, String content, boolean file) {
        this.title = title;
        this.content = content;
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isFile() {
        return file;
    }
}
