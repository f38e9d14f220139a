/*
 * Holds the urgency levels as a list; each level has its name and a checked flag that a screen can
 * toggle through the setter.
 */
package com.calritor.data_bean;

import java.util.List;

/**
 * Urgency levels (api-m/urgentSet/selectByCondition) offered as a single choice.
 */
public class for_cheec_beannn {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String urgentName;
        /**
         * Starts false in each new entry; only setCheckbox_state changes it, to mark the level
         * chosen.
         */
        private boolean checkbox_state;

        public String getUrgentName() {
            return urgentName;
        }

        public boolean isCheckbox_state() {
            return checkbox_state;
        }

        public void setCheckbox_state(boolean checkbox_state) {
            this.checkbox_state = checkbox_state;
        }
    }
}
