/*
 * Screen with a button that starts a 60-second countdown after a code is reported as sent. A click
 * calls send_tel_code, which shows a success message and starts the shared TimeCount timer 500 ms
 * later. Each tick greys the button out and shows the seconds left. onFinish restores the active
 * colors, text and clickability so the button can be pressed again.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import myview.SharpTextView;

public class tel_daojishi_code extends myBaseActivity {
    private Context context;
    private TimeCount mmmtime;
    private SharpTextView btn_getcode222;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yzm_daojishi);
        context = this;
        if (getIntent().hasExtra("title")) {
            String show_title = getIntent().getStringExtra("title");
            ((TextView) (this.findViewById(R.id.show_title))).setText(show_title);
        }

        // The timer runs 60000 ms in total with a tick every 1000 ms. It is created once and
        // started again on each send.
        mmmtime = new TimeCount(60000, 1000);//构造CountDownTimer对象

        btn_getcode222 = findViewById(R.id.btn_getcode222);
        btn_getcode222.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send_tel_code();

            }
        });


    }


    public void send_tel_code() {
        mmdialog.showSuccess("验证发送成功");
        //延迟0.5秒开始计时
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mmmtime.start();//开始计时

            }
        }, 500);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_getcode222.setTextColor(getResources().getColor(R.color.tel_text_color_on));

            btn_getcode222.getRenderProxy().setBorderColor(getResources().getColor(R.color.tel_border_color_on));
            btn_getcode222.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.tel_bg_color_on));
            btn_getcode222.setClickable(true);
            btn_getcode222.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_getcode222.setTextColor(getResources().getColor(R.color.tel_text_color_off));

            btn_getcode222.getRenderProxy().setBorderColor(getResources().getColor(R.color.tel_border_color_off));
            btn_getcode222.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.tel_bg_color_off));

            // Turning off clicks on each tick keeps the countdown from being started again while
            // it runs; the first tick comes right after start.
            btn_getcode222.setClickable(false);
            // This uses integer division of the remaining milliseconds, so 59400 ms left shows as
            // (59) 秒.
            btn_getcode222.setText("(" + millisUntilFinished / 1000 + ") 秒");

        }
    }

}
