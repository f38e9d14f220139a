/*
 * Lets the user change their password: it checks the new-password entries, then posts the stored
 * user id with the new and old passwords as JSON to the first-update-password endpoint. The
 * callback decides the outcome: a response with ret 200 saves a flag and closes the screen, and
 * anything else shows an error dialog.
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
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class update_passwordddd extends myBaseActivity {
    private Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_passwordddd);
        myfunction.setView(context,R.id.show_title,"修改密码");
    }
    public void mmsubjimt_ok(View view) {
        String new_pass=((EditText)findViewById(R.id.xin_pass)).getText().toString();
        String new_pass2=((EditText)findViewById(R.id.xin_pass_res)).getText().toString();
        // Only the new password is checked for emptiness; the old-password field is sent as typed.
        if (new_pass.isEmpty()){
            mmdialog.showError("新密码不能为空");
            return;
        }
        // Exact, case-sensitive comparison, so trailing spaces in either field count as a
        // mismatch.
        if (!new_pass.equals(new_pass2)){
            mmdialog.showError("2次输入密码不一致");
            return;
        }
        post_okhttp3_data();
    }
    public void post_okhttp3_data() {
        // okhttp发送post上传json
        HashMap<String, String> mm=new HashMap<String,String>();
        // When no user id is stored, the default passed here is sent instead.
        mm.put("id", SPUtils.get(context,"userid","").toString());
        // Re-reads the field rather than reusing the validated value; both come from the same
        // view.
        mm.put("password",((EditText)findViewById(R.id.xin_pass)).getText().toString());
        mm.put("oldPassword",((EditText)findViewById(R.id.yuan_pass)).getText().toString());
        okhttp3net.getInstance().postJson( "api-m/multiuser-anon/firstUpdatePassword",mm,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                //data是返回的json数据,return_bean接受json格式
                Gson gson =new Gson();
                return_bean ret=gson.fromJson(data, return_bean.class);
                // Only ret 200 counts as success; any other code shows the server's own message.
                if(ret.getRet() == 200){
                    mmdialog.showSuccess("编辑成功");
                    // The flag is saved before the delayed finish, so it is stored even if the
                    // screen closes right after.
                    SpUtil.spSave(context, "hx_erp","firstLogin", "1");
                    myfunction.yanchi_finish(context);
                }else{
                    mmdialog.showError(ret.getMsg());
                }
            }
            @Override
            public void onError(String data) {
                // A failed request is printed and an error dialog is shown.
                print.all(data);
                mmdialog.showError("修改密码失败，请检查网络后重试");
            }
        });
    }

}
