/*
 * Checks MyAttendanceRecordActivity against records inserted into the test server. One month of
 * statistics for user 1 is inserted, with two marks on today. The screen is expected to show
 * today's date, the rule's working hours and both marks, as morning and afternoon. Picking days
 * through the calendar's own listener then covers a switch to another month and the reuse of that
 * month's data for other days.
 */
package com.activity.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CalendarView;

import com.AppTestBase;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The attendance record: the working hours of the rule and the marks of the picked day, a month at a time. */
public class AttendanceRecordTest extends AppTestBase {

    @Before
    public void logIn() {
        // Token and user id are stored before each test, and the inserted statistics use the same
        // userId 1.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    /** Picks a day on the calendar as a tap on it does (month counted from 0). */
    private static void pick(CalendarView calendar, int year, int month, int day) throws ReflectiveOperationException {
        // CalendarView keeps its date listener on a private delegate. Reading it by reflection
        // lets the test call the very listener the screen registered, as a tap would.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        Field listener = null;
        // Walks up the delegate's class chain until a class declares the field.
        for (Class<?> c = d.getClass(); listener == null; c = c.getSuperclass()) {
            try {
                listener = c.getDeclaredField("mOnDateChangeListener");
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(calendar, year, month, day);
    }

    @Test
    public void showsTheDaysMarksOfTheMonthAndTheWorkingHours() throws ReflectiveOperationException {
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
        // statisticsMonth is the first seven characters of today, the year and month. The two
        // detail rows for today give the first and second mark in that order.
        server.insert("attendanceStatisticsCadre", rec("userId", 1, "userName", "张伟", "statisticsMonth", today.substring(0, 7),
                "attendanceStatisticsCadreDetailList", Arrays.asList(rec("statisticsDate", today, "attendanceMark", "√"),
                        rec("statisticsDate", today, "attendanceMark", "T"))));

        MyAttendanceRecordActivity record = Robolectric.buildActivity(MyAttendanceRecordActivity.class,
                new Intent().putExtra("pageTitle", "考勤记录")).setup().get();
        assertEquals("考勤记录", text(record, R.id.show_title));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(now), text(record, R.id.tv_date));
        waitFor(() -> "09:00-18:00".equals(text(record, R.id.tv_worktime)));
        // The marks √ and T are expected to read 出勤 for 上午 and 调休 for 下午.
        waitFor(() -> "上午:出勤 下午:调休".equals(text(record, R.id.tv_attendance_record)));

        // a day of another month asks for that month
        CalendarView calendar = record.findViewById(R.id.cv);
        // Month index 10 counts from 0 and is shown as 11. A month other than the loaded one is
        // expected to make the screen fetch that month.
        pick(calendar, 2025, 10, 4);
        assertEquals("2025年11月04日", text(record, R.id.tv_date));
        // The picked day's marks come from the server's data for that month, so this is polled.
        waitFor(() -> "上午:出勤 下午:出差".equals(text(record, R.id.tv_attendance_record)));
        // other days of that month come from what it got
        pick(calendar, 2025, 10, 5);
        // The fifth and sixth are read without waiting, from the month already fetched. A day with
        // no marks is expected to show 暂无考勤信息.
        assertEquals("事假", text(record, R.id.tv_attendance_record));
        pick(calendar, 2025, 10, 6);
        assertEquals("暂无考勤信息", text(record, R.id.tv_attendance_record));
    }
}
