/*
 * Models a page of labour protection cost rows, one per department. Each row has overall totals
 * and two half-year breakdowns, and each half counts and prices clothing, safety hats and other
 * items and gives its own total number and money. Every amount and count is typed Object, and the
 * two half-year classes share fields but are separate types.
 */
package com.rendador.submodule.produce_management;

import java.util.List;

/** Page of api-mg/erpLabor/selectAllErpLabor (labour protection costs per half year). */
public class PmLieListBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public static class ListBean {
            private String departmentName;
            /**
             * The row's totalMoney and each half's totalMoney are separate fields; nothing here
             * computes one from the other or checks that they agree.
             */
            private Object totalMoney;
            private Object totalBudgetMoney;
            /**
             * Either half may be null, so check each before reading its counts.
             */
            private FirstFalfYearBean firstFalfYear;
            private SecondHalfYearBean secondHalfYear;
            public String getDepartmentName() { return departmentName; }
            public Object getTotalMoney() { return totalMoney; }
            public Object getTotalBudgetMoney() { return totalBudgetMoney; }
            public FirstFalfYearBean getFirstFalfYear() { return firstFalfYear; }
            public SecondHalfYearBean getSecondHalfYear() { return secondHalfYear; }
            public static class FirstFalfYearBean {
                /**
                 * Counts are Object like the money fields, so a count may arrive as a whole
                 * number, a decimal or text; convert it before using it as an integer.
                 */
                private Object clothingNum;
                private Object clothingMoney;
                private Object safetyHatNum;
                private Object safetyHatMoney;
                private Object otherNum;
                private Object otherMoney;
                private Object totalNumber;
                private Object totalMoney;
                public Object getClothingNum() { return clothingNum; }
                public Object getClothingMoney() { return clothingMoney; }
                public Object getSafetyHatNum() { return safetyHatNum; }
                public Object getSafetyHatMoney() { return safetyHatMoney; }
                public Object getOtherNum() { return otherNum; }
                public Object getOtherMoney() { return otherMoney; }
                public Object getTotalNumber() { return totalNumber; }
                public Object getTotalMoney() { return totalMoney; }
            }
            /**
             * Field for field the same as FirstFalfYearBean but a separate type, so code summing
             * both halves must handle each class or copy both into a shared shape.
             */
            public static class SecondHalfYearBean {
                private Object clothingNum;
                private Object clothingMoney;
                private Object safetyHatNum;
                private Object safetyHatMoney;
                private Object otherNum;
                private Object otherMoney;
                private Object totalNumber;
                private Object totalMoney;
                public Object getClothingNum() { return clothingNum; }
                public Object getClothingMoney() { return clothingMoney; }
                public Object getSafetyHatNum() { return safetyHatNum; }
                public Object getSafetyHatMoney() { return safetyHatMoney; }
                public Object getOtherNum() { return otherNum; }
                public Object getOtherMoney() { return otherMoney; }
                public Object getTotalNumber() { return totalNumber; }
                public Object getTotalMoney() { return totalMoney; }
            }
        }
    }
}
