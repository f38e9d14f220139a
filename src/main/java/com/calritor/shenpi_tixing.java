/*
 * Shows which approvers a pending approval is waiting on and lets the user send them a reminder
 * push. onCreate reads the "id" and "nodeid" extras and posts them to the user-list endpoint. The
 * response fills the shared ids_string list and the prompt text. The reminder request later sends
 * that same list as "userIds", so the reminder can only reach users whose list request has already
 * come back.
 */
package com.calritor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.mckuser_beannc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class shenpi_tixing extends myBaseActivity {
    private Context context = shenpi_tixing.this;
    String id="";
    String nodeid="";
    /**
     * User ids of the approvers, filled by the user-list response and read by the reminder
     * request. Until that response arrives the list is empty.
     */
    List<Integer> ids_string=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpi_tixing);
        setStatusBar_chen_toumcc();
        // Both extras go into the request unchecked; an absent extra becomes a null value in the
        // map.
        id=getIntent().getStringExtra("id");
        print.string("id="+id);
        nodeid=getIntent().getStringExtra("nodeid");
        print.string("nodeid="+nodeid);
        post_okhttp3_data_get_shenpiren();

    }


    public void post_okhttp3_data_get_shenpiren(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("nodeId",nodeid);
        okhttp3net.getInstance().post(  "api-m/userTransactionNode/getUserList", map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        mckuser_beannc mckuser_beannc=new Gson().fromJson(data,mckuser_beannc.class);
                        String name_string="";
                        for(mckuser_beannc.DataBean b : mckuser_beannc.getData()){
                            // Every returned user is added, so ids_string keeps the server's
                            // order.
                            ids_string.add(Integer.valueOf(b.getId()));
                        name_string=name_string+b.getRealName()+",";
                        }
                       
                        print.all(ids_string);
                        try {
                        // Strips the trailing comma: names "A" and "B" build "A,B," and end as
                        // "A,B". With no users the string is empty, substring(0,-1) throws, and
                        // the catch leaves it empty.
                        name_string=name_string.substring(0,name_string.length()-1);
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }
                        print.string("name_string="+name_string);
                        ((TextView)findViewById(R.id.tixing_mmre)).setText("是否提醒审批人："+name_string);


                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }



                }
        );


    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is ignored.
     */
    public void tixing_spr(View v){
        post_okhttp3_data_tcxing_sbpo();
    }
    public void post_okhttp3_data_tcxing_sbpo(){
        HashMap<String,Object> data_request_map=new HashMap<String,Object>();
        data_request_map.put("id",id);
        data_request_map.put("type",5);
        data_request_map.put("notificationTitle","您有一个审批需要加急处理~");
        // The list object is sent as it stands at the time of the call, empty if the approvers
        // have not loaded yet.
        data_request_map.put("userIds",ids_string);
        okhttp3net.getInstance().postJson(  "api-n/jPush/sendByRegistrationId", data_request_map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        return_bean return_bean=new Gson().fromJson(data,return_bean.class);
                        // Only ret 200 counts as success: it shows a confirmation and then closes
                        // the screen through yanchi_finish. Any other ret shows the server's msg
                        // and the screen stays open.
                        if(return_bean.getRet()==200){

                          mmdialog.showSuccess("提交成功");
                            myfunction.yanchi_finish(context);
                        }else{
                            mmdialog.showError(return_bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }



                }
        );


    }
    protected void setStatusBar_chen_toumcc() {
        // From API 21 the content is laid out under a transparent status bar; below that nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
