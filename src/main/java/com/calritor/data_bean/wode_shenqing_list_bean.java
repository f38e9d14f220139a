/*
 * Holds a page of the user's applications: data wraps list. Each entry gives the application id,
 * case and form names, applicant, creation time, status, workflow id and the id of its saved form
 * data.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * A page of the user's applications (api-m/userTransactionInstance/selectAllByPaging).
 */
public class wode_shenqing_list_bean {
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
            private String caseName;
            private String formName;
            private String userName;
            private String createTime;
            /**
             * Text here, while the details screen reads an int status for a single application and
             * maps 0 to 3 to labels.
             */
            private String status;
            private String workflowId;
            /**
             * A field of the same name, taken from the single-application reply, is what the
             * details screen sends along with the form name to fetch the saved values.
             */
            private String fromDataId;

            public String getId() {
                return id;
            }

            public String getCaseName() {
                return caseName;
            }

            public String getFormName() {
                return formName;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public String getFromDataId() {
                return fromDataId;
            }
        }
    }
}
