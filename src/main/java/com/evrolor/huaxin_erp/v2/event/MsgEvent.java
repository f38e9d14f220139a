/*
 * Groups event payload types; SelectDateFlushMonthPlan carries a single mutable date string.
 */
package com.evrolor.huaxin_erp.v2.event;

public class MsgEvent {

    public static class SelectDateFlushMonthPlan {
        public String date;
    }

}
