/*
 * Robolectric tests of the attendance screens against the fake server, logged in as admin with
 * user id 1. The map screen test feeds a GPS fix through the shadow LocationManager and checks the
 * punch record the server stores. The main screen test picks a day through the date dialog, whose
 * NumberPicker wheels are found with pickers, and then follows a record to its remark screen. The
 * rule screen test only reads the rule the server returns.
 */
package com.activity.punch_the_clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Punching on the map screen, a day's punch records on the main screen, the rule and remark screens. */
public class PunchClockTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    /**
     * Depth-first walk that collects every NumberPicker under v in child order, descending into
     * each ViewGroup it meets.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void mapScreenPunchesWhereTheDeviceIsOnceItHasAPosition() {
        PunchClockMapActivity map = Robolectric.buildActivity(PunchClockMapActivity.class).setup().get();
        // Before any fix, the location text shows its placeholder, and punching then stores no
        // record.
        waitFor(() -> "还未获取到位置".equals(text(map, R.id.tv_location)));
        int records = server.records("attendanceBase").size();
        map.findViewById(R.id.tv_punchclock).performClick();
        assertEquals(records, server.records("attendanceBase").size());

        // A GPS fix time-stamped now, at latitude 39.9 and longitude 116.4.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The relocate button asks for a position again, and this picks up the simulated fix.
        map.findViewById(R.id.tv_relocation).performClick();
        // The location text puts longitude first, then latitude.
        waitFor(() -> "116.4,39.9".equals(text(map, R.id.tv_location)));
        type(map, R.id.et_remark, "外出拜访客户");
        map.findViewById(R.id.tv_punchclock).performClick();
        waitFor(map::isFinishing);
        // The new punch is the first record past the old count.
        Map<String, Object> punch = server.records("attendanceBase").get(records);
        // clockDate is today in the yyyy-MM-dd pattern, the coordinates are stored as text, and
        // createrId comes from the stored user id.
        assertEquals(Arrays.asList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "116.4", "39.9", "外出拜访客户", "1"),
                Arrays.asList(punch.get("clockDate"), punch.get("longitude"), punch.get("latitude"), punch.get("remark"),
                        String.valueOf(punch.get("createrId"))));
        // The map screen sets result code 1 as it finishes.
        assertEquals(1, shadowOf(map).getResultCode());
    }

    @Test
    public void mainScreenShowsTheRuleGroupAndTheRecordsOfAPickedDay() {
        PunchClockMainActivity main = Robolectric.buildActivity(PunchClockMainActivity.class).setup().get();
        // The group name comes from the server; the user name comes from the stored real name.
        waitFor(() -> "总部考勤组".equals(text(main, R.id.tv_kaoqinGroup)));
        assertEquals("张伟", text(main, R.id.tv_userName));

        main.findViewById(R.id.ll_date).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are found in the order year, month, day.
        pickers(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(2026);
        wheels.get(1).setValue(12);
        wheels.get(2).setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View list = main.findViewById(R.id.rv_punchclock_list);
        // The picked day has two records; waiting for that count first avoids comparing a partial
        // list.
        waitFor(() -> Rows.texts(list, R.id.tv_punchclockRecord_time).size() == 2);
        // The picked date is shown with dots between year, month and day.
        assertEquals("2026.12.01", text(main, R.id.tv_date));
        assertEquals(Arrays.asList("打卡时间08:55", "打卡时间18:02"), Rows.texts(list, R.id.tv_punchclockRecord_time));
        assertEquals(Arrays.asList("缺卡", "缺卡"), Rows.texts(list, R.id.tv_queka));

        // The remark button on a record opens a screen that shows that record's time, address and
        // remark.
        Rows.row(list, "打卡时间18:02").findViewById(R.id.tv_punchclockRecord_beizhu).performClick();
        PunchClockSeebeizhuActivity remark = Robolectric.buildActivity(PunchClockSeebeizhuActivity.class, nextStarted(main)).setup().get();
        assertEquals(Arrays.asList("18:02", "北京市东城区示例大厦", "加班整理报表"),
                Arrays.asList(text(remark, R.id.tv_time), text(remark, R.id.tv_address), text(remark, R.id.tv_beizhu)));

        main.findViewById(R.id.tv_seerule).performClick();
        assertEquals(PunchClockSeeruleActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void ruleScreenShowsTheServersRule() {
        PunchClockSeeruleActivity rule = Robolectric.buildActivity(PunchClockSeeruleActivity.class).setup().get();
        waitFor(() -> "总部考勤组考勤打卡规定".equals(text(rule, R.id.tv_kaoqinGroup)));
        // The rule screen fills its value fields 1, 4, 6 and 9 from the server's rule.
        assertEquals(Arrays.asList("09:00:00", "18:00:00", "10", "不自动打卡"), Arrays.asList(text(rule, R.id.tv_contentValue1),
                text(rule, R.id.tv_contentValue4), text(rule, R.id.tv_contentValue6), text(rule, R.id.tv_contentValue9)));
    }
}
