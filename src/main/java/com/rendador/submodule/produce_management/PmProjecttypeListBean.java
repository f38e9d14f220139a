/*
 * Holds the list of project types from one response; each entry carries only a name, read through
 * getData().
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** api-mg/erpProjectType/selectAll: the project types. */
public class PmProjecttypeListBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String name;
        public String getName() { return name; }
    }
}
