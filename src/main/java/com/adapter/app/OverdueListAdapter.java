/*
 * Shows one row per OverdueListBean.DataBean.ListBean with the case name, initiator, start time,
 * due time, current approver, and the number of whole days elapsed since the due time. The day
 * count comes from parsing the due time with formatTimeToLongTime, subtracting the result from the
 * current time, and taking the part of formatTime's text that comes before 天.
 */
package com.adapter.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.app.OverdueListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OverdueListAdapter<T> extends BaseAdapter<T> {

    public OverdueListAdapter(Context context) {
        super(context, R.layout.item_overdue_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder HelperHolder, int position, T item) {

        OverdueListBean.DataBean.ListBean data = (OverdueListBean.DataBean.ListBean) getData(position);
        String instanceTransactionName2 = data.getCaseName();
        String nameOfSponsor2 = data.getInitiatorName();
        String transactionCreationTime2 = data.getTransactionStartTime();
        String dueTime2 = data.getShouldHandledTime();
        String currentApprover2 = data.getCurrentNodeApproverName();

        // Null or empty fields show as blank; an empty due time also makes the parsing below fail.
        instanceTransactionName2 = TextUtils.isEmpty(instanceTransactionName2)?"":instanceTransactionName2;
        nameOfSponsor2 = TextUtils.isEmpty(nameOfSponsor2)?"":nameOfSponsor2;
        transactionCreationTime2 = TextUtils.isEmpty(transactionCreationTime2)?"":transactionCreationTime2;
        dueTime2 = TextUtils.isEmpty(dueTime2)?"":dueTime2;
        currentApprover2 = TextUtils.isEmpty(currentApprover2)?"":currentApprover2;

        long cl = currentTimeLong();
        long tl = formatTimeToLongTime(dueTime2);

        String timeoutDays = "";
        // Long.MIN_VALUE marks a due time that failed to parse, which leaves the day count blank
        // instead of subtracting that value from the current time.
        if (tl != Long.MIN_VALUE) {
            String formatTime = formatTime(cl - tl);
            // Less than one day past due, or a due time still in the future, gives text without 天
            // and so a count of 0; one day and three hours past due gives 1天3小时 and so a count of
            // 1.
            timeoutDays = formatTime.contains("天")?formatTime.split("天")[0]:"0";
        }

        HelperHolder.setText(R.id.tv_instanceTransactionName,instanceTransactionName2);
        HelperHolder.setText(R.id.tv_nameOfSponsor,nameOfSponsor2);
        HelperHolder.setText(R.id.tv_timeoutDays,timeoutDays);
        HelperHolder.setText(R.id.tv_transactionCreationTime,transactionCreationTime2);
        HelperHolder.setText(R.id.tv_dueTime,dueTime2);
        HelperHolder.setText(R.id.tv_currentApprover,currentApprover2);

        HelperHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        HelperHolder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        HelperHolder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    //获取当前日期时间
    private long currentTimeLong() {
        Date date = new Date();
        return date.getTime();
    }

    //格式化时间
    private long formatTimeToLongTime(String dueTime) {

        try {
            // The hour is the text after the first space and before the first colon, so the input
            // must look like yyyy-MM-dd HH:mm:ss; anything else throws, and the method returns
            // Long.MIN_VALUE.
            String hour = (dueTime.split(" ")[1].split(":")[0]);
            int h = Integer.parseInt(hour);
            String dueTime2 = dueTime;
            if (h == 12) {//"hh" 会把 12 解析为 0 点，改为 13 再减一小时得到中午 12 点
                // substring(0, 11) keeps the ten-character date plus the space, and substring(13)
                // keeps everything after the two hour digits.
                dueTime2 = dueTime2.substring(0, 11) + "13" + dueTime2.substring(13);
            }
            Date dtc = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(dueTime2);
            long lt = dtc.getTime() - (h == 12 ? 1 * 60 * 60 * 1000 : 0);
            return lt;
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Splits a millisecond count into days, hours, minutes, seconds and milliseconds and joins
     * only the positive parts. For example, 90061001 gives 1天1小时1分1秒1毫秒 and 3600000 gives 1小时.
     * Zero gives an empty string, and a negative count drops every part that comes out negative or
     * zero.
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        return sb.toString();
    }


}
