/*
 * Lists the user's signatures with name and picture, and hands the chosen one back to the screen
 * that opened the list. The constructor fixes the mode: from_sq, the mPosition value to echo back,
 * and callerCode. A tap posts an EventBus event and finishes the hosting Activity. In "from_sq"
 * mode the event is a cckk_beannncc carrying the picture path or the name; otherwise it is the raw
 * ListBean.
 */
package com.renratix.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.data_bean.daiban_select_qianzhang_bean;
import com.calritor.data_bean.cckk_beannncc;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import rennevia.myConfig.myfunction;

public class daiban_select_qianzhang_Adapter<T> extends BaseAdapter<T> {
    /**
     * Only the exact value "from_sq" switches taps to the cckk_beannncc event.
     */
    String from_sq = "";
    /**
     * The slot index chosen by the caller; it is sent back unchanged and is not the adapter row
     * position.
     */
    int mPosition = 0;
    private int callerCode = 0;                       //为1时回传签章图片地址，否则回传签章名称

    public daiban_select_qianzhang_Adapter(Context context, String from_sq, int mposition, int code) {
        super(context, R.layout.activity_daiban_select_qianzhang_item);
        this.from_sq = from_sq;
        mPosition = mposition;
        callerCode = code;

    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        final daiban_select_qianzhang_bean.DataBean.ListBean oneData = (daiban_select_qianzhang_bean.DataBean.ListBean) getData(position);



        viewHolder.setText(android.support.v4.R.id.title, "" + oneData.getSignatureName());


        ImageView image1 = (ImageView) viewHolder.getView(R.id.img);

        // Glide loads the signature picture using the option set built by
        // myfunction.get_glide4_config_hu().
        Glide.with(context).load(oneData.getSignaturePic()).apply(myfunction.get_glide4_config_hu()).into(image1);


//点击整个区域
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from_sq.equals("from_sq")) {
                    // The leading '&' marks the value as a picture path. For example, "/sig/a.png"
                    // is sent as "&/sig/a.png", and a missing path is sent as just "&".
                    if (callerCode == 1) {           //回传图片地址，以&开头
                        String filePath = oneData.getSignaturePic();
                        if (TextUtils.isEmpty(filePath)) {
                            filePath = "";
                        }
                        EventBus.getDefault().post(new cckk_beannncc("","&"+filePath , mPosition));
                    } else {
                        // Otherwise the signature name is sent as it is, with the same mPosition.
                        EventBus.getDefault().post(new cckk_beannncc("", oneData.getSignatureName(), mPosition));
                    }



                    ((Activity) context).finish();
                } else {
                    EventBus.getDefault().post(oneData);
                    ((Activity) context).finish();
                }
            }
        });






    }









}
