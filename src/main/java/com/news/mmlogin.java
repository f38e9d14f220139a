/*
 * Login screen that sends the typed username and password, stores the returned tokens and user
 * details in preferences, then opens the next screen. Sending is gated on the privacy agreement
 * screen: user_loginn registers a callback there, and only its ok_click calls post_okhttp3_data. A
 * successful login chains into get_user_info, which stores userid before
 * post_okhttp3_data_update_jpushID reads it back. It then routes either to the password change
 * screen or, after 2.5 s, to FastNaviMainActivity. A switch and its label choose the siteid
 * preference, "1" or "2", and onCreate also starts the version update flow.
 */
package com.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.SoldaFen.SoftCretinAutoUpdateUtils;
import com.SoldaFen.SoftUpdateEntity;
import com.SoldaFen.VersionUpdate.VersionUpdateUtil;
import com.activity.app.FastNaviMainActivity;
import com.activity.app.UserPrivacyAgreementActivity;
import com.base.myBaseActivity;
import com.rendador.app_version_bean;
import com.rendador.loginnn_bean;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.ConstantUtil;
import rennevia.okhttp3net.okhttp3net;

public class mmlogin extends myBaseActivity {
    private Context context = this;
    /**
     * Request code for the unknown-sources settings screen that handle_quanxian opens;
     * onActivityResult matches on it.
     */
    int REQUEST_CODE_UNKNOWN_APP = 10125;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmlogin);
        setStatusBar_chen_cm(1);


        // 先设置测试模式siteid默认为1
        SPUtils.put(context, "siteid", "1");
        // siteid has just been reset to "1" on every open, which matches an unchecked switch.
        // Toggling writes "2" when checked and "1" when not, and sets the label text to match.
        Switch mmSwitch = findViewById(R.id.mmwitch1111aa);
        mmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.put(context, "siteid", "2");
                } else {
                    SPUtils.put(context, "siteid", "1");
                }
                ((TextView) findViewById(R.id.tv_startTestModel)).setText(isChecked ? "关闭测试模块" : "开启测试模式");
            }
        });
        // Lets a tap on the label flip the switch as well.
        startTestModelBtnClickListener();


        //初始化自动更新控制器
        SoftCretinAutoUpdateUtils.setIniCtrlData(context);
        // 使用版本更新工具类更新apk
        VersionUpdateUtil.getInstance().versionUpdate(1000, 1, this, ConstantUtil.local("http://appupdate.example/android/android_code.php"), this);


        /**
         * 优化上一次登录过后的账号和密码
         */
        String lastLoginName = getIntent().getStringExtra("loginName");
        // The fields are prefilled from intent extras, not from the loginName/loginPwd preferences
        // saved after a login; a missing extra leaves the field empty.
        String lastLoginPwd = getIntent().getStringExtra("loginPwd");
        ((EditText) findViewById(R.id.username)).setText(TextUtils.isEmpty(lastLoginName) ? "" : lastLoginName);
        ((EditText) findViewById(R.id.password)).setText(TextUtils.isEmpty(lastLoginPwd) ? "" : lastLoginPwd);

    }


    /**
     * 是否更新
     */
    public void check_is_update_app() {
        HashMap<String, Object> data = new HashMap<>();
        okhttp3net.getInstance().get_noToken(SoftUpdateEntity.json_string_for_app_update, data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String mydata) {
                try {
                    app_version_bean cc = new Gson().fromJson(mydata, app_version_bean.class);
                    int localVersionCode = myfunction.packageCode(context);
                    // Only a server version code strictly higher than the installed package code
                    // starts handle_quanxian; any parse failure, including missing data, is caught
                    // and logged.
                    if (cc.getData().getServerAppVersionCode() > localVersionCode) {
                        //更新
                        handle_quanxian();
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }


            @Override
            public void onError(String e) {
                Log.e("----onError----", e);
            }
        });
    }


    void handle_quanxian() {
        // API 26 and later need this app's install-unknown-apps permission. Without it, the
        // settings page for this package is opened and the update check waits for
        // onActivityResult; older versions check at once.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean canInstall = ((Activity) context).getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                SoftCretinAutoUpdateUtils.getInstance(context, true).check();
            } else {//请求安装未知应用来源的权限
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            }
        } else {
            SoftCretinAutoUpdateUtils.getInstance(context, true).check();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check runs when the settings screen returns, whether or not the permission was
        // granted; every result is also handed to VersionUpdateUtil.
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            SoftCretinAutoUpdateUtils.getInstance(context, true).check();
        }
        VersionUpdateUtil.getInstance().onActivityResult(this, requestCode);
    }


    public void gogo_reg(View v) {
        startActivity(new Intent(context, mmreg.class));
    }

    public void user_loginn(View v) {
        startActivity(new Intent(context, UserPrivacyAgreementActivity.class));
        // The login request is sent only from this callback, that is, after the agreement screen
        // reports confirmation.
        UserPrivacyAgreementActivity.setFunctionClickListen(new UserPrivacyAgreementActivity.FunctionClickListen() {
            @Override
            public void ok_click() {
                post_okhttp3_data();
            }
        });

    }


    public void userPrivacyAgreement_click(View v) {
        Intent intent = new Intent(context, UserPrivacyAgreementActivity.class);
        intent.putExtra("pageType", 1);
        startActivity(intent);
        // A do-nothing callback is registered here, so confirming the agreement from this entry
        // point sends no login.
        UserPrivacyAgreementActivity.setFunctionClickListen(new UserPrivacyAgreementActivity.FunctionClickListen() {
            @Override
            public void ok_click() {

            }
        });
    }


    public void post_okhttp3_data() {
        HashMap<String, Object> data = new HashMap<>();
        // Field values are read at send time; the same fields are read again on success so they
        // can be saved.
        data.put("username", ((EditText) findViewById(R.id.username)).getText().toString());
        data.put("password", ((EditText) findViewById(R.id.password)).getText().toString());
        okhttp3net.getInstance().post("sys/multiLoginApp", data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String mydata) {
                loginnn_bean cc = new Gson().fromJson(mydata, loginnn_bean.class);
                // Only ret 200 counts as success; any other code shows the server's msg.
                if (cc.getRet() == 200) {
                    // A failure while storing the tokens is only logged; get_user_info still runs.
                    try {
                        SPUtils.put(context, "token", cc.getData().getAccess_token());
                        SPUtils.put(context, "token_r", cc.getData().getRefresh_token());
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    get_user_info();
                    mmdialog.showSuccess("登录成功");

                    // The typed credentials are saved in the hx_erp preferences under loginName
                    // and loginPwd.
                    SpUtil.spSave(context, "hx_erp", "loginName", ((EditText) findViewById(R.id.username)).getText().toString());
                    SpUtil.spSave(context, "hx_erp", "loginPwd", ((EditText) findViewById(R.id.password)).getText().toString());
                } else {
                    mmdialog.showError(cc.getMsg());
                }
            }


            @Override
            public void onError(String e) {
                print.all(e);
                ToastUtils.toast("服务器异常");
            }
        });

    }

    public void get_user_info() {
        HashMap<String, Object> data = new HashMap<>();
        okhttp3net.getInstance().get("api-m/users/current", data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String mydata) {
                user_info_bean cc = new Gson().fromJson(mydata, user_info_bean.class);
                try {
                    // userid must be stored before post_okhttp3_data_update_jpushID runs, because
                    // that method reads it back from SPUtils.
                    SPUtils.put(context, "userid", cc.getData().getId());
                    post_okhttp3_data_update_jpushID();
                    SPUtils.put(context, "username", cc.getData().getUsername());
                    String fastnaviInterfacetype = cc.getData().getInterfaceType();
                    // An empty or missing interface type falls back to "1" before it is saved.
                    fastnaviInterfacetype = TextUtils.isEmpty(fastnaviInterfacetype) ? "1" : fastnaviInterfacetype;
                    Log.e("mmLogin", "快捷导航界面类型=" + fastnaviInterfacetype);
                    SpUtil.spSave(context, "hx_erp", "fastnaviInterfacetype", fastnaviInterfacetype);

                    // ifFirstLogin 0 opens the password change screen and leaves this screen open;
                    // any other value opens the main screen after 2500 ms and closes this one.
                    if (cc.getData().getIfFirstLogin() == 0) {//需要修改密码
                        Intent intent = new Intent(mmlogin.this, update_passwordddd.class);
                        startActivity(intent);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivity(new Intent(context, FastNaviMainActivity.class));
                                finish();
                            }
                        }, 2500);
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    // Kept in its own try so that the real name is still attempted when the steps
                    // above throw.
                    SPUtils.put(context, "RealName", cc.getData().getRealName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String e) {
                print.all(e);
                ToastUtils.toast("服务器异常");
            }
        });

    }


    public void post_okhttp3_data_update_jpushID() {
        // Sends the push registration id from JPushInterface together with the stored userid; the
        // reply is ignored and errors are only logged.
        String jpushID = JPushInterface.getRegistrationID(getApplicationContext());
        HashMap<String, Object> data = new HashMap<>();
        data.put("jpushRegistrationId", jpushID);
        data.put("id", SPUtils.get(context, "userid", "").toString());
        okhttp3net.getInstance().postJson("api-m/multiuser-anon/updateSelective", data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String mydata) {
            }

            @Override
            public void onError(String e) {
                print.all(e);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁资源回收
        VersionUpdateUtil.getInstance().destory(this);
    }

    /**
     * 切换到测试模式的点击监听
     */
    private void startTestModelBtnClickListener() {
        Switch testModelSwitchView =
                (Switch) findViewById(R.id.mmwitch1111aa);
        findViewById(R.id.tv_startTestModel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = testModelSwitchView.isChecked();
                Log.e("mmlogin", "startTestModelBtnClickListener.isChecked=" + isChecked);
                // setChecked fires the switch's OnCheckedChangeListener when the state changes,
                // and that listener is what writes siteid; the label text set below repeats what
                // the listener sets.
                testModelSwitchView.setChecked(!isChecked);
                // 这里切换一次，就应该是设置为另一个值
                boolean isTestModel = !isChecked;
                ((TextView) findViewById(R.id.tv_startTestModel)).setText(isTestModel ? "关闭测试模块" : "开启测试模式");

            }
        });
    }


}
