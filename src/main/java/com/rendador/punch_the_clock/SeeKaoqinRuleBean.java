/*
 * Holds one attendance rule as a DataBean: a group name, four work and overtime times and the
 * update time as Strings, and four int settings. Nothing here assigns them, so absent Strings are
 * null and absent ints 0.
 */
package com.rendador.punch_the_clock;

/**
 * api-qy/attendanceRule/selectRuleBySiteId: the attendance rule of the user's site.
 */
public class SeeKaoqinRuleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String colckGroupName;
        /**
         * The times are Strings; comparing them with a clock time needs parsing outside this
         * class.
         */
        private String amWorktime;
        private String amOvertime;
        private String pmWorktime;
        private String pmOvertime;
        /**
         * These four settings are ints; an absent one reads as 0, the same as a sent 0.
         */
        private int deductRestDuration;
        private int allowBeLate;
        private int allowLeaveEarly;
        private int offDutyAutoClockIn;
        private String updateTime;

        public String getColckGroupName() {
            return colckGroupName;
        }

        public String getAmWorktime() {
            return amWorktime;
        }

        public String getAmOvertime() {
            return amOvertime;
        }

        public String getPmWorktime() {
            return pmWorktime;
        }

        public String getPmOvertime() {
            return pmOvertime;
        }

        public int getDeductRestDuration() {
            return deductRestDuration;
        }

        public int getAllowBeLate() {
            return allowBeLate;
        }

        public int getAllowLeaveEarly() {
            return allowLeaveEarly;
        }

        public int getOffDutyAutoClockIn() {
            return offDutyAutoClockIn;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
