/*
 * Activity that runs a self-repeating timer. onCreate saves a last-run time of 0 and calls
 * zhouqiqiqiqiqqi. That method runs only if at least jiange_time seconds have passed since the
 * saved time, saves the new time and schedules itself again after the same interval. onDestroy
 * sets is_stopppp, so the next scheduled call returns at once and the chain ends.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

/**
 * 定时器练习
 */

public class dingshiqicicici extends myBaseActivity {
    private Context context=this;
    private int jiange_time = 10;//10秒

    //本地持久化缓存 时间
    private String local_save_curen_string = "run_time_aaxxaa001";


    Boolean is_stopppp = false;//停止请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingshiqicicici);
        myfunction.setView(context, R.id.show_title,"APP");

        myfunction.set_config(local_save_curen_string,"0");
        zhouqiqiqiqiqqi();
    }

    /**
     * Uses the same time check, so a tap before the interval has passed since the last run returns
     * without scheduling anything.
     */
    public void startTime(View v) {
        zhouqiqiqiqiqqi();
    }


    //循环实现定时器的命令
    public void zhouqiqiqiqiqqi() {

        //页面已关闭则停止
        if(is_stopppp){return;}

        try {
            long current_time = System.currentTimeMillis();
            // Example: a saved time of 0 makes the due time 10000 ms after the epoch, long past,
            // so the first call runs. If the saved value is not a number, parseLong throws, the
            // empty catch swallows it, and the step runs anyway.
            long defalut_time = Long.parseLong(myfunction.get_config(local_save_curen_string)) + (jiange_time*1000);
            if(current_time < defalut_time){
                return;//时间未到，不需要继续
            }
        }catch (Exception e){}

        //记录本次执行的时间
        myfunction.set_config(local_save_curen_string,  ""+System.currentTimeMillis());
        print.string("循环了自己...执行了......................");

        //间隔 jiange_time 秒后再次执行
        new Handler().postDelayed(new Runnable() {
            public void run() {
                zhouqiqiqiqiqqi();
            }
        }, jiange_time*1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        is_stopppp = true;//页面已关闭，停止循环

    }
}
