/*
 * Form screen for a vehicle-use application. The title-bar link opens wode_shenqingcm.
 * select_start_timeee shows a date-time picker and writes the chosen value into the start_timeee
 * text view.
 */
package com.garrovo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenbenia.cc_nn_3m4k.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rennevia.myConfig.myfunction;

public class chelian_shenqing extends myBaseActivity {
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chelian_shenqing);
        myfunction.setView(context,R.id.show_title,"用车申请");
        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("我的申请");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                startActivity(new Intent(context,wode_shenqingcm.class));
            }
        });
    }
    public void select_start_timeee(View view){
        // The six true flags enable year, month, day, hour, minute and second columns, matching
        // the seconds-precision format used below.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern uses zero-padded 24-hour time, so 9:05 pm gives a time part of
                // "21:05:00". The default locale and time zone apply.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                ((TextView)findViewById(R.id.start_timeee)).setText(time);
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(false).build();
        // A new picker is built on every click, and no reference to it is kept.
        pvTime.show();
    }
}
