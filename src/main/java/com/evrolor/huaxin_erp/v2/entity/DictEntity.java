package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** A dictionary entry (e.g. a safety-notice type). */
public class DictEntity implements Serializable {
    private int id;
    private String dictName;

    public int getId() {
        return id;
    }

    public String getDictName() {
        return dictName;
    }
}
