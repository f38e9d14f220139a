/*
 * The rule list, read as getData().getList(). Each ListBean holds worktime and overtime as
 * HH:mm:ss strings.
 */
package com.rendador.app;

import java.util.List;

/**
 * api-attendance/attendanceRule/selectAttendanceRule: the attendance rules; the first one gives the
 * working hours (worktime / overtime, HH:mm:ss).
 */
public class MyAttendanceRecordRuleBean {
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
            /**
             * Times stay as text. Comparing them as strings works only while every value keeps the
             * zero-padded HH:mm:ss width, so "08:30:00" sorts before "17:30:00".
             */
            private String worktime;
            private String overtime;

            public String getWorktime() {
                return worktime;
            }

            public String getOvertime() {
                return overtime;
            }
        }
    }
}
