/*
 * Holds a page of office expense rows as nested read-only beans. The outer object wraps data, data
 * wraps list, and each list entry is one expense line with its item name, specification, unit,
 * amount, unit price, purpose, signature and remarks.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * A page of office expense entries (api-m/officeExpenses/selectAllOfficeExpenses).
 */
public class feiyong_beanca {
    /**
     * Null until something fills it, so check it before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String itemName;
            private String specification;
            private String unit;
            /**
             * Amount and unit price are strings, so any arithmetic on them needs parsing first.
             */
            private String amount;
            private String unitPrice;
            private String purpose;
            private String signature;
            private String remarks;

            public String getItemName() {
                return itemName;
            }

            public String getSpecification() {
                return specification;
            }

            public String getUnit() {
                return unit;
            }

            public String getAmount() {
                return amount;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getSignature() {
                return signature;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
