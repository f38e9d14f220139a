/*
 * Shows incoming push text on screen. onCreate sets the layout and then registers a receiver with
 * the support library's local broadcast manager, and each broadcast puts its message above the
 * earlier ones. onResume and onPause flip the static isForeground flag, which other code can read.
 * onDestroy unregisters the receiver.
 */
package com.peltaTor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

/**
 * The message centre: shows the custom push messages that arrive while it is in front
 * (MyReceiver passes them on only then).
 */
public class JPushMainActivity extends myBaseActivity {
    /**
     * Static, so it is shared by every instance and readable without one. It is false until some
     * instance resumes, and false again once that instance pauses.
     */
    public static boolean isForeground = false;

    /**
     * An anonymous inner receiver, so it holds a reference to this activity. That is why onDestroy
     * must unregister it.
     */
    private final BroadcastReceiver messages = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Looked up on every broadcast. This works only because registration happens after
            // setContentView, so the view exists by the time any message arrives.
            TextView shown = findViewById(R.id.show_message);
            String line = intent.getStringExtra("message");
            // Extras, when present, go on their own line under the message.
            if (intent.hasExtra("extras")) {
                line += "\n" + intent.getStringExtra("extras");
            }
            // Puts the new text above the old. For example, old "A" and new "B" give "B\nA", so
            // the newest message is always at the top.
            shown.setText(line + "\n" + shown.getText());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jpush_main_activity);
        myfunction.setView(this, R.id.show_title, "消息中心");
        // The receiver hears only broadcasts sent through this same local manager, and only with
        // this exact action string. A sender using any other action reaches nothing here.
        android.support.v4.content.LocalBroadcastManager.getInstance(this)
                .registerReceiver(messages, new IntentFilter("com.peltaTor.MESSAGE_RECEIVED_ACTION"));
    }

    @Override
    protected void onResume() {
        // Set before super.onResume(), so the flag is already true during the rest of the resume.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the same receiver object registered in onCreate. Without this, the manager would
        // keep the destroyed activity alive and keep delivering to it.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(messages);
        super.onDestroy();
    }
}
