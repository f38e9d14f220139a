/*
 * Unwraps a three-level response: data carries an int type and a page object named list, whose own
 * list holds the rows. Each row is one plan entry with its date, content, responsible department
 * and person, importance and progress, plus the week label, summary, completion and reason left
 * unfinished, all kept as raw strings.
 */
package com.renratix.data_bean;

import java.util.List;

/**
 * api-m/monthlyWorkPlan/selectByTransactionId: the plan (type 1 monthly, 2 weekly) behind an
 * approval, its rows in data.list.list.
 */
public class jihua_beanca {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is a primitive int, so a response without type reads as 0, which is neither 1 nor
         * 2.
         */
        private int type;
        /**
         * This holds the page wrapper; the rows sit one level further in, at getList().getList(),
         * and either level can be null.
         */
        private PageBean list;

        public int getType() {
            return type;
        }

        public PageBean getList() {
            return list;
        }

        public static class PageBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String theDate;
                private String workPlan;
                private String responsibleDepartmentName;
                private String responsibleName;
                private String importantLevel;
                private String completedProgress;
                private String weekYear;
                private String workSummarize;
                private String completed;
                private String unfinishedCause;

                public String getTheDate() {
                    return theDate;
                }

                public String getWorkPlan() {
                    return workPlan;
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

                public String getCompletedProgress() {
                    return completedProgress;
                }

                public String getWeekYear() {
                    return weekYear;
                }

                public String getWorkSummarize() {
                    return workSummarize;
                }

                public String getCompleted() {
                    return completed;
                }

                public String getUnfinishedCause() {
                    return unfinishedCause;
                }
            }
        }
    }
}
