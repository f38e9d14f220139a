/*
 * Shows one contact passed in as the Serializable "data_beann" extra, and lets the user star or
 * unstar it as a common contact. Seven phone fields are each shown as "--" when missing, and the
 * matching call_telN handlers dial only real values. After the views are filled, a request asks
 * the server whether the contact is already starred and sets is_changlianxi and the star icon.
 * ccstarttt then flips both, sends a save or delete request, and one second later posts a String
 * on EventBus.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.base.myBaseActivity;
import com.rendador.changyong_ren_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.is_lianxi_beann;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class changyong_details extends myBaseActivity {
    private Context context = this;
    changyong_ren_bean.DataBean.ListBean data_beann;
    /**
     * False until the server check answers; ccstarttt reads it to choose between the remove and
     * add requests.
     */
    private Boolean is_changlianxi=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changyong_details);
        // Placeholder title; the try block below replaces it with the contact's name.
        myfunction.setView( context,R.id.show_title,"APP");
        data_beann = (changyong_ren_bean.DataBean.ListBean) getIntent().getSerializableExtra("data_beann");
        print.all(data_beann);
        // A null data_beann throws at the first getter and the catch leaves every field unset; an
        // exception at any step skips the fields after it.
        try{
            myfunction.setView( context,R.id.show_title, data_beann.getName());
            myfunction.setView( context,R.id.name, data_beann.getName());
            myfunction.setView( context,R.id.name2, data_beann.getName());
            myfunction.setView( context,R.id.bumen,data_beann.getDepartmentName());

            String tel1= data_beann.getTelephone();
            // The literal text "null" counts as missing too, so null, "" and "null" all show "--".
            // The other six numbers follow the same rule.
            if (tel1==null || tel1.isEmpty() || tel1.equals("null")){
                tel1="--";
            }
            myfunction.setView( context,R.id.tel1,tel1);

            String tel2= data_beann.getPhone();
            if (tel2==null || tel2.isEmpty() || tel2.equals("null")){
                tel2="--";
            }
            myfunction.setView( context,R.id.tel2,tel2);

            String tel3= data_beann.getInsidePhone();
            if (tel3==null || tel3.isEmpty() || tel3.equals("null")){
                tel3="--";
            }
            myfunction.setView( context,R.id.tel3,tel3);

            String tel4= data_beann.getOutsidePhone();
            if (tel4==null || tel4.isEmpty() || tel4.equals("null")){
                tel4="--";
            }
            myfunction.setView( context,R.id.tel4,tel4);

            String tel5= data_beann.getMobilePhone();
            if (tel5==null || tel5.isEmpty() || tel5.equals("null")){
                tel5="--";
            }
            myfunction.setView( context,R.id.tel5,tel5);

            String tel6= data_beann.getMobilePhoneTwo();
            if (tel6==null || tel6.isEmpty() || tel6.equals("null")){
                tel6="--";
            }
            myfunction.setView( context,R.id.tel6,tel6);

            String tel7= data_beann.getTrumpetPhone();
            if (tel7==null || tel7.isEmpty() || tel7.equals("null")){
                tel7="--";
            }
            myfunction.setView( context,R.id.tel7,tel7);

            // The email is shown as it comes, without the "--" substitution.
            myfunction.setView( context,R.id.emaillll,data_beann.getEmail());

        }catch (Exception ex){
            print.all(ex.getMessage());
        }

        // Guarded because the request reads data_beann.getId().
        if (data_beann!=null) post_okhttp3_data_is_changlixib();
    }

    public void call_tel1(View v){
        // Uses the same three tests as the display, so tapping a "--" field places no call;
        // call_tel2 to call_tel7 repeat this for their own fields.
        if (data_beann.getTelephone()==null || data_beann.getTelephone().isEmpty() || data_beann.getTelephone().equals("null"))return;
        myfunction.call_phone(context,data_beann.getTelephone());
    }
    public void call_tel2(View v){
        if (data_beann.getPhone()==null || data_beann.getPhone().isEmpty() || data_beann.getPhone().equals("null"))return;
        myfunction.call_phone(context,data_beann.getPhone());
    }
    public void call_tel3(View v){
        if (data_beann.getInsidePhone()==null || data_beann.getInsidePhone().isEmpty() || data_beann.getInsidePhone().equals("null"))return;
        myfunction.call_phone(context,data_beann.getInsidePhone());
    }
    public void call_tel4(View v){
        if (data_beann.getOutsidePhone()==null || data_beann.getOutsidePhone().isEmpty() || data_beann.getOutsidePhone().equals("null"))return;
        myfunction.call_phone(context,data_beann.getOutsidePhone());
    }
    public void call_tel5(View v){
        if (data_beann.getMobilePhone()==null || data_beann.getMobilePhone().isEmpty() || data_beann.getMobilePhone().equals("null"))return;
        myfunction.call_phone(context,data_beann.getMobilePhone());
    }
    public void call_tel6(View v){
        if (data_beann.getMobilePhoneTwo()==null || data_beann.getMobilePhoneTwo().isEmpty() || data_beann.getMobilePhoneTwo().equals("null"))return;
        myfunction.call_phone(context,data_beann.getMobilePhoneTwo());
    }
    public void call_tel7(View v){
        if (data_beann.getTrumpetPhone()==null || data_beann.getTrumpetPhone().isEmpty() || data_beann.getTrumpetPhone().equals("null"))return;
        myfunction.call_phone(context,data_beann.getTrumpetPhone());
    }

    public void post_okhttp3_data_is_changlixib(){
        HashMap map = new HashMap<String,String>();
        // The same body, bookType "1" plus the contact id, is sent by the check, save and delete
        // requests.
        map.put("bookType","1");
        map.put("contactBookId",data_beann.getId());
        okhttp3net.getInstance().postJson("api-m/commonContact/ifCommonContact", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                is_lianxi_beann data_bean = new Gson().fromJson(data, is_lianxi_beann.class);
                try{
                    // A data value of 0 sets the starred state and the filled icon xingxing_c; any
                    // other value clears it and shows xingxing.
                    if (data_bean.getData()==0){
                        is_changlianxi=true;
                        ImageView ccstarttt=findViewById(R.id.ccstarttt);
                        ccstarttt.setImageResource(R.mipmap.xingxing_c);
                    }else{
                        is_changlianxi=false;
                        ImageView ccstarttt=findViewById(R.id.ccstarttt);
                        ccstarttt.setImageResource(R.mipmap.xingxing);
                    }
                }catch (Exception ex){
                    print.all(ex.getMessage());
                }
            }

            @Override
            public void onError(String errString) {
                print.all(errString);
            }
        });
    }

    /**
     * The flag and icon switch before the request is sent; the add and remove callbacks never
     * touch them, so the screen shows the new state at once.
     */
    public void ccstarttt(View v){
        if (is_changlianxi){
            is_changlianxi=false;
            ImageView ccstarttt=findViewById(R.id.ccstarttt);
            ccstarttt.setImageResource(R.mipmap.xingxing);
            post_okhttp3_data_remove();
        }else{
            is_changlianxi=true;
            ImageView ccstarttt=findViewById(R.id.ccstarttt);
            ccstarttt.setImageResource(R.mipmap.xingxing_c);

            post_okhttp3_data_add();

        }
        // The String event goes out 1000 ms after each tap, whether or not the request has
        // finished; two quick taps post two events.
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("更新常联系人，更新");
            }
        };
        mHandler.postDelayed(mRunnable, 1000*1);
    }

    /**
     * Sends the save request; the success reply is not read.
     */
    public void post_okhttp3_data_add(){
        HashMap map = new HashMap<String,String>();
        map.put("bookType","1");
        map.put("contactBookId",data_beann.getId());
        okhttp3net.getInstance().postJson("api-m/commonContact/save", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
            }

            @Override
            public void onError(String errString) {
                print.all(errString);
            }
        });
    }
    /**
     * Sends the deleteByPrimaryKey request with the same body; its success reply is likewise
     * ignored.
     */
    public void post_okhttp3_data_remove(){
        HashMap map = new HashMap<String,String>();
        map.put("bookType","1");
        map.put("contactBookId",data_beann.getId());
        okhttp3net.getInstance().postJson("api-m/commonContact/deleteByPrimaryKey", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
            }

            @Override
            public void onError(String errString) {
                print.all(errString);
            }
        });
    }
}
