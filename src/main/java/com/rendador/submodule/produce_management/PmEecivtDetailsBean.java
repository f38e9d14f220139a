/*
 * Holds the cost rows of a project as a tree: each DataBean has a serial number, fee name, budget
 * text, six amount fields and remarks, and its sonList holds rows with the same fields but no
 * sonList of their own, so the tree is never deeper than two levels. All amounts are typed Object.
 */
package com.rendador.submodule.produce_management;

import java.io.Serializable;
import java.util.List;

/** api-mg/checkProjectSummary/selectDetails: the cost rows of a project, each with its sub-rows (sonList). */
public class PmEecivtDetailsBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String serialNumber;
        private String feeName;
        private String budget;
        /**
         * Object-typed amounts take whatever value is assigned, number, text or null; callers must
         * check the runtime type before casting or summing.
         */
        private Object budgetTargetAmount;
        private Object actualAmount;
        private Object gapAmount;
        private Object invoiceAmount;
        private Object paidAmount;
        private Object unpaidAmount;
        private String remarks;
        private List<SonListBean> sonList;
        public String getSerialNumber() { return serialNumber; }
        public String getFeeName() { return feeName; }
        public String getBudget() { return budget; }
        public Object getBudgetTargetAmount() { return budgetTargetAmount; }
        public Object getActualAmount() { return actualAmount; }
        public Object getGapAmount() { return gapAmount; }
        public Object getInvoiceAmount() { return invoiceAmount; }
        public Object getPaidAmount() { return paidAmount; }
        public Object getUnpaidAmount() { return unpaidAmount; }
        public String getRemarks() { return remarks; }
        public List<SonListBean> getSonList() { return sonList; }
        /**
         * Only the sub-row type is Serializable, so sub-rows can be passed on by themselves while
         * a parent DataBean cannot.
         */
        public static class SonListBean implements Serializable {
            private String serialNumber;
            private String feeName;
            private String budget;
            /**
             * Java serialization of a sub-row throws NotSerializableException if any of these
             * Object fields holds a value whose class is not Serializable; null, boxed numbers and
             * strings are fine.
             */
            private Object budgetTargetAmount;
            private Object actualAmount;
            private Object gapAmount;
            private Object invoiceAmount;
            private Object paidAmount;
            private Object unpaidAmount;
            private String remarks;
            public String getSerialNumber() { return serialNumber; }
            public String getFeeName() { return feeName; }
            public String getBudget() { return budget; }
            public Object getBudgetTargetAmount() { return budgetTargetAmount; }
            public Object getActualAmount() { return actualAmount; }
            public Object getGapAmount() { return gapAmount; }
            public Object getInvoiceAmount() { return invoiceAmount; }
            public Object getPaidAmount() { return paidAmount; }
            public Object getUnpaidAmount() { return unpaidAmount; }
            public String getRemarks() { return remarks; }
        }
    }
}
