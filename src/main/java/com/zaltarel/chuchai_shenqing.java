/*
 * Holds a request form screen. onCreate sets the title, then turns the header text view guanliii
 * into a visible "我的申请" link that opens wode_shenqingc. A switch shows or removes the is_showwwww
 * area. Two public handlers each open a wheel time picker and write the chosen time into the
 * start_timeee or end_timeee text view.
 */
package com.zaltarel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenbenia.cc_nn_3m4k.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class chuchai_shenqing extends myBaseActivity {

    /**
     * Captures the activity itself, so the listeners and pickers below can use it as their
     * context.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuchai_shenqing);
        myfunction.setView(context, R.id.show_title, "出差申请");

        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("我的申请");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(context,wode_shenqingc.class));
            }
        });

        //开关控制 is_showwwww 区域的显示
        Switch aSwitch11 = ((Switch) findViewById(R.id.mmwitch1111aa));
        aSwitch11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs only when the switch changes, so the area's first state comes
                // from the layout. GONE, unlike INVISIBLE, also frees the area's space.
                if (isChecked) {

                    print.string("已选中");
                    findViewById(R.id.is_showwwww).setVisibility(View.VISIBLE);
                } else {

                    print.string("未选.....");
                    findViewById(R.id.is_showwwww).setVisibility(View.GONE);
                }
            }
        });
    }

    //选择开始时间
    public void select_start_timeee(View v) {

        // Each call builds a new picker. The picked Date is formatted with a 24-hour clock, so a
        // picked 9:05:07 pm appears as 21:05:07.
        TimePickerBuilder mTimePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ((TextView) findViewById(R.id.start_timeee)).setText(sdf.format(date));
            }
        });
        // Turns on all six columns (year, month, day, hour, minute, second), matching the six
        // fields in the format string.
        mTimePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
        // Shows the picker inside the activity rather than in a dialog window.
        mTimePickerBuilder.isDialog(false);
        mTimePickerBuilder.build().show();
    }

    //选择结束时间
    public void select_end_timeee(View v) {

        // Works like the start picker but fills end_timeee; nothing checks that the end time comes
        // after the start time.
        TimePickerBuilder mTimePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ((TextView) findViewById(R.id.end_timeee)).setText(sdf.format(date));
            }
        });
        mTimePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
        mTimePickerBuilder.isDialog(false);
        mTimePickerBuilder.build().show();
    }
}
