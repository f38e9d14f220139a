/*
 * Holds one page of monthly expense summaries; getData().getList() yields rows naming the
 * department, unit, creator, year, month, reimbursement date and creation time.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** Page of api-mg/reimbursementSummary/selectAllByPaging (monthly expense summaries); a missing id reads -1. */
public class PmMcvfListBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            /**
             * The only numeric key in the row; its -1 default keeps an absent id distinct from 0.
             */
            private int id = -1;
            private String departmentName;
            /**
             * years and months are plain ints with no range check, so a missing value reads 0.
             */
            private int years;
            private int months;
            private String unitName;
            private String createrName;
            private String reimbursementDate;
            private String createTime;
            public int getId() { return id; }
            public String getDepartmentName() { return departmentName; }
            public int getYears() { return years; }
            public int getMonths() { return months; }
            public String getUnitName() { return unitName; }
            public String getCreaterName() { return createrName; }
            public String getReimbursementDate() { return reimbursementDate; }
            public String getCreateTime() { return createTime; }
        }
    }
}
