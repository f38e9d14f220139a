/*
 * Binds rows of select_user_online_bean.DataBean.ListBean items, each showing a real name, and
 * turns a row tap into a selection event. The constructor stores a caller tag and a position. When
 * the tag equals "from_sq", a tap posts a cckk_beannncc on the EventBus default bus, carrying the
 * row's real name and that stored position rather than the tapped row's index. It then finishes
 * the hosting Activity, so the context passed in must be an Activity.
 */
package com.calritor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.select_user_online_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class select_user_online_Adapter<T> extends BaseAdapter<T> {

    String from_sq="";
    int mPosition=0;
    public  select_user_online_Adapter(Context context,String from,int position){
        super(context,R.layout.activity_select_user_online_item);
        from_sq=from;
        mPosition=position;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {
         final select_user_online_bean.DataBean.ListBean  oneData=(select_user_online_bean.DataBean.ListBean)getData(position);
          // The xianxian view is hidden for the first row only, so the list does not start with
          // it; both branches are set because recycled holders keep the previous row's visibility.
          if (position==0){
              holder.setVisible(R.id.xianxian,false);
          }else{
              holder.setVisible(R.id.xianxian,true);
          }

          holder.setText(android.support.v4.R.id.title,""+oneData.getRealName());
         holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from_sq.equals("from_sq")){
                    cckk_beannncc obj = new cckk_beannncc("",oneData.getRealName(),mPosition);

                    EventBus.getDefault().post(obj);
                    ((Activity) context).finish();
                }


            }
        });

    }


}
