package com.ixratix.data_bean;

import java.util.List;

/**
 * api-m/SystemManagement/fuzzySearch: a page of files/regulations.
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
            private String id;
            private String systemName;
            private String typeName;
            private String fileNumber;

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
        }
    }
}
