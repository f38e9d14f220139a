/*
 * Read-only department record with an id and a name, filled only by deserialization because no
 * setter or constructor exists.
 */
package com.evrolor.huaxin_erp.v2.entity;

import java.io.Serializable;

/** A department of the site. */
public class DepartmentEntity implements Serializable {
    private long id;
    private String departmentName;

    public long getId() {
        return id;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
