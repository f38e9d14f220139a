/*
 * Shows the user and privacy agreement. A pageType extra of 1 switches to the privacy-only texts
 * and hides the disagree button. The caller registers a static FunctionClickListen before starting
 * this screen. Agreeing finishes the screen and then calls ok_click, while disagreeing only
 * finishes.
 */
package com.activity.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

/**
 * The user and privacy agreement. Agreeing runs the caller's ok_click() (login goes on);
 * pageType 1 only shows the privacy text.
 */
public class UserPrivacyAgreementActivity extends myBaseActivity {

    public interface FunctionClickListen {
        void ok_click();
    }

    /**
     * Static, so it is set before the activity exists and stays set until replaced. It is not
     * cleared after use.
     */
    private static FunctionClickListen functionClickListen;

    public static void setFunctionClickListen(FunctionClickListen listen) {
        functionClickListen = listen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy_agreement);
        // A missing extra reads as 0, which gives the full agreement with both buttons.
        boolean privacyOnly = getIntent().getIntExtra("pageType", 0) == 1;
        ((TextView) findViewById(R.id.show_title)).setText(privacyOnly ? "隐私政策" : "用户协议与隐私政策");
        ((TextView) findViewById(R.id.tv_agree)).setText(privacyOnly ? "我知道了" : "同意并登录");
        findViewById(R.id.tv_disagree).setVisibility(privacyOnly ? View.GONE : View.VISIBLE);
    }

    public void agree_click(View v) {
        // finish() only schedules closing the screen, so ok_click still runs within this click.
        finish();
        if (functionClickListen != null) {
            functionClickListen.ok_click();
        }
    }

    public void disagree_click(View v) {
        finish();
    }
}
