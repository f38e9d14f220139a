/*
 * Holds one page of invoice settlement rows: callers walk getData().getList() and read each row's
 * year, month, invoice date, money figures and remark. Every member is a getter, so nothing here
 * computes or changes a value.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** Page of api-mg/invoiceSettle/selectAllByPaging (invoice settlements). */
public class PmLoisrListBean {
    /**
     * Null until filled, so a caller must check it before reaching for the list.
     */
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        /**
         * Static, so a row can be created without an enclosing DataBean instance.
         */
        public static class ListBean {
            /**
             * Plain ints default to 0, so a row without a year or month reads 0 rather than null.
             */
            private int year;
            private int month;
            private String invoiceDate;
            /**
             * Every money field from here to noReceipt is typed Object, so it may hold a number, a
             * string or null. A reader must test its type before doing arithmetic with it.
             */
            private Object shouldSettleMoney;
            private Object checkSettleMoney;
            private Object autoSettleMoney;
            private Object predictInvoice;
            private Object assessProduction;
            private Object assessSafety;
            private Object awardProduction;
            private Object awardSafety;
            private Object performanceQuality;
            private Object awardOtherPeople;
            private Object assessOtherPeople;
            private Object taxAudit;
            private Object otherCharge;
            private Object settleDifference;
            private Object trueReceipt;
            private Object noReceipt;
            private String remark;
            public int getYear() { return year; }
            public int getMonth() { return month; }
            public String getInvoiceDate() { return invoiceDate; }
            public Object getShouldSettleMoney() { return shouldSettleMoney; }
            public Object getCheckSettleMoney() { return checkSettleMoney; }
            public Object getAutoSettleMoney() { return autoSettleMoney; }
            public Object getPredictInvoice() { return predictInvoice; }
            public Object getAssessProduction() { return assessProduction; }
            public Object getAssessSafety() { return assessSafety; }
            public Object getAwardProduction() { return awardProduction; }
            public Object getAwardSafety() { return awardSafety; }
            public Object getPerformanceQuality() { return performanceQuality; }
            public Object getAwardOtherPeople() { return awardOtherPeople; }
            public Object getAssessOtherPeople() { return assessOtherPeople; }
            public Object getTaxAudit() { return taxAudit; }
            public Object getOtherCharge() { return otherCharge; }
            public Object getSettleDifference() { return settleDifference; }
            public Object getTrueReceipt() { return trueReceipt; }
            public Object getNoReceipt() { return noReceipt; }
            public String getRemark() { return remark; }
        }
    }
}
