/*
 * Collects a username, a password and a confirmation, checks them, and posts the username and
 * password as JSON to a registration endpoint. user_mm_regg is the click handler: it runs the
 * checks and calls post_okhttp3_data only after all of them pass. post_okhttp3_data then reads the
 * fields again and shows the server's reply.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.myBaseActivity;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class mmreg extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmreg);
        setStatusBar_chen_cm(1);
    }

    // 注册
    public void user_mm_regg(View v) {

        // 判断账号是否为空
        EditText username = (EditText) findViewById(R.id.username);
        // Each empty field shows its own hint text as the error, and the return means only the
        // first empty field is reported.
        if (username.getText().toString().isEmpty()) {
            mmdialog.showError(username.getHint().toString());
            return;
        }

        // 判断密码是否为空
        EditText password = (EditText) findViewById(R.id.password);
        if (password.getText().toString().isEmpty()) {
            mmdialog.showError(password.getHint().toString());
            return;
        }

        // 判断确认密码是否为空
        EditText password_res = (EditText) findViewById(R.id.password_res);
        if (password_res.getText().toString().isEmpty()) {
            mmdialog.showError(password_res.getHint().toString());
            return;
        }

        // 判断两次密码是否一致
        if (!password.getText().toString().equals(password_res.getText().toString())) {
            // The comparison is exact string equality, so case and spaces count.
            mmdialog.showError("两次输入的密码不正确");
            return;
        }

        // The confirmation value is only compared, never sent.
        post_okhttp3_data();

    }

    public void post_okhttp3_data() {

        Map<String, Object> params = new HashMap<>();
        // The fields are read again here instead of being passed in, so calling post_okhttp3_data
        // directly skips every check.
        params.put("username", ((EditText) findViewById(R.id.username)).getText().toString());
        params.put("password", ((EditText) findViewById(R.id.password)).getText().toString());

        okhttp3net.getInstance().postJson("api-m/multiuser-anon/insertMultiUser", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                return_bean bean = new Gson().fromJson(data, return_bean.class);
                // A ret of 200 counts as success; any other value shows the server's msg as the
                // error.
                if (bean.getRet() == 200) {
                    mmdialog.showSuccess("注册成功");
                    myfunction.yanchi_finish(context);
                    return;
                }
                mmdialog.showError(bean.getMsg());
            }

            @Override
            public void onError(String error) {
                // Transport errors are only logged, and no dialog is shown.
                print.all(error);
            }
        });
    }
}
