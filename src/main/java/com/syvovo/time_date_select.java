/*
 * Screen whose button handler opens a date and time picker and shows the chosen moment as a
 * success message.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenbenia.cc_nn_3m4k.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rennevia.myConfig.myfunction;

public class time_date_select extends myBaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_date);
        context = this;
        myfunction.setView(context, R.id.show_title, "日期, 时间选择器");

    }


    public void showTimePicker(View v) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // SimpleDateFormat uses the default time zone and locale. HH is the 24-hour clock,
                // so a pick of 2:05 pm prints its hour and minute as 14:05.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String myTrack_time_temp = formatter.format(date);
                mmdialog.showSuccess(myTrack_time_temp);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 年月日时分秒全部显示
                .isDialog(false)
                .build();
        pvTime.show();

    }



}
