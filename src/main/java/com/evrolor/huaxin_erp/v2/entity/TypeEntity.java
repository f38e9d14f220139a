package com.evrolor.huaxin_erp.v2.entity;

/** A work plan's details with their type ("1" = month plan, otherwise week plan). */
public class TypeEntity<T> {
    private String type;
    private PageResponseBody<T> list;

    public String getType() {
        return type;
    }

    public PageResponseBody<T> getList() {
        return list;
    }
}
