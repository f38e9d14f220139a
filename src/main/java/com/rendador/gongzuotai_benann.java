/*
 * Wraps the workbench counts in a DataBean reached through getData(); the four counts are Strings,
 * not numbers, so a caller must parse them before any arithmetic and must handle null when a value
 * is absent.
 */
package com.rendador;

/**
 * api-m/taskNeedToDo/workbench: the counts shown on the workbench tiles.
 */
public class gongzuotai_benann {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String approvalWork;
        private String regulatoryCar;
        private String taskNeedToDo;
        private String transaction;

        public String getApprovalWork() {
            return approvalWork;
        }

        public String getRegulatoryCar() {
            return regulatoryCar;
        }

        public String getTaskNeedToDo() {
            return taskNeedToDo;
        }

        public String getTransaction() {
            return transaction;
        }
    }
}
