/*
 * Entry screen for vehicle management. Its title-bar link opens the workflow-type-3 application
 * list, and it shows a message red dot. Its other actions start a vehicle-use workflow and open
 * the occupancy list. Starting the workflow posts the workflow name and parses the reply. Only
 * when allowIssueApp is 1 does it open the form screen, passing id, name, form id and form name as
 * extras.
 */
package com.garrovo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.garrovo.data_bean.gogogo_shenqingb_bean;
import com.calritor.adapter.home_gzt_Adapter;
import com.calritor.faqi_shenqing;
import com.calritor.wode_shenqing_list;

import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.okhttp3net.okhttp3net;

public class chelian_guanli extends myBaseActivity {
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chelian_guanli);
        myfunction.setView(context,R.id.show_title,"车辆管理");
        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("我的申请");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // The list is filtered by workflowType "3". The number read by home_gzt_Adapter
                // for this activity is turned into a string with ""+ and stored on the same intent
                // before it is started.
                Intent intent_s = new Intent(context, wode_shenqing_list.class);
                intent_s.putExtra("workflowType","3");
                home_gzt_Adapter.wbMdRpPagejumpNumDatainto(intent_s,""+
                        home_gzt_Adapter.wbMdRpPageNumDataintoGet((Activity) context));
                startActivity(intent_s);
            }
        });


        /*显示消息红点*/
        home_gzt_Adapter.wbMdRpByPageMsgnumCheckShowReddot(findViewById(R.id.v_redpoint),this);

    }
    public void yongche_sq(View view){
        // Always requests the workflow by this fixed name.
        post_okhttp3_data_gogogo_shenqing("用车申请");
    }
    public void post_okhttp3_data_gogogo_shenqing(final String shenqing_name){
        Map<String,Object> myJsonMap = new HashMap<String, Object>();
        myJsonMap.put("name", shenqing_name);
        okhttp3net.getInstance().postJson("api-m/customWorkflow/selectByName", myJsonMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String str) {
                // Any exception in the parse or launch, including a null bean or a null getData(),
                // falls to the catch and shows the single "工作流异常" error.
                try{
                    Gson gson = new Gson();
                    gogogo_shenqingb_bean data_bean = gson.fromJson(str,gogogo_shenqingb_bean.class);
                    int allowIssueApp = data_bean.getData().getAllowIssueApp();
                    Log.e("是否允许app发起","-------->逻辑");
                    // Any value other than 1 blocks the launch and shows a toast.
                    if(allowIssueApp!=1){
                        Toast.makeText(context, "该工作流不允许通过app发起",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context,faqi_shenqing.class);
                    intent.putExtra("workflowId",data_bean.getData().getId());//id
                    intent.putExtra("caseName",data_bean.getData().getName());//名称
                    intent.putExtra("formID",data_bean.getData().getFormId());//表单id
                    intent.putExtra("formName",data_bean.getData().getFormName());//表单名
                    context.startActivity(intent);
                }catch (Exception e){
                    mmdialog.showError("工作流异常");
                }
            }
            @Override
            public void onError(String msg) {
                // Network errors are only logged; the user sees no message.
                rennevia.myTools.print.all(msg);
            }
        });
    }
    public void yongche_zhanyong(View view){
        // Started without extras, so che_zhnayong runs with an empty from_sq and mPosition 0.
        startActivity(new Intent(context,che_zhnayong.class));
    }
}
