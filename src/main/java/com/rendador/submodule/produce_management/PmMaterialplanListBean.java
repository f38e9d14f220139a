/*
 * Holds one page of material plans; getData().getList() yields rows naming the department,
 * applicant, apply time, approval state and approver.
 */
package com.rendador.submodule.produce_management;

import java.io.Serializable;
import java.util.List;

/** Page of api-mg/materialPlan/selectAllByPaging; state 1 in progress, 2 passed, 3 refused. Rows travel as the "databean" extra. */
public class PmMaterialplanListBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        /**
         * Java serialization also writes approverId's runtime object, so whatever it holds must
         * itself be Serializable for the row to be passed on.
         */
        public static class ListBean implements Serializable {
            private int id = -1;
            private String departmentName;
            private int departmentId = -1;
            private String applyTime;
            private String realName;
            /**
             * An int, so a row without a state reads 0, which is none of the three coded states.
             */
            private int state;
            private Object approverId;
            private String approverName;
            public int getId() { return id; }
            public String getDepartmentName() { return departmentName; }
            public int getDepartmentId() { return departmentId; }
            public String getApplyTime() { return applyTime; }
            public String getRealName() { return realName; }
            public int getState() { return state; }
            public Object getApproverId() { return approverId; }
            public String getApproverName() { return approverName; }
        }
    }
}
