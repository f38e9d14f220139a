/*
 * Logs in as one of several preset accounts picked by tapping its name, then stores the session
 * and moves to the main screen. The click handler chooses a password by username and posts the
 * login. On success the tokens are saved, and get_user_info stores the user id and then binds the
 * device's push registration id to it. Meanwhile a 2.5 s timer opens symenix and closes this
 * screen, separate from those requests.
 */
package com.renratix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.base.myBaseActivity;
import com.rendador.loginnn_bean;
import com.rendador.user_info_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.symenix.symenix;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class switch_userlogin extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_userlogin);

        myfunction.setView(context,R.id.show_title,"切换登陆");
    }

    /**
     * The clicked view must be a TextView, since its text is the username; other view types throw
     * ClassCastException. Two names have their own fixed password and every other name uses the
     * default.
     */
    public void click_cliccc1(View view){
        String username = ((TextView)view).getText().toString();
        print.string("username="+username);
        String password = "<DEFAULT_PASSWORD>";
        if (username.equals("leader")){
            password = "<LEADER_PASSWORD>";
        }else if (username.equals("李明")){
            password = "<USER_PASSWORD>";
        }else {
            password = "<DEFAULT_PASSWORD>";
        }

        post_okhttp3_data(username,password);
    }


    public void post_okhttp3_data(String usernameString,String passwordString) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("username", usernameString);
        map.put("password", passwordString);
        okhttp3net.getInstance().post("sys/multiLoginApp", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                loginnn_bean   mloginnn_bean  = new Gson().fromJson(result,loginnn_bean.class);
                // A ret of 200 means success; any other value shows the server's msg in an error
                // dialog.
                if (mloginnn_bean.getRet()==200){
                    try{
                        // A failure while saving tokens is only logged, and the flow still goes on
                        // to get_user_info and the success timer.
                        SPUtils.put(context,"token",mloginnn_bean.getData().getAccess_token());
                        SPUtils.put(context,"token_r",mloginnn_bean.getData().getRefresh_token());
                    }catch (Exception e){
                        print.all(e.getMessage());
                    }

                    // Started without waiting; the success dialog and the 2.5 s timer below run
                    // whatever its outcome, so symenix can open before the user id is saved.
                    get_user_info();

                    //显示结果
                    mmdialog.showSuccess("登陆成功");
                    //延时加载
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(context,symenix.class));
                            finish();  }},2500);//延迟2.5秒
                }
                else {
                    //显示错误
                    mmdialog.showError(mloginnn_bean.getMsg());
                }
            }
            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    // The new account's id is stored before the device's push id is bound to it.
    public void get_user_info() {
        okhttp3net.getInstance().get("api-m/users/current", new HashMap<String, Object>(), new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    // A failed parse or missing data also skips the push id update, since both sit
                    // in the same try.
                    SPUtils.put(context, "userid", new Gson().fromJson(result, user_info_bean.class).getData().getId());
                    post_okhttp3_data_update_jpushID();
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

    /**
     * Reads the userid stored by get_user_info, so it must run after that save; a successful
     * response is ignored and only errors are logged.
     */
    public void post_okhttp3_data_update_jpushID(){
        //当前设备的极光 id
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        HashMap<String,Object> map = new HashMap<>();

        map.put("jpushRegistrationId", rid);
        //本地存储中读取数据
        map.put("id", SPUtils.get(context,"userid","").toString());

        okhttp3net.getInstance().postJson("api-m/multiuser-anon/insertOrUpdateMultiUser", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
            }
            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }
}
