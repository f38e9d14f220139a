/*
 * Holds one page of production daily reports; getData().getList() yields rows with department,
 * report number, audit, run and spare states, and creation time.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** Page of api-mg/productionReport/selectAllByPaging (production dailies; auditState 1 pending, 2 passed, 3 refused). */
public class PmPdpListBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String departmentName;
            private String reportNo;
            /**
             * An int, so a missing auditState reads 0, outside the three coded states. runState
             * and spareState are Strings that carry no coding here.
             */
            private int auditState;
            private String runState;
            private String spareState;
            private String createTime;
            /**
             * A String here, while other beans in this package hold departmentId as an int, so
             * matching the two needs a conversion.
             */
            private String departmentId;
            public String getDepartmentName() { return departmentName; }
            public String getReportNo() { return reportNo; }
            public int getAuditState() { return auditState; }
            public String getRunState() { return runState; }
            public String getSpareState() { return spareState; }
            public String getCreateTime() { return createTime; }
            public String getDepartmentId() { return departmentId; }
        }
    }
}
