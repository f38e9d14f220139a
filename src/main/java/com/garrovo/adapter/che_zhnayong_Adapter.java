/*
 * Binds each row of a vehicle list to one ListBean record. The row shows the plate number, a fixed
 * "--" in yong_time, the belongs value, and the owner name, or "--" when that name is null. The
 * states value decides which marker is visible: "0" shows kongxian, "1" shows yizhan, and any
 * other value hides both. When from_sq is "from_sq", tapping a row whose state is "0" posts a
 * cckk_beannncc event and closes the host activity; tapping any other row shows an error.
 */
package com.garrovo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.garrovo.data_bean.che_zhnayong_bean;
import com.calritor.data_bean.cckk_beannncc;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class che_zhnayong_Adapter<T> extends BaseAdapter<T> {

    /**
     * Caller-supplied index passed unchanged in every posted event; it is not the row position.
     */
    int mPosition;

    /**
     * Selection clicks are enabled only when this holds exactly "from_sq"; any other value makes
     * row taps do nothing.
     */
    String from_sq = "";

    public che_zhnayong_Adapter(Context context,String from_sq,int mPosition) {
        super(context,R.layout.activity_che_zhnayong_item);
        this.mPosition = mPosition;
        this.from_sq = from_sq;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T mdata) {

        // Reads the item through getData(position) and ignores mdata; every item must be a
        // ListBean or this cast throws ClassCastException.
        final che_zhnayong_bean.DataBean.ListBean oneData = (che_zhnayong_bean.DataBean.ListBean) getData(position);

        String xingming = oneData.getOwnerName();
        if (xingming == null) {
            xingming = "--";
        }

        holder.setText(R.id.carNumber, oneData.getCarNumber())
                .setText(R.id.yong_time, "--")
                .setText(R.id.yong_bu, oneData.getBelongs())
                .setText(R.id.jiashiyuan, xingming)
        ;

        final String states = oneData.getStates();
        // getStates() must not return null here, because equals is called on it.
        if (states.equals("0")) {


            holder.setVisible(R.id.yizhan, false);
            holder.setVisible(R.id.kongxian, true);
        } else if (states.equals("1")) {

            holder.setVisible(R.id.yizhan, true);
            holder.setVisible(R.id.kongxian, false);
        } else {

            holder.setVisible(R.id.yizhan, false);
            holder.setVisible(R.id.kongxian, false);
        }

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (from_sq.equals("from_sq")){

                    if (states.equals("0")){

                        // Subscribers receive the id, the plate number and mPosition before the
                        // screen closes; the cast requires the adapter's context to be an
                        // Activity.
                        EventBus.getDefault().post(new cckk_beannncc(oneData.getId(),oneData.getCarNumber(),mPosition));
                        ((Activity)context).finish();
                    }else {

                        mmdialog.showError("请选择空闲的车辆");
                    }
                }
            }
        });

    }
}
