/*
 * Lets the user enter a new contact or edit an existing one, and saves it to the server. onCreate
 * turns the title bar's guanliii text into a save button. When the starting intent carries an id,
 * onCreate stores it and fetches that record to prefill the form. Saving runs mmdatacc_add, which
 * checks the name and mobile fields, then post_okhttp3_data_add, which sends every field as JSON
 * and adds the id only when one was passed in. When the reply's ret is 200, it posts an EventBus
 * string that waibucTongxinLu listens for to reload its list, then closes this screen.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.return_bean;
import com.rendador.tongxinren_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class waibu_add extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waibu_add);
        myfunction.setView(context,R.id.show_title,"联系人");



        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("保存");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first, and the save request goes out only when both required
                // fields are filled.
                mmdatacc_add();
            }
        });

        //@@@ 获取传参
        if (getIntent().hasExtra("id")) {
            // The id is kept in the field so the later save sends it along. Without this extra it
            // stays empty and the save sends no id.
            id = getIntent().getStringExtra("id");
            print.string("id="+id);
            post_okhttp3_data_getdetailssss(); //@__联系人详情
        }
    }

    /**
     * Empty means no existing record was passed in. It is set only from the intent extra in
     * onCreate.
     */
    String id = "";

    //@1111 联系人详情
    public void post_okhttp3_data_getdetailssss() {
        HashMap<String, Object> mmparmaa = new HashMap<>();
        mmparmaa.put("id", id);
        okhttp3net.getInstance().post("api-m/erpPersonalMailList/selectByPrimaryKey",

                mmparmaa, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String m_data_info) {
                        //@@@00 获取数据源
                        Gson gson = new Gson();
                        tongxinren_bean all_data_beanXs = gson.fromJson(m_data_info, tongxinren_bean.class);

                        // All fields are filled inside one try. If the parsed bean or its data is
                        // null, the exception is caught and only logged, and the form keeps
                        // whatever it showed before.
                        try {
                            ((TextView)findViewById(R.id.xingming)).setText(all_data_beanXs.getData().getName());
                            ((TextView)findViewById(R.id.tel)).setText(all_data_beanXs.getData().getPhone());
                            ((TextView)findViewById(R.id.danwei)).setText(all_data_beanXs.getData().getSubUnit());
                            ((TextView)findViewById(R.id.job)).setText(all_data_beanXs.getData().getJob());
                            ((TextView)findViewById(R.id.phone)).setText(all_data_beanXs.getData().getTelephone());
                            ((TextView)findViewById(R.id.emdil)).setText(all_data_beanXs.getData().getEmail());
                            ((TextView)findViewById(R.id.address)).setText(all_data_beanXs.getData().getContactAddress());
                            ((TextView)findViewById(R.id.beizhu)).setText(all_data_beanXs.getData().getRemarks());
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(String erromsg) {
                        print.all(erromsg);
                    }
                });
    }

    //@_联系人
    public void mmdatacc_add() {
        EditText xingming = findViewById(R.id.xingming);
        // An empty name stops the save, and the field's hint text is shown as the error message,
        // so the hint doubles as the prompt.
        if (xingming.getText().toString().isEmpty()) {
            mmdialog.showError(xingming.getHint().toString());
            return;
        }

        EditText tel = findViewById(R.id.tel);
        // Same check for the mobile field. Only these two fields are required; the others may be
        // sent as empty strings.
        if (tel.getText().toString().isEmpty()) {
            mmdialog.showError(tel.getHint().toString());
            return;
        }



        post_okhttp3_data_add();
    }



    //@1___ 增加数据
    public void post_okhttp3_data_add() {
        HashMap<String, Object> mmparmaa = new HashMap<>();
        // jobId and departmentId are always sent as 0, while the job itself goes as free text
        // under job.
        mmparmaa.put("jobId", 0);
        mmparmaa.put("name", ((EditText)findViewById(R.id.xingming)).getText().toString());
        mmparmaa.put("phone", ((EditText)findViewById(R.id.tel)).getText().toString());
        mmparmaa.put("subUnit", ((EditText)findViewById(R.id.danwei)).getText().toString());
        // createId is the stored userid, or an empty string when none is stored. waibucTongxinLu
        // lists contacts by this same value.
        mmparmaa.put("createId", SPUtils.get(context,"userid","").toString());
        mmparmaa.put("departmentId", 0);
        mmparmaa.put("contactAddress", ((EditText)findViewById(R.id.address)).getText().toString());
        mmparmaa.put("telephone", ((EditText)findViewById(R.id.phone)).getText().toString());
        mmparmaa.put("job", ((EditText)findViewById(R.id.job)).getText().toString());
        mmparmaa.put("remarks", ((EditText)findViewById(R.id.beizhu)).getText().toString());
        mmparmaa.put("email", ((EditText)findViewById(R.id.emdil)).getText().toString());
        //@@@ 此处添加 唯一值 ：：id
        if (!id.isEmpty()) {
            mmparmaa.put("id", id);
        }

        // Sent as a JSON body with postJson, unlike the detail lookup above, which uses post.
        okhttp3net.getInstance().postJson("api-m/erpPersonalMailList/save",

                mmparmaa, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String m_data_info) {
                        Gson gson = new Gson();
                        return_bean all_data_beanXsa1 = gson.fromJson(m_data_info, return_bean.class);

                        // Only ret 200 counts as success; any other code shows the server's msg as
                        // an error.
                        if (all_data_beanXsa1.getRet() == 200) {
                            mmdialog.showSuccess("提交成功");
                            // The 1500 ms delay keeps the success message on screen before the
                            // list is told to reload and this screen closes.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // The string must match exactly the text that
                                    // waibucTongxinLu.mmBusDataString compares against, or the
                                    // list will not refresh.
                                    EventBus.getDefault().post("已添加联系人cccs");
                                    finish();
                                }
                            }, 1500);
                        } else {
                            mmdialog.showError(all_data_beanXsa1.getMsg());
                        }


                    }

                    @Override
                    public void onError(String erromsg) {
                        print.all(erromsg);

                    }
                });
    }



}
