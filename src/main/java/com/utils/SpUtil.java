/*
 * Keeps login credentials and assorted app settings in the private preferences file named by
 * storageFlieName, and drives the silent re-login at startup. automaticLogon reads the saved name
 * and password and, if either is empty, if the request fails or if ret is not 200, opens mmlogin
 * and finishes the calling activity. On ret 200 it stores the tokens through SPUtils, starts
 * automaticlogonGetuserinfo, and 2500 ms later opens FastNaviMainActivity. The user-info callback
 * saves id, name and interface type and then calls automaticlogonUpdatejpushID, which reads userid
 * back, so that step must come after the save.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.activity.app.FastNaviMainActivity;
import com.rendador.loginnn_bean;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.news.mmlogin;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.HashMap;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * All members are static, so callers use SpUtil.spSave, SpUtil.spGet and SpUtil.automaticLogon
 * without an instance.
 */
public class SpUtil {
    /**
     * Shared by spSave and spGet and reassigned on every call, so it only points at whichever file
     * was opened last; no other method reads it.
     */
    private static SharedPreferences sp;

    /**
     * 登录成功总计次数
     */
    public static final String storageLoginOkCountKeyName = "loginOkCount";
    /**
     * 登录名
     */
    public static final String storageLoginnameKeyName = "loginName";
    /**
     * 登录的密码
     */
    public static final String storageLoginpwdKeyName = "loginPwd";
    /**
     * sharedPreferences file name
     */
    public static final String storageFlieName = "hx_erp";
    /**
     * 部门
     */
    public static final String storageDepartmentKeyName = "department";
    /**
     * 岗位
     */
    public static final String storagePostKeyName = "post";
    /**
     * 职位
     */
    public static final String storagePositionKeyName = "position";
    /**
     * 部门id
     */
    public static final String storageDepartmentIdKeyName = "departmentId";
    /**
     * 主界面视图类型
     */
    public static final String storageFastnaviInterfacetypeKeyName = "fastnaviInterfacetype";
    /**
     * 本地保存的引导界面
     */
    public static final String storageLocalGuideImgsKeyName = "localGuideImgs";
    /**
     * 执行框存储的意见权限值
     */
    public static final String storageTaskListOfferBaQuanxianKeyName = "taskListOfferBaQuanxian";
    /**
     * 任务管理执行框里的  -》  查看意见，的权限
     */
    public static final String storageTaskListSeeofferBaQuanxianKeyName = "taskListSeeofferBaQuanxian";
    /**
     * 任务管理执行框里的  -》  新增-发布任务，权限
     */
    public static final String storageTaskListFabureviewBaQuanxianKeyName = "taskListFabureviewBaQuanxian";
    /**
     * mail东西 ----------------------------------------------
     */
    /** 组织架构是否是选人状态的 */
    public static final String storageMailZuzhijiagouIsChooseKeyName = "mailZuzhijiagouIsChoose";
    /** 已选择人员的id */
    public static final String storageMailChoosePersonOkIdsKeyName = "mailChoosePersonOkIds";
    /** 已选择人员的名字 */
    public static final String storageMailChoosePersonOkNamesKeyName = "mailChoosePersonOkNames";
    /** 未读数量*/
    public static final String storageMailNoreadNumKeyName = "mailNoreadNum";

    /**
     * 自动登录保护控制 true ：启动，  false 不启动
     */
    public static final boolean automaticLogonControl = false;


