/*
 * Gson-style model of a vehicle search reply. data.list holds one ListBean per vehicle with id,
 * plate number, owner unit, owner name and a state string. Reading goes data, then list, then each
 * row, and any level is null if the reply omits it.
 */
package com.garrovo.data_bean;

import java.util.List;

/**
 * api-c/carInformation/fuzzySearch: a page of vehicles (states "0" free, "1" taken).
 */
public class che_zhnayong_bean {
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
            private String id;
            private String carNumber;
            private String belongs;
            private String ownerName;
            /**
             * Kept as a String, so checks must compare "0" or "1" as text, not as numbers.
             */
            private String states;

            public String getId() {
                return id;
            }

            public String getCarNumber() {
                return carNumber;
            }

            public String getBelongs() {
                return belongs;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getStates() {
                return states;
            }
        }
    }
}
