/*
 * Holds one month's expense summary. DataBean gives a figure for each of 19 cost categories, plus
 * companyAppropriated and accountBalance, and detailsList holds the reimbursement rows behind it.
 * Each DetailsListBean row repeats the same 19 category fields and adds a serial number, claimant,
 * date, cost use and remarks. Only the rows are Serializable, so a single row can be handed on
 * without the summary. Every money value is typed Object and has no setter.
 */
package com.rendador.submodule.produce_management;

import java.io.Serializable;
import java.util.List;

/** api-mg/reimbursementSummary/selectByPrimaryKey: the summed costs of a month and its rows (detailsList). */
public class PmMcvfDetailsBean {
    /**
     * Null until filled; callers must check it before reading any figure or the details list.
     */
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        /**
         * The 19 cost fields from here to invoiceTaxesCost share their names with those in
         * DetailsListBean, so code that maps a category across the two can rely on one getter name
         * per category.
         */
        private Object smallCommonToolsCost;
        private Object expendMaterialCost;
        private Object carFuelCost;
        private Object carMaintainCost;
        private Object parkingTollsCost;
        private Object travelCost;
        private Object messageCost;
        private Object mealWineTobaccoCost;
        private Object coordinationGiftCost;
        private Object laborProtectionCost;
        private Object officeBroadbandCost;
        private Object lifeCost;
        private Object waterCost;
        private Object electricityCost;
        private Object heatingCoalCost;
        private Object transportCost;
        private Object largeToolsLeaseCost;
        private Object sporadicLaborAwardCost;
        private Object invoiceTaxesCost;
        /**
         * Unlike the category fields, companyAppropriated and accountBalance appear only on the
         * summary, never on a row.
         */
        private Object companyAppropriated;
        private Object accountBalance;
        /**
         * May be null or empty when the month has no rows; the class never creates this list
         * itself.
         */
        private List<DetailsListBean> detailsList;
        public Object getSmallCommonToolsCost() { return smallCommonToolsCost; }
        public Object getExpendMaterialCost() { return expendMaterialCost; }
        public Object getCarFuelCost() { return carFuelCost; }
        public Object getCarMaintainCost() { return carMaintainCost; }
        public Object getParkingTollsCost() { return parkingTollsCost; }
        public Object getTravelCost() { return travelCost; }
        public Object getMessageCost() { return messageCost; }
        public Object getMealWineTobaccoCost() { return mealWineTobaccoCost; }
        public Object getCoordinationGiftCost() { return coordinationGiftCost; }
        public Object getLaborProtectionCost() { return laborProtectionCost; }
        public Object getOfficeBroadbandCost() { return officeBroadbandCost; }
        public Object getLifeCost() { return lifeCost; }
        public Object getWaterCost() { return waterCost; }
        public Object getElectricityCost() { return electricityCost; }
        public Object getHeatingCoalCost() { return heatingCoalCost; }
        public Object getTransportCost() { return transportCost; }
        public Object getLargeToolsLeaseCost() { return largeToolsLeaseCost; }
        public Object getSporadicLaborAwardCost() { return sporadicLaborAwardCost; }
        public Object getInvoiceTaxesCost() { return invoiceTaxesCost; }
        public Object getCompanyAppropriated() { return companyAppropriated; }
        public Object getAccountBalance() { return accountBalance; }
        public List<DetailsListBean> getDetailsList() { return detailsList; }
        /**
         * Java serialization writes each Object field's runtime value too, so every cost value a
         * row holds must itself be Serializable for the row to be passed on.
         */
        public static class DetailsListBean implements Serializable {
            /**
             * Identifying and date fields are plain Strings, so no date parsing or numbering
             * happens here.
             */
            private String serialNumber;
            private String reimbursementPeople;
            private String reimbursementDate;
            private String costUtility;
            /**
             * These are the same 19 categories, in the same order, as the summary fields above.
             * This class never sums them into the summary's figures.
             */
            private Object smallCommonToolsCost;
            private Object expendMaterialCost;
            private Object carFuelCost;
            private Object carMaintainCost;
            private Object parkingTollsCost;
            private Object travelCost;
            private Object messageCost;
            private Object mealWineTobaccoCost;
            private Object coordinationGiftCost;
            private Object laborProtectionCost;
            private Object officeBroadbandCost;
            private Object lifeCost;
            private Object waterCost;
            private Object electricityCost;
            private Object heatingCoalCost;
            private Object transportCost;
            private Object largeToolsLeaseCost;
            private Object sporadicLaborAwardCost;
            private Object invoiceTaxesCost;
            private String remarks;
            public String getSerialNumber() { return serialNumber; }
            public String getReimbursementPeople() { return reimbursementPeople; }
            public String getReimbursementDate() { return reimbursementDate; }
            public String getCostUtility() { return costUtility; }
            public Object getSmallCommonToolsCost() { return smallCommonToolsCost; }
            public Object getExpendMaterialCost() { return expendMaterialCost; }
            public Object getCarFuelCost() { return carFuelCost; }
            public Object getCarMaintainCost() { return carMaintainCost; }
            public Object getParkingTollsCost() { return parkingTollsCost; }
            public Object getTravelCost() { return travelCost; }
            public Object getMessageCost() { return messageCost; }
            public Object getMealWineTobaccoCost() { return mealWineTobaccoCost; }
            public Object getCoordinationGiftCost() { return coordinationGiftCost; }
            public Object getLaborProtectionCost() { return laborProtectionCost; }
            public Object getOfficeBroadbandCost() { return officeBroadbandCost; }
            public Object getLifeCost() { return lifeCost; }
            public Object getWaterCost() { return waterCost; }
            public Object getElectricityCost() { return electricityCost; }
            public Object getHeatingCoalCost() { return heatingCoalCost; }
            public Object getTransportCost() { return transportCost; }
            public Object getLargeToolsLeaseCost() { return largeToolsLeaseCost; }
            public Object getSporadicLaborAwardCost() { return sporadicLaborAwardCost; }
            public Object getInvoiceTaxesCost() { return invoiceTaxesCost; }
            public String getRemarks() { return remarks; }
        }
    }
}
