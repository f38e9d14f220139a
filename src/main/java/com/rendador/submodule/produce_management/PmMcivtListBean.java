/*
 * Holds one page of maintenance budget rows nested two levels deep: getData().getData().getList()
 * reaches the rows, so both wrappers must be non-null first. Each row pairs a budget and an actual
 * figure for every month, adds yearly totals, a person count and remarks. It also carries
 * openMonthlyBudgetReality, the only field with a setter. Toggling that flag and reading it back
 * through isOpenMonthlyBudgetReality keeps the fold state on the row object itself.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** api-mg/maintainBudget/selectAllList: data.data is the page. openMonthlyBudgetReality is the row's unfolded state on screen. */
public class PmMcivtListBean {
    private DataBeanX data;
    public DataBeanX getData() { return data; }
    /**
     * Java forbids a nested class sharing a name with an enclosing one, so this level and the
     * DataBean inside it must keep different names.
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
                 * The years, person count and every monthly figure are typed Object, so each may
                 * come as a number, a string or null. Reading one as a number needs a type check
                 * first.
                 */
                private Object years;
                private Object personNumber;
                /**
                 * Months come as budget/actual pairs in calendar order, January through December,
                 * 24 fields in all. No array or map holds them, so a per-month loop has to name
                 * each getter.
                 */
                private Object budgetJanuary;
                private Object actualJanuary;
                private Object budgetFebruary;
                private Object actualFebruary;
                private Object budgetMarch;
                private Object actualMarch;
                private Object budgetApril;
                private Object actualApril;
                private Object budgetMay;
                private Object actualMay;
                private Object budgetJune;
                private Object actualJune;
                private Object budgetJuly;
                private Object actualJuly;
                private Object budgetAugust;
                private Object actualAugust;
                private Object budgetSeptember;
                private Object actualSeptember;
                private Object budgetOctober;
                private Object actualOctober;
                private Object budgetNovember;
                private Object actualNovember;
                private Object budgetDecember;
                private Object actualDecember;
                /**
                 * This class never adds up the monthly fields; the totals hold only what they were
                 * given.
                 */
                private Object totalBudget;
                private Object totalActual;
                private Object remarks;
                /**
                 * Java's boolean default is false, so a freshly read row starts folded until the
                 * setter turns the flag on.
                 */
                private boolean openMonthlyBudgetReality;
                public String getProjectName() { return projectName; }
                public Object getYears() { return years; }
                public Object getPersonNumber() { return personNumber; }
                public Object getBudgetJanuary() { return budgetJanuary; }
                public Object getActualJanuary() { return actualJanuary; }
                public Object getBudgetFebruary() { return budgetFebruary; }
                public Object getActualFebruary() { return actualFebruary; }
                public Object getBudgetMarch() { return budgetMarch; }
                public Object getActualMarch() { return actualMarch; }
                public Object getBudgetApril() { return budgetApril; }
                public Object getActualApril() { return actualApril; }
                public Object getBudgetMay() { return budgetMay; }
                public Object getActualMay() { return actualMay; }
                public Object getBudgetJune() { return budgetJune; }
                public Object getActualJune() { return actualJune; }
                public Object getBudgetJuly() { return budgetJuly; }
                public Object getActualJuly() { return actualJuly; }
                public Object getBudgetAugust() { return budgetAugust; }
                public Object getActualAugust() { return actualAugust; }
                public Object getBudgetSeptember() { return budgetSeptember; }
                public Object getActualSeptember() { return actualSeptember; }
                public Object getBudgetOctober() { return budgetOctober; }
                public Object getActualOctober() { return actualOctober; }
                public Object getBudgetNovember() { return budgetNovember; }
                public Object getActualNovember() { return actualNovember; }
                public Object getBudgetDecember() { return budgetDecember; }
                public Object getActualDecember() { return actualDecember; }
                public Object getTotalBudget() { return totalBudget; }
                public Object getTotalActual() { return totalActual; }
                public Object getRemarks() { return remarks; }
                public boolean isOpenMonthlyBudgetReality() { return openMonthlyBudgetReality; }
                /**
                 * Because the flag lives on the row, replacing the rows with newly read objects
                 * resets every row to folded.
                 */
                public void setOpenMonthlyBudgetReality(boolean openMonthlyBudgetReality) { this.openMonthlyBudgetReality = openMonthlyBudgetReality; }
            }
        }
    }
}
