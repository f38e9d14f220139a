/*
 * Gson-style model of a file search page. data.list holds one ListBean per file with id, name,
 * type name, file number, effective date and drafter. The same shape serves zhidu_wo_shenqing's
 * list, so changing a field affects both screens.
 */
package com.ixratix.data_bean;

import java.util.List;

/**
 * api-m/SystemManagement/fuzzySearch: a page of files/regulations (also the list of zhidu_wo_shenqing).
 */
public class zhidu_list_home_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * id is a String, so it is passed on unchanged even if it does not look numeric.
             */
            private String id;
            private String systemName;
            private String typeName;
            private String fileNumber;
            /**
             * The date stays in the server's text form; display code receives it without parsing.
             */
            private String effectiveDate;
            private String nominator;

            public String getId() {
                return id;
            }

            public String getSystemName() {
                return systemName;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getFileNumber() {
                return fileNumber;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public String getNominator() {
                return nominator;
            }
        }
    }
}
