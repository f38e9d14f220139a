/*
 * Holds a page of workflows: data wraps list. Each entry gives the workflow's id and name, the id
 * and name of its form, and two int flags.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * A page of workflows that can be applied for (api-m/customWorkflow/selectAllByPaging).
 */
public class shiwu_list_bennnn {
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
            private String name;
            private String formId;
            private String formName;
            /**
             * allowIssueApp and isUsual are ints that read 0 when absent; their codes are not
             * decoded here.
             */
            private int allowIssueApp;
            private int isUsual;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFormId() {
                return formId;
            }

            public String getFormName() {
                return formName;
            }

            public int getAllowIssueApp() {
                return allowIssueApp;
            }

            public int getIsUsual() {
                return isUsual;
            }

            /**
             * The only setter in the entry, so a screen can change isUsual in place on an entry it
             * already holds.
             */
            public void setIsUsual(int isUsual) {
                this.isUsual = isUsual;
            }
        }
    }
}
