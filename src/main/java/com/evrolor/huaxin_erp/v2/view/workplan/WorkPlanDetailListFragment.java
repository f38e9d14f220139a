/*
 * Shows the plan list screen: a ViewPager of plan tabs linked to a TabLayout, plus a year-month
 * label that opens a date picker. init reads the needHelp flag from the arguments, retitles the
 * bar when the flag is set, and passes the flag to the pager adapter. Picking a month rewrites the
 * label and posts a SelectDateFlushMonthPlan event on the default EventBus carrying the year-month
 * string. The title bar's right action opens another instance of this screen with needHelp set.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.event.MsgEvent;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.WorkPlanFragmentAdapter;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.xuexiang.xutil.data.DateUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作计划详情
 */
@TitleBar(title = "计划列表",rightText = "要我协助")
public class WorkPlanDetailListFragment extends BaseFragment {
    /**
     * Assigned by WorkPlanDetailListFragment_ViewBinding; init uses all four without null checks,
     * so they must be bound before it runs.
     */
    TabLayout vTabLayout;
    ViewPager vViewPager;
    LinearLayout vSelectDate;
    TextView vTime;
    private boolean needHelp;
    /**
     * Built on the first showDatePicker call and reused afterwards, so its listeners and settings
     * are fixed at that first build.
     */
    private TimePickerView mDatePicker;


    public static WorkPlanDetailListFragment newInstance(boolean needHelp) {
        WorkPlanDetailListFragment fragment = new WorkPlanDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needHelp", needHelp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_plan_detail_list;
    }

    @Override
    protected void init() {
        // getArguments() is dereferenced directly, so this fragment must be created through
        // newInstance; a missing key falls back to false.
        needHelp = getArguments().getBoolean("needHelp", false);
        if (needHelp) {
            needHelpView();
        }
        WorkPlanFragmentAdapter workPlanFragmentAdapter = new WorkPlanFragmentAdapter(getChildFragmentManager(), needHelp);
        vViewPager.setAdapter(workPlanFragmentAdapter);
        vTabLayout.setupWithViewPager(vViewPager);
        vSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // The initial label is the year and month of the date one month before today, joined by
        // '-'.
        Date oneDateBeforeToday = DateUtils.nMonthsBeforeToday(1);
        String time = DateUtils.getYear(oneDateBeforeToday) + "-" + DateUtils.getMonth(oneDateBeforeToday);

        vTime.setText(time);
    }

    /**
     * Hides the right title action with INVISIBLE, which keeps its layout space but stops its
     * clicks, so a needHelp screen cannot open yet another copy of itself.
     */
    private void needHelpView() {
        vRight.setVisibility(View.INVISIBLE);
        vTitle.setText("要我协助");
    }

    private void showDatePicker() {
        // Only the first two picker columns, year and month, are enabled; day, hour, minute and
        // second are off.
        boolean[] type = {true, true, false, false, false, false};
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelected(Date date, View v) {//选中事件回调
                    int month = DateUtils.getMonth(date);
                    String month_ = month + "";
                    // Zero-pads single-digit months, so month 7 yields '07' and the label becomes
                    // the year followed by '-07'.
                    if (month < 10) {
                        month_ = "0" + month;
                    }
                    String time = DateUtils.getYear(date) + "-" + month_;
                    vTime.setText(time);
                    MsgEvent.SelectDateFlushMonthPlan selectDateFlushMonthPlan = new MsgEvent.SelectDateFlushMonthPlan();
                    selectDateFlushMonthPlan.date = (time);
                    EventBus.getDefault().post(selectDateFlushMonthPlan);
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            Log.i("pvTime", "onTimeSelectChanged");
                        }
                    })
                    .setTitleText("日期选择")
                    .setType(type)
                    .build();

        }
        mDatePicker.show();
    }

    @Override
    protected void rightOnClick() {
        start(newInstance(true));
    }
}
