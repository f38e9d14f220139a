package com.evrolor.huaxin_erp.v2.entity;

/** An attachment: its address and the name it was uploaded under. */
public class RealFileEntity {
    private String url;
    private String fileName;

    public RealFileEntity(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
