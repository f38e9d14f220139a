/*
 * Three levels deep: getData().getList() gives the statistics rows. Each row's
 * getAttendanceStatisticsCadreDetailList() then gives its half-day details.
 */
package com.rendador.app;

import java.util.List;

/**
 * api-attendance/attendanceStatisticsCadre/selectAll: the user's attendance statistics of a month,
 * with one detail per half day (statisticsDate yyyy-MM-dd, attendanceMark).
 */
public class MyAttendanceRecordListBean {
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
            private List<AttendanceStatisticsCadreDetailListBean> attendanceStatisticsCadreDetailList;

            public List<AttendanceStatisticsCadreDetailListBean> getAttendanceStatisticsCadreDetailList() {
                return attendanceStatisticsCadreDetailList;
            }

            public static class AttendanceStatisticsCadreDetailListBean {
                /**
                 * statisticsDate is a yyyy-MM-dd string. A day with both halves recorded has two
                 * details with the same statisticsDate, so group by it to rebuild one day.
                 */
                private String statisticsDate;
                /**
                 * attendanceMark is a raw string, and this class does not decode its codes.
                 */
                private String attendanceMark;

                public String getStatisticsDate() {
                    return statisticsDate;
                }

                public String getAttendanceMark() {
                    return attendanceMark;
                }
            }
        }
    }
}
