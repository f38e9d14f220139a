/*
 * Screen for adding one common phrase. A click handler checks the text field and, if it is filled,
 * posts its text as "language" to the save endpoint. A reply with ret 200 shows a success message
 * and passes the context to myfunction.yanchi_finish; any other ret, or a network error, shows the
 * error message. On API level 21 and above, onCreate makes the status bar transparent and lays the
 * content out under it.
 */
package com.renratix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

public class daiban_add_changyongyu extends myBaseActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_daiban_add_changyongyu);

        // The method checks the API level again, so it stays valid when a subclass calls it
        // elsewhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBar_chen_toumcc();
        }
    }



    /**
     * Takes a View so it can serve as a click handler. An empty field shows the field's hint as
     * the error and sends nothing.
     */
    public void addd_ccccyyyy(View v)
    {
        EditText infoo=(EditText) findViewById(R.id.infoo);
        if(infoo.getText().toString().isEmpty())
        {
            mmdialog.showError(infoo.getHint().toString());
        }else
        {
            post_okhttp3_data();
        }
    }

    //保存常用语
    public void post_okhttp3_data() {
        Map<String, Object> postParams = new HashMap<>();
        // Reads the field again at send time, so the text sent is whatever the field holds now.
        postParams.put("language", ((EditText)findViewById(R.id.infoo)).getText().toString());

        okhttp3net.getInstance().postJson("api-m/userCommonLanguage/save", postParams, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                return_bean myBean = new Gson().fromJson(data, return_bean.class);

                // Only ret 200 counts as success; for any other code the server's msg is shown.
                if(myBean.getRet()==200)
                {
                    //成功
                    mmdialog.showSuccess("添加成功");
                    myfunction.yanchi_finish(daiban_add_changyongyu.this.context);
                }else
                {
                    //失败
                    mmdialog.showError(myBean.getMsg());
                }


            }

            @Override
            public void onError(String errormsg) {
                print.all(errormsg);
                // Network failures show the raw error text in the dialog as well as in the log.
                mmdialog.showError(errormsg);

            }
        });
    }


    //透明状态栏
    protected void setStatusBar_chen_toumcc() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Together these flags let the content draw behind the status bar while keeping the
            // layout stable when system bars change; the next line then clears the bar's color.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏背景色
        }
    }
}
