/*
 * Test screen for JPush. Its View-taking public methods act as click handlers: one opens
 * JPushMainActivity, one logs and toasts this device's registration ID, and two resume or stop
 * push delivery.
 */
package com.peltaTor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myTools.print;

public class ztest_jpush extends AppCompatActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_jpush);
        context=this;
    }

    public void click_mme_go(View view){
        startActivity(new Intent(this, JPushMainActivity.class)); //消息中心
    }

    public void click_get_Registration_Id(View view){
        String regId = cn.jpush.android.api.JPushInterface.getRegistrationID(getApplicationContext());
        print.string(regId);
        Toast.makeText(getApplicationContext(), regId, Toast.LENGTH_SHORT).show();
    }

    public void start_jpush(View view){
        // Undoes stopPush below; both use the application context.
        JPushInterface.resumePush(this.getApplicationContext());
    }

    public void stop_jpush(View view){
        JPushInterface.stopPush(this.getApplicationContext());
    }


}
