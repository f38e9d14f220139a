/*
 * Binds each item of a list to a zhidu_dai_sp_bean.DataBean.ListBean: four text views are filled
 * from its custom data, and a row tap opens zhidu_details with the custom data's system id. Both
 * binding and clicking tolerate missing custom data.
 */
package com.ixratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.data_bean.zhidu_dai_sp_bean;
import com.ixratix.zhidu_details;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

@SuppressWarnings("unchecked")
public class zhidu_dai_sp_Adapter<T> extends BaseAdapter<T> {


    public zhidu_dai_sp_Adapter(Context mContext) {
        super(mContext, R.layout.activity_zhidu_dai_sp_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder mHelperHolder2, int beijing, final T oo) {//参数2，表示第几个位置的信息。
        final zhidu_dai_sp_bean.DataBean.ListBean oneData = (zhidu_dai_sp_bean.DataBean.ListBean) getData(beijing);

        // Catches the failure when custom data or a field is missing. The remaining text views are
        // left empty.
        mHelperHolder2.setText(R.id.caseName,"").setText(R.id.mmtypeee,"").setText(R.id.timee,"").setText(R.id.userName,"");
        // If getCustomData() returns null, the first chained call throws and all four views keep
        // the blank text set just above; clearing first matters because a recycled holder would
        // otherwise still show the previous row's values.
        try{
            mHelperHolder2.setText(R.id.caseName,oneData.getCustomData().get文件名称())
                    .setText(R.id.mmtypeee,oneData.getCustomData().get类型())
                    .setText(R.id.timee,oneData.getCustomData().get生效时间())
                    .setText(R.id.userName,oneData.getCustomData().get制定人());
        }
        catch (Exception e){
            //没有数据时不填
        }


        mHelperHolder2.setOnClickListener(R.id.click_item, new View.OnClickListener() {//局部
            @Override
            public void onClick(View v) {

                //跳转到制度详情页
                if (oneData == null || oneData.getCustomData() == null) {
                    return;
                }
                Intent intent = new Intent(context, zhidu_details.class);
                intent.putExtra("id", oneData.getCustomData().getSystemId());
                context.startActivity(intent);
            }
        });

    }
}
