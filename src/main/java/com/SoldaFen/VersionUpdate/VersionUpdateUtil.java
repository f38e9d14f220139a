/*
 * Runs app update checks through a single handler. versionUpdate posts a delayed message, and the
 * handler either starts the update library's check directly or first fetches a version URL. That
 * fetch runs asynchronously with OkHttp, compares the server's versionCode with the installed one,
 * and posts back to the handler when the server's is higher. The next step makes sure that on
 * Android O and later the app may install packages, sending the user to settings if not;
 * onActivityResult resumes the check after that screen returns.
 */
package com.SoldaFen.VersionUpdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.SoldaFen.VersionUpdate.autoupdateproject.UpdateModel;
import com.SoldaFen.VersionUpdate.cretinautoupdatelibrary.utils.CretinAutoUpdateUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class VersionUpdateUtil {

     /**
      * Lazily created by getInstance; the setter can replace it, and getInstance then returns
      * whatever was set.
      */
     private static VersionUpdateUtil versionUpdateUtil;

    public static VersionUpdateUtil getVersionUpdateUtil() {
        return versionUpdateUtil;
    }

    public static void setVersionUpdateUtil(VersionUpdateUtil versionUpdateUtil) {
        VersionUpdateUtil.versionUpdateUtil = versionUpdateUtil;
    }

    /**
     * Tags the install-permission settings screen so onActivityResult can recognise its result.
     */
    private      final     int versionUpdatePageRequestCode = 1;
    /**
     * Stored only by message type 1 and read when the handler processes message 1, so a direct
     * check (type 0) never touches it.
     */
    private Activity activity;
    private VersionUpdateUtil() {

        // A Handler built without a looper argument binds to the constructing thread's looper, so
        // the first getInstance call must come from a thread that has one, normally the main
        // thread; dialogs and checks then run there.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                // what 0 fetches the version URL, 1 handles a newer server version and 2 starts
                // the library check; every case expects a Context in msg.obj.
                switch (msg.what) {
                    case 0:
                        Bundle bundle = msg.getData();
                        String versionUpdatePhpUrl = bundle.getString("versionUpdatePhpUrl");
                        versionUpdate_before((Context) msg.obj, versionUpdatePhpUrl);
                        break;

                    case 1:

                        versionUpdate_after((Context) msg.obj, activity);
                        break;

                    case 2:

                        CretinAutoUpdateUtils.getInstance((Context) msg.obj).check();

                        break;
                }
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VersionUpdateUtil getInstance() {
        if (null == versionUpdateUtil) {
            versionUpdateUtil = new VersionUpdateUtil();
        }
        return getVersionUpdateUtil();
    }

    public void init( int appIcon,String baseUrl) {
        CretinAutoUpdateUtils.init(new CretinAutoUpdateUtils.Builder()
                .setBaseUrl(baseUrl)
                .setIgnoreThisVersion(true)
                .setShowType(2)
                .setIconRes(appIcon)
                .showLog(true)
                .setRequestMethod(4)
                .setTransition(new UpdateModel())
                .build());
    }

    /**
     * Releases the library's update instance for this context.
     */
    public void destory(Context context) {
        CretinAutoUpdateUtils.getInstance(context).destroy();
    }

    Handler handler;

    /**
     * delay is in milliseconds; for example versionUpdate(2000, 1, ctx, url, act) fetches url
     * after two seconds, while a message_type other than 0 or 1 posts nothing.
     */
    public void versionUpdate(long delay, int message_type, Context context, String versionUpdatePhpUrl, Activity activity) {
        //message_type: 0: check directly  1: check the version URL first
        if(message_type == 0){
            Message message = new Message();
            message.what = 2;
            message.obj = context;
            handler.sendMessageDelayed(message, delay);
        }else if(message_type == 1){

            this.activity=activity;
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            message.obj = context;
            bundle.putString("versionUpdatePhpUrl", versionUpdatePhpUrl);
            message.setData(bundle);
            handler.sendMessageDelayed(message, delay);
        }

    }

    /**检查版本信息
     * @param context
     */
    private void versionUpdate_before(Context context, String versionUpdatePhpUrl) {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .get()
                .url(versionUpdatePhpUrl)
                .build();

        // The callbacks run on an OkHttp worker thread, which is why a newer version is reported
        // by posting to the handler instead of showing UI here.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("versionUpdate_before", "onFailure_err:" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful response is closed unread; on success, string() reads and
                // releases the body.
                if (response.isSuccessful()){
                    String str = response.body().string();
                    try{
                        String thisPackageName = context.getPackageName();
                        PackageInfo local_packageInfo = context.getPackageManager().getPackageInfo(thisPackageName, 0);
                        int versionCode = local_packageInfo.versionCode;
                        JSONObject obj=new JSONObject(str);

                        // Expects a top-level versionCode key; a missing key or a non-numeric
                        // value throws and is only logged. If the server sends 12 and the
                        // installed code is 11, message 1 is posted; at 11 or lower nothing
                        // happens.
                        String updating_version_code_string = obj.get("versionCode").toString();
                        int updating_version_code=Integer.parseInt(updating_version_code_string);
                        if (updating_version_code > versionCode) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = context;
                            handler.sendMessage(message);
                        }
                    }catch (Exception e){
                        Log.e("versionUpdate_before", "onResponse_err:" + e.toString());
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    private void versionUpdate_after(Context context, Activity activity) {

        // canRequestPackageInstalls exists from API 26, so older versions go straight to the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = activity.getApplicationContext().getPackageManager().canRequestPackageInstalls();
            if (!b) {
                /**
                 * 弹窗说明，并跳转设置页面
                 */
                new AlertDialog.Builder(context).setMessage("发现新版本,您没有开启应用程序更新下载app的权限,需要自行开启!")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                // The result reaches the activity's own onActivityResult, which
                                // has to forward it to this class's onActivityResult for the check
                                // to continue.
                                activity.startActivityForResult(intent, versionUpdatePageRequestCode);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context, "您取消了权限的设置", Toast.LENGTH_SHORT).show();
                                // Declining closes the activity instead of checking for the
                                // update.
                                activity.finish();
                            }
                        }).setCancelable(false).show();
            } else {
                CretinAutoUpdateUtils.getInstance(context).check();
            }
        } else {
            CretinAutoUpdateUtils.getInstance(context).check();
        }

    }

    /**
     * Ignores every request code except the settings one; if install permission is now granted the
     * check starts, otherwise the activity is finished.
     */
    public void onActivityResult(Activity activity, int requestCode) {

        if (requestCode == versionUpdatePageRequestCode) {
            boolean b=false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                b = activity.getApplicationContext().getPackageManager().canRequestPackageInstalls();
            }

            if (b) {
                CretinAutoUpdateUtils.getInstance(activity).check();
            } else {
                Toast.makeText(activity, "您取消了权限的设置!", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }

    }


}
