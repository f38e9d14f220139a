/*
 * Shows one contact read-only and lets the user call or edit it. onCreate reads the id extra and
 * fetches the record. The parsed response is kept in all_data_beanXsa so the two dial methods can
 * read the phone numbers later. The title bar's guanliii button becomes an edit button that opens
 * waibu_add with the same id and closes this screen.
 */
package com.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.tongxinren_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class waibu_detailssss extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waibu_detailssss);
        myfunction.setView(context,R.id.show_title,"详情");


        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("编辑");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the id makes waibu_add prefill its form from this record and send the id
                // with its save.
                Intent mintent = new Intent(context, waibu_add.class);
                //@@@ 传参
                mintent.putExtra("id", id);
                startActivity(mintent);
                // Because this screen finishes here, returning from the editor does not come back
                // to it.
                finish();
            }
        });


        //@@@ 获取传参
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            print.string("id="+id);
            post_okhttp3_data_getdetailssss(); //@__联系人详情
        }

    }

    /**
     * Stays null until the detail request succeeds. The dial methods read it and do nothing while
     * it, or its data, is null.
     */
    tongxinren_bean all_data_beanXsa;
    String id = "";

    //@@@ 获取联系人信息
    public void post_okhttp3_data_getdetailssss() {
        HashMap<String, Object> mmparmaa = new HashMap<>();
        mmparmaa.put("id", id);

        okhttp3net.getInstance().post("api-m/erpPersonalMailList/selectByPrimaryKey"
                , mmparmaa, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String m_data_info) {
                //@@@00 获取数据源
                Gson gson = new Gson();
                // The bean is stored before any view update, so dialing still works even if
                // filling the views throws. The title and the fields are set in separate try
                // blocks, so a failure setting the title does not skip the field updates.
                all_data_beanXsa = gson.fromJson(m_data_info, tongxinren_bean.class);

                //@_属性11 数据源
                try {
                    ((TextView)findViewById(R.id.show_title)).setText(all_data_beanXsa.getData().getName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                //@2___ 查看通讯录详情
                try {
                    ((TextView)findViewById(R.id.xingming)).setText(all_data_beanXsa.getData().getName());
                    ((TextView)findViewById(R.id.tel)).setText(all_data_beanXsa.getData().getPhone());
                    ((TextView)findViewById(R.id.danwei)).setText(all_data_beanXsa.getData().getSubUnit());
                    ((TextView)findViewById(R.id.job)).setText(all_data_beanXsa.getData().getJob());
                    ((TextView)findViewById(R.id.phone)).setText(all_data_beanXsa.getData().getTelephone());
                    ((TextView)findViewById(R.id.emdil)).setText(all_data_beanXsa.getData().getEmail());
                    ((TextView)findViewById(R.id.address)).setText(all_data_beanXsa.getData().getContactAddress());
                    ((TextView)findViewById(R.id.beizhu)).setText(all_data_beanXsa.getData().getRemarks());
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


    //@___ 给联系人打电话1111
    public void dianhua111(View view) {
        //@@@ 增加一层判空处理
        if (all_data_beanXsa==null || all_data_beanXsa.getData()==null) {
            // A tap before the response arrives, or after a reply with no data, is ignored.
            return;
        }
        // dianhua111 dials the phone value, which is shown in the tel view, and dianhua222 dials
        // telephone. Both take a View so they can serve as click handlers.
        myfunction.call_phone(context,all_data_beanXsa.getData().getPhone());
    }

    //@___ 给联系人打电话222
    public void dianhua222(View view) {
        //@@@ 增加一层判空处理
        if (all_data_beanXsa==null || all_data_beanXsa.getData()==null) {
            return;
        }
        // This is the second number, the one shown in the phone view.
        myfunction.call_phone(context,all_data_beanXsa.getData().getTelephone());
    }

}
