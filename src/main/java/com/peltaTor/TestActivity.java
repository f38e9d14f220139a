/*
 * Handles the tap on a JPush notification: onCreate reads the title, alert and extra strings from
 * the launching intent, shows them, and resets the badge count. It then parses the extra JSON, and
 * for type "5" or "2" posts its id to one of two lookup endpoints. The asynchronous callback
 * parses the reply, opens the matching detail screen and finishes this activity. A failed parse or
 * request is only logged and leaves this screen open with the notification text.
 */
package com.peltaTor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.mcget_no_beanc;
import com.news.data_bean.mmbean_for_tuisong_beanc;
import com.news.data_bean.mmfor_tuisong_bean;
import com.news.news_details_list;
import com.renratix.chakan_detailsc;
import com.ixratix.zhidu_details;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.HashMap;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 点击推送跳转
 *
 */

public class TestActivity extends Activity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle icicle) {

        //set content view if u have UI.
        super.onCreate(icicle);

        setContentView(R.layout.jpush_details_activity);


        // These keys are the JPush SDK's notification extras; a missing key gives null, which
        // StringBuilder appends as the text "null".
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String alert = extras.getString("cn.jpush.android.ALERT");
        String extra = extras.getString("cn.jpush.android.EXTRA");

        //构造通知栏的内容数据
        String message = new StringBuilder().append("Title : ").append(title)
                .append("\nalert : ").append(alert)
                .append("\nextra : ").append(extra).toString();
        print.string(message);
        TextView  tvmessage = findViewById(R.id.show_detailss);
        tvmessage.setText(message);


        TextView tv_title = findViewById(android.support.v4.R.id.title);
        tv_title.setText(title);


        // Null or empty alert becomes "" so the replace call below cannot throw.
        String aet = TextUtils.isEmpty(alert) ? "" : alert;
        String commitText = aet.replace("申请的", "所在的");
        //去除提醒文字
        if (commitText.endsWith("提醒")) {
            // Drops the trailing two characters "提醒", so a 10-character text ending in them keeps
            // its first 8.
            commitText = commitText.substring(0, commitText.length() - 2);
        }
        TextView textView = findViewById(com.xuexiang.xui.R.id.info);
        textView.setText(commitText);


        ///极光消息数显示
        try {
            // The launcher badge and the saved count are both reset to 0, the count stored as the
            // string "0"; an error here is logged and does not stop the jump logic below.
            int badgeCount = 0;
            BadgeUtils.setCount(badgeCount, context);
            SPUtils.put(context, "jpush_index_count", String.valueOf(badgeCount));
        } catch (Exception ea) {
            print.all(ea.getMessage());
        }

        //跳转已办待办详情
        try {
            // If extra is null, not valid JSON, or has no type, the resulting exception is caught
            // and logged, skipping this branch.
            mmfor_tuisong_bean mmfor_tuisong_bean = new Gson().fromJson(extra, mmfor_tuisong_bean.class);
            if (mmfor_tuisong_bean.getType().equals("5")) {
                post_okhttp3_data_getdatacc(mmfor_tuisong_bean.getId());
            }
        } catch (Exception eb) {
            print.all(eb.getMessage());
        }


        //跳转待办对应的详情
        try {
            // Parsed again in a separate try so a failure in the type "5" check does not skip this
            // one; a given type matches at most one branch.
            mmfor_tuisong_bean mmfor_tuisong_bean = new Gson().fromJson(extra, mmfor_tuisong_bean.class);
            if (mmfor_tuisong_bean.getType().equals("2")) {
                post_okhttp3_data_postcc(mmfor_tuisong_bean.getId());
            }
        } catch (Exception eb) {
            print.all(eb.getMessage());
        }

    }

    //数据
    public void post_okhttp3_data_getdatacc(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        okhttp3net.getInstance().post("api-m/userTransactionNode/selectByPrimaryKey", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String string) {
                try {
                    mmbean_for_tuisong_beanc mmbean_for_tuisong_beanc = new Gson().fromJson(string, mmbean_for_tuisong_beanc.class);
                    Intent intent = new Intent(context, chakan_detailsc.class);
                    intent.putExtra("TransactionId", mmbean_for_tuisong_beanc.getData().getTransactionId());
                    intent.putExtra("nodeid", mmbean_for_tuisong_beanc.getData().getNodeId());
                    context.startActivity(intent);
                    // Reached only after startActivity succeeds; a parse error or missing data
                    // leaves this screen open.
                    finish();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    //数据
    public void post_okhttp3_data_postcc(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        okhttp3net.getInstance().post("api-m/taskNeedToDo/selectByPrimaryKey", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String string) {
                try {
                    mcget_no_beanc mcget_no_beanc = new Gson().fromJson(string, mcget_no_beanc.class);
                    String kinds = mcget_no_beanc.getData().getKinds();
                    // A null kinds throws here, landing in the outer catch, so the activity is not
                    // finished.
                    if (kinds.equals("1")) {
                        Intent intent = new Intent(context, chakan_detailsc.class);
                        intent.putExtra("TransactionId", mcget_no_beanc.getData().getTransactionId());
                        intent.putExtra("nodeid", mcget_no_beanc.getData().getNodeId());
                        context.startActivity(intent);
                    } else if (kinds.equals("2") || kinds.equals("3")) {
                        try {
                            Intent intent = new Intent(context, news_details_list.class);
                            intent.putExtra("id", mcget_no_beanc.getData().getKindsId());
                            context.startActivity(intent);
                        } catch (Exception eb) {
                            print.all(eb.getMessage());
                        }
                    } else if (kinds.equals("4")) {
                        try {
                            Intent intent = new Intent(context, zhidu_details.class);
                            intent.putExtra("id", mcget_no_beanc.getData().getKindsId());
                            context.startActivity(intent);
                        } catch (Exception eb) {
                            print.all(eb.getMessage());
                        }
                    }
                    // Runs for every kinds value, including ones that open no screen.
                    finish();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }
}
