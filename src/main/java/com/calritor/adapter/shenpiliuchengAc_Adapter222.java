/*
 * Binds flow-step rows from jiedian_data_bean objects, the typed counterpart of the map-based
 * adapters, and adds up and down controls and a signature lookup. Signature URLs come from
 * signatureMap, keyed by the node id as a string, which the owner sets through setSignatureMap
 * before binding. If the map was never set, the lookup throws inside the try and the image simply
 * stays hidden. The isConstantHideRemind flag, fixed at construction, suppresses both the reminder
 * text and the reminder screen. Up and down taps tag the bean with a direction and post it on the
 * EventBus default bus for a subscriber to handle.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.BaseAdapter;
import com.welrelio.jiedian_data_bean;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.chakan_yijian;
import com.calritor.shenpi_tixing;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rennevia.myTools.print;

public class shenpiliuchengAc_Adapter222<T> extends BaseAdapter<T> {

    private HashMap<String,String> signatureMap;
    private boolean isConstantHideRemind;
    public void setSignatureMap(HashMap<String, String> signatureMap) {
        this.signatureMap = signatureMap;
    }
    public   shenpiliuchengAc_Adapter222(Context context,boolean isConstantHideRemind){
        super(context,R.layout.activity_shenpiliucheng_item222);
        this.isConstantHideRemind=isConstantHideRemind;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {
        final jiedian_data_bean oneData=(jiedian_data_bean)getData(position);
        // String.valueOf makes the result comparable as text whatever its type, so the same "1",
        // "2" and "3" checks apply. Any other value keeps the default label.
        final String handleResult= String.valueOf(oneData.getHandleResult());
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
            // A non-null tixing_ren takes precedence over handleUserName. A result that is null,
            // "null" or empty then becomes "--" below.
            if (oneData.getTixing_ren()!=null){
                handleUserName =oneData.getTixing_ren();
            }else{
                handleUserName =oneData.getHandleUserName();
            }
        }catch (Exception e) {
             print.all(e.getMessage());
        }
        try
        {
            if (handleUserName==null || handleUserName.equals("null") || handleUserName.isEmpty() ){
                handleUserName ="--";
            }

        }catch (Exception e) {
             print.all(e.getMessage());
        }

        String checkTime="--";
        try
        {
            // Unlike the map-based versions, a null getter result is checked here directly instead
            // of relying on a caught exception.
            checkTime = oneData.getCheckTime();
            if (checkTime==null || checkTime.equals("null") ){
                checkTime ="--";
            }
        }catch (Exception e) {
        }


        holder.setText(R.id.shenpi_bumen,oneData.getNodeName());
        holder.setText(R.id.shenpirenn,handleUserName);
        holder.setText(R.id.jieguooo,handleResultshowText);
        holder.setText(R.id.checkTime,checkTime);
        String first_no_sp="";
        try
        {
            // Turning null into "" keeps the later equals calls from throwing.
            first_no_sp = oneData.getFirst_no_sp();
            if (first_no_sp==null){
                first_no_sp="";
            }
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
         if (handleResult.equals("1") && first_no_sp.equals("1")){
             // With isConstantHideRemind true, a code 1 row whose first_no_sp is "1" shows no
             // text, and the click listener below applies the same flag.
             if(!isConstantHideRemind){
                 tipText="提醒";
             }
         }else if (handleResult.equals("2")){
         }else if (handleResult.equals("3")){
             tipText="查看审批意见";
         }
        holder.setText(R.id.chakan_yijian,tipText);
        // 当有多条审批意见时
        if (oneData.getItem_num()>=2){
            holder.setVisible(R.id.shang,true);
            holder.setVisible(R.id.xia,true);
        }else{
            holder.setVisible(R.id.shang,false);
            holder.setVisible(R.id.xia,false);

        }

        final ImageView vApplySuccess=(ImageView)holder.getView(R.id.vApplySuccess);
        vApplySuccess.setVisibility(View.GONE);
        // 如果是已通过，判断当前节点是否上传了电子签字
        if(!TextUtils.isEmpty(handleResult)&&handleResult.equals("3")){
            String url="";
            try
            {
                // The key is the node id concatenated to "", so node id 12 looks up "12". A
                // missing entry leaves url empty and the image hidden.
                if ( signatureMap.get(""+oneData.getNodeId()) !=null){
                    url = signatureMap.get(""+oneData.getNodeId()).toString();
                }

            }catch (Exception e) {
            }
            if(!TextUtils.isEmpty(url)){
                vApplySuccess.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).into(vApplySuccess);
            }
        }

          final String firstnospppp =finalFirst_no_sp;
         holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
                  @Override
                 public void onClick(View v) {

                  }
         }).setOnClickListener(R.id.chakan_yijian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(handleResult.equals("1") && firstnospppp.equals("1")) {

                         print.all(oneData);
                          Intent remind_intent = new Intent(context, shenpi_tixing.class);
                          // The reminder screen receives the step id and the node id as strings.
                          // It starts only when isConstantHideRemind is false, matching the hidden
                          // text.
                          remind_intent.putExtra("id", String.valueOf(oneData.getId()));
                          remind_intent.putExtra("nodeid", String.valueOf(oneData.getNodeId()));
                          if(!isConstantHideRemind) {
                              context.startActivity(remind_intent);
                          }
                  }else if (handleResult.equals("2")){
                }else if (handleResult.equals("3")){
                    try
                    {
                        Intent yijian_intent= new Intent(context, chakan_yijian.class);
                        yijian_intent.putExtra("remarks",oneData.getRemarks());
                        context.startActivity(yijian_intent);
                    }catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }

            }
        }).setOnClickListener(R.id.shang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same bean instance is changed and then posted, so the subscriber reads the
                // tapped control's tag from mmclick ("上" here, "下" for xia) and finds the row from
                // the bean's other fields.
                oneData.setMmclick("上");
                EventBus.getDefault().post(oneData);
            }
        }).setOnClickListener(R.id.xia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneData.setMmclick("下");
                EventBus.getDefault().post(oneData);
            }
        });

    }
}
