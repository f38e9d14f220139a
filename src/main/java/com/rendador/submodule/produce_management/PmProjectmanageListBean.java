/*
 * Holds one page of projects; getData().getList() yields rows with the project's name, department,
 * type, customer, manager, state, dates, money figures and remarks. Every member is a getter, so
 * nothing is computed.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** Page of api-mg/erpProject/selectAllByPaging; a missing id reads -1. */
public class PmProjectmanageListBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            /**
             * departmentId shares the -1 default, so an absent department also reads -1.
             */
            private int id = -1;
            private String name;
            private String departmentName;
            private int departmentId = -1;
            private String type;
            /**
             * Money arrives in mixed types: projectMoney and receivablesMoney are Strings, while
             * receivablesPrice, payPrice and payMoney are Object. Each needs its own conversion
             * before any sum, and a String may not parse as a number.
             */
            private String projectMoney;
            private String receivablesMoney;
            private Object receivablesPrice;
            private Object payPrice;
            private Object payMoney;
            private String customer;
            private String projectManager;
            /**
             * A String, unlike the int states of the plan and report beans, so it is compared as
             * text.
             */
            private String state;
            private String createDate;
            /**
             * Dates are kept as Strings, so comparing or sorting them needs parsing first.
             */
            private String startTime;
            private String entTime;
            private String remarksUrl;
            private String remarks;
            public int getId() { return id; }
            public String getName() { return name; }
            public String getDepartmentName() { return departmentName; }
            public int getDepartmentId() { return departmentId; }
            public String getType() { return type; }
            public String getProjectMoney() { return projectMoney; }
            public String getReceivablesMoney() { return receivablesMoney; }
            public Object getReceivablesPrice() { return receivablesPrice; }
            public Object getPayPrice() { return payPrice; }
            public Object getPayMoney() { return payMoney; }
            public String getCustomer() { return customer; }
            public String getProjectManager() { return projectManager; }
            public String getState() { return state; }
            public String getCreateDate() { return createDate; }
            public String getStartTime() { return startTime; }
            public String getEntTime() { return entTime; }
            public String getRemarksUrl() { return remarksUrl; }
            public String getRemarks() { return remarks; }
        }
    }
}
