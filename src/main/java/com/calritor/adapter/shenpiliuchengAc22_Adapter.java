/*
 * Renders each step of a flow as a row from a HashMap<String,String>. A row shows the node name,
 * the handler name, a text label for the handleResult code, the check time, a highlighted or plain
 * background, and an optional signature image. Absent keys throw when toString is called on null,
 * and the surrounding try blocks turn that into "--" or an empty value. Only result code 3 shows
 * link text in chakan_yijian. Tapping that link opens the chakan_yijian activity with the remarks
 * and the row's id; for every other code the tap does nothing.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.chakan_yijian;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

import rennevia.myTools.print;

public class shenpiliuchengAc22_Adapter<T> extends BaseAdapter<T> {


    public   shenpiliuchengAc22_Adapter(Context context){
        super(context,R.layout.activity_shenpiliucheng22_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {
        final HashMap<String,String> oneData=(HashMap<String, String>)getData(position);
        // handleResult and nodeName are read without a guard, so every map must contain these
        // keys. Codes other than 1, 2 or 3 keep the default label, which is the same as for code
        // 1.
        final String handleResult= oneData.get("handleResult").toString();
        String handleResultshowText="未审批";
        if (handleResult.equals("1")){
            handleResultshowText="未审批";
        }else if (handleResult.equals("2")){
            handleResultshowText="拒绝";
        }else if (handleResult.equals("3")){
            handleResultshowText="审批通过";
        }


        String handleUserName;
        try
        {
            handleUserName = oneData.get("handleUserName").toString();
            // A literal "null" string and an absent key, through the caught exception, both
            // display as "--".
            if (handleUserName==null || handleUserName.equals("null") ){
                handleUserName ="--";
            }
        }catch (Exception e) {
            handleUserName ="--";
        }
        String checkTime="--";
        try
        {
            // checkTime starts as "--", so an absent key, whose exception is ignored, still shows
            // "--". A literal "null" is mapped the same way.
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

        String first_no_sp="";
        try
        {
            // first_no_sp stays "" when the key is absent, so the equals checks below return false
            // instead of throwing.
            first_no_sp = oneData.get("first_no_sp").toString();
        }catch (Exception e) {
             print.all(e.getMessage());
        }
        final String finalFirst_no_sp = first_no_sp;
        LinearLayout mmbgbgbgbgbg=(LinearLayout)holder.getView(R.id.mmbgbgbgbgbg);
        // Rows whose first_no_sp is "1" get the cornsilk background. The else branch resets
        // recycled holders to mm_white.
        if (first_no_sp.equals("1")){
            mmbgbgbgbgbg.setBackgroundColor(context.getResources().getColor(R.color.cornsilk));

        }else{
            mmbgbgbgbgbg.setBackgroundColor(context.getResources().getColor(R.color.mm_white));

        }



        String tipText="";
         // Only code 3 gets link text. For example, handleResult "2" leaves tipText as "", so the
         // link area shows nothing, and code 1 with the flag set does the same.
         if (handleResult.equals("1") && first_no_sp.equals("1")){
         }else if (handleResult.equals("2")){
         }else if (handleResult.equals("3")){
                tipText="查看审批意见";
         }
         holder.setText(R.id.chakan_yijian,tipText);

        final ImageView applysuccess=(ImageView)holder.getView(R.id.vApplySuccess);
        // The image is hidden first so a recycled holder does not keep a previous row's signature.
        // It is shown only for code 3 with a non-empty signalPicture URL, which Glide loads.
        applysuccess.setVisibility(View.GONE);
        // 如果是已通过，判断当前节点是否上传了电子签字
        if(!TextUtils.isEmpty(handleResult)&&handleResult.equals("3")){
            String url="";
            try
            {
                url = oneData.get("signalPicture").toString();
            }catch (Exception e) {
            }
            if(!TextUtils.isEmpty(url)){
                applysuccess.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).into(applysuccess);
            }
        }

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        }).setOnClickListener(R.id.chakan_yijian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click re-tests the captured handleResult, so only code 3 acts. A remarks
                // value of "null" becomes "--", and a missing remarks or id key is caught and
                // logged through print.all instead of opening the screen.
                if (handleResult.equals("1") && finalFirst_no_sp.equals("1")){
                }else if (handleResult.equals("2")){
                }else if (handleResult.equals("3")){
                    try
                    {
                        String  remarks = oneData.get("remarks").toString();
                        if (remarks==null || remarks.equals("null") ){
                            remarks ="--";
                        }
                        Intent yijian_intent= new Intent(context, chakan_yijian.class);
                        yijian_intent.putExtra("remarks",remarks);
                        yijian_intent.putExtra("transactionNodeId",oneData.get("id").toString());
                        context.startActivity(yijian_intent);

                    }catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }

            }
        });


    }
}
