/*
 * Gson-style model of a workflow lookup reply. data carries the workflow's id and name, the id and
 * name of its form, and the allowIssueApp flag.
 */
package com.garrovo.data_bean;

/**
 * api-m/customWorkflow/selectByName: the workflow to start (allowIssueApp 1 = may start from the app).
 */
public class gogogo_shenqingb_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String formId;
        private String formName;
        /**
         * An int flag: only 1 means the app may start the workflow. A reply without this key
         * leaves it 0, the not-allowed value.
         */
        private int allowIssueApp;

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
    }
}
