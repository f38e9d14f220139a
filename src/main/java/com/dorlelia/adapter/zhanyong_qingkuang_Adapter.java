/*
 * Binds each meeting-room bean to a list row, showing name, address and creation time, and colours
 * a state badge by the room's numeric state. Two click targets are wired per row. When the
 * constructor gets from_sq equal to "from_sq", the row works as a picker: tapping a free room
 * posts a cckk_beannncc event with its id, name and mPosition, then finishes the hosting Activity,
 * and the apply button stays hidden. Otherwise the apply button, shown only for state 0, opens
 * shiwu_shenqing_liucheng_paging with the room's name and address. The Activity cast needs the
 * adapter to be built with an Activity context.
 */
package com.dorlelia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.dorlelia.data_bean.zhanyong_qingkuang_bean;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import myview.SharpTextView;

import org.greenrobot.eventbus.EventBus;

import rennevia.myTools.print;

/**
 * Each bound item is cast to ListBean whatever T is, so the list must hold only those beans or
 * binding throws ClassCastException.
 */
public class zhanyong_qingkuang_Adapter<T> extends BaseAdapter<T> {
    /**
     * Caller-supplied index that this adapter only echoes back in the posted cckk_beannncc event.
     */
    int mPosition;
    /**
     * Only the exact value "from_sq" switches rows into picker mode; any other value, including
     * the default empty string, keeps normal mode.
     */
    String from_sq="";
    public zhanyong_qingkuang_Adapter(Context context,String from_sq,int mPosition) {
        super(context, R.layout.activity_zhanyong_qingkuang_item);
        this.mPosition=mPosition;
        this.from_sq=from_sq;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T data) {
        final zhanyong_qingkuang_bean.DataBean.ListBean oneData = (zhanyong_qingkuang_bean.DataBean.ListBean)getData(position);
        helper
                .setText(R.id.title1, oneData.getRoomName())
                .setText(R.id.title2, oneData.getAddress())
                .setText(R.id.time, oneData.getCreateTime());

        // Rows are recycled, so the button is hidden first and re-shown only for state 0; without
        // this a reused row from a free room would keep showing it.
        helper.setVisible(R.id.shenqing_cccc,false);

        SharpTextView ii=(SharpTextView)helper.getView(R.id.stateec);
        // Read once at bind time; the click listener below reads this same value, not a fresh
        // state.
        int statess=oneData.getState();
        //0空闲中 1已锁定 2已预约 3使用中
        if(statess==0){
            helper.setVisible(R.id.stateec, true)
                    .setText(R.id.stateec, "空闲中");
            // Free rooms show "--" in place of the creation time set a few lines above.
            helper.setVisible(R.id.shenqing_cccc,true)
                    .setText(R.id.time, "--");

            mm_set_on_findId(ii,context);
        }else if(statess==1) {
            helper.setVisible(R.id.stateec, true)
                    .setText(R.id.stateec, "已锁定");
            mm_set_off_findId(ii,context);
        }else if(statess==2) {
            helper.setVisible(R.id.stateec, true)
                    .setText(R.id.stateec, "已预约");
            mm_set_off_findId(ii,context);
        }else if(statess==3) {
            helper.setVisible(R.id.stateec, true)
                    .setText(R.id.stateec, "使用中");
            mm_set_off_findId(ii,context);
        }else {
            helper.setVisible(R.id.stateec, false);
        }
        if(from_sq.equals("from_sq")){
            //如果跳过来的就不显示申请按钮
            helper.setVisible(R.id.shenqing_cccc,false);
        }



        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果是跳过来的，已经选择会议室的话，那么就结束这个页面
                        //回到表单，更新会议室信息
                        if(from_sq.equals("from_sq")){
                            // In picker mode a room that is not free is rejected with an error
                            // message, and the screen stays open.
                            if(statess==0) {
                                EventBus.getDefault().post(new cckk_beannncc(""+oneData.getId(),oneData.getRoomName(),mPosition));
                                ((Activity)context).finish();
                            }else {
                                mmdialog.showError("请选择空闲的会议室");
                            }

                        }
                    }
                })
                .setOnClickListener(R.id.shenqing_cccc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In picker mode the button is already hidden, so this return is a second
                        // guard.
                        if(from_sq.equals("from_sq")){
                            return;
                        }
                        Intent intent = new Intent(context, shiwu_shenqing_liucheng_paging.class);
                        intent.putExtra("sp_name","会议申请");
                        intent.putExtra("huiyi_roomname",oneData.getRoomName());

                        intent.putExtra("huiyi_address",oneData.getAddress());
                        context.startActivity(intent);
                    }
                });
    }



    //空闲状态的颜色
    public void mm_set_on_findId(SharpTextView collect,Context context){
        // Any exception from the resource lookups or the render proxy is logged and swallowed,
        // leaving the badge's previous colours.
        try {

            collect.setTextColor(context.getResources().getColor(R.color.mm_white));
            collect.getRenderProxy().setBorderColor(context.getResources().getColor(R.color.cyan_500));
            collect.getRenderProxy().setBackgroundColor(context.getResources().getColor(R.color.cyan_500));

        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }
    //占用状态的颜色
    public void mm_set_off_findId(SharpTextView collect,Context context){
        // Same steps as mm_set_on_findId, but with the red colour resource for border and
        // background.
        try {
            collect.setTextColor(context.getResources().getColor(R.color.mm_white));
            collect.getRenderProxy().setBorderColor(context.getResources().getColor(R.color.color_red));
            collect.getRenderProxy().setBackgroundColor(context.getResources().getColor(R.color.color_red));

        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }




}
