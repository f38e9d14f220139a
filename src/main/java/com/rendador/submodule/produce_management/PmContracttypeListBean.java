/*
 * Holds a list of contract types, each pairing a name with its attribute as a string; grouping
 * types by attribute means comparing these strings.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** api-mg/contractType/selectByCondition: contract types, each of one attribute (property). */
public class PmContracttypeListBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String name;
        private String property;
        public String getName() { return name; }
        public String getProperty() { return property; }
    }
}
