/*
 * Shows one user's attendance for a day picked on a calendar, plus the working hours from the
 * attendance rule. Records are fetched one month at a time and cached in a map keyed "yyyy-MM".
 * Each day selection first redraws the date label, then renders from the cache, and asks the
 * server only when that month is missing. The month request's callback stores the list and then
 * renders the requested day, so the cache must hold the month before attendanceRecordUiCreate
 * runs. The rule request runs on its own and only fills the hours label.
 */
package com.activity.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.app.MyAttendanceRecordListBean;
import com.rendador.app.MyAttendanceRecordRuleBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

// 我的考勤记录
public class MyAttendanceRecordActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;//从上页传过来的title
    private CalendarView cv;
    private TextView tv_date, tv_worktime, tv_attendance_record;

    private MyAttendanceRecordRuleBean attendanceRecordRuleBean;//考勤记录规则
    /**
     * Cache of detail rows per month. A key mapped to an empty list means the month was fetched
     * and had no rows, so it is not requested again.
     */
    HashMap<String, List<MyAttendanceRecordListBean.DataBean.ListBean.AttendanceStatisticsCadreDetailListBean>> attendanceRecordDataListMap = new HashMap<>();

    //------------------------------onCreate-----------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attendance_record);
        // initData must run first because initView reads pageTitle.
        initData();
        initView();
    }

    //--------------------------init--------------------------
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }

    private void initView() {
        // An empty title from the caller falls back to the default heading.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "考勤记录" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens another instance of this same screen on top of the current one.
                startActivity(new Intent(context, MyAttendanceRecordActivity.class));
            }
        });

        cv = (CalendarView) findViewById(R.id.cv);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_worktime = (TextView) findViewById(R.id.tv_worktime);
        tv_attendance_record = (TextView) findViewById(R.id.tv_attendance_record);

        cv.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are 0-based, so one is added. Month and day are then
                // zero-padded to two digits so they match the "yyyy-MM" cache keys and the
                // server's dates; for example month 0 and day 5 become "01" and "05".
                riliDateChangeHanlde(year + "", (month + 1 < 10) ? "0" + (month + 1) : "" + (month + 1), (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth);
            }
        });

        //日历初始化
        String curDate = getCurrentDate(1);
        // The rule and record requests do not depend on each other and may complete in either
        // order.
        getAttendanceRule();
        getAttendanceRecordListData(curDate);
        // Splits the "yyyy-MM-dd" string into the year, month and day parts the label needs.
        dateUiCreate(curDate.split("-")[0], curDate.split("-")[1], curDate.split("-")[2]);
    }

    private void riliDateChangeHanlde(String y, String m, String d) {
        //检测数据是否存在，不存在则请求数据
        dateUiCreate(y, m, d);
        // For a month not yet cached, get returns null and attendanceRecordUiCreate throws on its
        // size call. The catch then fetches that month, and the fetch's callback renders the day.
        try {
            List<MyAttendanceRecordListBean.DataBean.ListBean.AttendanceStatisticsCadreDetailListBean> one = attendanceRecordDataListMap.get(y + "-" + m);
            attendanceRecordUiCreate(y, m, d);
        } catch (Exception e) {
            getAttendanceRecordListData(y + "-" + m + "-" + d);
        }
    }

    //获取当前日期 传入0返回yyyy-MM  传入1返回yyyy-MM-dd
    private String getCurrentDate(int is_day) {
        Date now = new Date();
        // Any value other than 0 gives the full day format.
        return "" + timestampTurnFormattime(now.getTime(), is_day == 0 ? "yyyy-MM" : "yyyy-MM-dd");
    }

    //将时间戳转换为时间 type是传入的格式
    private String timestampTurnFormattime(long s, String type) {
        // Formats in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(s);
        return "" + sdf.format(calendar.getTime());
    }

    //考勤信息时间ui展示
    private void dateUiCreate(String y, String m, String d) {
        tv_date.setText(y + "年" + m + "月" + d + "日");
    }

    //------------------------------网络请求 - 考勤记录 ---------------------------------------
    public void getAttendanceRecordListData(final String y_m_d) {
        // Input must have the form "yyyy-MM-dd". The three split parts are captured for the
        // callback, so it renders the day that was asked for.
        if (TextUtils.isEmpty(y_m_d)) {
            ToastUtils.toast("获取考勤记录日期获取异常");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String[] ymd = y_m_d.split("-");
        final String y = ymd[0];
        final String m = ymd[1];
        final String d = ymd[2];
        final String statisticsMonth = ymd[0] + "-" + ymd[1];
        map.put("statisticsMonth", statisticsMonth);//"yyyy-MM"格式
        //request
        okhttp3net.getInstance().postJson("api-attendance/attendanceStatisticsCadre/selectAll", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    //解析
                    MyAttendanceRecordListBean m_bean = new Gson().fromJson(data, MyAttendanceRecordListBean.class);
                    // An empty result is cached as an empty month, so every day of it later shows
                    // "暂无考勤信息" without another request.
                    if (m_bean.getData().getList().size() == 0) {
                        attendanceRecordDataListMap.put(statisticsMonth, new ArrayList<MyAttendanceRecordListBean.DataBean.ListBean.AttendanceStatisticsCadreDetailListBean>());
                        //当天考勤信息 选择日期UI刷新
                        attendanceRecordUiCreate(y, m, d);
                        return;
                    }
                    // Only the first entry of the returned list supplies the month's detail rows.
                    List<MyAttendanceRecordListBean.DataBean.ListBean.AttendanceStatisticsCadreDetailListBean> thisDatas = m_bean.getData().getList().get(0).getAttendanceStatisticsCadreDetailList();
                    thisDatas = (thisDatas == null) ? new ArrayList<MyAttendanceRecordListBean.DataBean.ListBean.AttendanceStatisticsCadreDetailListBean>() : thisDatas;

                    //更新此月数据map
                    attendanceRecordDataListMap.put(statisticsMonth, thisDatas);
                    //当天考勤信息 选择日期UI刷新
                    attendanceRecordUiCreate(y, m, d);

                } catch (Exception e) {
                    // If parsing fails before the month is stored, the month stays uncached, and
                    // the next selection in it requests it again.
                    ToastUtils.toast("获取考勤记录异常");
                }
            }

            @Override
            public void onError(String error_data) {
                print.all(error_data);
                ToastUtils.toast("获取考勤记录失败");
            }
        });
    }

    //根据当前日期 更新考勤信息ui 表格状态规则 :出勤|出差|公休|调休|婚假|产假|病假|丧假|事假|旷工|未打卡|休息
    private void attendanceRecordUiCreate(String y, String m, String d) {
        // Requires the month to be cached. For a missing month this is null and the loop below
        // throws, which riliDateChangeHanlde relies on.
        List<MyAttendanceRecordListBean.DataBean.ListBean.AttendanceStatisticsCadreDetailListBean> monthRecodeList = attendanceRecordDataListMap.get(y + "-" + m);
        //找到当天所有数据
        List<MyAttendanceRecordListBean.DataBean.ListBean.AttendanceStatisticsCadreDetailListBean> oneDateAllDatas = new ArrayList<>();
        for (int i = 0; i < monthRecodeList.size(); i++) {
            String getDate = (TextUtils.isEmpty(monthRecodeList.get(i).getStatisticsDate())) ? "" : monthRecodeList.get(i).getStatisticsDate();
            // Matching is by exact string, so the server's statisticsDate must use the same
            // zero-padded "yyyy-MM-dd" form.
            if (getDate.equals(y + "-" + m + "-" + d))
                oneDateAllDatas.add(monthRecodeList.get(i));
        }
        //遍历当天数据 第一条为上午 第二条为下午
        String amMark = "";
        String pmMark = "";
        // The first matching row gives the morning mark and the second the afternoon mark; any
        // further rows are ignored.
        for (int i = 0; i < oneDateAllDatas.size(); i++) {
            String one_mark = (TextUtils.isEmpty(oneDateAllDatas.get(i).getAttendanceMark())) ? "" : oneDateAllDatas.get(i).getAttendanceMark();
            if (i == 0) amMark = one_mark;
            if (i == 1) {
                pmMark = one_mark;
                break;
            }
        }
        //根据规则判断|上午:√|A|G|T|H|C|△|S|○|K|W|休|下午:同上  上下午同1个值显示1次  上下午都没值就是无考勤信息
        String[] workTypeName = new String[]{"出勤", "出差", "公休", "调休", "婚假", "产假", "病假", "丧假", "事假", "旷工", "未打卡", "休息"};
        // Parallel to workTypeName: the mark at index i names the type at the same index, so "K"
        // at index 9 gives "旷工". A mark not in this list yields an empty name and is treated as no
        // data.
        String[] workRule = new String[]{"√", "A", "G", "T", "H", "C", "△", "S", "○", "K", "W", "休"};
        String am_name = "";
        String pm_name = "";
        for (int i = 0; i < workRule.length; i++) {
            if (workRule[i].equals(amMark)) am_name = workTypeName[i];
            if (workRule[i].equals(pmMark)) pm_name = workTypeName[i];
            // Stops as soon as both halves are named, which for two different marks can be before
            // the last index.
            if (!TextUtils.isEmpty(am_name) && !TextUtils.isEmpty(pm_name)) break;
        }
        // Example outputs: "√" for both halves shows just "出勤", while "√" and "K" show "上午:出勤
        // 下午:旷工". An unknown morning mark with "休" in the afternoon shows "下午:休息".
        if (TextUtils.isEmpty(am_name) && TextUtils.isEmpty(pm_name))//无数据
            tv_attendance_record.setText("暂无考勤信息");
        else if (TextUtils.isEmpty(am_name)) //上午无数据
            tv_attendance_record.setText("下午:" + pm_name);
        else if (TextUtils.isEmpty(pm_name)) //下午无数据
            tv_attendance_record.setText("上午:" + am_name);
        else if (am_name.equals(pm_name)) //上下午名字相同 只获取一个
            tv_attendance_record.setText(am_name + "");
        else tv_attendance_record.setText("上午:" + am_name + " 下午:" + pm_name);
    }

    //------------------------------网络请求 - 考勤记录 - 考勤记录规则 ---------------------------------------
    public void getAttendanceRule() {
        HashMap<String, Object> map = new HashMap<>();
        //request
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-attendance/attendanceRule/selectAttendanceRule", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    //解析
                    attendanceRecordRuleBean = new Gson().fromJson(data, MyAttendanceRecordRuleBean.class);
                    //上下班时间赋值
                    String worktime = attendanceRecordRuleBean.getData().getList().get(0).getWorktime();
                    // Only the first rule in the list is used; an empty list throws and ends in
                    // the toast below.
                    String overtime = attendanceRecordRuleBean.getData().getList().get(0).getOvertime();
                    worktime = (TextUtils.isEmpty(worktime)) ? "" : worktime;
                    overtime = (TextUtils.isEmpty(overtime)) ? "" : overtime;

                    // An 8-character time such as "08:30:00" is cut to "08:30". Other lengths are
                    // shown as received, and a missing value leaves that side of the dash empty.
                    if (worktime.length() == 8) worktime = worktime.substring(0, 5);
                    if (overtime.length() == 8) overtime = overtime.substring(0, 5);
                    //赋值ui
                    tv_worktime.setText(worktime + "-" + overtime);
                } catch (Exception e) {
                    ToastUtils.toast("获取考勤规则异常");
                }
            }

            @Override
            public void onError(String error_data) {
                print.all(error_data);
                ToastUtils.toast("获取考勤规则失败");
            }
        });
    }

    //------------------------------onClick------------------------------
    @Override
    public void onClick(View v) {
    }
}
