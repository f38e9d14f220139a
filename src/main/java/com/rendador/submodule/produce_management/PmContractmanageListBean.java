/*
 * Models a page of contracts in which each ListBean row holds a contract's id, its project id, its
 * parties and responsible people, its money figures as strings, and a year and month. Fields are
 * private with getters only, so values come in by reflection and the objects are read-only to
 * other code.
 */
package com.rendador.submodule.produce_management;

import java.io.Serializable;
import java.util.List;

/** Page of api-mg/contract; rows travel to the edit page as the "dataBean" extra. */
public class PmContractmanageListBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        /**
         * Serializing a row alone works because the class is static and holds no reference to the
         * enclosing page, and every field is an int or a String.
         */
        public static class ListBean implements Serializable {
            private int id;
            /**
             * The initializer runs on construction, so a row whose projectId is never assigned
             * keeps -1, while id in the same row falls back to 0.
             */
            private int projectId = -1;
            private String name;
            private String number;
            private String type;
            private String property;
            private String partyA;
            private String partyB;
            /**
             * Money fields are strings; a caller adding them must parse each and handle null or
             * non-numeric text.
             */
            private String contractMoney;
            private String settlementMoney;
            private String payMoney;
            private String balance;
            private String invoiceMoney;
            private String personA;
            private String personB;
            private String personZ;
            private String year;
            private String month;
            public int getId() { return id; }
            public int getProjectId() { return projectId; }
            public String getName() { return name; }
            public String getNumber() { return number; }
            public String getType() { return type; }
            public String getProperty() { return property; }
            public String getPartyA() { return partyA; }
            public String getPartyB() { return partyB; }
            public String getContractMoney() { return contractMoney; }
            public String getSettlementMoney() { return settlementMoney; }
            public String getPayMoney() { return payMoney; }
            public String getBalance() { return balance; }
            public String getInvoiceMoney() { return invoiceMoney; }
            public String getPersonA() { return personA; }
            public String getPersonB() { return personB; }
            public String getPersonZ() { return personZ; }
            public String getYear() { return year; }
            public String getMonth() { return month; }
        }
    }
}
