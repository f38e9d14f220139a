/*
 * Models the cost index page per project, wrapped twice: the outer data is a DataBeanX whose own
 * data holds the list of project rows. Reaching the rows takes getData().getData().getList(), and
 * each step may return null.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** api-mg/checkDetails/selectAllList (cost index per project): data.data is the page; a missing projectId reads -1. */
public class PmEecivtListBean {
    private DataBeanX data;
    public DataBeanX getData() { return data; }
    /**
     * The X suffix only separates this wrapper from the inner DataBean; both are held in fields
     * named data.
     */
    public static class DataBeanX {
        private DataBean data;
        public DataBean getData() { return data; }
        public static class DataBean {
            private List<ListBean> list;
            public List<ListBean> getList() { return list; }
            public static class ListBean {
                private String projectName;
                /**
                 * An int with an initializer, so it reads -1 until something assigns it; test for
                 * -1 before using it as an id.
                 */
                private int projectId = -1;
                /**
                 * All amounts are Object, so a caller must check whether each holds a number, a
                 * string or null before arithmetic.
                 */
                private Object contractAmount;
                private Object settlementAmount;
                private Object budgetTarget;
                private Object actualTarget;
                private Object compareWithBudget;
                private Object returnedAmount;
                private Object paymentAmount;
                private Object outsourcingProjectCost;
                private Object managementCost;
                public String getProjectName() { return projectName; }
                public int getProjectId() { return projectId; }
                public Object getContractAmount() { return contractAmount; }
                public Object getSettlementAmount() { return settlementAmount; }
                public Object getBudgetTarget() { return budgetTarget; }
                public Object getActualTarget() { return actualTarget; }
                public Object getCompareWithBudget() { return compareWithBudget; }
                public Object getReturnedAmount() { return returnedAmount; }
                public Object getPaymentAmount() { return paymentAmount; }
                public Object getOutsourcingProjectCost() { return outsourcingProjectCost; }
                public Object getManagementCost() { return managementCost; }
            }
        }
    }
}