    /**
     * 保存字段
     * @param key1 文件名字
     * @param key2 key1内key名字
     * @param s 内容
     */
    public static void spSave(Context context, String key1, String key2, String s) {
        // key1 names the preference file rather than a key, so spSave(ctx, storageFlieName,
        // storageLoginnameKeyName, "a") writes loginName = "a" into the file hx_erp.
        sp = context.getSharedPreferences(key1, Context.MODE_PRIVATE); //设置仅限本程序使用
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key2, s);
        // commit writes synchronously before returning, so a spGet straight after sees the new
        // value; its boolean result is not checked.
        editor.commit();
    }

    /**
     * 获取字段
     * @param key1 文件名字
     * @param key2 key1内key名字
     * @param moren 默认值
     * @return 内容
     */
    public static String spGet(Context context, String key1, String key2, String moren) {
        sp = context.getSharedPreferences(key1, Context.MODE_PRIVATE); //设置仅限本程序使用
        // Returns moren when key2 is absent from the file; a value of another type stored under
        // key2 makes getString throw ClassCastException.
        return sp.getString(key2, moren);
    }


    /**
     * 自动登录
     */
    public static void automaticLogon(final Activity activity) {

        HashMap<String, Object> params = new HashMap<>();
        // Both lookups default to "", so on a first run with nothing saved the empty check below
        // takes the manual-login path.
        String loginName = spGet(activity, storageFlieName, storageLoginnameKeyName, "");
        String loginPwd = spGet(activity, storageFlieName, storageLoginpwdKeyName, "");

        // TextUtils.isEmpty treats null and "" alike, so either missing field skips the network
        // call entirely.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPwd)) {
            activity.startActivity(new Intent(activity, mmlogin.class));
            // finish removes the calling activity, so pressing back on the login screen does not
            // return to it.
            activity.finish();
            return;
        }

        params.put("username", loginName);
        params.put("password", loginPwd);

        // Posts the saved credentials to sys/multiLoginApp, and the anonymous callback keeps a
        // reference to activity until the request completes.
        okhttp3net.getInstance().post("sys/multiLoginApp", params, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {

            // Gson parses the response text into loginnn_bean; only the ret code and the two
            // tokens inside data are read from it.
            loginnn_bean login_inbean = new Gson().fromJson(result, loginnn_bean.class);

                // Only ret 200 counts as success; any other value, such as 500, takes the else
                // branch to mmlogin.
                if (login_inbean.getRet() == 200) {
                    // If reading data or a token throws, the message is printed and the flow still
                    // goes on to fetch user info and open the main screen.
                    try {
                        SPUtils.put(activity, "token", login_inbean.getData().getAccess_token());
                        SPUtils.put(activity, "token_r", login_inbean.getData().getRefresh_token());
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    // Started without waiting: the user-info request runs alongside the 2500 ms
                    // delay below, and nothing ties the navigation to its completion.
                    SpUtil.automaticlogonGetuserinfo(activity);

                    // Handler() binds to the looper of the thread running this callback; the
                    // Runnable opens the main screen after 2500 ms whether or not the user-info
                    // and push-ID calls have finished.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(new Intent(activity, FastNaviMainActivity.class));
                            activity.finish();
                        }
                    }, 2500);
                } else {
                    activity.startActivity(new Intent(activity, mmlogin.class));
                    activity.finish();
                }
            }

            @Override
            public void onError(String s) {
                // A failed request logs its message and falls back to the manual login screen, the
                // same as a ret other than 200.
                print.all(s);
                activity.startActivity(new Intent(activity, mmlogin.class));
                activity.finish();
            }
        });
    }

    /**
     * 自动登录，获取用户信息
     */
    private static void automaticlogonGetuserinfo(final Activity activity) {
//先获取自己姓名和id
        HashMap<String, Object> paramss = new HashMap<>();
        // Sends no parameters and is issued only after the tokens were stored in the success
        // branch above.
        okhttp3net.getInstance().get("api-m/users/current", paramss, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

                user_info_bean user_info_inbean = new Gson().fromJson(result, user_info_bean.class);

                // One try covers id, username and interfaceType, so if getData() throws, none of
                // them is saved here, yet the push-ID update below still runs.
                try {
                    SPUtils.put(activity, "userid", user_info_inbean.getData().getId());
                    SPUtils.put(activity, "username", user_info_inbean.getData().getUsername());
                    String interfaceType = user_info_inbean.getData().getInterfaceType();
                    // A null or empty interfaceType is saved as "1", so a missing value still
                    // leaves a usable interface type in storage.
                    if (TextUtils.isEmpty(interfaceType)) {
                        interfaceType = "1";
                    }
                    // Written into hx_erp through spSave, whereas id and name go through SPUtils.
                    SpUtil.spSave(activity, SpUtil.storageFlieName, SpUtil.storageFastnaviInterfacetypeKeyName, interfaceType);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                // Placed after the try so it runs even when saving failed; it reads userid back,
                // so in that case it sends the "" default or whatever id was stored earlier.
                SpUtil.automaticlogonUpdatejpushID(activity);
                // RealName has its own try and is saved after the push-ID call starts, so a
                // failure here cannot stop that call.
                try {
                    SPUtils.put(activity, "RealName", user_info_inbean.getData().getRealName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            // Errors from this request are dropped silently; the main screen still opens after the
            // delay with whatever values were already stored.
            @Override
            public void onError(String e) {
            }
        });
    }


    /**
     * 自动登录，更新极光ID
     */
    private static void automaticlogonUpdatejpushID(final Activity activity) {
        // Read through the application context, so the lookup does not hold onto the activity
        // itself.
        String register_id = JPushInterface.getRegistrationID(activity.getApplicationContext());//获取极光推送服务的注册ID

        HashMap<String, Object> p = new HashMap<String, Object>();
        p.put("jpushRegistrationId", register_id);
        // userid was put by automaticlogonGetuserinfo just before this call; toString runs on
        // whatever SPUtils returns, with "" as the default.
        p.put("id", SPUtils.get(activity, "userid", "").toString());

        // Sent with postJson, unlike the login, which uses post; the success result is not read.
        okhttp3net.getInstance().postJson("api-m/multiuser-anon/updateSelective", p, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
            }

            @Override
            public void onError(String e) {
                print.all(e);
            }
        });

    }


}
