/*
 * Wraps three to-do counts in a DataBean; each is a String, so callers parse before adding them,
 * and getData() stays null until data is filled.
 */
package com.rendador;

/**
 * api-m/taskNeedToDo/stateOfEmergency: the user's to-do counts by urgency.
 */
public class mmdata_beannnc {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String teji;
        private String jinji;
        private String yiban;

        public String getTeji() {
            return teji;
        }

        public String getJinji() {
            return jinji;
        }

        public String getYiban() {
            return yiban;
        }
    }
}
