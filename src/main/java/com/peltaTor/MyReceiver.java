/*
 * Receives broadcasts from the JPush SDK and branches on the intent action. Registration,
 * rich-push callbacks and connection changes are only logged, and custom messages are passed to a
 * local broadcast while JPushMainActivity.isForeground is true. An arrived notification whose
 * alert contains either spelling of "not logged in" goes to customNotify_intercept; any other
 * raises a badge count kept in SPUtils under "jpush_index_count". A tapped notification opens the
 * mail inbox when the alert mentions mail, and otherwise TestActivity with the push extras. The
 * whole of onReceive runs inside one try whose exceptions are discarded.
 */
package com.peltaTor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.activity.TemplateActivity;
import com.activity.oa_home.mail.MailInboxListActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import rennevia.myTools.print;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by every Logger and Log call in this receiver.
     */
    private static final String TAG = "JIGUANG-Example";

    /**
     * With no extras, bundle is null and printBundle's keySet call throws at once; the outer catch
     * discards it, so no branch runs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before any branch, so every action first logs all of its extras.
            Logger.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Each action test puts the constant first, so a null action reaches the final else
            // instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration ID is only logged here; it is not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Forwarding happens only when processCustomMessage finds JPushMainActivity in the
                // foreground.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt gives 0 when the key is missing; here the ID is only logged.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                String value = bundle.getString("cn.jpush.android.ALERT");
                // Turning a null alert into "" lets the contains checks below run without
                // throwing.
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                Log.e(TAG,"接收到推送下来的通知.value="+value);
                // 判断是否包含未登录/未登陆
                if (value.contains("未登录") || value.contains("未登陆")){
                    // These notifications skip the badge update below, so the stored count stays
                    // the same.
                    customNotify_intercept(context,bundle);
                } else {
                    try {
                        //角标
                        int count=0;
                        // The count is stored as a string. If the key is missing, "" makes
                        // Integer.valueOf throw, count stays 0, and the first notification gives
                        // badge 1. If "4" is stored, the badge becomes 5 and "5" is saved.
                        try {
                            String jpush_count = SPUtils.get(context, "jpush_index_count", "").toString();
                            count = Integer.valueOf(jpush_count);
                        } catch (Exception ex) {
                            print.all(ex.getMessage());
                        }
                        count++;
                        print.string("jpush_index_count="+count);
                        BadgeUtils.setCount(count, context);//最新的角标+1
                        // Saved as a String so the parse in the read above accepts it next time.
                        SPUtils.put(context, "jpush_index_count", String.valueOf(count));//更新sp的角标数量
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 用户点击打开了通知");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                String value = bundle.getString("cn.jpush.android.ALERT");
                // Null extras and alert become "" so the logging and the contains check do not
                // fail.
                if (TextUtils.isEmpty(extras)) { extras = ""; }
                if (TextUtils.isEmpty(value)) { value = ""; }
                Log.e(TAG,"用户点击打开了通知.extras="+extras);
                Log.e(TAG,"用户点击打开了通知.value="+value);

                //打开自定义的Activity
                try {
                    // An alert containing "邮件" opens MailInboxListActivity and returns, so
                    // TestActivity is skipped.
                    if (value.contains("邮件")) {
                        Intent i = new Intent(context, MailInboxListActivity.class);
                        // NEW_TASK is needed because the activity is started from a receiver
                        // context, not from an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        return;
                    }
                } catch (Exception e) {
                }
                // Reached for any other alert, or when starting the mail screen throws; the whole
                // push bundle goes along as extras.
                Intent i = new Intent(context, TestActivity.class);
                i.putExtras(bundle);
                // CLEAR_TOP finishes any activities above an existing TestActivity in its task
                // instead of stacking a new copy over them.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // false is used when the intent lacks the connection extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

            } else {
                // Any other action is logged and not acted on.
                Logger.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    //打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key. NOTIFICATION_ID is read as int and CONNECTION_CHANGE as boolean
        // so they print their typed values; other keys go through bundle.get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA logs a note and adds no line for that key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // EXTRA is expanded into one line per top-level JSON key. For example,
                    // {"a":1,"b":"x"} gives "[a - 1]" and "[b - x]", each tagged with the EXTRA
                    // key. Malformed JSON logs an error and adds nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // bundle.get returns an Object, and concatenation prints its toString, or "null".
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //send msg to JPushMainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // Unless JPushMainActivity.isForeground is set, the custom message is dropped without any
        // broadcast.
        if (JPushMainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // A listener must register for this exact action string to receive the message.
            Intent msgIntent = new Intent("com.peltaTor.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The message is always put, even when null. "extras" is attached only when it parses
            // as a JSON object with at least one key, so "{}" or malformed text leaves it out.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    /**
     * On API 26 and up the work goes to customNotify2_intercept. Below that, a NotificationCompat
     * notification is built with its title from NOTIFICATION_CONTENT_TITLE and its text from
     * ALERT.
     */
    private void customNotify_intercept(Context context,Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            customNotify2_intercept(context,bundle);
        } else {
            //获取ID和内容
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setTicker(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            mBuilder.setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            mBuilder.setContentText(bundle.getString("cn.jpush.android.ALERT"));
            mBuilder.setAutoCancel(true);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setSmallIcon(R.mipmap.mmlogo);
            Notification notification = mBuilder.build();
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // 设置通知的点击行为：这里启动一个 Activity
            Intent intent = new Intent(context, TemplateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            } catch (Exception e) {
            }
            // 使用PendingIntent作为参数启动Activity
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            // The notification ID doubles as the request code, so different IDs get separate
            // PendingIntents. FLAG_UPDATE_CURRENT refreshes one that already has the same code.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The same ID is cancelled right after notify, which removes the notification this
            // method just posted.
            mNotifyMgr.notify(notificationId, notification);
            mNotifyMgr.cancel(notificationId);
        }
    }

    //android8.0及以上
    private void customNotify2_intercept(Context context,Bundle bundle) {
        // Repeating the API 26 check keeps NotificationChannel and the two-argument
        // Notification.Builder from being reached on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG,"极光推送8.0处理");
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The package name is the channel ID. Creating a channel whose ID already exists does
            // not duplicate it, and a changed importance is not applied to the existing channel.
            String channelId = context.getPackageName(); //包名
            String channelName = "消息推送";//channel名称
            int importance = NotificationManager.IMPORTANCE_HIGH;//重要等级
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setLightColor(Color.RED);//配置指示灯
            channel.enableVibration(true);//配置震动
            channel.setShowBadge(true);//显示小红点
            // The array alternates off and on durations in milliseconds, starting with the delay
            // before the first vibration.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});//自定义波形
            mNotifyMgr.createNotificationChannel(channel);//将渠道添加到notification manager中
            Notification.Builder notification = new Notification.Builder(context, channelId);//与channel的id关联
            //notification中设置icon，title.content等参数
            notification.setSmallIcon(R.mipmap.mmlogo);
            notification.setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            notification.setContentText(bundle.getString("cn.jpush.android.ALERT"));
            notification.setTicker(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            notification.setShowWhen(true);
            notification.setAutoCancel(true);
            // 设置通知的点击行为：这里启动一个 Activity
            Intent intent = new Intent(context, TemplateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            } catch (Exception e) {
            }
            // 使用PendingIntent作为参数启动Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Unlike the pre-26 path, the request code here is always 0, so all these
            // notifications share one PendingIntent that FLAG_UPDATE_CURRENT refreshes.
            notification.setContentIntent(pendingIntent);
            // A missing NOTIFICATION_ID reads as 0. The same value is cancelled at once, which
            // removes the notification just posted.
            mNotifyMgr.notify(bundle.getInt("cn.jpush.android.NOTIFICATION_ID"), notification.build());
            mNotifyMgr.cancel(bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        }
    }

}
