/*
 * Wraps a list of attribute entries, each only a name; fields are private with getters and no
 * setters, so outside code can fill them only by reflection.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** api-m/erpDictInfo/selectByCondition for dictCategory "合同属性": the contract attributes. */
public class PmContractattrListBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String name;
        public String getName() { return name; }
    }
}
