/* Stand-in for XUtil (com.xuexiang.xutil.data.DateUtils): the date helpers the app calls; months count from 1. */
package com.xuexiang.xutil.data;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    private DateUtils() {
    }

    public static Date nMonthsBeforeToday(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -n);
        return c.getTime();
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }
}
