/*
 * Update screen: it shows an optional title from the intent, initialises
 * SoftCretinAutoUpdateUtils, and on a button tap runs the update check. On Android 8.0 and later,
 * if this app may not yet install packages, it first opens the system unknown-sources settings
 * page for this package. When that page returns, onActivityResult runs the check.
 */
package com.syvovo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.SoldaFen.SoftCretinAutoUpdateUtils;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

public class app_shengji extends myBaseActivity
{
    private Context context;
    /**
     * Request code for the unknown-sources settings page, matched again in onActivityResult.
     */
    int REQUEST_CODE_UNKNOWN_APP = 10125;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shengjiapp);
        context=this;

        if(getIntent().hasExtra("title")){
            TextView titletvv=findViewById(R.id.show_title);
            titletvv.setText(getIntent().getStringExtra("title"));
        }

        SoftCretinAutoUpdateUtils.setIniCtrlData(context);
    }

    /**
     * Takes a View so it can act as a click handler, and only hands off to handle_quanxian.
     */
    public void mc10100xa(View view){
        handle_quanxian();
    }

    void handle_quanxian(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {//如果允许的话就立即更新
                SoftCretinAutoUpdateUtils.getInstance(context, true).check();

            } else {//不允许弹对话框申请
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                // The package: URI opens the settings entry for this app alone rather than the
                // full list.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                ((Activity) context).startActivityForResult(intent,REQUEST_CODE_UNKNOWN_APP);
            }
        } else {//8.0以下系统直接使用现有的权限，不用申请
            SoftCretinAutoUpdateUtils.getInstance(context, true).check();
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_UNKNOWN_APP){
            // The check runs whatever resultCode is, so it also runs when the user returns from
            // settings without granting the permission.
            SoftCretinAutoUpdateUtils.getInstance(context, true).check();
        }
    }
}
