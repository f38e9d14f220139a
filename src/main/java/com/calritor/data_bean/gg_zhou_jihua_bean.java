/*
 * Holds the weekly plans under one monthly plan as a flat list. Each entry gives its id, the week
 * and year it covers, a completion value, the department name and an approval status.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * The weekly work plans of one monthly plan (api-m/weekWorkPlan/selectWeekWorkPlan).
 */
public class gg_zhou_jihua_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String weekYear;
        /**
         * Kept as text, not as a number or a flag.
         */
        private String completed;
        private String departmentName;
        /**
         * An int that reads 0 when absent; its codes are not mapped to labels here.
         */
        private int approvalStatus;

        public String getId() {
            return id;
        }

        public String getWeekYear() {
            return weekYear;
        }

        public String getCompleted() {
            return completed;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }
    }
}
