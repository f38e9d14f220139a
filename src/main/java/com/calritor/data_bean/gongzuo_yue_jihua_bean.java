/*
 * Holds a page of monthly work plans: data wraps list, and each list entry is one plan. An entry
 * gives its id, date, responsible department and person, importance and approval status. Only
 * getters exist, so callers can read these values but cannot change them.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * A page of monthly work plans of the user's department (api-m/monthlyWorkPlan/selectAllByUserDep).
 */
public class gongzuo_yue_jihua_bean {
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
            /**
             * The date stays as text; parse it before sorting or comparing.
             */
            private String theDate;
            private String responsibleDepartmentName;
            private String responsibleName;
            /**
             * importantLevel is a string, while approvalStatus below is an int that reads 0 when
             * absent.
             */
            private String importantLevel;
            private int approvalStatus;

            public String getId() {
                return id;
            }

            public String getTheDate() {
                return theDate;
            }

            public String getResponsibleDepartmentName() {
                return responsibleDepartmentName;
            }

            public String getResponsibleName() {
                return responsibleName;
            }

            public String getImportantLevel() {
                return importantLevel;
            }

            public int getApprovalStatus() {
                return approvalStatus;
            }
        }
    }
}
