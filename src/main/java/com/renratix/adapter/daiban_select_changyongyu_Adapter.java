/*
 * Lists saved common phrases for picking or deleting. Tapping a row posts its DataBean on the
 * default EventBus and closes the hosting activity, which must be an Activity. The delete button
 * sends the phrase id to the server and at once drops the row from the local list and refreshes.
 */
package com.renratix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.data_bean.changyoyu_beann;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class daiban_select_changyongyu_Adapter<T> extends BaseAdapter<T> {
    public daiban_select_changyongyu_Adapter(Context context) {
        super(context, R.layout.activity_daiban_select_changyongyu_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        final changyoyu_beann.DataBean oneData = (changyoyu_beann.DataBean) getData(position);

        // The divider is hidden on the first row and shown on the others, so recycled views never
        // keep the wrong state.
        if (position==0) {
            viewHolder.setVisible(R.id.xianxian,false);
        }else{
            viewHolder.setVisible(R.id.xianxian,true);
        }

        viewHolder.setText(android.support.v4.R.id.title, ""+oneData.getLanguage());




//点击整个区域
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners receive the whole DataBean object, not just its text.
                EventBus.getDefault().post(oneData);
                ((Activity)context).finish();
            }
        });




        // The row is removed locally without waiting for the server. A failed request is only
        // logged, so the phrase disappears from view even if it still exists on the server.
        // notifyDataSetChanged rebinds all rows, so each listener captures its new position.
        viewHolder.setOnClickListener(R.id.removeeeeee, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                post_okhttp3_data_removeeee(oneData);
                getList().remove(position);
                notifyDataSetChanged();
            }
        });



    }


    /**
     * Sends the phrase id as "id" to the deleteByPrimaryKey endpoint. A success needs no further
     * action, because the row has already been removed.
     */
    public void post_okhttp3_data_removeeee(changyoyu_beann.DataBean datebean){
        //删除常用语
        final HashMap<String, Object> map = new HashMap<>();
        map.put("id",datebean.getId());

        okhttp3net.getInstance().post("api-m/userCommonLanguage/deleteByPrimaryKey", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onError(String error) {
                print.all(error);

            }


            @Override
            public void onSusscess(String ressult) {

            }
        });
    }







}
