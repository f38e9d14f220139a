/*
 * Shows the attendance rule for the current site. initView makes the status bar white with dark
 * text, sizes a spacer view to the system status bar height, shows the stored real name, then
 * calls seeKaoqinRule, which posts to the rule endpoint and fills the group name and nine rule
 * fields from the JSON reply. onCreate stores context before initView because dpConversionPx and
 * SPUtils read it; initData does nothing. The request callbacks write straight into view fields
 * assigned in initView, so the request is sent only after they are bound. A failed request logs
 * the message and shows an error dialog through the inherited mmdialog.
 */
package com.activity.punch_the_clock;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.punch_the_clock.SeeKaoqinRuleBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 查看考勤规则
 */
public class PunchClockSeeruleActivity extends myBaseActivity {
    /**
     * Set to this in onCreate; used by dpConversionPx and the SPUtils lookup.
     */
    private Context context;
    private TextView tv_userName;
    private TextView tv_kaoqinGroup;
    private TextView tv_contentValue1;
    private TextView tv_contentValue2;
    private TextView tv_contentValue3;
    private TextView tv_contentValue4;
    private TextView tv_contentValue5;
    private TextView tv_contentValue6;
    private TextView tv_contentValue7;
    private TextView tv_contentValue8;
    private TextView tv_contentValue9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchclock_seerule);
        // Must precede initView, which reaches context through dpConversionPx and SPUtils.
        context = this;
        initData();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //21及以上版本 将状态栏背景设为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(PunchClockSeeruleActivity.this, com.thl.filechooser.R.color.white));
        }
        //布局延伸到状态栏下方，并将状态栏字体颜色改为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //自定义状态栏高度
        customStatusBarHeightCreate(findViewById(R.id.v_statusBar));

        // Any exception from the base-class event bus registration is swallowed so the rest of the
        // screen still sets up.
        try {
            register_event_bus();
        } catch (Exception e) {

        }

        //姓名
        tv_userName = findViewById(R.id.tv_userName);
        //考勤组
        tv_kaoqinGroup = findViewById(R.id.tv_kaoqinGroup);
        //上班时间
        tv_contentValue1 = findViewById(R.id.tv_contentValue1);
        //加班开始时间
        tv_contentValue2 = findViewById(R.id.tv_contentValue2);
        //下班时间
        tv_contentValue3 = findViewById(R.id.tv_contentValue3);
        //加班结束时间
        tv_contentValue4 = findViewById(R.id.tv_contentValue4);
        //午休时长（分钟）
        tv_contentValue5 = findViewById(R.id.tv_contentValue5);
        //允许迟到（分钟）
        tv_contentValue6 = findViewById(R.id.tv_contentValue6);
        //允许早退（分钟）
        tv_contentValue7 = findViewById(R.id.tv_contentValue7);
        //修改日期
        tv_contentValue8 = findViewById(R.id.tv_contentValue8);
        //下班时未打卡
        tv_contentValue9 = findViewById(R.id.tv_contentValue9);

        // Stored "RealName" preference, or "" when none is saved; toString turns the returned
        // object into text.
        String userName = SPUtils.get(context, "RealName", "").toString();
        tv_userName.setText(userName);

        // Sent last so every TextView the callback writes to is already bound.
        seeKaoqinRule();
    }

    /**
     * 自定义状态栏高度
     *
     * @param fillStatusBarView 布局最上面的View
     */
    private void customStatusBarHeightCreate(View fillStatusBarView) {
        //获取默认的statusBarHeight,单位像素px
        int defaultStatusBarHeight = dpConversionPx(23);

        // -1 marks "system value not found"; getIdentifier returns 0 when the dimen does not
        // exist, so the 23dp fallback is used.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //获取系统的statusBarHeight,单位像素px
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback example: 23dp at density 2.0 gives 46px.
        if (statusBarHeight == -1) {
            statusBarHeight = defaultStatusBarHeight;
        }

        //获取LinearLayout.LayoutParams
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fillStatusBarView.getLayoutParams();
        //设置高度
        params.height = statusBarHeight;
        //重新设置
        fillStatusBarView.setLayoutParams(params);
    }

    /**
     * dp转px,小数部分直接舍去
     */
    private int dpConversionPx(int dpValue) {
        Resources r = context.getResources();
        // Truncates rather than rounds: 23dp at density 2.75 is 63.25, returned as 63.
        float px = (dpValue * r.getDisplayMetrics().density);
        return (int) px;
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    /**
     * 查看考勤规则
     */
    private void seeKaoqinRule() {
        // The request body carries no parameters of its own.
        Map<String, String> params = new HashMap<>();
        // The reply arrives later in onSusscess or onError of the HttpCallBack.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-qy/attendanceRule/selectRuleBySiteId", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String meg) {
                SeeKaoqinRuleBean seeKaoqinRuleBean = new Gson().fromJson(meg, SeeKaoqinRuleBean.class);
                // With no data object the callback returns and the rule views keep their layout
                // defaults.
                if (seeKaoqinRuleBean.getData() == null) {
                    return;
                }

                //考勤组名称  ColckGroupName
                String ColckGroupName = seeKaoqinRuleBean.getData().getColckGroupName();
                // 上班时间  amWorktime
                String str_08_00 = seeKaoqinRuleBean.getData().getAmWorktime();
                // 加班开始时间  amOvertime
                String amOvertime = seeKaoqinRuleBean.getData().getAmOvertime();
                // 下班时间  pmWorktime
                String str_13_00 = seeKaoqinRuleBean.getData().getPmWorktime();
                // 加班结束时间  pmOvertime
                String pmOvertime = seeKaoqinRuleBean.getData().getPmOvertime();
                // 午休时长（分钟） deductRestDuration
                int deductRestDuration = seeKaoqinRuleBean.getData().getDeductRestDuration();
                // 允许迟到（分钟） allowBeLate
                int allowBeLate = seeKaoqinRuleBean.getData().getAllowBeLate();
                // 允许早退  allowLeaveEarly
                int allowLeaveEarly = seeKaoqinRuleBean.getData().getAllowLeaveEarly();
                // 修改日期  updateTime
                String updateTime = seeKaoqinRuleBean.getData().getUpdateTime();
                //下班时未打卡  offDutyAutoClockIn    0 不自动打卡 其他 自动打卡
                int offDutyAutoClockIn = seeKaoqinRuleBean.getData().getOffDutyAutoClockIn();
                // Null or empty strings become "" so the labels show blanks instead of "null".
                ColckGroupName = TextUtils.isEmpty(ColckGroupName) ? "" : ColckGroupName;
                str_08_00 = TextUtils.isEmpty(str_08_00) ? "" : str_08_00;
                amOvertime = TextUtils.isEmpty(amOvertime) ? "" : amOvertime;
                str_13_00 = TextUtils.isEmpty(str_13_00) ? "" : str_13_00;
                pmOvertime = TextUtils.isEmpty(pmOvertime) ? "" : pmOvertime;
                updateTime = TextUtils.isEmpty(updateTime) ? "" : updateTime;

                // An empty group name leaves only the fixed suffix.
                tv_kaoqinGroup.setText(ColckGroupName + "考勤打卡规定");
                tv_contentValue1.setText(str_08_00 + "");
                tv_contentValue2.setText(amOvertime + "");
                tv_contentValue3.setText(str_13_00 + "");
                tv_contentValue4.setText(pmOvertime + "");
                // Appending "" turns the int into text; setText(int) would instead treat the
                // number as a string resource id.
                tv_contentValue5.setText(deductRestDuration + "");
                tv_contentValue6.setText(allowBeLate + "");
                tv_contentValue7.setText(allowLeaveEarly + "");
                tv_contentValue8.setText(updateTime + "");
                // 0 means no automatic punch at end of work; any other value means automatic.
                tv_contentValue9.setText((offDutyAutoClockIn == 0 ? "不自动打卡" : "自动打卡") + "");
            }

            @Override
            public void onError(String meg) {
                // A null or empty message is replaced by a fixed tag so the log entry is never
                // blank.
                meg = TextUtils.isEmpty(meg) ? "PunchClockMainFragment1.seeKaoqinRule.meg.null" : meg;
                print.all(meg);

                // The user sees a fixed failure message whatever the server returned.
                mmdialog.showError("请求数据失败");
            }
        });
    }
}
