package com.evrolor.huaxin_erp.v2.entity;

import java.util.List;

/** One page of a paged query. */
public class PageResponseBody<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
