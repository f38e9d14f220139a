/*
 * Binds flow-step rows from a HashMap<String,String>, showing node name, handler, result label,
 * check time and a highlighted background, but with no signature image and with an added reminder
 * action. The handler name comes from tixing_ren when that key exists, otherwise from
 * handleUserName. The chakan_yijian view acts as a reminder link for result code 1 on a row whose
 * first_no_sp is "1"; it opens shenpi_tixing with the whole map as the data_bean extra. For code 3
 * it acts as an opinion link and opens chakan_yijian with the remarks.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.chakan_yijian;
import com.calritor.shenpi_tixing;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

import rennevia.myTools.print;

public class shenpiliuchengAc_Adapter<T> extends BaseAdapter<T> {


    public   shenpiliuchengAc_Adapter(Context context){
        super(context,R.layout.activity_shenpiliucheng_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {
        final HashMap<String,String> oneData=(HashMap<String, String>)getData(position);
        final String handleResult= oneData.get("handleResult").toString();
        String handleResultshowText="未审批";
         if (handleResult.equals("1")){
             handleResultshowText="未审批";
         }else if (handleResult.equals("2")){
             handleResultshowText="拒绝";
         }else if (handleResult.equals("3")){
            handleResultshowText="审批通过";
         }


        String handleUserName="";
        try
        {
            handleUserName = oneData.get("handleUserName").toString();
        }catch (Exception e) {
             print.all(e.getMessage());
        }
        // This second read overrides the first. When tixing_ren exists it wins; when it is absent
        // the exception is swallowed and the handleUserName value stays.
        try
        {
            handleUserName = oneData.get("tixing_ren").toString();
        }catch (Exception e) {
        }
        try
        {
            // Null, literal "null" and empty names all display as "--". For example, a map with
            // neither key leaves the initial "", which becomes "--".
            if (handleUserName==null || handleUserName.equals("null") || handleUserName.isEmpty() ){
                handleUserName ="--";
            }

        }catch (Exception e) {
             print.all(e.getMessage());
        }

        String checkTime="--";
        try
        {
            checkTime = oneData.get("checkTime").toString();
            if (checkTime.equals("null") ){
                checkTime ="--";
            }
        }catch (Exception e) {
        }


        holder.setText(R.id.shenpi_bumen,oneData.get("nodeName").toString());
        holder.setText(R.id.shenpirenn,handleUserName);
        holder.setText(R.id.jieguooo,handleResultshowText);
        holder.setText(R.id.checkTime,checkTime);
        // first_no_sp defaults to "", so an absent key skips both the highlight and the reminder
        // case instead of throwing.
        String first_no_sp="";
        try
        {
            first_no_sp = oneData.get("first_no_sp").toString();
        }catch (Exception e) {
            print.all(e.getMessage());
        }
        final String finalFirst_no_sp = first_no_sp;
        LinearLayout mmbgbgbgbgbg=(LinearLayout)holder.getView(R.id.mmbgbgbgbgbg);
        if (first_no_sp.equals("1")){
                mmbgbgbgbgbg.setBackgroundColor(context.getResources().getColor(R.color.cornsilk));
        }else{
              mmbgbgbgbgbg.setBackgroundColor(context.getResources().getColor(R.color.mm_white));
        }



         String tipText="";
         // The reminder text appears only when code 1 and first_no_sp "1" both hold. Code 1
         // without the flag, and code 2, leave the link empty.
         if (handleResult.equals("1") && first_no_sp.equals("1")){
             tipText="提醒";
         }else if (handleResult.equals("2")){
         }else if (handleResult.equals("3")){
             tipText="查看审批意见";
         }
        holder.setText(R.id.chakan_yijian,tipText);


        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setOnClickListener(R.id.chakan_yijian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (handleResult.equals("1") && finalFirst_no_sp.equals("1")){

                        Intent remind_intent = new Intent(context, shenpi_tixing.class);
                        // putExtra accepts the HashMap as a Serializable, so the reminder screen
                        // receives the whole row map under data_bean.
                        remind_intent.putExtra("data_bean", oneData);
                        context.startActivity(remind_intent);

                }else if (handleResult.equals("2")){
                }else if (handleResult.equals("3")){
                    try
                    {
                        Intent yijian_intent= new Intent(context, chakan_yijian.class);
                        // An absent remarks key throws inside toString and is only logged, so no
                        // screen opens in that case.
                        yijian_intent.putExtra("remarks",oneData.get("remarks").toString());
                        context.startActivity(yijian_intent);
                    }catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }

            }
        });


    }
}
