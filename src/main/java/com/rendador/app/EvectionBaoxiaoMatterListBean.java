/*
 * An expense page, read as getData().getList(). Each ListBean is one trip leg with departure and
 * arrival dates and sites, seven cost parts, a stored total and a remark.
 */
package com.rendador.app;

import java.io.Serializable;
import java.util.List;

/**
 * api-m/userTravelCharge/selectAll: a transaction's travel expense entries (a page).
 */
public class EvectionBaoxiaoMatterListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean itself is not Serializable. Only single ListBean entries, whose fields are all
     * Strings and ints, can travel whole in an Intent.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One entry; travels to the details screen as the "databean" extra. */
        public static class ListBean implements Serializable {
            private String departureDateOf;
            private String departureSite;
            private String arrivalDateOf;
            private String arrivalSite;
            /**
             * Costs are ints, so only whole amounts are held, and an unset cost reads 0.
             */
            private int oilCost;
            private int passCost;
            private int maintainCost;
            private int trafficCost;
            private int hotelCost;
            private int serveCost;
            private int otherCost;
            /**
             * totalCost is stored, not computed, since nothing here adds up the seven parts. A
             * screen showing both can therefore show parts of 100 and 50 next to a stored total of
             * 160.
             */
            private int totalCost;
            private String remark;

            public String getDepartureDateOf() {
                return departureDateOf;
            }

            public String getDepartureSite() {
                return departureSite;
            }

            public String getArrivalDateOf() {
                return arrivalDateOf;
            }

            public String getArrivalSite() {
                return arrivalSite;
            }

            public int getOilCost() {
                return oilCost;
            }

            public int getPassCost() {
                return passCost;
            }

            public int getMaintainCost() {
                return maintainCost;
            }

            public int getTrafficCost() {
                return trafficCost;
            }

            public int getHotelCost() {
                return hotelCost;
            }

            public int getServeCost() {
                return serveCost;
            }

            public int getOtherCost() {
                return otherCost;
            }

            public int getTotalCost() {
                return totalCost;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
